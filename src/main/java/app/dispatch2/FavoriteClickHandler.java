/*
 * Forwards a tap on a station row's favorite icon to the adapter's registered callbacks, passing
 * the row's adapter position.
 */
package app.dispatch2;

import android.view.View;

public final class FavoriteClickHandler implements View.OnClickListener
{
    public final RadioAdapter.RadioViewHolder holder;
    public final RadioAdapter.ItemClickCallback callbacks;

    public FavoriteClickHandler(RadioAdapter.RadioViewHolder holder, RadioAdapter.ItemClickCallback callbacks)
    {
        this.holder = holder;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view)
    {
        // The position is read at click time and may be -1 if the row is no longer bound; it is
        // passed on unchanged, and the tap is ignored if the callbacks have been collected.
        int i = holder.getAdapterPosition();
        RadioAdapter radioadapter = callbacks.getAdapter();
        if (radioadapter.callbackRef.get() != null)
        {
            radioadapter.callbackRef.get().onFavoriteClick(i);
        }
    }
}
