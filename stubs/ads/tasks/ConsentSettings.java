// Stand-in for the UMP consent SDK (not served): the settings of its form loader.
package ads.tasks;

public final class ConsentSettings {
}
