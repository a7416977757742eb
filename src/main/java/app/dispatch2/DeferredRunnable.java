/*
 * Holds a station adapter, an id and a search-results fragment; when run, it first sets the
 * adapter's selected id to that value and then calls the fragment's own run method.
 */
package app.dispatch2;

import search.SearchResultsFragment;

public final class DeferredRunnable implements Runnable
{
    public final RadioAdapter owner;
    public final long position;
    public final SearchResultsFragment callback;

    public DeferredRunnable(RadioAdapter radioadapter, long l, SearchResultsFragment searchresultsfragment)
    {
        owner = radioadapter;
        position = l;
        callback = searchresultsfragment;
    }

    @Override
    public final void run()
    {
        owner.setSelectedId(position);
        callback.run();
    }
}
