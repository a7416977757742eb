/*
 * Serves as one callback object for several unrelated interfaces: billing product responses, a
 * Tasks continuation, player listener events, a feedback callback, a component-availability
 * callback and window insets. Each method casts the shared target to its own type, so an instance
 * works only through the interface that matches the object it was built with. For player events,
 * kind 4 dispatches a playback error and any other kind dispatches a video size change. The second
 * constructor fixes kind 5 and keeps only the media load data, not the event time.
 */
package app.click;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.android.billingclient.api.ProductDetailsResponseListener;

import app.api.FeedbackApi;
import app.billing.BillingBaseActivity;
import app.billing.BillingManager;
import app.billing.ProductPurchase;
import app.billing.ProductPurchaseComparator;
import app.products.ProductInfo;
import app.rating.RatingDialog;
import app.util2.ApiServiceFactory;
import app.util2.MessageHelper;
import idu.com.radio.radyoturk.PreferencesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

/**
 * A unified callback that dispatches to different target classes
 * based on the kind identifier.
 */
public final class ResultCallback implements
        OnApplyWindowInsetsListener,
        q5.a_2.a_3,
        Continuation,
        ListenerSet.Event<Player.Listener>,
        ProductDetailsResponseListener,
        RatingDialog.RatingConfig.FeedbackCallback {

    /**
     * Which interface method is valid depends on the target's type: a BillingManager, a
     * CountDownLatch, a PreferencesActivity, a PlaybackException or VideoSize, a U4.c_2, or a MainActivity.
     */
    public final int kind;
    /**
     * Held as Object; whichever interface method runs decides the cast.
     */
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ResultCallback(AnalyticsListener.EventTime event, MediaLoadData data) {
        this.kind = 5;
        this.target = data;
    }

    /**
     * Runs only while the manager has a pending listener. When result.a is 0 and the list is
     * non-empty, the product list is rebuilt; any other outcome shows a toast and closes the
     * activity.
     */
    public void onQueryPurchasesResponse(com.android.billingclient.api.a_2 result, ArrayList arrayList) {
        BillingManager billingManager = (BillingManager) this.target;
        if (billingManager.pendingListener != null) {
            if (result.a == 0 && !arrayList.isEmpty()) {
                BillingBaseActivity billingBaseActivity = billingManager.pendingListener.outer;
                int noSelection = BillingBaseActivity.NO_SELECTION;
                // Locks the activity while the purchases and adapter contents are replaced, so
                // other code synchronizing on it sees the list either before or after the rebuild.
                synchronized (billingBaseActivity) {
                    if (billingBaseActivity.adapter != null) {
                        // A fresh list replaces the old one on each response, so repeated
                        // responses do not add duplicate rows.
                        billingBaseActivity.purchases = new ArrayList<>();
                        for (ProductInfo productInfo : (ArrayList<ProductInfo>) arrayList) {
                            billingBaseActivity.purchases.add(new ProductPurchase(productInfo));
                        }
                        // Sorting with ProductPurchaseComparator before the adapter is filled
                        // means the display order comes from the comparator, not from the
                        // response.
                        Collections.sort(billingBaseActivity.purchases, new ProductPurchaseComparator());
                        // With notify-on-change off, clear and addAll raise no change notices of
                        // their own. The flag is turned back on afterwards for later edits.
                        billingBaseActivity.adapter.setNotifyOnChange(false);
                        billingBaseActivity.adapter.clear();
                        billingBaseActivity.adapter.addAll(billingBaseActivity.purchases);
                        billingBaseActivity.adapter.setNotifyOnChange(true);
                        billingBaseActivity.refreshSelection();
                    }
                }
            } else {
                Activity activity = billingManager.pendingListener.outer;
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, 2131951770, 1).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.a_2 result, ArrayList productDetails) {
        // Product-detail responses take the same path as purchase query responses.
        onQueryPurchasesResponse(result, productDetails);
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public void onFeedback(String title, String body) {
        int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
        PreferencesActivity preferencesActivity = (PreferencesActivity) this.target;
        preferencesActivity.getClass();
        // Only exceptions thrown synchronously by these calls are caught here. A result delivered
        // later goes to the WeakActivityCallback instead.
        try {
            ApiServiceFactory.createApiService(preferencesActivity.getApplication()).create(FeedbackApi.class)
                    .sendFeedback(title, body)
                    .enqueue(new PreferencesActivity.WeakActivityCallback(preferencesActivity));
        } catch (Exception e) {
            MessageHelper.show(MessageHelper.from(preferencesActivity), 2131951743);
        }
    }

    @Override
    public void invoke(Player.Listener listener) {
        switch (this.kind) {
            case 4:
                // Kind 4 means the target is the PlaybackException to report.
                listener.onPlayerErrorChanged((PlaybackException) this.target);
                return;
            default:
                // Other kinds require the listener to also be an AnalyticsListener. Both
                // onVideoSizeChanged overloads receive the same size, with null as the event time.
                AnalyticsListener eventListener = (AnalyticsListener) listener;
                eventListener.onVideoSizeChanged(null, (VideoSize) this.target);
                int value = ((VideoSize) this.target).width;
                eventListener.onVideoSizeChanged(null, value, ((VideoSize) this.target).height,
                        ((VideoSize) this.target).unappliedRotationDegrees, ((VideoSize) this.target).pixelWidthHeightRatio);
                return;
        }
    }

    @Override
    public void e(q5.b_2 provider) {
        U4.c_2 proxy = (U4.c_2) this.target;
        proxy.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when that tag is loggable at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's value is cast and stored into the target's field b.
        U4.a_2 component = (U4.a_2) provider.get();
        proxy.b.set(component);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int stateFlag = MainActivity.stateFlag;
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.getClass();
        // Each edge uses the larger of the system-bar inset and the legacy system-window inset;
        // for example, a top of 63 from one and 0 from the other gives 63. Top and left set the
        // start guidelines, right and bottom set the end guidelines.
        int max = Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, insets.getSystemWindowInsetTop());
        int max2 = Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).left, insets.getSystemWindowInsetLeft());
        int max3 = Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).right, insets.getSystemWindowInsetRight());
        int max4 = Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, insets.getSystemWindowInsetBottom());
        ((Guideline) mainActivity.findViewById(idu.com.radio.radyoturk.R.id.guideline_top)).setGuidelineBegin(max);
        ((Guideline) mainActivity.findViewById(idu.com.radio.radyoturk.R.id.guideline_left)).setGuidelineBegin(max2);
        ((Guideline) mainActivity.findViewById(idu.com.radio.radyoturk.R.id.guideline_right)).setGuidelineEnd(max3);
        ((Guideline) mainActivity.findViewById(idu.com.radio.radyoturk.R.id.guideline_bottom)).setGuidelineEnd(max4);
        // The insets are returned unchanged rather than consumed.
        return insets;
    }
}
