/*
 * Runs one of three jobs chosen by mode, casting target, data and extra to the types that job
 * expects. Mode 0 starts the next screen from a SplashActivity, adds an optional action string and
 * extras bundle, then finishes the splash. Mode 1 and every other mode mark a radio as favorite,
 * either through the view model or directly through the repository's DAO. Those two modes report
 * the outcome on the extra LiveData as an Event: the caught exception on failure, a
 * SuccessException otherwise. The casts happen before any try block, so objects that don't match
 * the mode throw ClassCastException out of run.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.util2.Event;

import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

public final class ActivityLaunchRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 for the splash launch, 1 for the view-model favorite path, and
     * any other value for the repository path.
     */
    public final int mode;
    /**
     * Each branch casts these itself: target to SplashActivity, RadioPlaybackViewModel or
     * RadioRepository; data to an action String or a MutableLiveData holding the Radio; extra to a
     * Bundle or the result MutableLiveData.
     */
    public final Object target;
    public final Object data;
    public final Object extra;

    public ActivityLaunchRunnable(Object target, Object data, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {

                SplashActivity a = (SplashActivity) target;
                Intent send = new Intent(
                        a.getApplicationContext(),
                        PreferencesManager.getInstance(a.getApplicationContext()).getMainActivity() == 1
                                ? MainActivityDrawerNavigation.class
                                : null);

                // The action and the extras are both optional; a null value leaves the intent
                // without them.
                if ((String) data != null) send.setAction((String) data);
                if ((Bundle) extra != null) send.putExtras((Bundle) extra);

                a.startActivity(send);
                // Finishing the splash means Back from the started screen does not return to it.
                a.finish();
                return;
            }


            case 1: {

                MutableLiveData ls = (MutableLiveData) data;
                MutableLiveData es = (MutableLiveData) extra;

                RadioPlaybackViewModel v = (RadioPlaybackViewModel) target;

                try {

                    v.addFavorite(ls);

                } catch (Exception e) {

                    // With a null result channel the caller gets no report, and the exception is
                    // swallowed either way.
                    if (es != null)
                        es.postValue(new Event<Exception>(e));
                    return;

                } catch (Throwable e) {

                    if (es != null)
                        es.postValue(new Event<Exception>(new SuccessException()));
                    throw e;

                }

                // A SuccessException inside an Event marks success on the same channel that
                // carries errors, so observers tell the two outcomes apart by type.
                if (es != null)
                    es.postValue(new Event<Exception>(new SuccessException()));

                return;
            }


            default: {

                MutableLiveData ls = (MutableLiveData) data;
                MutableLiveData es = (MutableLiveData) extra;

                RadioRepository r = (RadioRepository) target;

                try {

                    // A null value skips the update but is still posted back below.
                    Radio radio = (Radio) (ls).getValue();
                    if (radio != null) {

                        Context c = r.context;
                        radio.isFavorite = true;
                        // The current epoch milliseconds serve as the sort key, so a radio
                        // favorited at 1000 sorts after one favorited at 900.
                        radio.favouriteSortOrder = System.currentTimeMillis();
                        radio.isPlaying = false;
                        RadioQueries.getRadioDao(c).update(radio);

                    }

                    // postValue works from any thread; observers receive the updated radio, or
                    // null, once the main thread dispatches it.
                    ls.postValue(radio);

                } catch (Exception e) {

                    if (es != null)
                        es.postValue(new Event<Exception>(e));
                    return;

                } catch (Throwable e) {

                    if (es != null)
                        es.postValue(new Event<Exception>(new SuccessException()));
                    throw e;

                }

                if (es != null)
                    es.postValue(new Event<Exception>(new SuccessException()));

                return;
            }

        }
    }
}
