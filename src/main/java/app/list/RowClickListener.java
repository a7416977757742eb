/*
 * Turns a row tap into onItemClick on the adapter's TrackCallbacks, passing the record id found at
 * the holder's current adapter position rather than the position itself.
 */
package app.list;

import android.view.View;

import app.list.TrackListAdapter.HolderClickListener;
import app.list.TrackListAdapter.TrackCallbacks;
import app.list.TrackListAdapter.TrackViewHolder;

public final class RowClickListener implements View.OnClickListener {
    public final TrackViewHolder holder;
    public final HolderClickListener listener;

    public RowClickListener(TrackViewHolder holder, HolderClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        final int position = this.holder.getAdapterPosition();
        // Any exception from the id lookup or the callback is swallowed, so the tap then has no
        // effect.
        try {
            if (this.listener.outer.callbackRef.get() != null)
                ((TrackCallbacks)this.listener.outer.callbackRef.get()).onItemClick(this.listener.outer.getItemId(position));
        } catch (Exception e) {
            // 忽略
        }
    }
}
