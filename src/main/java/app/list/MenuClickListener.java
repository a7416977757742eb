/*
 * Opens a row's overflow popup menu when its menu button is tapped. Each tap builds a new
 * PopupMenu anchored to the holder's menu button and inflates a menu resource into it. Item clicks
 * go to a MenuItemListener that carries the same holder and the adapter's shared
 * HolderClickListener.
 */
package app.list;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import app.list.TrackListAdapter.HolderClickListener;
import app.list.TrackListAdapter.TrackViewHolder;

public final class MenuClickListener implements View.OnClickListener {
    public final View view;
    public final HolderClickListener listener;
    public final TrackViewHolder holder;

    public MenuClickListener(TrackViewHolder holder, View view, HolderClickListener listener) {
        this.holder = holder;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        TrackViewHolder trackViewHolder = this.holder;
        // The context comes from the row view captured at construction, not from the clicked view.
        Context context = this.view.getContext();
        PopupMenu popupMenu = new PopupMenu(context, trackViewHolder.menuButton);
        new SupportMenuInflater(context).inflate(2131689476, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemListener(trackViewHolder, this.listener));
        popupMenu.show();
    }
}
