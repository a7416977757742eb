/*
 * Shows recorded tracks as list rows, each with a title, date, duration or file size, favourite
 * icon and cover image. Rows are bound in full, or partly through integer payloads that redraw
 * only the favourite icon, the highlight background, the title, or all three. One row is
 * highlighted by comparing each holder's boundId with selectedId, and updateSelection redraws only
 * the old and new rows. Clicks travel from the holder's listeners through the shared
 * HolderClickListener to a weakly held TrackCallbacks, and clear releases the adapter's resources
 * for good.
 */
package app.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import idu.com.helperlib.imageview.ShapeableImageViewWithFixedSize;
import idu.com.radio.radyoturk.R;

import java.lang.ref.WeakReference;
import java.util.List;

import adapters.BaseRecyclerAdapter;
import app.data.Record;
import app.radio.support.RadioUtils;
import app.image.AlarmImageHelper;
import app.common.ClearUtils;
import app.util2.SettingsStore;

public final class TrackListAdapter extends BaseRecyclerAdapter {
    /**
     * Loads cover images, and also cancels those loads when views are recycled.
     */
    public RequestManager imageLoader;
    public AlarmImageHelper styles;
    /**
     * Held weakly so the adapter does not keep the callback's screen alive; each click listener
     * checks get() for null.
     */
    public WeakReference<TrackCallbacks> callbackRef;
    public final boolean showDetails;
    /**
     * Holds the theme's selected-row background, which is applied only to the row whose id matches
     * selectedId.
     */
    public Drawable placeholder;
    /**
     * Starts at -1; only a row whose record id equals this value gets the highlight.
     */
    public long selectedId = -1; // 用来高亮 holder 背景

    /**
     * Used by the row listeners: favourite, edit and delete receive adapter positions, and
     * onItemClick receives a record id from getItemId.
     */
    public interface TrackCallbacks extends ItemCallbacks {
        void onFavoriteClick(int position);
        void onDeleteClick(int position);
        void onEditClick(int position);
        void onItemClick(long radioId);
        void onAddRequested();
        // The list screen's handlers of the three row actions above.
        void onItemToggle(int position);
        void onConfirmRequested(int position);
        void onRenameRequested(int position);
    }

    public TrackListAdapter(@NonNull RequestManager imageLoader, @NonNull Context context, TrackCallbacks callback, boolean showDetails) {
        initialize();
        this.imageLoader = imageLoader;
        this.callbackRef = new WeakReference<>(callback);
        this.styles = AlarmImageHelper.from(context);
        this.showDetails = showDetails;
        // Resolved once from a theme attribute, then reused for every highlighted row.
        this.placeholder = SettingsStore.resolveDrawableAttr(context, R.attr.selectedRowBackground);
    }

