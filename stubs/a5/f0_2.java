// Stand-in for Firebase Crashlytics' CrashlyticsReport (not served): a crash report.
package a5;

public class f0_2 {
}
