// Stand-in for GMS measurement's conditional user property parcel (not served): the app it is for
// and the attribute it sets.
package app.async;

public class ConditionalProperty {
    public String appId;
    public Attribute attribute;

    /** The user attribute the property sets. */
    public interface Attribute {
        Object getValue();
    }
}
