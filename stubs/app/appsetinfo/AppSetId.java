// Stand-in for the app-set-id SDK's AppSetIdInfo (not served): an app set id and its scope.
package app.appsetinfo;

public final class AppSetId {
    public final String id;
    public final int scope;

    public AppSetId(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
