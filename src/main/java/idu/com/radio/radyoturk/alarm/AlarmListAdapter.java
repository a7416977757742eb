/*
 * ArrayAdapter that renders each Alarm as a recycled list row. getView inflates a row once and
 * caches its views in an AlarmViewHolder stored as the view's tag. It then fills the title, time
 * and enabled switch, either the repeat-day strip or a one-off date, and a label with the station
 * image. Row actions reach the owning fragment through a weak AlarmActionListener reference.
 * Images load through AlarmImageHelper with the supplied Glide RequestManager, either at once or
 * posted until the view has a height.
 */
package idu.com.radio.radyoturk.alarm;

import app.alarm.AppHelpers;

import app.click.PickerClickListener;

import app.consent.ToggleCheckedListener;

import app.alarm.listeners.AlarmMenuItemClickListener;
import app.alarm.listeners.AlarmOverflowClickListener;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import contexts.ContextUtils;

import app.data.Alarm;
import app.data.Record;

import app.image.AlarmImageHelper;
import app.image.ImageLoadRunnable;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.RequestManager;
import app.alarm.TimeFormat;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class AlarmListAdapter extends ArrayAdapter<Alarm> {

    public final RequestManager requestManager;
    /**
     * A weak reference, so the adapter does not keep the fragment reachable; callers must handle
     * get() returning null.
     */
    public final WeakReference<AlarmActionListener> listenerRef;
    public final AppHelpers helper;
    public final AlarmImageHelper imageLoader;

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout. The alarms list
     * becomes the adapter's backing list, so clear() in AlarmListFragment.onDestroy empties it.
     */
    public AlarmListAdapter(RequestManager requestManager,
                            Context context,
                            AlarmListFragment listener,
                            ArrayList<Alarm> alarms) {
        super(context, 0, alarms);
        this.requestManager = requestManager;
        // The constructor accepts only AlarmListFragment, but the reference is stored under its
        // AlarmActionListener type.
        this.listenerRef = new WeakReference<>(listener);
        this.helper = new AppHelpers(19);
        this.imageLoader = AlarmImageHelper.getInstance(context);
    }

    /**
     * AlarmListFragment implements this interface: confirmDelete shows a dialog, deleteAlarm
     * publishes the id on shared LiveData, and setAlarmEnabled queues a toggle task.
     */
    public interface AlarmActionListener {
        void confirmDelete(Long alarmId);
        void deleteAlarm(Long alarmId);
        void setAlarmEnabled(Long alarmId, boolean isEnabled);

        /** setAlarmEnabled under the name the row switch listener uses. */
        default void onAlarmEnabledChanged(Long alarmId, boolean isEnabled) {
            setAlarmEnabled(alarmId, isEnabled);
        }
    }

    @Override
    public final long getItemId(int position) {
        // A position with no item yields 0; otherwise the result is the unboxed Alarm.id, which
        // onItemDelete then passes to deleteAlarm.
        Alarm item = getItem(position);
        return item != null ? item.id : 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        AlarmViewHolder holder;

        // A fresh row is inflated and gets a holder that wires its listeners once. A recycled row
        // reuses its holder, with only the position updated to the row's new binding.
        if (convertView == null) {
            rootView = LayoutInflater.from(parent.getContext())
                    .inflate(2131558488, parent, false);
            holder = new AlarmViewHolder(rootView, position);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (AlarmViewHolder) rootView.getTag();
            holder.position = position;
        }

        // A null item leaves the row exactly as it was last bound.
        Alarm alarm = getItem(position);
        if (alarm != null) {
            // Set basic alarm information
            holder.titleText.setText(alarm.name);
            String formattedTime = TimeFormat.format(alarm.getTime());
            holder.timeText.setText(formattedTime);
            holder.enabledSwitch.setChecked(alarm.enabled);

            // Handle repeat days display
            if (alarm.isRepeating()) {
                // Hide the date and show the repeat days
                holder.dateText.setVisibility(View.INVISIBLE);

                // INVISIBLE rather than GONE keeps both the date and the day strip taking up
                // space, so the row layout is the same for repeating and one-off alarms.
                holder.detailLayout.setVisibility(View.VISIBLE);

                // Style each day based on whether it's scheduled
                AppHelpers.applyTextStyle(parent.getContext(), holder.dayMondayText, false, alarm.monday);
                // All seven day views are restyled on every bind, each with that day's flag as the
                // last argument.
                AppHelpers.applyTextStyle(parent.getContext(), holder.dayTuesdayText, false, alarm.tuesday);
                AppHelpers.applyTextStyle(parent.getContext(), holder.dayWednesdayText, false, alarm.wednesday);
                AppHelpers.applyTextStyle(parent.getContext(), holder.dayThursdayText, false, alarm.thursday);
                AppHelpers.applyTextStyle(parent.getContext(), holder.dayFridayText, false, alarm.friday);
                AppHelpers.applyTextStyle(parent.getContext(), holder.daySaturdayText, false, alarm.saturday);
                AppHelpers.applyTextStyle(parent.getContext(), holder.daySundayText, false, alarm.sunday);
            } else {
                // For non-repeating alarms, show the date and hide day indicators
                holder.dateText.setVisibility(View.VISIBLE);
                holder.detailLayout.setVisibility(View.INVISIBLE);
                // An alarm without a date gets an empty string, so a recycled row does not keep
                // the previous alarm's date. getDateInstance formats in the default locale's
                // default style.
                Calendar calendar = alarm.getDate();
                holder.dateText.setText(calendar != null ?
                        DateFormat.getDateInstance().format(calendar.getTime()) :
                        "");
            }

            // Handle playing record information and image loading
            Record playingRecord = alarm.getRecord();
            // Record, then station, decides the label and image; with neither, labelText and the
            // image keep whatever the recycled row last showed.
            if (playingRecord != null) {
                // Set the label text: use artist if available, otherwise fall back to the source name or empty
                String imageLabel = "";
                // An artist of only spaces trims to empty and counts as missing, so the source
                // name is used instead.
                if (alarm.getRecord().artist != null && !alarm.getRecord().artist.trim().isEmpty()) {
                    imageLabel = alarm.getRecord().artist;
                } else if (alarm.getRecord().getSource() != null) {
                    imageLabel = alarm.getRecord().getSource().name;
                }
                holder.labelText.setText(imageLabel);

                // Load the station image
                String imageUrl = this.imageLoader.getImageUrl(alarm.getStation().logo);
                // Even when a record supplies the label, the image comes from the alarm's station
                // logo. parseColor's int result is passed as the int argument of loadImage.
                int cornerRadius = this.imageLoader.parseColor(alarm.getStation());
                DownsampleStrategy requestOptions = DownsampleStrategy.DEFAULT;

                // findActivity resolves the row's context to an Activity; if there is none, no
                // image is requested.
                Activity activity = ContextUtils.findActivity(rootView.getContext());
                if (activity != null) {
                    // A height of 0 or less means the view has not been laid out yet, so the load
                    // is posted to run later with the activity handed along. Otherwise it loads at
                    // once, but only while the activity is neither finishing nor destroyed.
                    if (holder.alarmImage.getHeight() <= 0) {
                        // View not laid out yet; post an image load runnable
                        holder.alarmImage.post(
                                new ImageLoadRunnable(
                                        this.imageLoader,
                                        this.requestManager,
                                        requestOptions,
                                        activity,
                                        holder.alarmImage,
                                        imageUrl,
                                        cornerRadius,
                                        true));
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        this.imageLoader.loadImage(
                                this.requestManager,
                                requestOptions,
                                holder.alarmImage,
                                imageUrl,
                                cornerRadius,
                                true);
                    }
                }
            } else if (alarm.getStation() != null) {
                // Set the label text to the station name
                holder.labelText.setText(alarm.getStation().name);

                // Load the station image
                String imageUrl = this.imageLoader.getImageUrl(alarm.getStation().logo);
                // Same image logic as the record branch; only the label source differs, using the
                // station name here.
                int cornerRadius = this.imageLoader.parseColor(alarm.getStation());
                DownsampleStrategy requestOptions = DownsampleStrategy.DEFAULT;

                Activity activity = ContextUtils.findActivity(rootView.getContext());
                if (activity != null) {
                    if (holder.alarmImage.getHeight() <= 0) {
                        // View not laid out yet; post an image load runnable
                        holder.alarmImage.post(
                                new ImageLoadRunnable(
                                        this.imageLoader,
                                        this.requestManager,
                                        requestOptions,
                                        activity,
                                        holder.alarmImage,
                                        imageUrl,
                                        cornerRadius,
                                        true));
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        this.imageLoader.loadImage(
                                this.requestManager,
                                requestOptions,
                                holder.alarmImage,
                                imageUrl,
                                cornerRadius,
                                true);
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * An inner class, so it reaches the adapter's listenerRef and getItemId directly. adapter
     * exposes the enclosing adapter to the listeners built here.
     */
    public final class AlarmViewHolder {

        public final AppCompatImageView alarmImage;
        public final TextView titleText;
        public final TextView timeText;
        public final TextView labelText;
        public final TextView dateText;
        public final TextView dayMondayText;
        public final TextView dayTuesdayText;
        public final TextView dayWednesdayText;
        public final TextView dayThursdayText;
        public final TextView dayFridayText;
        public final TextView daySaturdayText;
        public final TextView daySundayText;
        public final SwitchCompat enabledSwitch;
        public final View detailLayout;
        public final AlarmListAdapter adapter = AlarmListAdapter.this;
        /**
         * getView overwrites this on each reuse, so it always names the position the row is
         * currently bound to.
         */
        public int position;

        public AlarmViewHolder(View itemView, int position) {
            // Initialize UI components
            this.titleText = itemView.findViewById(2131362758);
            this.timeText = itemView.findViewById(2131362757);
            this.dateText = itemView.findViewById(2131362749);
            this.detailLayout = itemView.findViewById(2131362276);
            this.dayMondayText = itemView.findViewById(2131362752);
            this.dayTuesdayText = itemView.findViewById(2131362759);
            this.dayWednesdayText = itemView.findViewById(2131362760);
            this.dayThursdayText = itemView.findViewById(2131362756);
            this.dayFridayText = itemView.findViewById(2131362750);
            this.daySaturdayText = itemView.findViewById(2131362753);
            this.daySundayText = itemView.findViewById(2131362754);
            this.alarmImage = itemView.findViewById(2131362268);
            this.labelText = itemView.findViewById(2131362812);
            this.enabledSwitch = itemView.findViewById(2131362631);
            AppCompatImageButton overflowButton = itemView.findViewById(2131362198);
            AppCompatImageButton expandButton = itemView.findViewById(2131362197);
            this.position = position;

            // Set up click listeners
            expandButton.setOnClickListener(new PickerClickListener(4, this));
            // Both listeners receive the holder itself rather than an Alarm, so the same listener
            // objects serve every alarm the row is recycled for.
            enabledSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(1, this));

            final AlarmMenuItemClickListener menuItemClickListener =
                    new AlarmMenuItemClickListener(this);

            overflowButton.setOnClickListener(
                    new AlarmOverflowClickListener(this, menuItemClickListener));
        }

        public final void onItemDelete() {
            // Does nothing once the fragment has been collected. Otherwise it deletes by id, not
            // position: getItemId maps the position to Alarm.id, or to 0 when there is no item.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().deleteAlarm(getItemId(position));
            }
        }
    }
}
