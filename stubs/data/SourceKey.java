// Stand-in for Firebase Crashlytics' CrashlyticsReport (not served): the report a stored report
// file holds. Nothing is read from it here.
package data;

public abstract class SourceKey {
}
