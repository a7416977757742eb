/*
 * Observes two LiveData streams for the alarm detail screen, chosen by kind. Kind 0 receives a
 * Radio and shows its name and image; the image URL and the placeholder colour come from the
 * fragment's AlarmImageHelper. Any other kind receives the outcome of a save. Null means success:
 * it shows the reminder date, may set a shared flag and calls the listener's onTimeSet. A non-null
 * Exception becomes a permission request or a message.
 */
package app.alarm.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.alarm.AppHelpers;
import app.data.Alarm;
import app.data.Radio;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment.AlarmDetailListener;
import idu.com.radio.radyoturk.exception.AlarmExceptions;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import app.image.AlarmImageHelper;
import app.image.ImageLoadRunnable;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import ui.ContextUtils;
import app.util2.MessageHelper;

public final class AlarmResultObserver implements Observer {
    public final int kind;
    public final AlarmDetailFragment fragment;

    public AlarmResultObserver(AlarmDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        AlarmDetailFragment alarmDetailFragment = fragment;
        switch (kind) {
            case 0:
                Radio radio = (Radio) value;
                // A null radio leaves the views unchanged.
                if (radio != null) {
                    alarmDetailFragment.soundText.setText(radio.name);
                    // The name is set even when detached, but loading the image needs both a
                    // context and a view.
                    if (alarmDetailFragment.getContext() != null && alarmDetailFragment.getView() != null) {
                        AlarmImageHelper alarmImageHelper = alarmDetailFragment.imageLoader;
                        RequestManager requestManager = Glide.with(alarmDetailFragment);
                        View rootView = alarmDetailFragment.getView();
                        AppCompatImageView alarmImage = alarmDetailFragment.alarmImage;
                        String imageUrl = alarmDetailFragment.imageLoader.getImageUrl(radio.description);
                        int placeholder = alarmDetailFragment.imageLoader.parseColor(radio);
                        alarmImageHelper.getClass();
                        DownsampleStrategy option = DownsampleStrategy.DEFAULT;
                        Activity activity = ContextUtils.findActivity(rootView.getContext());
                        if (activity != null) {
                            // A height of 0 means the view has not been laid out yet, so the same
                            // load is posted to the view's queue. Otherwise it loads at once,
                            // unless the activity is finishing or destroyed.
                            if (alarmImage.getHeight() <= 0) {
                                alarmImage.post(new ImageLoadRunnable(alarmImageHelper, requestManager, option, activity, alarmImage, imageUrl, placeholder, true));
                            } else {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    break;
                                }
                                alarmImageHelper.loadImage(requestManager, option, alarmImage, imageUrl, placeholder, true);
                            }
                        }
                    }
                }
                break;
            default:
                Exception exc = (Exception) value;
                // A null value signals a successful save.
                if (exc == null) {
                    if (alarmDetailFragment.getActivity() != null && alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() != null) {
                        AppHelpers appHelpers = alarmDetailFragment.helper;
                        androidx.fragment.app.FragmentActivity activity = alarmDetailFragment.getActivity();
                        Alarm alarm = alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue();
                        appHelpers.getClass();
                        AppHelpers.showReminderDate(activity, alarm);
                    }
                    // boolData is set to true only when longData is null or not positive, e.g. 0
                    // or -1; a positive value leaves it untouched.
                    if (alarmDetailFragment.sharedViewModel.longData.getValue() == null || alarmDetailFragment.sharedViewModel.longData.getValue().longValue() <= 0) {
                        alarmDetailFragment.sharedViewModel.boolData.setValue(Boolean.TRUE);
                    }
                    AlarmDetailListener alarmDetailListener = alarmDetailFragment.listener;
                    if (alarmDetailListener != null) {
                        alarmDetailListener.onTimeSet();
                    }
                } else if (alarmDetailFragment.getActivity() != null) {
                    // These two checks come first, so those types get request(false) on their
                    // stores even if they are also BaseCustomException; an exception of none of
                    // the listed types shows nothing.
                    if (exc instanceof AlarmExceptions.CantScheduleExactAlarmException) {
                        alarmDetailFragment.alarmStore.request(false);
                    } else if (exc instanceof AlarmExceptions.CantUseFullScreenIntentException) {
                        alarmDetailFragment.prefStore.request(false);
                    } else if (exc instanceof BaseCustomException) {
                        MessageHelper.showMessage(alarmDetailFragment.getActivity(), ((BaseCustomException) exc).getDisplayMessage(alarmDetailFragment.getActivity()));
                    }
                }
                break;
        }
    }
}
