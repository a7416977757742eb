/*
 * Observer class that handles three kinds of player data for the main activity: a change notice, a
 * station queue and an artwork address. The queue is flattened into the adapter's track list in
 * the order previous, current, next, skipping missing entries. The pager is then moved to the
 * position where the current entry landed. Kind 2 and other kinds fall through and do nothing.
 */
package app.click;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Player state for the main screen. Kind 0: the media now playing changed, so the lists are told
 * which row to highlight. Kind 1: the station queue (previous, current, next) fills the big
 * player's artwork pager, which is put on the current station without animation. Kind 3: the
 * artwork address of what is playing is loaded into the mini player's artwork.
 */
public final class PlayerStateObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;

    public PlayerStateObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            // For kind 0 the value itself is not read; only the notice matters.
            activity.updateDisplayedTitle();
        } else if (kind == 1) {
            PlayerViewModel.TrackQueue queue = (PlayerViewModel.TrackQueue) value;
            TrackListAdapter adapter = activity.mainAdapter;
            // Nothing changes until the queue, the adapter and its track list all exist.
            if (queue == null || adapter == null || adapter.tracks == null) return;
            ArrayList<PlayerViewModel.TrackItem> items = new ArrayList<>();
            if (queue.previous != null) items.add(queue.previous);
            // Stays -1 when there is no current entry, and then the pager is not moved.
            int current = -1;
            if (queue.current != null) {
                // Index in the flattened list: 1 when a previous entry exists and 0 when none
                // does. For example, a queue of (null, B, C) gives [B, C] with current 0.
                current = items.size();
                items.add(queue.current);
            }
            if (queue.next != null) items.add(queue.next);
            // Clearing and adding in place keeps the adapter on the same list object, and
            // notifyDataSetChanged then redraws every page.
            adapter.tracks.clear();
            adapter.tracks.addAll(items);
            adapter.notifyDataSetChanged();
            if (current >= 0 && activity.secondPager != null) {
                // false skips the smooth scroll animation.
                activity.secondPager.setCurrentItem(current, false);
            }
        } else if (kind == 3) {
            String url = (String) value;
            if (activity.artworkImage == null) return;
            // A null or empty address clears the image instead of calling Glide.
            if (url == null || url.isEmpty()) activity.artworkImage.setImageDrawable(null);
            else Glide.with(activity).load(url).into(activity.artworkImage);
        }
    }
}
