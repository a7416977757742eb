// Stand-in for Firebase Crashlytics (not served): the native crash component.
package U4;

public interface a_2 {
}
