/*
 * Runs the app's main screen, which plays stations: a pager of list tabs above an expandable
 * motion layout that holds a mini player and a full player, plus a banner ad and interstitial ads.
 * onCreate finds the views, attaches click and seek listeners and links the tabs to the pager,
 * then calls the subclass hooks setupViews and getDrawerLayout. onStart subscribes observers to
 * the two view models' LiveData, registers a system volume observer and may show one-off dialogs;
 * onStop undoes each of these registrations. User actions and incoming intents reach the player
 * view model mostly as tasks posted to the background executor. clear() detaches listeners and
 * drops the view and helper references.
 */
package app.click;

import textutil.StringConcat;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.media.MediaBrowserCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionScene;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ads.core.AdView;

import app.dispatch3.PositiveAction;
import app.ads2.BaseAdManager;
import app.ads3.ConfirmDialog;
import app.ads3.AdManager;
import api.MessageService;
import cleanup.Clearable;
import app.common.ClearUtils;
import dialogs.MultiActionCallbackWrapper;
import dispatch.DispatchListener;
import app.dispatch.DispatchTask;
import app.radio.support.RadioUtils;
import app.ads.ErrorReporter;
import helpers.ActionListener;
import helpers.PermissionRequestAction;
import helpers.PlayerBarClickListener;
import helpers.TabConfigurator;
import app.ui.TaskRunnable;
import idu.com.helperlib.motionLayout.ExpandableMotionLayout;
import idu.com.helperlib.vumeter.VuMeterView;
import idu.com.radio.radyoturk.AdHelper.BillingActivity;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.battery.BatteryPreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import app.image.AlarmImageHelper;
import app.playback.NavigationStore;
import app.playback.MediaControllerHolder;
import app.dispatch2.MultiStateObserver;
import app.list.LiveDataObserver;
import app.permissions.BluetoothPermissionHelper;
import permissions.RequestClient;
import app.battery.BatteryUtils;
import app.rating.RatingDialog;
import app.releasenotes.ReleaseNotesManager;
import listing.SearchState;
import app.reminder.ReminderDialogState;
import sleeptimer.SleepTimerChoiceListener;
import startup.NetworkMonitor;
import startup.RoutingService;
import tabs.TabController;
import home.HomePageConfiguration;
import tasks.SelectPageTask;
import app.alarm.AlarmDialogHelper;
import transformers.PlayerPageTransformer;
import transformers.TabPageTransformer;
import app.util2.ApiServiceFactory;
import app.util2.AppExecutors;
import app.util2.Event;
import app.util2.LocaleHelper;
import app.util2.MessageHelper;
import app.util2.SettingsStore;
import volume.VolumeContentObserver;
import volume.VolumeObserverManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply setupViews and getDrawerLayout, both called during onCreate; the Clearable
 * contract is met by clear(), which releases views, listeners and helpers.
 */
public abstract class MainActivity extends AppCompatActivity implements Clearable {

    /**
     * Zero, the value that every constant in this group shares.
     */
    public static final int DEFAULT_FLAGS = 0;
    // The same value under the names the listeners read it by.
    public static final int stateFlag = DEFAULT_FLAGS;
    public static final int sharedState = DEFAULT_FLAGS;
    /**
     * Also zero, like the two aliases above it.
     */
    public static final int REQUEST_CODE = DEFAULT_FLAGS;


    // -------------------------------------------------------------------------
    // 1. WEAK REFERENCES / STATIC ACTIONS
    // -------------------------------------------------------------------------
    // Shows the result of a submitted message on the given view
    public static final class ErrorCallback implements retrofit2.Callback<Void> {
        /**
         * A weak reference, so a pending network call does not keep the view, and through it the
         * activity, alive; if the view is gone when the reply comes, nothing is shown.
         */
        public final WeakReference<View> viewRef;

        public ErrorCallback(View view) { this.viewRef = new WeakReference<>(view); }

        @Override
        public final void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
            // A 2xx response shows one message resource; any other status shows the same failure
            // message that onFailure uses.
            Reference ref = viewRef;
            if (ref.get() != null) MessageHelper.showMessageRes((View) ref.get(), response.isSuccessful() ? 2131951744 : 2131951743);
        }

