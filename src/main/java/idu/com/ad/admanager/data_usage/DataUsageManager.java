/*
 * Holds the app's data-usage consent state and starts the consent form. Personalized-ads consent
 * is a lazily cached boolean in private preferences. consentGranted is derived by
 * refreshConsentStatus from a stored consent status or else from IAB TCF strings in the default
 * shared preferences. requestConsentUpdate wraps the caller's callback and, depending on the
 * current ConsentInfo, posts a main-thread task, requests a loaded form or starts a retry of the
 * consent info update. DataUsageSettingsFragment reads and writes the cached fields directly.
 */
package idu.com.ad.admanager.data_usage;

import dispatch.DelayedTask;

import callbacks.CallbackRunnable;

import app.status.ConfigHolder;
import app.status.ActivityRequester;
import app.status.Status2;

import events.ListenerList;

import refs.Ref;

import handlers.InfoCallback;

import tasks.MainThread;
import tasks.ConsentInfo;
import tasks.ConsentUpdateTask;
import tasks.PostedCallback;
import ads.tasks.ActionRunnable;
import ads.tasks.DispatchTask;
import tasks.ConsentRegistry;
import tasks.ConsentRequester;
import tasks.FormCache;

import app.consent.ManagerConsentCallback;
import consent.AdConsentLevel;

import tcf.ConsentConfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Iterator;

public final class DataUsageManager {

    public final ConsentConfig consentConfig;
    public final Context context;
    public final ConfigHolder consentClient;
    /**
     * Null until first read. The settings toggle writes both this field and the preference, so the
     * two stay in step.
     */
    public Boolean personalizedAdsConsent = null;
    public Boolean consentGranted = null;
    public final ListenerList listeners =
            new ListenerList(5);

    public DataUsageManager(Context context, ConsentConfig consentConfig) {
        this.context = context;
        this.consentConfig = consentConfig;
        this.consentClient = new ConfigHolder(new ConfigHolder.EmptyConfig());
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("DATA_USAGE_PREFERENCES", android.content.Context.MODE_PRIVATE);
    }

    public final boolean getPersonalizedAdsConsent() {
        // The preference is read once, defaulting to true when it was never set; later calls
        // return the cached value.
        if (personalizedAdsConsent == null) {
            personalizedAdsConsent = getPreferences().getBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", true);
        }
        return personalizedAdsConsent;
    }

