// Stand-in for the app-set-id SDK's IAppSetIdCallback.Stub (not served): the Binder side of the
// callback; CallbackStub.onTransact decodes the calls.
package app.appset;

public abstract class AppSetIdCallbackBase extends CallbackStub {
}