    /**
     * Matches items by id only. areContentsTheSame always returns false, so every matched item is
     * rebound with payload 888, which refreshes title, highlight and favourite icon but not
     * subtitle, size or cover.
     */
    public static final class TrackDiffCallback extends DiffUtil.ItemCallback<Record> {
        @Override
        public boolean areContentsTheSame(Record oldItem, Record newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(Record oldItem, Record newItem) {
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public Object getChangePayload(Record oldItem, Record newItem) {
            return 888;
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Base state is cleared and the list emptied before the fields used for binding are
        // dropped. The adapter cannot be reused afterwards, because getCallback and onViewRecycled
        // dereference fields nulled here.
        super.clear();
        submitItems(null, null);
        if (callbackRef != null) callbackRef.clear();
        callbackRef = null;
        ClearUtils.clear(styles);
        styles = null;
        imageLoader = null;
        placeholder = null;
        listener = null;
    }

    public static final class TrackViewHolder extends BaseViewHolder {
        public final AppCompatTextView titleView, subtitleView, sizeView;
        public final ShapeableImageViewWithFixedSize coverView;
        public final ImageView favoriteIcon;
        public final ImageButton menuButton;
        /**
         * Id of the record last bound; partial rebinds compare it with selectedId to decide the
         * highlight without reading the item.
         */
        public long boundId; // 用于高亮holder

        public TrackViewHolder(View itemView, HolderClickListener listener) {
            super(itemView, listener);

            titleView = itemView.findViewById(R.id.titleText);
            subtitleView = itemView.findViewById(R.id.subtitleText);
            sizeView = itemView.findViewById(R.id.sizeText);
            menuButton = itemView.findViewById(R.id.btnMenu);
            coverView = itemView.findViewById(R.id.coverImage);
            coverView.setIgnoreNullDrawables(true);
            favoriteIcon = itemView.findViewById(R.id.favoriteIcon);

            // All three click targets share the adapter's HolderClickListener, through which they
            // reach the callbacks.
            itemView.setOnClickListener(new RowClickListener(this, listener));
            favoriteIcon.setOnClickListener(new FavoriteClickListener(this, listener));
            menuButton.setOnClickListener(new MenuClickListener(this, itemView, listener));
        }

        public void bindState(Record record, AlarmImageHelper styles) {
            // 图标状态
            boolean isFavorite = record.favourite != null && record.favourite == Boolean.TRUE;
            // Favourite rows show styles.errorImage and others show styles.placeholder; a null
            // favourite counts as not favourite.
            Drawable icon = isFavorite ? styles.errorImage : styles.placeholder;
            favoriteIcon.setImageDrawable(icon);
        }

        public void bindTitle(Record record) {
            // 标题
            String recordName = (record.artist == null || record.artist.isEmpty()) ? record.getRadio().name : record.artist;
            // An empty or null artist falls back to the radio name; text layout is precomputed
            // with the view's own metrics.
            titleView.setTextFuture(PrecomputedTextCompat.getTextFuture(recordName, TextViewCompat.getTextMetricsParams(titleView), null));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        TrackViewHolder h = (TrackViewHolder) holder;
        Record record = (Record) getItem(pos);
        AlarmImageHelper i = styles;
        RequestManager gl = imageLoader;
        long sid = selectedId;
        Drawable ph = placeholder;

        // 设置背景颜色
        h.boundId = record.id;
        // Highlight rule: with selectedId 42, only the row for record 42 keeps the background.
        // Every other row gets null, which also clears a highlight left by an earlier binding.
        if (h.boundId != sid) ph = null;
        h.itemView.setBackground(ph);
        // indicate
        h.bindState(record, i);
        // title
        h.bindTitle(record);
        // 副标题
        String subtitle = RadioUtils.formatDate(record.radioId);
        h.subtitleView.setTextFuture(PrecomputedTextCompat.getTextFuture(subtitle, TextViewCompat.getTextMetricsParams(h.subtitleView), null));
        // Size column priority: a positive startTime is shown as elapsed time, so 125000 becomes
        // 125 seconds and "02:05". Otherwise a positive fileLength is shown as a short file size,
        // and failing both, a dash.
        if (record.startTime != null && record.startTime > 0) {
            String sdf = DateUtils.formatElapsedTime(record.startTime / 1000);
            h.sizeView.setTextFuture(PrecomputedTextCompat.getTextFuture(sdf, TextViewCompat.getTextMetricsParams(h.sizeView), null));
        } else if (record.fileLength != null && record.fileLength > 0) { // 文件大小
            String friendlyFileSize = Formatter.formatShortFileSize(h.itemView.getContext(), record.fileLength);
            h.sizeView.setTextFuture(PrecomputedTextCompat.getTextFuture(friendlyFileSize, TextViewCompat.getTextMetricsParams(h.sizeView), null));
        } else {
            h.sizeView.setTextFuture(PrecomputedTextCompat.getTextFuture("-", TextViewCompat.getTextMetricsParams(h.sizeView), null));
        }
        // 封面
        String coverUrl = i.resolveUrl(record.getRadio().logo);
        int defaultRes = i.getPlaceholder(record.getRadio());
        DownsampleStrategy action = DownsampleStrategy.CENTER_OUTSIDE;
        // The cover is loaded from the resolved logo URL with a per-radio default image, scaled by
        // CENTER_OUTSIDE.
        i.loadInto(gl, action, h.coverView, coverUrl, defaultRes, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, @NonNull List<Object> payloads) {
        TrackViewHolder h = (TrackViewHolder) holder;
        // No payloads means a full rebind; otherwise each payload is applied in turn, and unknown
        // ones are ignored.
        if (payloads.isEmpty()) { // 全量更新
            onBindViewHolder(holder, pos);
        } else { // 局部更新
            for (Object payload : payloads) {
                Record item = (Record) getItem(pos);
                // Payload 444 redraws the favourite icon, 692 the highlight, 729 the title and 888
                // all three; 692 comes from updateSelection and 888 from TrackDiffCallback.
                if (payload.equals(444)) {
                    h.bindState(item, styles);
                } else if (payload.equals(692)) {
                    Drawable ph = placeholder;
                    if (h.boundId != selectedId) ph = null;
                    h.itemView.setBackground(ph);
                } else if (payload.equals(729)) {
                    h.bindTitle(item);
                } else if (payload.equals(888)) {
                    h.bindTitle(item);
                    // 背景颜色
                    Drawable ph = placeholder;
                    if (h.boundId != selectedId) ph = null;
                    h.itemView.setBackground(ph);
                    h.bindState(item, styles);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        Record item = (Record) getItem(position);
        // The record id doubles as the row's item id, which RowClickListener passes to
        // onItemClick.
        return item.id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558498, parent, false);
        return new TrackViewHolder(view, listener);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        TrackViewHolder h = (TrackViewHolder) holder;
        // Cancels any pending cover load and drops the highlight, so a reused holder shows neither
        // for its next row.
        imageLoader.clear(h.coverView);
        h.itemView.setBackground(null);
    }

    @Override
    public boolean isFavorites() {
        return showDetails;
    }

    @Override
    public ItemCallbacks getCallback() {
        return callbackRef.get();
    }

    @Override
    public DiffUtil.ItemCallback<Record> createDiffCallback() {
        return new TrackDiffCallback();
    }

    public void updateSelection(long radioId) {
        // 找到新旧选中项的位置
        int oldPos, newPos;
        // Both positions are looked up before selectedId changes, since finding the old row needs
        // the previous id.
        oldPos = findPositionById(this.selectedId);
        newPos = findPositionById(radioId);
        // 更新选中ID
        this.selectedId = radioId;
        // Reselecting the same id, or two ids that are both absent, gives equal positions and no
        // redraw, though selectedId is still updated. For example, an old row at 2 and a new row
        // at 7 redraw rows 2 and 7 with payload 692 only.
        if (newPos == oldPos) return;
        if (oldPos > -1) notifyItemChanged(oldPos, 692);
        if (newPos > -1) notifyItemChanged(newPos, 692);
    }

    // The names the list screen and this adapter use for the base adapter's methods.

    public final void initialize() {
        setupAdapter();
    }

    public final void submitItems(List list, Runnable commitCallback) {
        publish(list, commitCallback);
    }

    public final int positionOf(long id) {
        return indexOfId(id);
    }

    public final int findPositionById(long id) {
        return indexOfId(id);
    }

    public final void setSelectedId(long id) {
        // Goes through updateSelection so that the old and new rows are redrawn.
        updateSelection(id);
    }

    public final void attachSelection(RecyclerView recyclerView) {
        attachTo(recyclerView);
    }

    /**
     * One instance is shared by every holder; clear sets it to null.
     */
    public HolderClickListener listener = new HolderClickListener();

    // 把 holder 点击转交给适配器, 并让各点击监听器拿到适配器
    public final class HolderClickListener implements BaseRecyclerAdapter.ItemClickListener {
        /**
         * Gives the click listeners the adapter's callbackRef and getItemId.
         */
        final TrackListAdapter outer = TrackListAdapter.this;

        @Override
        public void onItemClick(BaseViewHolder holder) {
            // Handles a base-adapter item click the same way as a tap on the row.
            new RowClickListener((TrackViewHolder) holder, this).onClick(holder.itemView);
        }
    }
}