    public final void refreshConsentStatus() {

        ConsentInfo consentInfo = ConsentRegistry.from(context)
                .getConsentInfo();
        boolean updateCalled = consentInfo.isConsentInfoUpdateCalled();
        // The stored status is read only after an info update has been called, otherwise it counts
        // as 0. A status of 1 grants consent outright and skips the TCF checks.
        int consentStatus = updateCalled ? consentInfo.store.preferences.getInt("consent_status", 0) : 0;

        if (consentStatus == 1) {
            consentGranted = true;
        } else {
            ConsentConfig processor = consentConfig;
            AdConsentLevel resultV2 = null;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String limitedStr = sharedPreferences.getString("IABTCF_PurposeConsents", "0000000000");
            String nullStr = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "0000000000");
            String basicStr = sharedPreferences.getString("IABTCF_VendorConsents", "0");

            // First level: positions 0, 2 and 3 set in the purpose-consent string give ALL,
            // position 0 alone gives NON_PERSONALIZED, and anything else gives LIMITED.
            boolean adConstrained = ConsentConfig.hasBit(limitedStr, 0) && ConsentConfig.hasBit(limitedStr, 2) && ConsentConfig.hasBit(limitedStr, 3);
            if (adConstrained) {
                resultV2 = AdConsentLevel.ALL;
            } else if (ConsentConfig.hasBit(limitedStr, 0)) {
                resultV2 = AdConsentLevel.NON_PERSONALIZED;
            } else {
                resultV2 = AdConsentLevel.LIMITED;
            }

            // Each of positions 1, 6, 8 and 9 must be set in either the consent string or the
            // legitimate-interest string. If any one is missing, the level becomes NONE whatever
            // the first check gave.
            if (!((ConsentConfig.hasBit(limitedStr, 1) || ConsentConfig.hasBit(nullStr, 1))
                    && (ConsentConfig.hasBit(limitedStr, 6) || ConsentConfig.hasBit(nullStr, 6))
                    && (ConsentConfig.hasBit(limitedStr, 8) || ConsentConfig.hasBit(nullStr, 8))
                    && (ConsentConfig.hasBit(limitedStr, 9) || ConsentConfig.hasBit(nullStr, 9)))) {
                resultV2 = AdConsentLevel.NONE;
            } else {
                // Every configured vendor id must be set in the vendor-consent string at position
                // id - 1, so id 755 is checked at position 754. The first missing vendor turns the
                // level into UNCLEAR.
                Iterator it = processor.vendorIds.iterator();
                while (it.hasNext()) {
                    if (!ConsentConfig.hasBit(basicStr, ((Integer) it.next()).intValue() - 1)) {
                        resultV2 = AdConsentLevel.UNCLEAR;
                        break;
                    }
                }
            }
            // Only ALL and NON_PERSONALIZED count as granted. For example, positions 0, 2 and 3
            // set, the four required positions set in either string and every vendor present give
            // ALL and true. Dropping position 2 gives NON_PERSONALIZED, still true. Dropping
            // position 6 from both strings gives NONE and false.
            consentGranted = (resultV2 == AdConsentLevel.ALL || resultV2 == AdConsentLevel.NON_PERSONALIZED ? true : false);
        }

    }

    public interface ConsentCallback {
        void onError(ConsentException consentException);

        void onSuccess();
    }

    public static class ConsentException extends Exception {
        public final Status2 error;

        public ConsentException(Status2 statusV2) {
            this.error = statusV2;
        }

        @Override
        public final String getMessage() {
            Status2 statusV2 = this.error;
            // Formats the wrapped status as "code: message".
            return statusV2.code + ": " + statusV2.message;
        }
    }

    public final void requestConsentUpdate(Activity activity, final ConsentCallback consentCallback) {
        // Every branch below reports through this wrapper, not through the caller's callback
        // directly. With no ConsentInfo, only a DelayedTask is posted.
        final ManagerConsentCallback emptyemptyCallback = new ManagerConsentCallback(this, consentCallback);

        final FormCache formHolder = ConsentRegistry.from(activity).getFormHolder();
        MainThread.ensure();
        ConsentInfo consentInfo = ConsentRegistry.from(activity)
                .getConsentInfo();
        if (consentInfo == null) {
            MainThread.handler.post(new DelayedTask(1, emptyemptyCallback));
        } else {
            // A loaded form or status 2 leads into this branch. Status 2 takes precedence and only
            // posts a CallbackRunnable.
            if (consentInfo.formStore.loadedForm.get() != null || consentInfo.getStatus() == 2) {
                if (consentInfo.getStatus() == 2) {
                    MainThread.handler.post(
                            new CallbackRunnable(1, emptyemptyCallback));
                } else {
                    ActivityRequester requester = (ActivityRequester) formHolder.formReference.get();
                    // If the form holder has no requester, an ActionRunnable is posted instead.
                    // Otherwise the form is requested on this activity and a DispatchTask runs on
                    // the holder's executor.
                    if (requester == null) {
                        MainThread.handler.post(new ActionRunnable(0, emptyemptyCallback));
                    } else {
                        requester.request(activity,
                                emptyemptyCallback);
                        formHolder.executor.execute(new DispatchTask(0, formHolder));
                    }
                }
            } else {
                MainThread.handler.post(new PostedCallback(0, emptyemptyCallback));
                // The retry flag is set before the task is queued, so a second call made in the
                // meantime logs a warning instead of starting another update.
                if (consentInfo.isConsentInfoUpdateCalled() && !consentInfo.isRetryRequestInProgress()) {
                    consentInfo.setRetryRequestInProgress(true);
                    ConfigHolder parameters = consentInfo.parameters;
                    ConsentRequester consentRequester = consentInfo.requester;
                    consentRequester.executor.execute(new ConsentUpdateTask(consentRequester, activity, parameters,
                            new Ref(consentInfo), new InfoCallback(1, consentInfo)));
                } else {
                    Log.w("UserMessagingPlatform", "Retry request is not executed. " + ("consentInfoUpdateHasBeenCalled=" + consentInfo.isConsentInfoUpdateCalled() + ", " + "retryRequestIsInProgress=" + consentInfo.isRetryRequestInProgress()));
                }
            }
        }

    }
}
