// Stand-in for GMS measurement's conditional user property parcel (not served).
package app.async;

public class ConditionalUserProperty {
}
