/*
 * Reads fragment.listState at run time, not at construction, so the state saved most recently
 * before the commit is the one restored. Other kinds do nothing.
 */
package app.dispatch2;

/**
 * Runs once a submitted list is on screen: kind 0 brings back the saved scroll position of the
 * list fragment.
 */
public final class ListCommitCallback implements Runnable {
    public final int kind;
    public final BaseListFragment fragment;

    public ListCommitCallback(int kind, BaseListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            fragment.restoreListState(fragment.listState);
        }
    }
}
