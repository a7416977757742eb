/*
 * Forwards a tap on a row's favourite icon to the adapter's TrackCallbacks as onFavoriteClick,
 * with the holder's current adapter position.
 */
package app.list;

import android.view.View;

import app.list.TrackListAdapter.HolderClickListener;
import app.list.TrackListAdapter.TrackCallbacks;
import app.list.TrackListAdapter.TrackViewHolder;

public final class FavoriteClickListener implements View.OnClickListener {
    public final HolderClickListener listener;
    public final TrackViewHolder holder;

    public FavoriteClickListener(TrackViewHolder holder, HolderClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time rather than bind time, so it follows row moves; a
        // cleared weak reference makes the tap do nothing.
        final int position = this.holder.getAdapterPosition();
        if (this.listener.outer.callbackRef.get() != null)
            ((TrackCallbacks)this.listener.outer.callbackRef.get()).onFavoriteClick(position);
    }
}
