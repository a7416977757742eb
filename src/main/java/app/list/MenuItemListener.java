/*
 * Serves two unrelated callbacks, and what owner and data hold depends on the role. As a popup
 * menu listener, owner is a TrackViewHolder and data a HolderClickListener; edit and delete items
 * are forwarded to TrackCallbacks with the holder's adapter position. As a consent-update failure
 * listener, owner is a DataUsageManager and data a SplashConsentListener. A listener built for one
 * role throws ClassCastException if it is called in the other.
 */
package app.list;

import android.view.MenuItem;

import app.list.TrackListAdapter.HolderClickListener;
import app.list.TrackListAdapter.TrackCallbacks;
import app.list.TrackListAdapter.TrackViewHolder;
import app.settings.SplashConsentListener;
import app.status.Status2;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.R;

import androidx.appcompat.widget.PopupMenu;

import tasks.ConsentInfoUpdateFailureListener;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener, ConsentInfoUpdateFailureListener {
    public final Object owner;
    public final Object data;

    public MenuItemListener(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onConsentInfoUpdateFailure(Status2 status) {
        DataUsageManager manager = (DataUsageManager) this.owner;
        // The manager refreshes its consent status before the error, wrapped as a
        // ConsentException, reaches the listener.
        manager.refreshConsentStatus();
        DataUsageManager.ConsentException exception = new DataUsageManager.ConsentException(status);
        ((SplashConsentListener) this.data).onError(exception);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) this.owner;
        if (item.getItemId() == R.id.menu_edit) {
            final int position = trackViewHolder.getAdapterPosition();
            HolderClickListener listener = (HolderClickListener) this.data;
            if (listener.outer.callbackRef.get() != null)
                ((TrackCallbacks)listener.outer.callbackRef.get()).onEditClick(position);
            return true;
        } else if (item.getItemId() == R.id.menu_delete) {
            final int position = trackViewHolder.getAdapterPosition();
            HolderClickListener listener = (HolderClickListener) this.data;
            if (listener.outer.callbackRef.get() != null)
                ((TrackCallbacks)listener.outer.callbackRef.get()).onDeleteClick(position);
            return true;
        }
        // Menu ids other than edit and delete are left unconsumed by returning false.
        return false;
    }
}
