/*
 * Snaps a BaseListFragment's list to its exact top when its first row is already in view; lists
 * scrolled further down keep their position.
 */
package search;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch2.BaseListFragment;

/**
 * Runs after a station list changed its selection (kind 2): a list that shows its first row is
 * scrolled fully to the top, so a station that moved to the top is not half hidden.
 */
public final class SearchResultsFragment implements Runnable {
    public final int kind;
    public final Object target;

    public SearchResultsFragment(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a BaseListFragment; a fragment without a view, whose recyclerView is
        // null, is skipped.
        BaseListFragment fragment = (BaseListFragment) target;
        if (fragment.recyclerView == null) {
            return;
        }
        // A missing layout manager counts as position 0.
        int firstPosition = fragment.recyclerView.getLayoutManager() != null
                ? ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                : 0;
        // An empty list reports -1 and a list scrolled down reports a larger index, such as 5;
        // neither one is moved.
        if (firstPosition == 0) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
