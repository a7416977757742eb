/*
 * Turns each change of a string key into a page selection on the list fragment. It acts only while
 * the fragment's view lifecycle is at least RESUMED, and changes that arrive at other times are
 * dropped, not queued.
 */
package app.click;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.data.CompositeKey;
import app.list.PageListFragment;

/**
 * Watches the key of what plays now for a recording list (kind 3) and selects its row while the
 * list is in front.
 */
public final class ScreenStateObserver implements Observer<String> {
    public final PageListFragment fragment;

    public ScreenStateObserver(int kind, PageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String key) {
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // Null and empty keys are skipped. Any other key must parse as a decimal long, because
        // Long.parseLong throws otherwise; CompositeKey.decodeRecordId turns that number into the
        // id passed to selectPage.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && key != null && !key.isEmpty()) {
            fragment.selectPage(CompositeKey.decodeRecordId(Long.parseLong(key)));
        }
    }
}
