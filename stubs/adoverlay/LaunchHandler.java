// Stand-in for Google Mobile Ads (not served): the callback told that an ad opened a link.
package adoverlay;

public interface LaunchHandler {
}
