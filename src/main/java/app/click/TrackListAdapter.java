/*
 * Binds a list of track items to rows whose artwork is loaded through Glide. The owner sets
 * glideRequests, tracks and formatter before binding; clear() drops all three, after which the
 * count is zero. Binding turns each item's title into an image address. It then loads the image at
 * once, or, for a view not yet laid out, posts an ImageLoadRunnable to load it later. Recycling a
 * row clears its request.
 */
package app.click;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import idu.com.helperlib.imageview.ShapeableImageViewWithFixedSize;

import java.util.ArrayList;

import app.common.Clearable;
import app.image.AlarmImageHelper;
import app.image.ImageLoadRunnable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.internal.ContextUtils;

public final class TrackListAdapter extends RecyclerView.Adapter implements Clearable
{
    public RequestManager glideRequests;
    public ArrayList<PlayerViewModel.TrackItem> tracks;
    public AlarmImageHelper formatter;

    public TrackListAdapter()
    {
    }

    @Override
    public final void clear()
    {
        glideRequests = null;
        if(tracks != null) tracks.clear();
        tracks = null;
        app.core.UrlBuilder.track(formatter);
        formatter = null;
    }

    @Override
    public final int getItemCount()
    {
        // A null list, as after clear(), counts as empty.
        return tracks != null ? tracks.size() : 0;
    }


    @Override
    public final TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558495, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        TrackViewHolder vh = (TrackViewHolder)holder;
        // A position past the end binds nothing, and so do null or blank titles.
        PlayerViewModel.TrackItem track = tracks.size() > position ? tracks.get(position) : null;
        if(track != null && track.title != null && !track.title.trim().isEmpty())
        {
            AlarmImageHelper e = formatter;
            RequestManager requests = glideRequests;
            DownsampleStrategy options = DownsampleStrategy.FIT_CENTER;
            // Local items use the title as the address; other items get one from the formatter.
            final String title = track.isLocal ? track.title : e.getImageUrl(track.title);
            final int upVote = track.rating;

            final Activity activity = ContextUtils.getActivity(vh.itemView.getContext());

            if(activity != null)
            {
                final ShapeableImageViewWithFixedSize u = vh.artwork;

                // A height of zero means the view is not measured yet, so the load is posted to
                // run after layout and this bind stops here.
                if(u.getHeight() <= 0)
                {
                    u.post(new ImageLoadRunnable(e, requests, options, activity, u, title, upVote, false));
                    return;
                }

                // No load is started for an activity that is finishing or destroyed.
                if((!activity.isFinishing() && !activity.isDestroyed()))
                {
                    e.loadImage(requests, options, u, title, upVote, false);
                }
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        TrackViewHolder vh = (TrackViewHolder) holder;
        RequestManager requests = glideRequests;

        ShapeableImageViewWithFixedSize u = vh.artwork;
        // Stops any pending load and frees the recycled row's image; glideRequests must not be
        // null here.
        requests.clear(u);
    }

    public final void addTrack(int position, PlayerViewModel.TrackItem track)
    {
        // The track always goes to the end; position only picks the notification. Example: with 3
        // tracks, addTrack(5, t) gives 4 tracks and notifies a change at 3, while addTrack(1, t)
        // notifies an insert at 3.
        tracks.add(track);
        int last = tracks.size() - 1;
        if(position >= tracks.size())
        {
            notifyItemRangeChanged(last, 1, null);
        } else
        {
            notifyItemRangeInserted(last, 1);
        }
    }

    public static final class TrackViewHolder extends RecyclerView.ViewHolder
    {
        public final ShapeableImageViewWithFixedSize artwork;
        public TrackViewHolder(View view)
        {
            super(view);
            artwork = view.findViewById(2131362223);
            artwork.setIgnoreNullDrawables(false);
        }
    }





}
