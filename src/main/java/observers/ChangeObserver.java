/*
 * Raw-typed LiveData Observer that builds one MultiStateObserver for its kind and target at
 * construction. It forwards every changed value to that observer unchanged.
 */
package observers;

import androidx.lifecycle.Observer;

import app.dispatch2.MultiStateObserver;

/**
 * Hands each value to app.dispatch2.MultiStateObserver of the same kind (kind 6: a station picked
 * for the alarm editor).
 */
public final class ChangeObserver implements Observer {
    public final MultiStateObserver observer;

    public ChangeObserver(int kind, Object target) {
        this.observer = new MultiStateObserver(kind, target);
    }

    @Override
    public final void onChanged(Object value) {
        observer.onChanged(value);
    }
}
