/*
 * Shows radio stations in a RecyclerView with a name filter, a highlighted selected row, a
 * favorite icon, optional genre and location labels, and a logo per row. items holds the
 * unfiltered list given to submitList. The filter keeps stations whose nameNormalized contains the
 * normalized query and publishes them, and the same query is reused at bind time to colour the
 * matched part of each name. Selection, favorite and highlight changes arrive as integer payloads,
 * so the partial onBindViewHolder rebinds only the affected parts of a row. Clicks reach the
 * callbacks through a weak reference.
 */
package app.dispatch2;

import adapters.BaseRecyclerAdapter;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.common.ClearUtils;
import app.util2.LocaleHelper;
import app.util2.SettingsStore;
import app.data.Genre;
import app.data.Radio;
import app.data.RadioGenre;
import app.image.AlarmImageHelper;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import app.radio.support.RadioUtils;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import idu.com.helperlib.imageview.ShapeableImageViewWithFixedSize;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RadioAdapter extends BaseRecyclerAdapter
        implements Filterable
{
    public RequestManager imageRequests;
    /**
     * Weak so the adapter does not keep the station callbacks alive; once they are collected,
     * clicks are not reported.
     */
    public WeakReference<StationCallbacks> callbackRef;
    public AlarmImageHelper imageHelper;
    public final boolean favorites;
    public Locale locale;
    /**
     * Unfiltered source list for the filter; it is null before submitList and after clear, and in
     * that case filtering yields no results.
     */
    public List<Radio> items;
    /**
     * Id of the selected station, -1 when none has been chosen; each row compares it with its
     * boundId.
     */
    public long selectedId;
    public final boolean useExtendedLayout;
    /**
     * Last normalized filter text, written by performFiltering and read when binding to highlight
     * matches; null or empty means no highlight.
     */
    public String query;
    /**
     * Despite its name, this holds the selected-row background resolved from the theme, and it is
     * applied only to the row whose id equals selectedId.
     */
    public Drawable placeholder;
    /**
     * Commit callback passed to publish after each filter pass.
     */
    public Runnable listener;

    public final class ItemClickCallback
            implements BaseRecyclerAdapter.ItemClickListener
    {

        /**
         * The id is looked up from the holder's position at the moment of the click, not stored
         * when binding.
         */
        @Override
        public final void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder)
        {
            StationCallbacks callbacks = RadioAdapter.this.callbackRef.get();
            if (callbacks != null) callbacks.onStationClick(RadioAdapter.this.getItemId(holder.getAdapterPosition()));
        }

        public final RadioAdapter getAdapter()
        {
            return RadioAdapter.this;
        }
    }

    public static final class RadioViewHolder extends BaseRecyclerAdapter.BaseViewHolder
    {
        public final AppCompatTextView genreView2;
        public final ImageView iconView;
        public final ShapeableImageViewWithFixedSize artView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView genreView1;
        public final AppCompatTextView titleView;
        /**
         * Id of the station last bound to this holder; it is set before updateSelection so the
         * comparison uses the current row.
         */
        public long boundId;
        public final AppCompatTextView genreView3;
        public final AppCompatTextView genreView4;

        public final void highlightQuery(Radio station, String s)
        {
            if (s == null || s.isEmpty())
            {
                titleView.setTextFuture(PrecomputedTextCompat.getTextFuture(station.name, TextViewCompat.getTextMetricsParams(titleView), null));
                return;
            }
            // Match positions found in nameNormalized are applied to name, so both strings must
            // line up character by character. For name "Radio Ege", nameNormalized "RADIO EGE" and
            // query "EGE", i is 6 and j is 9, so characters 6 to 8 of the name get the accent
            // colour.
            int i = station.nameNormalized.indexOf(s);
            int j = s.length() + i;
            if (i != -1)
            {
                String s2 = station.name;
                SpannableString spannablestring = new SpannableString(s2);
                spannablestring.setSpan(new TextAppearanceSpan(null, 1, -1, new ColorStateList(new int[][]{
                        new int[0]
                }, new int[]{
                        SettingsStore.resolveColorAttr(itemView.getContext(), R.attr.colorAccent)
                }), null), i, j, 33);
                titleView.setTextFuture(PrecomputedTextCompat.getTextFuture(spannablestring, TextViewCompat.getTextMetricsParams(titleView), null));
            }
            else
            {
                String s3 = station.name;
                titleView.setTextFuture(PrecomputedTextCompat.getTextFuture(s3, TextViewCompat.getTextMetricsParams(titleView), null));
            }
        }

        /**
         * Any holder not bound to the selected id gets a null background, so a recycled row never
         * keeps the highlight of its previous station.
         */
        public final void updateSelection(long l, Drawable drawable)
        {
            Drawable background;
            if (boundId != l)
            {
                background = null;
            } else
            {
                background = drawable;
            }
            itemView.setBackground(background);
        }

        public RadioViewHolder(View view, ItemClickCallback callback)
        {
            super(view, callback);
            titleView = (AppCompatTextView)view.findViewById(2131362812);
            subtitleView = (AppCompatTextView)view.findViewById(2131362768);
            iconView = (ImageView)view.findViewById(2131362263);
            artView = (ShapeableImageViewWithFixedSize)view.findViewById(2131362268);
            artView.setIgnoreNullDrawables(true);
            genreView1 = (AppCompatTextView)view.findViewById(2131362808);
            genreView2 = (AppCompatTextView)view.findViewById(2131362809);
            genreView3 = (AppCompatTextView)view.findViewById(2131362810);
            genreView4 = (AppCompatTextView)view.findViewById(2131362811);
            // The whole row reports station clicks and the favorite icon reports favorite clicks
            // separately; both share the adapter's click callback.
            view.setOnClickListener(new ItemClickHandler(this, callback, 0));
            iconView.setOnClickListener(new FavoriteClickHandler(this, callback));
        }
    }

    /**
     * Implemented by the owning screen: onStationClick receives a station id and onFavoriteClick
     * receives an adapter position.
     */
    public interface StationCallbacks extends BaseRecyclerAdapter.ItemCallbacks
    {
        void onStationClick(long id);

        void onFavoriteClick(int position);
    }

    /**
     * Releases the list, callbacks, image helper and other references; afterwards fields such as
     * callbackRef, imageHelper and imageRequests are null, so the adapter cannot bind rows or
     * handle clicks again.
     */
    @Override
    @SuppressLint({
            "NotifyDataSetChanged"
    })
    public final void clear()
    {
        super.clear();
        // Publishing null empties the displayed list before the source list and references are
        // dropped.
        publish(null, null);
        items = null;
        WeakReference weakreference = callbackRef;
        if (weakreference != null)
        {
            weakreference.clear();
        }
        callbackRef = null;
        ClearUtils.clear(imageHelper);
        imageHelper = null;
        imageRequests = null;
        locale = null;
        query = null;
        placeholder = null;
        listener = null;
        clickHandler = null;
    }

    /**
     * Returns the station's id at that position; a null id would fail when unboxed.
     */
    @Override
    public final long getItemId(int i)
    {
        return ((Radio)getItem(i)).id;
    }

    public final Filter filter = new Filter()
    {
        // Runs on the filter's worker thread. With no source list the result is null with count 0,
        // an empty query returns the source list itself, and otherwise each station whose
        // nameNormalized contains the query is kept in its original order.
        @Override
        public final Filter.FilterResults performFiltering(CharSequence charsequence)
        {
            List list = null;
            if (items != null)
            {
                // Saved on the adapter as a side effect, so rows bound afterwards highlight the
                // same text the list was filtered by.
                query = RadioUtils.toAsciiUpperCase(charsequence.toString());
                if (query.isEmpty())
                {
                    list = items;
                } else
                {
                    list = new ArrayList();
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext())
                    {
                        Radio station = (Radio)iterator.next();
                        if (station.nameNormalized.contains(query))
                        {
                            list.add(station);
                        }
                    }
                }
            }
            Filter.FilterResults filterresults = new Filter.FilterResults();
            filterresults.values = list;
            int i;
            if (list != null)
            {
                i = list.size();
            } else
            {
                i = 0;
            }
            filterresults.count = i;
            return filterresults;
        }

        // Runs on the UI thread; missing results or a failed cast fall back to the unfiltered
        // list, and publish is called in every case with the stored listener.
        @Override
        public final void publishResults(CharSequence charsequence, Filter.FilterResults filterresults)
        {
            List list = null;
            try
            {
                if (filterresults != null && filterresults.values != null)
                {
                    list = (List)filterresults.values;
                } else
                {
                    list = items;
                }
            }
            catch (Exception exception)
            {
                list = items;
            }
            finally
            {
                publish(list, listener);
            }
        }
    };

    @Override
    public final Filter getFilter()
    {
        return filter;
    }

    /**
     * One shared instance is given to every view holder this adapter creates.
     */
    public ItemClickCallback clickHandler = new ItemClickCallback();

    /**
     * Binds a full row from the adapter's current fields; isFavorite must be non-null because it
     * is unboxed.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        RadioViewHolder radioviewholder = (RadioViewHolder)viewholder;
        Radio station = (Radio)getItem(i);
        AlarmImageHelper alarmimagehelper = imageHelper;
        RequestManager requestmanager = imageRequests;
        Locale locale1 = locale;
        long l = selectedId;
        Drawable drawable = placeholder;
        String s = query;
        radioviewholder.boundId = station.id;
        radioviewholder.updateSelection(l, drawable);
        radioviewholder.highlightQuery(station, s);
        Drawable drawable1;
        // A favorite station gets imageHelper.errorImage as its icon and any other station gets
        // imageHelper.placeholder; the partial bind repeats the same rule.
        if (station.isFavorite.booleanValue())
        {
            drawable1 = alarmimagehelper.errorImage;
        } else
        {
            drawable1 = alarmimagehelper.placeholder;
        }
        radioviewholder.iconView.setImageDrawable(drawable1);
        if (useExtendedLayout)
        {
            int size;
            if (station.getGenres() != null)
            {
                size = ((ArrayList)station.getGenres()).size();
            } else
            {
                size = 0;
            }
            AppCompatTextView genre1 = radioviewholder.genreView1;
            // Each genre view at or beyond the genre count is cleared and hidden first; with two
            // genres, views three and four are hidden and views one and two are filled in the loop
            // below.
            if (size <= 0)
            {
                genre1.setText(null);
                genre1.setVisibility(8);
            }
            AppCompatTextView genre2 = radioviewholder.genreView2;
            if (size <= 1)
            {
                genre2.setText(null);
                genre2.setVisibility(8);
            }
            AppCompatTextView genre3 = radioviewholder.genreView3;
            if (size <= 2)
            {
                genre3.setText(null);
                genre3.setVisibility(8);
            }
            AppCompatTextView genre4 = radioviewholder.genreView4;
            if (size <= 3)
            {
                genre4.setText(null);
                genre4.setVisibility(8);
            }
            if (size > 0)
            {
                // at most four genre labels are shown
                for (int k = 0; k < size; k++)
                {
                    Genre genre = ((RadioGenre)((ArrayList)station.getGenres()).get(k)).getGenre();
                    AppCompatTextView genreview;
                    if (k == 0)
                    {
                        genreview = genre1;
                    } else if (k == 1)
                    {
                        genreview = genre2;
                    } else if (k == 2)
                    {
                        genreview = genre3;
                    } else if (k == 3)
                    {
                        genreview = genre4;
                    } else
                    {
                        genreview = null;
                    }
                    if (genre != null && genreview != null)
                    {
                        // The text after "#" is 38 when getThemeMode returns 20 and 78 otherwise,
                        // and it is placed in front of the genre's colorHex before parsing.
                        genreview.setBackgroundColor(Color.parseColor(new StringBuilder()
                                .append("#" + (SettingsStore.getThemeMode(radioviewholder.itemView.getContext()) != 20 ? 78 : 38)).append(genre.colorHex).toString()));
                        genreview.setVisibility(0);
                        genreview.setTextFuture(PrecomputedTextCompat.getTextFuture(genre.getName(locale1), TextViewCompat.getTextMetricsParams(genreview), null));
                    }
                }
            }
            AppCompatTextView subtitle = radioviewholder.subtitleView;
            // The country name is preferred; the city name is used only when the station has no
            // country, and with neither the subtitle is not set.
            if (subtitle != null)
            {
                if (station.getCountry() != null)
                {
                    subtitle.setTextFuture(PrecomputedTextCompat.getTextFuture(station.getCountry().getName(locale1), TextViewCompat.getTextMetricsParams(subtitle), null));
                } else if (station.getCity() != null)
                {
                    subtitle.setTextFuture(PrecomputedTextCompat.getTextFuture(station.getCity().getName(locale1), TextViewCompat.getTextMetricsParams(subtitle), null));
                }
            }
        }
        // The logo is loaded last in every full bind, whatever the layout, with a colour derived
        // from the station by the image helper.
        DownsampleStrategy variant = DownsampleStrategy.DEFAULT;
        String s1 = alarmimagehelper.getImageUrl(station.logo);
        int j = alarmimagehelper.parseColor(station);
        alarmimagehelper.loadImage(requestmanager, variant, radioviewholder.artView, s1, j, true);
    }

    /**
     * Keeps list as the unfiltered source of the filter and shows it.
     */
    public final void submitList(List<Radio> list, Runnable commitCallback)
    {
        // Only items is replaced; query keeps its value, so rows of the new list still highlight
        // the previous filter text until the filter runs again.
        items = list;
        publish(list, commitCallback);
    }

    public final void setSelectedId(long l)
    {
        // Both positions are looked up before selectedId changes, because the old row must be
        // found with the old id.
        int i = indexOfId(selectedId);
        int j = indexOfId(l);
        selectedId = l;
        // Rows are refreshed only when the positions differ, and only if each position is
        // non-negative, using payload 692 so only the background is rebound; moving the selection
        // from row 3 to row 7 refreshes exactly those two rows.
        if (j != i)
        {
            if (i > -1)
            {
                notifyItemChanged(i, 692);
            }
            if (j > -1)
            {
                notifyItemChanged(j, 692);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        int j;
        if (useExtendedLayout)
        {
            j = 2131558496;
        } else
        {
            j = 2131558497;
        }
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(j, viewgroup, false);
        // The layout is chosen by useExtendedLayout, which is read only in the constructor.
        return new RadioViewHolder(view, clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i, List list)
    {
        RadioViewHolder radioviewholder = (RadioViewHolder)viewholder;
        // With no payloads the full bind runs; otherwise each payload is applied in turn to the
        // current item.
        if (list.isEmpty())
        {
            onBindViewHolder(radioviewholder, i);
        } else
        {
            Iterator iterator = list.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Object obj = iterator.next();
                Radio station = (Radio)getItem(i);
                // 444 refreshes only the favorite icon, 692 only the selection background, 888
                // both of these, and 999 both plus the name highlight; unknown payloads are
                // ignored.
                if (obj.equals(Integer.valueOf(444)))
                {
                    ImageView imageview1 = radioviewholder.iconView;
                    AlarmImageHelper alarmimagehelper1 = imageHelper;
                    Drawable drawable1;
                    if (station.isFavorite.booleanValue())
                    {
                        drawable1 = alarmimagehelper1.errorImage;
                    } else
                    {
                        drawable1 = alarmimagehelper1.placeholder;
                    }
                    imageview1.setImageDrawable(drawable1);
                } else
                if (obj.equals(Integer.valueOf(692)))
                {
                    radioviewholder.updateSelection(selectedId, placeholder);
                } else
                if (obj.equals(Integer.valueOf(888)))
                {
                    radioviewholder.updateSelection(selectedId, placeholder);
                    ImageView imageview = radioviewholder.iconView;
                    AlarmImageHelper alarmimagehelper = imageHelper;
                    Drawable drawable;
                    if (station.isFavorite.booleanValue())
                    {
                        drawable = alarmimagehelper.errorImage;
                    } else
                    {
                        drawable = alarmimagehelper.placeholder;
                    }
                    imageview.setImageDrawable(drawable);
                } else
                if (obj.equals(Integer.valueOf(999)))
                {
                    radioviewholder.updateSelection(selectedId, placeholder);
                    ImageView imageview2 = radioviewholder.iconView;
                    AlarmImageHelper alarmimagehelper2 = imageHelper;
                    Drawable drawable2;
                    if (station.isFavorite.booleanValue())
                    {
                        drawable2 = alarmimagehelper2.errorImage;
                    } else
                    {
                        drawable2 = alarmimagehelper2.placeholder;
                    }
                    imageview2.setImageDrawable(drawable2);
                    radioviewholder.highlightQuery(station, query);
                }
            } while (true);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewholder)
    {
        RadioViewHolder radioviewholder = (RadioViewHolder)viewholder;
        RequestManager requestmanager = imageRequests;
        ShapeableImageViewWithFixedSize shapeableimageviewwithfixedsize = radioviewholder.artView;
        // Cancels any pending logo load for this view and drops the background, so a reused holder
        // shows neither the old image nor an old highlight.
        requestmanager.clear(shapeableimageviewwithfixedsize);
        radioviewholder.itemView.setBackground(null);
    }

    @Override
    public final DiffUtil.ItemCallback<Radio> createDiffCallback()
    {
        return new DiffUtil.ItemCallback() {

            // Returning false makes every retained item count as changed, so each one gets a
            // partial rebind with the payload from getChangePayload.
            @Override
            public final boolean areContentsTheSame(Object obj, Object obj1)
            {
                Radio oldStation = (Radio)obj;
                Radio newStation = (Radio)obj1;
                return false;
            }

            @Override
            public final boolean areItemsTheSame(Object obj, Object obj1)
            {
                Radio oldStation = (Radio)obj;
                Radio newStation = (Radio)obj1;
                // Items match by station id; a null id on the old item would throw.
                return oldStation.id.equals(newStation.id);
            }

            @Override
            public final Object getChangePayload(Object obj, Object obj1)
            {
                Radio oldStation = (Radio)obj;
                Radio newStation = (Radio)obj1;
                int i;
                // 999 also reapplies the query highlight and is used while a source list exists;
                // 888 updates only the selection and the favorite icon.
                if (RadioAdapter.this.items != null)
                {
                    i = 999;
                } else
                {
                    i = 888;
                }
                return Integer.valueOf(i);
            }

        };
    }

    /**
     * Returns null once the referenced callbacks have been collected.
     */
    @Override
    public final BaseRecyclerAdapter.ItemCallbacks getCallback()
    {
        return (BaseRecyclerAdapter.ItemCallbacks)callbackRef.get();
    }

    @Override
    public final boolean isFavorites()
    {
        return favorites;
    }

    public RadioAdapter(RequestManager requestmanager, FragmentActivity fragmentactivity, StationCallbacks adaptercallbacks, boolean flag)
    {
        selectedId = -1L;
        setupAdapter();
        imageRequests = requestmanager;
        callbackRef = new WeakReference<>(adaptercallbacks);
        imageHelper = AlarmImageHelper.getInstance(fragmentactivity);
        favorites = flag;
        locale = LocaleHelper.getLocale(fragmentactivity.getApplicationContext());
        // The extended-layout setting is read once here, so a change to it only takes effect in a
        // new adapter.
        useExtendedLayout = PreferencesManager.getInstance(fragmentactivity.getApplicationContext()).getUseExtendedListItemInMainActivity();
        placeholder = SettingsStore.resolveDrawableAttr(fragmentactivity, R.attr.selectedRowBackground);
    }
}
