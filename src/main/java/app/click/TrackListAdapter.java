package app.click;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import idu.com.helperlib.imageview.ShapeableImageViewWithFixedSize;

import java.util.ArrayList;

import app.common.Clearable;
import app.images.AlarmImageHelper;
import app.images.ImageLoadRunnable;
import app.ui.ContextUtils;

/**
 * release must come last: after it tracks is null and onBindViewHolder and addTrack would throw.
 */
public final class TrackListAdapter extends RecyclerView.Adapter implements Clearable
{
    public com.bumptech.glide.j_2 glideRequests;
    public ArrayList<PlayerViewModel.TrackItem> tracks;
    public AlarmImageHelper formatter;

    public TrackListAdapter()
    {
    }

    @Override
    public final void release()
    {
        glideRequests = null;
        if(tracks != null) tracks.clear();
        tracks = null;
        app.tracking.UrlBuilder.track(formatter);
        formatter = null;
    }

    @Override
    public final int getItemCount()
    {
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
        // A position past the list end binds nothing instead of throwing.
        PlayerViewModel.TrackItem track = tracks.size() > position ? tracks.get(position) : null;
        if(track != null && track.title != null && !track.title.trim().isEmpty())
        {
            AlarmImageHelper e = formatter;
            com.bumptech.glide.j_2 requests = glideRequests;
            w1.j_2.a_2 options = w1.j_2.a;
            // Local tracks keep their raw title; other titles are passed through the formatter.
            final String title = track.isLocal ? track.title : e.formatName(track.title);
            final int upVote = track.rating;

            final Activity activity = ContextUtils.findActivity(vh.a.getContext());

            if(activity != null)
            {
                final ShapeableImageViewWithFixedSize u = vh.artwork;

                // Before layout the image has no height, so loading is retried after the view is
                // posted and this bind stops here.
                if(u.getHeight() <= 0)
                {
                    u.post(new ImageLoadRunnable(e, requests, options, activity, u, title, upVote, false));
                    return;
                }

                // No image request is started for an activity that is closing or destroyed.
                if((!activity.isFinishing() && !activity.isDestroyed()))
                {
                    e.loadImage(requests, options, u, title, upVote, false);
                }
            }
        }
    }

    @Override
    public final void o(RecyclerView.ViewHolder holder)
    {
        TrackViewHolder vh = (TrackViewHolder) holder;
        com.bumptech.glide.j_2 requests = glideRequests;

        ShapeableImageViewWithFixedSize u = vh.artwork;
        // Cancels any pending image load for a recycled holder so old artwork is not shown on a
        // new row.
        requests.n(new com.bumptech.glide.j_2.b_2(u));
    }

    public final void addTrack(int position, PlayerViewModel.TrackItem track)
    {
        // The track is always appended; position only decides which notification is sent.
        tracks.add(track);
        int last = tracks.size() - 1;
        if(position >= tracks.size())
        {
            x.d(last, 1, null);
        } else
        {
            x.e(last, 1);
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
