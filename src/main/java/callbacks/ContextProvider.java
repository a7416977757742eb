/*
 * get casts target to MediaArtManager whatever kind holds and returns its app field; a target of
 * any other type throws ClassCastException.
 */
package callbacks;

import android.content.Context;

import app.media.metadata.MediaArtManager;

/**
 * Supplies a context on demand. Kind 6 supplies the application of a MediaArtManager.
 */
public final class ContextProvider {
    public final int kind;
    public final Object target;

    public ContextProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Context get() {
        return ((MediaArtManager) target).app;
    }
}
