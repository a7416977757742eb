/*
 * Packs one of five unrelated deferred jobs into a Runnable, chosen by kind, with three untyped
 * arguments that each branch casts to the types it needs. Kind 0 launches a Play Billing purchase
 * flow, and kind 1 fades in an alarm countdown label. Kind 2 reschedules alarms and refreshes
 * widgets for BootReceiver. Kind 3 reorders stored records and reports the outcome. Any other kind
 * applies a media list request to the radio service. Callers must pass arguments in the order and
 * types their branch casts to, or run throws ClassCastException.
 */
package app.billing;

import app.ads.ErrorReporter;
import app.playback.AlarmRepository;
import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import app.playback.RecordRepository;
import app.util2.AppExecutors;

import androidx.media.MediaBrowserServiceCompat;

import playbilling.ProductParamsCheck;
import playbilling.PurchaseFlowParams;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.play_billing.S_2;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.SmallAppWidget;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.receiver.BootReceiver;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.ArrayList;
import java.util.List;

public final class DeferredAction implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Chooses the branch in run. Every value other than 0 to 3 takes the media list branch.
     */
    public final int kind;

    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object arg0 = this.first;
        Object arg1 = this.second;
        Object arg2 = this.third;
        switch (this.kind) {
            // Arguments are a BillingManager, the product details and the launching Activity.
            // Nothing happens unless the product's list h holds exactly one element. That
            // element's offerToken is the token sent with the purchase.
            case 0:
                BillingManager billingManager = (BillingManager) arg0;
                j1.d_2 productDetails = (j1.d_2) arg1;
                Activity activity2 = (Activity) arg2;
                List productDetailsList = productDetails.h;
                if (productDetailsList != null && productDetailsList.size() == 1) {
                    String offerToken = ((j1.d_2.d_3) productDetails.h.get(0)).offerToken;
                    ArrayList productDetailsParamsList = new ArrayList();
                    PurchaseFlowParams.ProductParams.Builder paramBuilder = new PurchaseFlowParams.ProductParams.Builder();
                    paramBuilder.productInfo = productDetails;
                    if (productDetails.getOneTimeOffer() != null) {
                        productDetails.getOneTimeOffer().getClass();
                        String oneTimeOfferToken = productDetails.getOneTimeOffer().offerToken;
                        if (oneTimeOfferToken != null) {
                            paramBuilder.offerToken = oneTimeOfferToken;
                        }
                    }
                    // An empty token from h stops the launch with IllegalArgumentException before
                    // anything is shown.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramBuilder.offerToken = offerToken;
                    j1.d_2 builderProductDetails = paramBuilder.productInfo;
                    if (builderProductDetails == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    // When the list h is present, an offer token must be set by this point.
                    if (builderProductDetails.h != null && paramBuilder.offerToken == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    PurchaseFlowParams.ProductParams productDetailsParams = new PurchaseFlowParams.ProductParams(paramBuilder);
                    productDetailsParamsList.add(productDetailsParams);
                    ArrayList paramsListImmutable = new ArrayList(productDetailsParamsList);
                    boolean isEmpty = paramsListImmutable.isEmpty();
                    if (isEmpty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    // Each params entry passes through ProductParamsCheck before the flow params
                    // are built.
                    paramsListImmutable.forEach(new ProductParamsCheck());
                    PurchaseFlowParams billingFlowParams = new PurchaseFlowParams();
                    // taggedProduct is true only when the first product's tag is non-empty.
                    billingFlowParams.taggedProduct = (isEmpty || ((PurchaseFlowParams.ProductParams) paramsListImmutable.get(0)).productInfo.getProductTag().isEmpty()) ? false : true;
                    boolean hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                    boolean noExternalId = TextUtils.isEmpty(null);
                    if (hasOldPurchase && !noExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    billingFlowParams.updateParams = new PurchaseFlowParams.UpdateParams();
                    billingFlowParams.extras = new ArrayList();
                    billingFlowParams.productParamsList = S_2.t(paramsListImmutable);
                    // The Activity from arg2 hosts the purchase flow.
                    billingManager.billingClient.launchPurchaseFlow(activity2, billingFlowParams);
                    return;
                }
                return;
            // Arguments are an AlarmInstanceActivity, the countdown TextView and a fallback text.
            // Text parked in the view's tag takes precedence over arg2, and the tag is cleared so
            // that text is used only once. The text is rewritten only when it differs ignoring
            // case, and then the view fades from alpha 0 to 1.
            case 1:
                ((AlarmInstanceActivity) arg0).getClass();
                TextView timeLeftTextView = (TextView) arg1;
                String timerRemainingText = timeLeftTextView.getTag() != null ? timeLeftTextView.getTag().toString() : (String) arg2;
                timeLeftTextView.setTag(null);
                if (!timeLeftTextView.getText().toString().equalsIgnoreCase(timerRemainingText)) {
                    timeLeftTextView.setText(timerRemainingText);
                }
                AlarmInstanceActivity.animateAlpha(timeLeftTextView, 0.0f, 1.0f, 425);
                return;
            // Arguments are a BootReceiver, a Context and a PendingResult. Failures go to
            // ErrorReporter, and errors thrown while reporting are dropped. finish() sits in
            // finally so the asynchronous broadcast is released whether or not the work succeeded.
            case 2:
                Context context = (Context) arg1;
                BootReceiver bootReceiver = (BootReceiver) arg0;
                bootReceiver.getClass();
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) arg2;
                try {
                    AlarmRepository alarmRepository = new AlarmRepository(context.getApplicationContext());
                    alarmRepository.rescheduleAllAlarms();
                    SmallAppWidget.updateWidgets(context);
                } catch (Exception e) {
                    try {
                        ErrorReporter.report((MainApplication) context.getApplicationContext(), e);
                    } catch (Exception ignored) {
                    }
                } finally {
                    pendingResult.finish();
                }
                return;
            // Arguments are a RecordRepository, the data to reorder and an optional completion
            // LiveData. The completer receives null on success or the caught exception on failure.
            // postValue lets this branch run off the main thread.
            case 3:
                MutableLiveData inner = (MutableLiveData) arg1;
                MutableLiveData completer = (MutableLiveData) arg2;
                RecordRepository recordRepository = (RecordRepository) arg0;
                Exception error = null;
                try {
                    recordRepository.reorderByLastPlayed(inner);
                } catch (Exception e3) {
                    error = e3;
                } finally {
                    if (completer != null) {
                        completer.postValue(error);
                    }
                }
                return;
            // Arguments are a RadioPlayerService, the request extras Bundle and a
            // MediaBrowserServiceCompat.Result. The branch reads the nested MediaListData bundle
            // and builds the requested navigation list. It switches to that list if it differs
            // from the current one, then answers with an empty list.
            default:
                RadioPlayerService radioPlayerService = (RadioPlayerService) arg0;
                radioPlayerService.getClass();
                Bundle bundle = ((Bundle) arg1).getBundle("MediaListData");
                if (bundle != null) {
                    // Integer.MIN_VALUE marks a missing list id, and no list is built in that
                    // case.
                    int listId = bundle.containsKey("NavigationList") ? bundle.getInt("NavigationList", Integer.MIN_VALUE) : Integer.MIN_VALUE;
                    NavigationStore.NavigationFilter listFilter = null;
                    if (bundle.containsKey("NavigationParameter")) {
                        Bundle filterBundle = bundle.getBundle("NavigationParameter");
                        if (filterBundle != null && filterBundle.containsKey("Type")) {
                            String typeName = filterBundle.getString("Type");
                            if (typeName != null) {
                                // Type holds a filter class name, compared ignoring case. A
                                // missing id is read as -1, and any negative id leaves the filter
                                // null. Example: Type is GenreFilter's class name and GenreId is
                                // 7, which gives GenreFilter(7, null). Without GenreId, the list
                                // gets no filter.
                                if (typeName.equalsIgnoreCase(NavigationStore.GenreFilter.class.getName())) {
                                    long genreId = filterBundle.containsKey("GenreId") ? filterBundle.getLong("GenreId") : -1L;
                                    if (genreId >= 0) {
                                        listFilter = new NavigationStore.GenreFilter(genreId, null);
                                    }
                                } else if (typeName.equalsIgnoreCase(NavigationStore.CountryProvinceFilter.class.getName())) {
                                    long countryId = filterBundle.containsKey("CountryId") ? filterBundle.getLong("CountryId") : -1L;
                                    long provinceId = filterBundle.containsKey("ProvinceId") ? filterBundle.getLong("ProvinceId") : -1L;
                                    // A province is kept only together with a valid country. A
                                    // provinceId below 0 becomes null.
                                    if (countryId >= 0) {
                                        listFilter = new NavigationStore.CountryProvinceFilter(countryId, provinceId >= 0 ? Long.valueOf(provinceId) : null, null);
                                    }
                                }
                            }
                        }
                    }
                    NavigationStore.NavigationList list = listId > Integer.MIN_VALUE ? new NavigationStore.NavigationList(listId, listFilter) : null;
                    RadioPlaybackViewModel.NavigationKey listKey = list != null ? new RadioPlaybackViewModel.NavigationKey(list) : null;
                    if (listKey != null) {
                        RadioPlaybackViewModel.NavigationKey currentKey = radioPlayerService.getStationManager().navigationKey;
                        // Only a changed key resets navigation, so a repeated request for the
                        // current list does not reload it.
                        if (currentKey == null || !currentKey.equals(listKey)) {
                            radioPlayerService.getStationManager().setNavigation(listKey);
                            try {
                                // The running media list task is cancelled before the reload.
                                // Exceptions from either call are swallowed, so the result below
                                // is still sent.
                                AppExecutors.getInstance().cancel(radioPlayerService.mediaListTask);
                                radioPlayerService.reloadMediaList();
                            } catch (Exception ignored) {
                            }
                        }
                        ArrayList emptyResult = new ArrayList();
                        ((MediaBrowserServiceCompat.Result) arg2).sendResult(emptyResult);
                    }
                }
                return;
        }
    }
}
