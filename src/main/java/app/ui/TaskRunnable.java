/*
 * Runnable that performs one of seven jobs chosen by the action code, with the target cast to the
 * matching type. Codes 0 and 1 act on views: 0 reports focus to the clear-text delegate and 1
 * switches the VU meter's state. Code 2 builds a subscription product query and sends it to the
 * billing client, 3 resets a tracker cursor, 4 publishes genres with postValue, and 5 ends a
 * stalled service request. The default branch starts a recording file and record for the current
 * station, then posts the media session updater to the player executor.
 */
package app.ui;

import app.ads.ErrorReporter;
import app.data.Genre;
import app.billing.BillingManager;
import app.click.MainActivity;
import app.click.ResultCallback;
import app.data.CompositeKey;
import app.data.Radio;
import app.data.Record;
import app.media.metadata.ServiceCleanupTask;
import app.messaging.IntentServiceConnection;
import app.playback.AppConfigStore;
import app.purchases.ProductQuery;
import app.settings.ProductCatalog;

import app.tracking.PositionTracker;
import app.util2.AppExecutors;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.play_billing.S_2;

import idu.com.helperlib.vumeter.VuMeterView;
import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

public final class TaskRunnable implements Runnable
{
    public final int action;
    public final Object target;

    public TaskRunnable(int action, Object target) {

        this.action = action;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                ClearTextEndIconDelegate end =
                    (ClearTextEndIconDelegate) target;

                // Reports focus as gained unconditionally, unlike the focus listener, which asks
                // the delegate.
                end.onFocusUpdated(true);

                break;

            case 1:
                MainActivity activity =
                    (MainActivity) target;

                // Any exception in this branch is swallowed, so the runnable never fails from it.
                try
                {
                    View view = activity.vuMeter;

                    if (view != null)
                    {
                        view.setTag(Boolean.TRUE);

                        VuMeterView vuMeterView =
                            activity.vuMeter;

                        // A redraw is scheduled only when the state actually changes;
                        // postInvalidateDelayed(16L) asks for it about one frame, 16 ms, later and
                        // may be called from any thread.
                        if (vuMeterView.state != 2)
                        {
                            vuMeterView.state = 2;

                            vuMeterView.postInvalidateDelayed(16L);
                        }
                    }

                } catch (Exception ignored) { }

                break;


            /*
              Query product details for the subscription products
            */
            case 2:
                BillingManager billingManager =
                    (BillingManager) target;

                ArrayList<ProductQuery.Product> list = new ArrayList<>();

                // Each catalog SKU id becomes one product entry; a null id throws
                // IllegalArgumentException and aborts the whole query before anything is sent.
                Iterator<String> SKU_IDS =
                    ProductCatalog.SKU_IDS.iterator();

                while (SKU_IDS.hasNext())
                {
                    String sku = SKU_IDS.next();

                    ProductQuery.Product.Builder builder =
                        new ProductQuery.Product.Builder();

                    builder.productId = sku;

                    String str = builder.productId;

                    if (str == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }

                    list.add(new ProductQuery.Product(builder));
                }

                ProductQuery.Builder buildr = new ProductQuery.Builder();

                // An empty catalog throws here, so no request goes out with an empty list.
                if (list.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }

                // Every entry adds the same "subs" string, so the set holds one element and the
                // mixed-type check below passes for this list.
                HashSet type = new HashSet();

                Iterator product = list.iterator();

                while (product.hasNext())
                {
                    product.next();
                    type.add("subs");
                }

                if (type.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }

                // A null productList after this assignment throws instead of building the query.
                buildr.productList = S_2.t(list);

                if (buildr.productList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }

                ProductQuery query =
                    new ProductQuery(buildr);

                // Results are delivered to a ResultCallback built with action 1 and this billing
                // manager.
                billingManager.billingClient.queryProducts(query, new ResultCallback(1, billingManager));

                break;


            /*
              Reset the tracked position
            */
            case 3:
                PositionTracker.Cursor cursor = (PositionTracker.Cursor) target;

                // -1 is the reset value and replaces whatever position was tracked.
                cursor.position = -1;

                break;


            /*
                Publish the items of the first type, or of the second type when there are none
             */
            case 4:
                AppConfigStore appConfigStore = (AppConfigStore) target;

                // Type 4 items are preferred; only an empty result falls back to type 7. For
                // example, with no type-4 genres the type-7 list is posted.
                ArrayList<Genre> music =
                        appConfigStore.getDataSource().findByType(4);

                if (music.isEmpty()) {
                    music = appConfigStore.getDataSource().findByType(7);
                }

                appConfigStore.genres.postValue(music);


                break;


            /*
                Give up on an intent that the service did not process in time
             */
            case 5:
                IntentServiceConnection.PendingRequest request = (IntentServiceConnection.PendingRequest) target;

                // Logs the stalled intent's action, then completes the request with a null result
                // so that whatever waits on the completion can continue.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.intent.getAction() + " finishing.");

                request.completion.complete(null);


                break;


            /*
               Create the recording file and its record while playback is loading or playing
             */
            default:
                RadioPlayerService service = (RadioPlayerService) target;


                try
                {
                    // cacheFile is cleared first, so the null check below always passes and each
                    // run with an active station names a fresh file.
                    service.cacheFile = null;
                    Radio radio = null;

                    CompositeKey current = service.getStationManager().currentItem;

                    if (current != null) {
                        radio = current.radio;
                    }

                    Calendar calendar = Calendar.getInstance();
                    long timeInMillis = 0L;

                    // A file is made only when a station is current and the controller has a
                    // playback state; otherwise only the session updater is posted.
                    if (radio != null
                        && service.mediaController != null
                        && service.mediaController.getPlaybackState() != null)
                    {
                        int playbackState = service.mediaController.getPlaybackState().getState();

                        if ((RadioPlayerService.isLoadingState(playbackState)
                            || RadioPlayerService.isPlayingState(playbackState)) && service.cacheFile == null)
                        {
                            // The time is taken once and used for both the file name and the
                            // record. For example, station id 12 at time 5000 gives "12_5000.wav".
                            timeInMillis = calendar.getTimeInMillis();

                            String fileName = radio.id.toString()
                                + "_"
                                + timeInMillis +
                                ".wav";

                            service.cacheFile = RecordFiles.getRecordFile(service.getApplication(), fileName);
                        }

                        File file = service.cacheFile;

                        if (file != null)
                        {
                            boolean createNewFile;

                            // An existing file counts as success, so a record is still inserted
                            // for it; if createNewFile returns false instead, cleanup task 2 is
                            // posted to the player executor.
                            if (file.exists()) {
                                createNewFile = true;
                            } else {
                                createNewFile = service.cacheFile.createNewFile();
                            }

                            if (createNewFile)
                            {
                                // On success this sets the static playbackPending flag and stores
                                // a Record holding the file name, the station id in radioRef and
                                // the start time in radioId.
                                RadioPlayerService.playbackPending = true;
                                Application context = service.getApplication();
                                long id = radio.id;
                                String str = service.cacheFile.getName();
                                RecordDao recordDao = RecordFiles.getRecordDao(context);

                                Record record = new Record();
                                record.fileName = str;
                                record.radioRef = id;
                                record.radioId = timeInMillis;

                                recordDao.insert(record);

                                if (service.getApplication() != null)
                                {
                                    PreferencesManager preferencesManager = PreferencesManager.getInstance(
                                        service.getApplicationContext());

                                    // Raises the stored interstitial interval count by one, both
                                    // in the numberPageviews field and under the "NumberPageviews"
                                    // key; for example, 3 becomes 4.
                                    int interval = preferencesManager.getInterstitialIntervalCount();
                                    preferencesManager.numberPageviews = interval + 1;

                                    preferencesManager.putInt("NumberPageviews", interval + 1);
                                }
                            }
                            else {

                                AppExecutors.getInstance().postPlayer(new ServiceCleanupTask(service, 2));
                            }
                        }
                    }

                    // Runs whether or not a file was made, unless an exception jumps to the catch.
                    AppExecutors instance = AppExecutors.getInstance();
                    Runnable runnable = service.mediaSessionUpdater;

                    instance.postPlayer(runnable);
                } catch (Exception e) {

                    // Any exception, such as an IOException from createNewFile, is reported, and
                    // the same cleanup task 2 is posted; the session updater is not posted in that
                    // case.
                    ErrorReporter.reportException(service.getApplication(), e);

                    AppExecutors.getInstance().postPlayer(new ServiceCleanupTask(
                        service, 2));

                }

                break;
        }
    }
}
