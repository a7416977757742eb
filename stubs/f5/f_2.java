// Stand-in for Firebase Crashlytics' settings provider (not served): no settings.
package f5;

public final class f_2 {
}