        @Override
        public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
            Reference ref = viewRef;
            // A transport failure, such as no connection, shows the same message as an
            // unsuccessful response.
            if (ref.get() != null) MessageHelper.showMessageRes((View) ref.get(), 2131951743);
        }
    }

    /** Told when an interstitial ad is shown. */
    public interface Callback extends BaseAdManager.ShowCallback {
        void onShown();
    }

    /** Callback that knows the screen it was made for. */
    public abstract static class ShowAdTask implements Callback {
        /**
         * A strong reference, kept as long as the callback object lives, so the shown-ad action
         * can reach the screen.
         */
        public final MainActivity activity;

        public ShowAdTask(MainActivity activity) {
            this.activity = activity;
        }
    }

    // -------------------------------------------------------------------------
    // 2. FIELDS
    // -------------------------------------------------------------------------
    // UI Components
    public View coordinatorView;
    /**
     * In the shown code this container holds the battery-warning banner that onStart adds, not the
     * ad.
     */
    public LinearLayout adContainerLayout;
    /**
     * The banner made by loadAd; null until a banner was created, and loadAd uses that null as its
     * "not yet loaded" guard.
     */
    public AdView adView;
    /**
     * Looked up lazily by loadAd when still null, then sized to the banner's height; onDestroy
     * empties it and sets it to null.
     */
    public FrameLayout adFrame;
    /**
     * The main pager, whose pages come from tabAdapter and whose current item is saved before each
     * tab-group switch.
     */
    public ViewPager2 viewPager;
    /**
     * The player's motion layout; its expandedState and collapsedState drive back handling,
     * openPending, the interstitial check in onStart and the state saved across recreation.
     */
    public ExpandableMotionLayout expandableLayout;
    /** The same layout, under the name the player-expand observer reads it by. */
    public ExpandableMotionLayout motionLayout;
    /** A list waiting to be shown once the expanded player is left; none until one is set. */
    public NavigationStore.NavigationData pendingTarget;
    /**
     * Cleared together with pendingTarget by openPending.
     */
    public Object pendingArgs;
    public TabLayout tabLayout;
    /**
     * Also the pager's adapter; groupId tells which tab group is shown (1, 100 or 300 in the
     * show*Tabs methods).
     */
    public TabController tabAdapter;

    /**
     * Made visible only while a sleep timer is set, by updateSleepTimerIcon.
     */
    public AppCompatTextView statusText;
    /**
     * Only read in onDestroy, to hide the cursor of its search field.
     */
    public MenuItem searchMenuItem;

    // Player UI
    public AppCompatImageView artworkImage;
    public AppCompatTextView artistText;
    public AppCompatTextView albumText;
    /** The mini player's line for the track title, below the station's name. */
    public AppCompatTextView miniTitleView;
    /**
     * Hidden by hideProgress.
     */
    public ProgressBar loadingBar;
    public ImageButton playButton;
    public VuMeterView vuMeter;
    /**
     * The artwork pager inside the player, fed by mainAdapter, with a page-change callback that
     * reacts to swipes.
     */
    public ViewPager2 secondPager;
    /**
     * Built in onCreate with an empty track list and a Glide request manager tied to this
     * activity.
     */
    public TrackListAdapter mainAdapter;
    public AlarmImageHelper imageLoader;
    public AppCompatImageView headerImage;
    public ImageButton prevButton;
    /**
     * setPlayingState gives this button the same image as playButton.
     */
    public ImageButton nextButton;
    public ImageButton shuffleButton;
    /**
     * Besides its click listener, this button also shows the sleep timer icon through setIcon2.
     */
    public ImageButton repeatButton;
    public ImageButton favoriteButton;
    public ImageButton downloadButton;
    public ImageButton castButton;
    public ImageButton muteButton;
    public ImageButton fullscreenButton;
    public ImageButton queueButton;
    public ProgressBar progressBar;
    public AppCompatTextView titleText;
    /** The big player's line for the track title, below the list's title. */
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleText;
    public AppCompatTextView currentTimeText;
    public AppCompatTextView infoText;
    public AppCompatTextView timeText;
    public AppCompatTextView durationText;
    public AppCompatTextView volumeLabel;
    public View volumeRow;
    public View volumeSpacer;
    public SeekBar progressSeekBar;
    public SeekBar volumeSeekBar;
    public AlphaAnimation fadeAnimation;

    // Logic
    public ClickHelper clickHelper;
    /**
     * Built lazily by getSleepTimerHelper and released by clear().
     */
    public ReminderDialogState sleepTimerHelper;
    /**
     * Built lazily by getPermissionHelper; it receives every permission result.
     */
    public BluetoothPermissionHelper permissionHelper;
    /**
     * Built lazily in onStart or onRequestPermissionsResult, whichever needs it first.
     */
    public RequestClient notificationHelper;
    public boolean paused = false;
    public boolean resumed = false;
    public boolean stopped = false;
    /**
     * When true, onSaveInstanceState saves nothing and onDestroy skips the finishing task.
     */
    public boolean finishing = false;
    /** Set while tabs are changed in code, so the tab listener ignores those selections. */
    public boolean updatingTabs = false;
    /** Set by a drag on the artwork pager, so only a page the user swiped to starts playing. */
    public boolean userSwiping = false;
    /** Whether the search field had the focus; restored when search is reopened. */
    public boolean searchFocused;

    // Data
    public PlayerViewModel mainViewModel;
    /**
     * The second view model, of type SearchState; onBackPressed posts to it when a filter is
     * active.
     */
    public SearchState playerViewModel;
    /**
     * Copied in onCreate from the cached "InterstitialByChangingPrevNext" preference, default
     * false.
     */
    public boolean clearOnSwipe;
    /**
     * Copied in onCreate from the cached "InterstitialWhenPlayClicked" preference; when true,
     * pausing from the primary button also shows an interstitial.
     */
    public boolean interstitialOnPlay;

    // Collections & References
    public CalendarListener activityRef = new CalendarListener(this);

    // -------------------------------------------------------------------------
    // 3. CALLBACK FIELDS
    // -------------------------------------------------------------------------
    public final Callback adTask = new ShowAdTask(this) {
        @Override
        public final void onShown() {
            AppExecutors executors = AppExecutors.getInstance();
            PositiveAction action = new PositiveAction(4, this);
            AppExecutors.postDelayed(executors.getMainHandler(), action, 1000L);
        }
    };

    // Moves the player to its expanded state
    public final BaseAdManager.DismissCallback collapseTask = () -> {
        // A null layout, as after clear(), makes this a no-op; any exception goes to
        // ErrorReporter, and only while the application object is still reachable.
        try {
            ExpandableMotionLayout layout = expandableLayout;
            if (layout != null) { layout.transitionToState(layout.expandedState); }
        }
        catch (Exception e) { if (getApplication() != null) ErrorReporter.reportException(getApplication(), e); }
    };

    /**
     * Posted on the main handler while a sleep timer is set and removed when the timer ends or
     * clear() runs, so the same instance must be used for posting and removing.
     */
    public final AlarmDialogHelper titleRefresher = new AlarmDialogHelper(2, this);

    // Action run once the launched activity returns
    public BaseAdManager.DismissCallback pendingResult = null;

    /**
     * Runs the stored follow-up once the launched activity returns, whatever its result code, then
     * resets the field so each launch runs its action at most once.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                BaseAdManager.DismissCallback actionToRun = pendingResult;
                if (actionToRun != null) {
                    actionToRun.onDismissed();
                }
                // Reset even when no action was set, so a stale action cannot run after a later
                // launch.
                pendingResult = null;
            });

    public final RefreshActionListener focusHelper = new RefreshActionListener(this);
    public final OpenPreferencesListener serviceHelper = new OpenPreferencesListener(this);
    public final OpenAlarmListener lifecycleHelper = new OpenAlarmListener(this);

    /**
     * Builds the message service from the application and sends the two strings asynchronously;
     * the outcome is shown on coordinatorView by ErrorCallback, which holds that view only weakly.
     */
    public static void submitMessage(MainActivity activity, String first, String second) {
        try {
            ApiServiceFactory.createApiService(activity.getApplication()).create(MessageService.class).send(first, second)
                    .enqueue(new ErrorCallback(activity.coordinatorView));
        } catch (Exception e) {
            // A failure while building or enqueuing the request shows the failure message at once,
            // with no network reply to wait for.
            MessageHelper.showMessageRes(activity.coordinatorView, 2131951743);
        }
    }

    /**
     * Null-safe so that clear() can pass buttons that were never found or were already released.
     */
    public static void clearClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    // Pager & UI Logic
    public void setIcon2(VectorDrawableCompat icon2) { repeatButton.setImageDrawable(icon2); }

    /**
     * Edits one child's visibility inside the motion layout's constraint set with the given id; an
     * id with no set is ignored, and expandableLayout must not be null.
     */
    public final void setConstraintVisibility(int expandableLayoutId, int elementId, int visibility) {
        ConstraintSet s = expandableLayout.getConstraintSet(expandableLayoutId);
        if(s!=null) s.setVisibility(elementId, visibility);
    }

    /** setConstraintVisibility under the name the observers use. */
    public final void setChildVisibility(int expandableLayoutId, int elementId, int visibility) {
        setConstraintVisibility(expandableLayoutId, elementId, visibility);
    }

    @Override
    public final void clear() {
        AlarmDialogHelper refresher = this.titleRefresher;
        if (refresher != null) {
            Handler handler = AppExecutors.getInstance().getMainHandler();
            if (Build.VERSION.SDK_INT >= 29) {
                if (handler.hasCallbacks(refresher)) {
                    handler.removeCallbacks(refresher);
                }
            } else {
                handler.removeCallbacks(refresher);
            }
        }
        // From here every reference is dropped; listeners and bitmaps are detached before their
        // views are released, so the views no longer hold objects that point back to this
        // activity.
        mainViewModel = null;
        playerViewModel = null;
        ClearUtils.clear(sleepTimerHelper);
        sleepTimerHelper = null;
        activityRef = null;
        ClearUtils.clear(imageLoader);
        imageLoader = null;
        viewPager = null;
        tabAdapter = null;
        tabLayout = null;
        adContainerLayout = null;
        adView = null;
        // The motion layout listener is detached before the layout reference is dropped.
        if (expandableLayout != null) expandableLayout.setExpandableMotionLayoutListener(null);
        expandableLayout = null;
        coordinatorView = null;
        adFrame = null;
        searchMenuItem = null;
        if (artworkImage != null) artworkImage.setImageBitmap(null);
        artworkImage = null;
        clickHelper = null;
        artistText = null;
        clearClickListener(playButton);
        playButton = null;
        loadingBar = null;
        vuMeter = null;
        secondPager = null;
        ClearUtils.clear(mainAdapter);
        if (headerImage != null) headerImage.setImageBitmap(null);
        headerImage = null;
        clearClickListener(prevButton);
        prevButton = null;
        clearClickListener(nextButton);
        nextButton = null;
        titleText = null;
        clearClickListener(shuffleButton);
        shuffleButton = null;
        clearClickListener(repeatButton);
        repeatButton = null;
        currentTimeText = null;
        infoText = null;
        timeText = null;
        clearClickListener(favoriteButton);
        favoriteButton = null;
        clearClickListener(downloadButton);
        downloadButton = null;
        clearClickListener(castButton);
        castButton = null;
        clearClickListener(muteButton);
        muteButton = null;
        clearClickListener(fullscreenButton);
        fullscreenButton = null;
        clearClickListener(queueButton);
        queueButton = null;
        progressBar = null;
        fadeAnimation = null;
        if (progressSeekBar != null) progressSeekBar.setOnSeekBarChangeListener(null);
        progressSeekBar = null;
        volumeRow = null;
        volumeSpacer = null;
        if (volumeSeekBar != null) volumeSeekBar.setOnSeekBarChangeListener(null);
        volumeSeekBar = null;
        durationText = null;
        volumeLabel = null;
    }

    // --- Logic Methods ---

    public final void refreshAdViews() {
        MainApplication app = (MainApplication) getApplication();
        app.getPlayer().showView(adFrame);
        ((MainApplication) getApplication()).getPlayer().resetConstraintMargin(expandableLayout.getConstraintSet(2131361966));
        ((MainApplication) getApplication()).getPlayer().resetConstraintMargin(expandableLayout.getConstraintSet(2131362125));
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Every override configuration passes through LocaleHelper, so the app's chosen locale
        // wins over the one passed in.
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Replace the base context with the wrapped one
        Context wrapped = LocaleHelper.wrapContext(newBase);
        // The wrapped context becomes the base first; its configuration is then applied as an
        // override, which applyOverrideConfiguration runs through LocaleHelper once more.
        super.attachBaseContext(wrapped);
        applyOverrideConfiguration(wrapped.getResources().getConfiguration());
    }

    /**
     * Switches the pager to tab group 1, built from the saved home-page configuration; it does
     * nothing when that group is already shown, and refreshes the ad views either way.
     */
    public void showPlayerTabs(NavigationStore.NavigationData state) {
        if (tabAdapter != null && tabAdapter.groupId != 1) {
            // The current page is saved under the old group before the tabs are replaced, so
            // returning to that group can restore it.
            tabAdapter.savePosition(viewPager.getCurrentItem());
            if (tabLayout.getVisibility() != View.VISIBLE) tabLayout.setVisibility(View.VISIBLE);

            Application application = getApplication();
            tabAdapter.setTabs(1, PreferencesManager.getInstance(application.getApplicationContext()).getHomePageFragmentConfigurations(application), state);
            scrollToCurrentTab(state);
        }
        refreshAdViews();
    }

    /**
     * Creates and attaches the banner once; while adView is set, later calls return at once, and
     * if creation returns null the frame stays empty and the next call tries again.
     */
    public final void loadAd() {
        if (adView == null) {
            if (adFrame == null) { adFrame = (FrameLayout) findViewById(2131361877); }
            // Leftover children are removed so that only the new banner is in the frame.
            if (adFrame.getChildCount() > 0) adFrame.removeAllViews();

            if ((adView = ((MainApplication) getApplication()).getPlayer().createBannerAd(this, "ca-app-pub-0000000000000000/0000000000")) != null) {

                ViewGroup.LayoutParams params = adFrame.getLayoutParams();
                // The frame is sized to the banner's height in pixels before the banner is added.
                params.height = BaseAdManager.getAdHeightPx(this, adView);

                adFrame.setLayoutParams(params);

                adFrame.addView(adView);
                refreshAdViews();
            }
        }
    }

    /**
     * Looks up the page saved for this group with -1 as the default: with radioIndex 3 and stored
     * position 5 it posts SelectTabTask(vm, 3, 5); with no entry it posts SelectPageTask(3, 1,
     * vm). Needs tabAdapter to be set.
     */
    public final void selectTab(int radioIndex) {
        if (mainViewModel == null) return;
        int stored = tabAdapter.savedPositions.get(radioIndex, -1);
        if (stored >= 0) {
            AppExecutors.getInstance().postBackground(new SelectTabTask(mainViewModel, radioIndex, stored));
        } else {
            AppExecutors.getInstance().postBackground(new SelectPageTask(radioIndex, 1, mainViewModel));
        }
    }

    /**
     * Jumps to the tab of the state's list without animation; a list that is not among the current
     * tabs gives a negative index and is ignored.
     */
    public final void scrollToCurrentTab(NavigationStore.NavigationData state) {
        if (state != null && state.list != null && tabAdapter != null) {
            int index = tabAdapter.indexOf(state.list.id);
            if (index >= 0 && index < tabAdapter.tabs.size()) viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Switches to tab group 100 with five fixed entries, 110 to 150, and passes the state so the
     * adapter can place its list.
     */
    public void showSettingsTabs(NavigationStore.NavigationData state) {
        if (tabAdapter != null && tabAdapter.groupId != 100) {
            tabAdapter.savePosition(viewPager.getCurrentItem());
            if (tabLayout.getVisibility() != View.VISIBLE) {
                tabLayout.setVisibility(View.VISIBLE);
            }
            ArrayList<HomePageConfiguration> list = new ArrayList<>();
            list.add(HomePageConfiguration.ListItemFactory.create(this, 110, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 120, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 130, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 140, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 150, false));
            tabAdapter.setTabs(100, list, state);
            scrollToCurrentTab(state);
        }
        refreshAdViews();
    }

    /**
     * Switches to tab group 300 with three fixed entries; unlike the other groups it passes null
     * to setTabs and uses the state only to scroll.
     */
    public void showOtherTabs(NavigationStore.NavigationData state) {
        if (tabAdapter != null && tabAdapter.groupId != 300) {
            tabAdapter.savePosition(viewPager.getCurrentItem());
            if (tabLayout.getVisibility() != View.VISIBLE) {
                tabLayout.setVisibility(View.VISIBLE);
            }
            ArrayList<HomePageConfiguration> list = new ArrayList<>();
            list.add(HomePageConfiguration.ListItemFactory.create(this, 310, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 320, false));
            list.add(HomePageConfiguration.ListItemFactory.create(this, 330, false));
            tabAdapter.setTabs(300, list, null);
            scrollToCurrentTab(state);
        }
        refreshAdViews();
    }

    public void updateTabIndicator(NavigationStore.NavigationData state) {
        // Scroll state 0 is ViewPager2's idle state, so tab icons are not changed in the middle of
        // a swipe; state.list must not be null when state is set.
        if (state != null && this.viewPager.getScrollState() == 0) {
            NavigationStore.NavigationList filter = state.list;
            if (this.tabAdapter != null) {
                int index = this.tabAdapter.indexOf(filter.id);
                if (index >= 0 && index < this.tabAdapter.tabs.size()) {
                    // The filter flag is stored on the tab model and also drawn on the visible
                    // tab, so a tab rebuilt later shows the same icon.
                    this.tabAdapter.tabs.get(index).hasFilter = filter.hasValidFilter();
                    TabLayout.Tab tab = this.tabLayout.getTabAt(index);
                    if (tab != null) {
                        setTabIcon(tab, filter.hasValidFilter());
                    }
                }
            }
        }
    }

    public static void setTabIcon(TabLayout.Tab tab, boolean hasFilter) {
        // Only tabs with a custom view carry the filter icon
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatImageView icon = (AppCompatImageView) customView.findViewById(2131362550);
            // Only an icon that is already visible is changed; tabs whose layout hides it keep no
            // filter marker.
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                int drawableRes = hasFilter ? 2131231186 : 2131231180;
                icon.setImageResource(drawableRes);
            }
        }
    }

    /** Shows the waiting list's tab and collapses the player; false when nothing waits. */
    public final boolean openPending(NavigationStore.NavigationData target, Object args) {
        // The pending fields are cleared before scrolling, so a second call with the same data
        // does not open it again; the player is then collapsed to reveal the tab.
        if (target == null) return false;
        pendingTarget = null;
        pendingArgs = null;
        scrollToCurrentTab(target);
        expandableLayout.transitionToState(expandableLayout.collapsedState);
        return true;
    }

    /** Shows the player bar while something is loaded, as the loading observer does. */
    public final void updatePlayerVisibility() {
        // A missing view model or a null or false value gives GONE (8); only a TRUE value gives
        // VISIBLE (0).
        boolean loaded = mainViewModel != null && mainViewModel.isLoading.getValue() == Boolean.TRUE;
        setChildVisibility(2131361966, 2131362346, loaded ? 0 : 8);
    }

    public final void hideProgress() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Joins the two parts with " · ": ("A", "B") gives "A · B", ("A", null) gives "A", and two
     * nulls give an empty string.
     */
    public final void setToolbarTitle(String title, String subtitle) {
        String text = "";
        if (title != null && subtitle != null) text = StringConcat.concatThree(title, " · ", subtitle);
        else if (title != null) text = title;
        else if (subtitle != null) text = subtitle;
        titleText.setText(text);
    }

    /**
     * A non-null time means a timer is set: the icon is tinted with colorSecondary, the status
     * text and the subtitle row are shown, and the title refresher is posted; null reverses all of
     * this.
     */
    public final void updateSleepTimerIcon(Calendar time) {
        VectorDrawableCompat drawable = null;
        if (time != null) {
            // The drawable stays null when the helper's activity is gone, which clears the button
            // image in setIcon2.
            ReminderDialogState helper = this.getSleepTimerHelper();
            if (helper.activity.get() != null) {
                Activity activity = helper.activity.get();
                int color = SettingsStore.resolveColorAttr(activity, R.attr.colorSecondary);
                drawable = RadioUtils.getTintedDrawable(activity, 2131231231, color);
            }
            setIcon2(drawable);
            statusText.setVisibility(View.VISIBLE);
            setConstraintVisibility(2131362125, 2131362524, ConstraintSet.VISIBLE);
            AppExecutors.getInstance().getMainHandler().post(titleRefresher);
        } else {
            ReminderDialogState helper = this.getSleepTimerHelper();
            if (helper.activity.get() != null) {
                Activity activity = helper.activity.get();
                int color = SettingsStore.resolveColorAttr(activity, R.attr.colorControlNormal);
                drawable = RadioUtils.getTintedDrawable(activity, 2131231232, color);
            }
            setIcon2(drawable);
            statusText.setVisibility(View.GONE);
            setConstraintVisibility(2131362125, 2131362524, ConstraintSet.GONE);
            Handler handler = AppExecutors.getInstance().getMainHandler();
            // The same API 29 guard as in clear(): hasCallbacks only exists from that version on.
            if (Build.VERSION.SDK_INT >= 29) {
                if (handler.hasCallbacks(titleRefresher)) {
                    handler.removeCallbacks(titleRefresher);
                }
            } else {
                handler.removeCallbacks(titleRefresher);
            }
        }
    }

    public final void updateDisplayedTitle() {
        // Nothing is posted unless both view models exist and a title is set; postValue lets this
        // run off the main thread, and the value is delivered on it.
        if (mainViewModel != null && mainViewModel.currentTitle.getValue() != null && playerViewModel != null) {
            String timeInfo = String.valueOf(mainViewModel.currentTitle.getValue());
            playerViewModel.updates.postValue(new Event<>(timeInfo));
        }
    }

    public final void setPlayingState(boolean isPlaying) {
        if (isPlaying) {
            // Posting on the meter runs the task after the view's pending layout work; selecting
            // infoText lets a marquee text start scrolling.
            vuMeter.post(new TaskRunnable(1, this));
            infoText.setSelected(true);
            playButton.setImageResource(2131231209);
            muteButton.setImageResource(2131231209);
        }
    }

    /**
     * Shows an interstitial with no shown or dismissed callbacks and ignores whether one was
     * shown.
     */
    public final void showInterstitial() {
        ((MainApplication) getApplication()).getPlayer().showInterstitialAd(this, null, null, new MultiActionCallback(0, this));
    }

    /**
     * Returns the ad manager's answer, so a caller can run postAdAction itself when no ad was
     * shown.
     */
    public final boolean showAdThen(Callback adAction, BaseAdManager.DismissCallback postAdAction) {
        return ((MainApplication) getApplication()).getPlayer().showInterstitialAd(this, adAction, postAdAction, new MultiActionCallback(0, this));
    }

    public final void openBillingActivity() {
        // Started with request code 500 rather than through resultLauncher, so pendingResult is
        // not run when it returns.
        startActivityForResult(new Intent(getApplicationContext(), BillingActivity.class), 500);
    }

    public final BluetoothPermissionHelper getPermissionHelper() {
        if (this.permissionHelper == null) {
            this.permissionHelper = new BluetoothPermissionHelper(this);
        }
        return this.permissionHelper;
    }

    /**
     * Created once and cached; it holds the activity and the listener only through weak
     * references, so it cannot keep the screen alive.
     */
    public final ReminderDialogState getSleepTimerHelper() {
        if (this.sleepTimerHelper == null) {
            CalendarListener holder = this.activityRef;
            ReminderDialogState helper = new ReminderDialogState();
            helper.activity = new WeakReference<>(this);
            helper.listener = new WeakReference<>(holder);
            this.sleepTimerHelper = helper;
        }
        return this.sleepTimerHelper;
    }

    // Cancels a running sleep timer or lets the user pick a new duration
    public final void showSleepTimerDialog() {
        // Without data permission only a confirmation dialog is shown; otherwise a running timer
        // is cancelled and, when none runs, the duration list is offered.
        if (((MainApplication) getApplication()).isDataAllowed()) {
            if (mainViewModel != null) {
                boolean hasTimer = mainViewModel.getSleepTimer() != null && mainViewModel.getSleepTimer().getValue() != null;

                if (hasTimer) {
                    // A timer is running, so a background task (variant 0) stops it instead of
                    // opening the list.
                    AppExecutors.getInstance().postBackground(new app.click.TaskRunnable(0, mainViewModel));
                } else {
                    ReminderDialogState helper = getSleepTimerHelper();
                    if (helper.activity.get() != null) {
                        Context context = helper.activity.get();
                        // Labels with their durations in minutes, -1 turns the timer off
                        ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<>();
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952346), -1));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952336), 15));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952339), 30));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952341), 45));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952337), 60));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952338), 120));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952340), 180));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952342), 360));
                        entries.add(new AbstractMap.SimpleEntry<>(context.getString(2131952335), 720));
                        ArrayList<String> labels = new ArrayList<>();
                        // The labels and minutes are split into parallel lists in the same order,
                        // so a choice at index i means minutes i: the third item gives 30.
                        for (Map.Entry<String, Integer> entry : entries) {
                            labels.add(entry.getKey());
                        }
                        ArrayList<Integer> minutes = new ArrayList<>();
                        for (Map.Entry<String, Integer> entry : entries) {
                            minutes.add(entry.getValue());
                        }
                        // Both lists are filled from the same entries, so their sizes match.
                        if (labels.size() != minutes.size()) {
                            throw new ArrayIndexOutOfBoundsException("Anzahl Keys und Values passen nicht \u00fcberein!");
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsStore.getThemeResId(context));
                        builder.setTitle(2131952348);
                        CharSequence[] items = labels.toArray(new String[0]);
                        // The listener gets the helper and both lists, so it can turn the clicked
                        // index into a duration.
                        SleepTimerChoiceListener listener = new SleepTimerChoiceListener(helper, labels, minutes);
                        builder.setItems(items, listener);
                        builder.create().show();
                    }
                }
            }
        } else {
            ConfirmDialog.showConfirmDialog(this, null);
        }
    }

    /**
     * Handles three cases: a play-from-search action, a billing action, and any other intent with
     * optional auto-play extras.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
                // The action is cleared after use, so the same intent read again, for example by
                // getIntent on recreation, is not handled twice.
                intent.setAction("");
                String query = intent.getStringExtra(SearchManager.QUERY);
                if (query != null) {
                    // A null query or a missing view model drops the request.
                    if (mainViewModel != null) AppExecutors.getInstance().postBackground(new CallbackRunnable(mainViewModel, 0, query));
                }
            } else if(intent.getAction() != null && intent.getAction().equalsIgnoreCase("SHOW_BILLING")) {
                intent.setAction("");
                openBillingActivity();
            } else {
                // Handle AutoStart Logic
                long autoChooserRadioId = intent.getLongExtra("AUTOCHOOSERADIOID", 0);
                // Extras are removed whether or not they are used, so auto-play happens only once
                // per intent.
                intent.removeExtra("AUTOCHOOSERADIOID");
                boolean autoChooserRadio = intent.getBooleanExtra("AUTOCHOOSERADIO", false);
                intent.removeExtra("AUTOCHOOSERADIO");

                if (autoChooserRadio && mainViewModel != null) {
                    mainViewModel.autoPlayRequested = true;
                    // With AUTOCHOOSERADIO true and an id of 42 this posts PlayStationTask(vm,
                    // true, "42"); with no id the default 0 resumes playback instead.
                    if (autoChooserRadioId > 0) {
                        String idStr = String.valueOf(autoChooserRadioId);
                        AppExecutors.getInstance().postBackground(new PlayStationTask(mainViewModel, true, idStr));
                    } else {
                        mainViewModel.togglePlayback(true);
                    }
                }
            }
        }
    }

    public final void onPrimaryButtonClick() {
        if (mainViewModel != null) {
            // A null playing value counts as not playing, so the click starts playback through
            // PlayTask variant 1.
            if (mainViewModel.playing.getValue() == Boolean.TRUE) {
                mainViewModel.togglePlayback(false);
                if (interstitialOnPlay) {
                    showInterstitial();
                }
            } else {
                AppExecutors.getInstance().postBackground(new PlayTask(1, mainViewModel));
            }
        }
    }

    @Override
    public void onBackPressed() {
        ExpandableMotionLayout layout = expandableLayout;
        // The player collapses when it is expanded, moving toward expanded with progress above 0,
        // or moving toward collapsed with progress below 1; only a player at rest in another state
        // falls through to the filter check.
        if (layout.getCurrentState() != layout.expandedState) {
            if (layout.getEndState() != layout.expandedState || !(layout.getProgress() > 0.0F)) {
                if (layout.getEndState() != layout.collapsedState || !(layout.getProgress() < 1.0F)) {
                    if (mainViewModel != null) {
                        LiveData data = mainViewModel.timerState;
                        if (data != null && data.getValue() != null) {
                            // An active filter is cleared first instead of leaving
                            if (mainViewModel.timerState.getValue().list.hasValidFilter()) {
                                // An active filter on the current list is cleared through the
                                // query event instead of leaving the screen; playerViewModel must
                                // be set here.
                                playerViewModel.queryLiveData.postValue(new Event<>(Boolean.TRUE));
                                return;
                            }
                        }
                    }
                    super.onBackPressed();
                    return;
                }
            }
        }
        // Collapsing the player also requests an interstitial.
        showInterstitial();
        layout.transitionToState(layout.collapsedState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect for the inflated
        // layout.
        SettingsStore.applyTheme(this, 2132017532);
        super.onCreate(savedInstanceState);
        setContentView(2131558439);
        // Ad setup errors are ignored, so a failing ad library does not stop the screen from
        // opening.
        try
        {
            ((MainApplication) getApplication()).getPlayer().initialize();
        }
        catch (Exception ignored)
        {

        }
        // Both view models come from this activity's ViewModelProvider, so they outlive
        // configuration changes; the later calls in this method need them.
        mainViewModel = new ViewModelProvider(this).get(MainPlayerViewModel.class);
        playerViewModel = new ViewModelProvider(this).get(SearchState.class);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (PreferencesManager.getInstance(getApplicationContext()).getKeepScreenOnInPlayActivity()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Initialize ExpandableMotionLayout
        expandableLayout = (ExpandableMotionLayout) findViewById(2131362360);
        motionLayout = expandableLayout;
        expandableLayout.setExpandableMotionLayoutListener(new MotionLayoutListener(this));
        PreferencesManager manager = PreferencesManager.getInstance(getApplicationContext());
        // The preference cache is filled lazily: null means not yet read, and the value is read
        // with a default of false.
        if (manager.swipePlayerEnabled == null) {
            manager.swipePlayerEnabled = manager.preferences.getBoolean("SwipePlayerEnabled", false);
        }
        if (!manager.swipePlayerEnabled) {
            // Drop the swipe handling of the player transition; the player bar opens it on click instead
            Iterator<MotionScene.Transition> iterator = expandableLayout.getDefinedTransitions().iterator();
            MotionScene.Transition transition;
            // Scans the defined transitions for the one with the given id and stops at the first
            // match.
            do {
                if (!iterator.hasNext()) {
                    transition = null;
                    break;
                }
                transition = iterator.next();
            } while (transition.getId() != 2131362685);
            transition.setOnSwipe(null);
            // Without swipe, a click on the player bar opens the player instead.
            findViewById(2131362503).setOnClickListener(new PlayerBarClickListener(1, this));
        }

        coordinatorView = findViewById(2131362590);
        adContainerLayout = (LinearLayout) findViewById(2131362301);
        statusText = (AppCompatTextView) findViewById(2131362302);
        // The subclass hook runs after coordinatorView and statusText are found and before the tab
        // adapter and pager are created.
        setupViews();
        tabAdapter = new TabController(this);
        viewPager = (ViewPager2) findViewById(2131362306);
        viewPager.setAdapter(tabAdapter);
        // One page is kept alive on each side of the current tab.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(new TabPageTransformer());

        // Link the TabLayout with the ViewPager2
        tabLayout = (TabLayout) findViewById(2131362303);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this));
        // The same guards as the library's attach: it may be attached only once and only after an
        // adapter is set.
        // Page changes move the tab indicator, and tab selections change the page.
        // Adapter changes rebuild the tabs.
        // The indicator is put on the current page without animation.
        mediator.attach();

        artworkImage = (AppCompatImageView) findViewById(2131362349);
        vuMeter = (VuMeterView) findViewById(2131362353);
        artistText = (AppCompatTextView) findViewById(2131362352);
        albumText = (AppCompatTextView) findViewById(2131362351);
        miniTitleView = findViewById(R.id.mini_title);
        loadingBar = (ProgressBar) findViewById(2131362350);
        playButton = (ImageButton) findViewById(2131362345);
        playButton.setOnClickListener(new ToggleClickListener(this,1));

        RequestManager requestManager = Glide.with(this);
        Context applicationContext = getApplicationContext();
        // The adapter's fields are set directly: an empty track list, this activity's Glide
        // manager and the shared image helper.
        TrackListAdapter adapter = new TrackListAdapter();
        adapter.tracks = new ArrayList<>();
        adapter.glideRequests = requestManager;
        adapter.formatter = AlarmImageHelper.getInstance(applicationContext);
        mainAdapter = adapter;

        secondPager = (ViewPager2) findViewById(2131362519);
        secondPager.setPageTransformer(new PlayerPageTransformer());
        secondPager.setAdapter(mainAdapter);

        ViewPager2 pager = this.secondPager;
        PagerPlaybackCallback pagerCallback = new PagerPlaybackCallback(this);
        // The callback reads userSwiping, so only pages the user swiped to start playback.
        pager.registerOnPageChangeCallback(pagerCallback);

        prevButton = (ImageButton) findViewById(2131362526);
        prevButton.setOnClickListener(new ClickActionListener(0, this));
        nextButton = (ImageButton) findViewById(2131362527);
        nextButton.setOnClickListener(new ClickActionListener2(0, this));
        titleText = (AppCompatTextView) findViewById(2131362529);
        titleView = findViewById(R.id.player_track_title);
        subtitleText = (AppCompatTextView) findViewById(2131362524);
        shuffleButton = (ImageButton) findViewById(2131362506);
        shuffleButton.setOnClickListener(new MultiActionClickListener(this,0));
        repeatButton = (ImageButton) findViewById(2131362511);
        repeatButton.setOnClickListener(new PreferenceDialogClickListener(0,this));
        currentTimeText = (AppCompatTextView) findViewById(2131362520);
        infoText = (AppCompatTextView) findViewById(2131362521);
        timeText = (AppCompatTextView) findViewById(2131362505);
        progressBar = (ProgressBar) findViewById(2131362523);
        headerImage = (AppCompatImageView) findViewById(2131362504);
        favoriteButton = (ImageButton) findViewById(2131362508);
        favoriteButton.setOnClickListener(new ActionClickListener(this,0));
        downloadButton = (ImageButton) findViewById(2131362509);
        downloadButton.setOnClickListener(new ToggleClickListener(this,0));
        castButton = (ImageButton) findViewById(2131362513);
        castButton.setOnClickListener(new PickerClickListener(0,this));
        muteButton = (ImageButton) findViewById(2131362507);
        muteButton.setOnClickListener(new ShareClickListener(0,this));
        fullscreenButton = (ImageButton) findViewById(2131362512);
        fullscreenButton.setOnClickListener(new SaveClickListener(0,this));
        queueButton = (ImageButton) findViewById(2131362510);
        queueButton.setOnClickListener(new ActionListener(1,this));
        volumeRow = findViewById(2131362531);
        volumeSpacer = findViewById(2131362532);
        progressSeekBar = (SeekBar) findViewById(2131362530);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        durationText = (AppCompatTextView) findViewById(2131362517);
        volumeLabel = (AppCompatTextView) findViewById(2131362516);
        volumeSeekBar = (SeekBar) findViewById(2131362515);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarTrackListener(this));
        // The first call creates and attaches the banner; the second call below returns at once
        // when a banner exists and tries again when creation failed.
        loadAd();
        DrawerLayout  drawerLayout = getDrawerLayout();
        // Window insets reach the subclass's drawer through ResultCallback variant 0.
        ViewCompat.setOnApplyWindowInsetsListener(drawerLayout, new ResultCallback(0,this));

        loadAd();
        ((MainApplication) getApplication()).getPlayer().loadBannerAd(this.adView);

        // Handles the launch intent after the view model exists, so auto-play and search requests
        // can reach it.
        handleIntent(getIntent());
        PreferencesManager manager1 = PreferencesManager.getInstance(getApplicationContext());
        if (manager1.interstitialByChangingPrevNext == null) {
            manager1.interstitialByChangingPrevNext = manager1.preferences.getBoolean("InterstitialByChangingPrevNext", false);
        }
        clearOnSwipe = manager1.interstitialByChangingPrevNext;
        PreferencesManager manager2 = PreferencesManager.getInstance(getApplicationContext());
        if (manager2.interstitialWhenPlayClicked == null) {
            manager2.interstitialWhenPlayClicked = manager2.preferences.getBoolean("InterstitialWhenPlayClicked", false);
        }
        interstitialOnPlay = manager2.interstitialWhenPlayClicked;
        // Restores the player state saved by onSaveInstanceState under the same key, so an
        // expanded player stays expanded after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("MainActivityBase.MotionLayoutState")) {
            expandableLayout.transitionToState(savedInstanceState.getInt("MainActivityBase.MotionLayoutState"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager adManager = ((MainApplication) getApplication()).getPlayer();
        AdView banner = this.adView;
        if (banner != null) {
            try {
                if (adManager.isAdsEnabled()) {
                    banner.resume();
                }
            } catch (Exception ignored) {
            }
        }
        try
        {
            ((MainApplication) getApplication()).getPlayer().initialize();
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView banner = this.adView;
        if (banner != null) {
            try {
                banner.pause();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // The banner is taken out of its frame before it is destroyed, and both fields are set
            // to null so later calls such as loadAd start over.
            adFrame.removeAllViews();
            AdView banner = this.adView;
            try {
                banner.removeAllViews();
                banner.destroy();
            } catch (Exception ignored) {
            }
            adView = null;
            adFrame = null;
        }

        // The recording task runs only when the activity really finishes, not on a configuration
        // change, and not when finishing was already set.
        if (!finishing && isFinishing() && mainViewModel != null) AppExecutors.getInstance().postBackground(new RecordingTask(mainViewModel, 0));
        try {
            if (searchMenuItem != null && searchMenuItem.getActionView() instanceof SearchView) {
                SearchView view = (SearchView) searchMenuItem.getActionView();
                if (view != null) {
                    EditText t = (EditText) view.findViewById(2131362572);
                    if (t != null) t.setCursorVisible(false);
                }
            }
        } catch (Exception ignored) { }
        // Runs last, after the ad and search work above has used the views that clear() releases.
        ClearUtils.clear(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPermissionHelper().onPermissionResult(grantResults, requestCode);

        if (notificationHelper == null) notificationHelper = new RequestClient(this);
        RequestClient helper = notificationHelper;
        if (requestCode == 816) {
            // A grant result of 0 is PERMISSION_GRANTED; the stored action runs only while its
            // weak reference still holds it.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Reference granted = helper.grantedAction;
                if (granted != null && granted.get() != null) {
                    helper.grantedAction.get().run();
                }
            } else {
                // A denial right after the request means the system dialog was not shown
                if (!helper.shouldShowRationale() && System.currentTimeMillis() < helper.requestTime + 1000L) {
                    helper.openAppSettings(false, null);
                }
                Reference denied = helper.deniedAction;
                if (denied != null && denied.get() != null) {
                    helper.deniedAction.get().run();
                }
            }
            // The request time and both actions are reset, so a later result cannot run stale
            // actions.
            helper.requestTime = null;
            helper.clearActions();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if(!finishing) {
            super.onSaveInstanceState(outState);
            // The key matches the one onCreate reads to restore the player state.
            outState.putInt("MainActivityBase.MotionLayoutState", expandableLayout.getCurrentState());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        RequestManager requestManager = Glide.with(this);
        requestManager.setPauseAllRequestsOnTrimMemoryModerate(false);
        if (mainViewModel != null) {
            // Reconnect the media controller when the browser is already connected
            MediaControllerHolder holder = mainViewModel.musicRepository;
            // onStop drops the controller, so if the browser is still connected the connection
            // callback is run again to rebuild it.
            if (holder.mediaController == null) {
                MediaBrowserCompat browser = holder.browser;
                if (browser != null && browser.isConnected()) {
                    holder.connectionCallback.onConnected();
                }
            }

            // Register the system volume observer
            VolumeObserverManager y = mainViewModel.volumeObserver;
            Context context = mainViewModel.getApplication();
            DispatchListener t0 = mainViewModel.volumeListener;
            try {
                // Registered only when no observer exists; onStop unregisters it and sets it to
                // null, so each start cycle holds at most one registration.
                if (y.observer == null) {
                    Handler handler = AppExecutors.getInstance().getBackgroundHandler();
                    if (y.audioManagerRef == null) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        y.audioManagerRef = new WeakReference<>(audioManager);
                    }
                    WeakReference<AudioManager> audioManagerRef = y.audioManagerRef;
                    y.observer = new VolumeContentObserver(handler, audioManagerRef, t0);
                    // true means notifyForDescendants, so changes below the system settings URI,
                    // such as stream volumes, are reported too.
                    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, y.observer);
                }
            } catch (Exception ignored) {}
            // Every LiveData observed here is cleared with removeObservers(this) in onStop, so
            // restarts do not stack observers; a new observer also receives the last value as soon
            // as it is active.
            mainViewModel.timerState.observe(this, new ResultObserver(this, 2));
            mainViewModel.currentTitle.observe(this, new PlayerStateObserver(this, 0));
            mainViewModel.queue.observe(this, new PlayerStateObserver(this, 1));
            mainViewModel.pendingError.observe(this, new MultiStateObserver(1, this));
            mainViewModel.isDownloaded.observe(this, new ResultObserver(this,3));
            mainViewModel.artistName.observe(this, new MarqueeEffectObserver(this,2));
            mainViewModel.isLoading.observe(this, new ResultObserver(this,1));
            mainViewModel.loadFailure.observe(this, new PlayerEventObserver(this,0));
            mainViewModel.premiumLoadFailure.observe(this, new PlayerEventObserver(this,0));
            mainViewModel.playing.observe(this, new ValueObserver(this,2));
            mainViewModel.hasPrevious.observe(this, new ViewUpdateObserver(this,2));
            mainViewModel.isFavorite.observe(this, new ValueObserver(this,3));
            mainViewModel.imageUrl.observe(this, new PlayerStateObserver(this, 3));
            mainViewModel.stopped.observe(this, new VisibilityObserver2(this,2));
            mainViewModel.genre.observe(this, new MarqueeEffectObserver(this,0));
            mainViewModel.buffering.observe(this, new PlayerIndicatorObserver(this,0));
            mainViewModel.isShuffle.observe(this, new PlayerIndicatorObserver(this,1));
            mainViewModel.isPremium.observe(this, new PlayerIndicatorObserver(this,2));
            mainViewModel.progressState.observe(this, new ValueObserver(this,0));
            mainViewModel.duration.observe(this, new ViewUpdateObserver(this,0));
            // A second observer on isFavorite; the single removeObservers call in onStop removes
            // both, since it clears every observer of this owner.
            mainViewModel.isFavorite.observe(this, new VisibilityObserver2(this,0));
            mainViewModel.playbackPosition.observe(this, new ProgressObserver(this,0));
            mainViewModel.trackTitle.observe(this, new LiveDataObserver(1, this));
            mainViewModel.playbackError.observe(this, new PlayerEventObserver(this,0));
            mainViewModel.albumName.observe(this, new MarqueeEffectObserver(this,1));
            if (mainViewModel.getSleepTimer()!=null)
                mainViewModel.getSleepTimer().observe(this, new TypographyObserver(this,1));
            mainViewModel.timerResult.observe(this, new PlayerIndicatorObserver(this,3));
            mainViewModel.downloadError.observe(this, new PlayerEventObserver(this,0));
        }

        if(playerViewModel!= null) {
            playerViewModel.valueEvent.observe(this, new ValueObserver(this,1));
            playerViewModel.entry.observe(this, new NavigationEntryObserver(this));
            playerViewModel.selectEvent.observe(this, new ViewUpdateObserver(this,1));
            playerViewModel.visibilityState.observe(this, new VisibilityObserver2(this,1));
            playerViewModel.highlightEvent.observe(this, new ProgressObserver(this,1));
        }
        boolean releaseNotesShown = false;
        try {
            long lastTimestamp = MainApplication.releaseTimestamp;
            ReleaseNotesManager.ReleaseNotesConfig config = new ReleaseNotesManager.ReleaseNotesConfig(lastTimestamp);
            // More than 10 app starts marks a returning user for the release notes.
            config.returningUser = PreferencesManager.getInstance(getApplicationContext()).getAppStartsCounter() > 10;
            config.menuItems = ErrorReporter.createMenuItems(this);
            ReleaseNotesManager releaseNotes = new ReleaseNotesManager(config);
            releaseNotes.show(this, SettingsStore.getThemeResId(getApplicationContext()));
            // When release notes were shown, the rating prompt below is skipped for this start.
            releaseNotesShown = releaseNotes.shown;
        } catch (Exception ignored) {}
        try {
            // The rating prompt is considered only after more than 30 app starts, with a threshold
            // of 5.0 and 20 sessions passed to the dialog.
            if (!releaseNotesShown && PreferencesManager.getInstance(getApplicationContext()).getAppStartsCounter() > 30) {
                RatingDialog.RatingConfig config = new RatingDialog.RatingConfig( this.getPackageName());
                config.ratingThreshold = 5.0F;
                config.sessionsRequired = 20;
                config.listener = new DispatchListener(this);

                RatingDialog dialog = new RatingDialog(config);
                dialog.show(this, SettingsStore.getThemeResId(getApplicationContext()));
            }
        } catch (Exception ignored) {}

        if (adContainerLayout != null) {
            // The battery banner shows only when the app is standby-restricted, not exempt from
            // battery optimization, and the DISPLAY_WARNING preference (default true) allows it.
            if (BatteryUtils.isAppStandbyRestricted(this.getApplicationContext()) && !BatteryUtils.isIgnoringBatteryOptimizations(this.getApplicationContext()) && this.getApplicationContext().getSharedPreferences("BATTERY_PREFERENCES", MODE_PRIVATE).getBoolean("DISPLAY_WARNING", true)) {
                // Added only when the container is empty, so repeated starts do not stack banners.
                if (adContainerLayout.getChildCount() <= 0) {
                    LinearLayout h0 = this.adContainerLayout;
                    Context context = this.getApplicationContext();

                    Intent batteryIntent = new Intent(context, BatteryPreferencesActivity.class);

                    BatteryUtils.showBanner(this, h0, batteryIntent, 2131951747);
                }
                adContainerLayout.setVisibility(View.VISIBLE);
            } else {
                adContainerLayout.setVisibility(View.GONE);
                adContainerLayout.removeAllViews();
            }
        }

        NetworkMonitor networkMonitor = new NetworkMonitor(this);
        WeakReference<NetworkMonitor> weakMonitor = new WeakReference<>(networkMonitor);
        // Both helpers reach their background tasks only through weak references.
        AppExecutors.getInstance().postBackground(new WeakActivityTask(weakMonitor,0));

        RoutingService routingService = new RoutingService(this);
        WeakReference<RoutingService> weakRef = new WeakReference<>(routingService);
        AppExecutors.getInstance().postBackground(new WeakPlayerTask(weakRef,0));

        // Check the notification permission
        if (!RequestClient.isGranted(this)) {
            if (this.notificationHelper == null) {
                this.notificationHelper = new RequestClient(this);
            }
            RequestClient helper = this.notificationHelper;

            // When a rationale is due it is shown first, with PermissionRequestAction 2 behind it;
            // otherwise the request is posted directly through a weak reference to the helper.
            if (helper.shouldShowRationale()) {
                PermissionRequestAction action = new PermissionRequestAction(2, helper);
                helper.showRationale(2131952148, action, null, null);
            } else {
                WeakReference<RequestClient> weakHelper = new WeakReference<>(helper);
                AppExecutors.getInstance().postBackground(new DispatchTask(3, weakHelper));
            }
        }

        // Check the Bluetooth permission needed for the Bluetooth auto play features
        Activity activity = null;
        // Only premium users are asked, and only when auto-stop on disconnection or at least one
        // auto-play device needs Bluetooth access.
        if (((MainApplication) getApplication()).getStorage().premium) {
            List<String> btDevices = PreferencesManager.getInstance(this.getApplicationContext()).getAutoPlayByBluetoothDevices();
            boolean shouldHaveBluetoothAccess = PreferencesManager.getInstance(this.getApplicationContext()).getAutoStopByBluetoothDisconnection() || (btDevices != null && btDevices.size() > 0);
            if (shouldHaveBluetoothAccess && !getPermissionHelper().hasPermission()) {
                BluetoothPermissionHelper h = this.getPermissionHelper();
                DispatchTask text = new DispatchTask(2, this);
                PositiveAction positiveAction = new PositiveAction(2, this);

                Reference helperActivity = h.activityRef;
                if (helperActivity != null) {
                    activity = (Activity) helperActivity.get();
                }

                // BLUETOOTH_CONNECT is a runtime permission from API 31 on, so older versions get
                // no dialog; the same wrapper handles both buttons.
                if (activity != null && Build.VERSION.SDK_INT >= 31) {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_CONNECT");
                    MultiActionCallbackWrapper wrapper = new MultiActionCallbackWrapper(text, 2, positiveAction);
                    int theme = SettingsStore.getThemeResId(activity);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);
                    builder.setTitle(activity.getText(2131952140));
                    builder.setMessage(activity.getText(2131952139));
                    builder.setPositiveButton(activity.getText(2131952138), wrapper);
                    builder.setNegativeButton(activity.getText(2131952136), wrapper);
                    builder.show();
                }
            }
        }

        // Offer the billing screen every few app starts
        if (!((MainApplication) getApplication()).getStorage().premium) {
            PreferencesManager prefs = PreferencesManager.getInstance(getApplicationContext());

            int appStarts = prefs.getAppStartsCounter();
            if (prefs.billingActivityShowIntervalByAppStarts == null) {
                prefs.billingActivityShowIntervalByAppStarts = prefs.preferences.getInt("BillingActivityShowIntervalByAppStarts", 150);
            }
            int showInterval = prefs.billingActivityShowIntervalByAppStarts;
            if (prefs.billingActivityLastShownAppStartCounter == null) {
                prefs.billingActivityLastShownAppStartCounter = prefs.preferences.getInt("BillingActivityLastShownAppStartCounter", 0);
            }
            int lastShownStart = prefs.billingActivityLastShownAppStartCounter;

            // Defaults: interval 150 and last shown 0. The first offer comes after start 20, at
            // 21, which is stored; the next comes when starts exceed 21 + 150, at 172.
            boolean shouldShow = (lastShownStart > 0 && appStarts > lastShownStart + showInterval)
                    || (lastShownStart == 0 && appStarts > 20);

            if (shouldShow) {
                // The start count is written to both the cache and the preferences before the
                // dialog shows, so the offer is not repeated on the next start.
                prefs.billingActivityLastShownAppStartCounter = appStarts;
                prefs.putInt("BillingActivityLastShownAppStartCounter", appStarts);

                int theme = SettingsStore.getThemeResId(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this,theme)
                        .setTitle(getResources().getText(2131951779));
                builder.setMessage(getResources().getText(2131951778));
                AlertDialog.Builder dialogBuilder = builder
                        .setPositiveButton(2131952371, new DialogChoiceListener(this,0))
                        .setNegativeButton(2131951690, new DismissDialogListener2(0));
                // The dialog cannot be cancelled, so one of the two buttons must be chosen.
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            }
        }

        // A player that is already expanded when the screen starts also requests an interstitial.
        if (expandableLayout != null && expandableLayout.getCurrentState() == expandableLayout.expandedState) {
            showInterstitial();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (mainViewModel != null) {
            MediaControllerHolder holder = mainViewModel.musicRepository;

            // Unregister the controller callback if the controller was active
            if (holder.mediaController != null) {
                // Setting the controller to null is what makes onStart rebuild it from the
                // still-connected browser.
                holder.clearCallbacks();
                holder.mediaController.unregisterCallback(holder.controllerCallback);
                holder.mediaController = null;
            }

            // Unregister the volume observer from the ContentResolver
            VolumeObserverManager y = mainViewModel.volumeObserver;
            Context context = mainViewModel.getApplication();
            try {
                if (y.observer != null) {
                    // Unregistered and set to null, so no volume changes arrive while the screen
                    // is stopped and onStart registers it again.
                    context.getContentResolver().unregisterContentObserver(y.observer);
                    y.observer = null;
                }
            } catch (Exception ignored) {}
            mainViewModel.timerState.removeObservers(this);
            mainViewModel.currentTitle.removeObservers(this);
            mainViewModel.queue.removeObservers(this);
            mainViewModel.pendingError.removeObservers(this);
            mainViewModel.isDownloaded.removeObservers(this);
            mainViewModel.artistName.removeObservers(this);
            mainViewModel.isLoading.removeObservers(this);
            mainViewModel.loadFailure.removeObservers(this);
            mainViewModel.premiumLoadFailure.removeObservers(this);
            mainViewModel.playing.removeObservers(this);
            mainViewModel.hasPrevious.removeObservers(this);
            mainViewModel.isFavorite.removeObservers(this);
            mainViewModel.imageUrl.removeObservers(this);
            mainViewModel.stopped.removeObservers(this);
            mainViewModel.genre.removeObservers(this);
            mainViewModel.buffering.removeObservers(this);
            mainViewModel.isShuffle.removeObservers(this);
            mainViewModel.isPremium.removeObservers(this);
            mainViewModel.progressState.removeObservers(this);
            mainViewModel.duration.removeObservers(this);
            mainViewModel.playbackPosition.removeObservers(this);
            mainViewModel.trackTitle.removeObservers(this);
            mainViewModel.playbackError.removeObservers(this);
            mainViewModel.albumName.removeObservers(this);
            if (mainViewModel.getSleepTimer()!=null)
                mainViewModel.getSleepTimer().removeObservers(this);
            mainViewModel.timerResult.removeObservers(this);
            mainViewModel.downloadError.removeObservers(this);
        }

        if (playerViewModel!= null) {
            playerViewModel.valueEvent.removeObservers(this);
            playerViewModel.entry.removeObservers(this);
            playerViewModel.selectEvent.removeObservers(this);
            playerViewModel.visibilityState.removeObservers(this);
            playerViewModel.highlightEvent.removeObservers(this);
        }

        Glide.with(this).setPauseAllRequestsOnTrimMemoryModerate(true);
    }

    /**
     * Called from onCreate after the coordinator and status views are found and before the tab
     * pager is set up.
     */
    public abstract void setupViews();

    /**
     * Called from onCreate after the player views are wired; the returned drawer receives the
     * window insets listener.
     */
    public abstract DrawerLayout getDrawerLayout();
}
