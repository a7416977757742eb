/*
 * Reacts to LiveData values for several fragments, with an integer kind choosing both the fragment
 * type and the value type: a loaded list, a page list, a selected province, an alarm, or an
 * exception reported to the alarm list. Each branch updates the fragment's views or pushes a
 * navigation entry into a view model. Most branches first check the fragment's view or lifecycle,
 * so the work is skipped when there is no view or the fragment is not resumed. The kind and the
 * fragment must match or onChanged throws ClassCastException.
 */
package app.dispatch2;

import app.alarm.AlarmDialogHelper;
import alarm.ReminderHelper;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.util2.MessageHelper;
import app.data.Alarm;
import app.data.Province;
import app.image.AlarmImageHelper;
import app.image.ImageLoadRunnable;
import app.browse.LocationFragment;
import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.list.PageListFragment;
import com.google.android.material.internal.ContextUtils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import idu.com.radio.radyoturk.alarm.AlarmListFragment;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.exception.AlarmExceptions;
import idu.com.radio.radyoturk.exception.BaseCustomException;

import java.util.List;

public final class FragmentObserver implements Observer
{
    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(int i, Fragment fragment)
    {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        switch (kind)
        {
            case 0:
                ((BaseListFragment)fragment).onListLoaded((List)o);
                return;

            case 1:
                List list = (List)o;
                PageListFragment pagelistfragment = (PageListFragment)fragment;
                // A null or empty list leaves the adapter untouched and only calls toggleViews
                // with true; a non-empty list is published and toggleViews gets false.
                if (list != null && list.size() > 0)
                {
                    pagelistfragment.setAdapter(pagelistfragment.pageAdapter);
                    pagelistfragment.pageAdapter.publish(list, new AlarmDialogHelper(1, pagelistfragment));
                    if (pagelistfragment.pageDetailViewModel != null)
                    {
                        // getViewLifecycleOwner throws when the fragment has no view, so this
                        // branch depends on the view existing; the navigation entry is set only
                        // once that view is at least resumed.
                        LifecycleOwner pageowner = pagelistfragment.getViewLifecycleOwner();
                        if (pageowner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                        {
                            pagelistfragment.pageDetailViewModel.setEntry(new NavigationHistory.NavigationStoreMarker(pagelistfragment.getNavigationList()));
                        }
                    }
                    if (pagelistfragment.getView() != null && pagelistfragment.recyclerView != null)
                    {
                        pagelistfragment.toggleViews(pagelistfragment.getView(), pagelistfragment.recyclerView, false);
                    }
                    return;
                }
                if (pagelistfragment.getView() != null && pagelistfragment.recyclerView != null)
                {
                    pagelistfragment.toggleViews(pagelistfragment.getView(), pagelistfragment.recyclerView, true);
                }
                return;

            case 2:
                Province province = (Province)o;
                LocationFragment favoritesfragment = (LocationFragment)fragment;
                if (favoritesfragment.mainViewModel != null)
                {
                    // A null province still produces a filter with every field null, so the saved
                    // selection is replaced whenever the view model exists.
                    if (province != null)
                    {
                        favoritesfragment.savedSelection = new NavigationStore.CountryProvinceFilter(province.countryId, province.id, province.getName(favoritesfragment.locale));
                    } else
                    {
                        favoritesfragment.savedSelection = new NavigationStore.CountryProvinceFilter(null, null, null);
                    }
                    LifecycleOwner favoritesowner = favoritesfragment.getViewLifecycleOwner();
                    // The filter is saved even when the view is not resumed, but the navigation
                    // entry built with 150 is pushed only while it is resumed; a paused fragment
                    // keeps the selection without changing navigation.
                    if (favoritesowner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    {
                        favoritesfragment.mainViewModel.setEntry(new NavigationHistory.NavigationStoreMarker(new NavigationStore.NavigationList(150, favoritesfragment.savedSelection)));
                        return;
                    }
                }
                break;

            case 3:
                Alarm alarm = (Alarm)o;
                AlarmDetailFragment previewfragment = (AlarmDetailFragment)fragment;
                if (alarm != null)
                {
                    // Nothing happens unless the view model's current alarm state has a station
                    // id; the same check guards the null-alarm branch below.
                    if (previewfragment.alarmViewModel.alarmState.getValue() == null || previewfragment.alarmViewModel.alarmState.getValue().stationId == null)
                    {
                        return;
                    }
                    String s2;
                    // The label falls back from the alarm's own non-blank label to the station
                    // name, then to an empty string; a label of three spaces trims to empty, so
                    // the station name is shown.
                    if (alarm.label != null && !alarm.label.trim().isEmpty())
                    {
                        s2 = alarm.label;
                    } else
                    if (alarm.getStation() != null)
                    {
                        s2 = alarm.getStation().name;
                    } else
                    {
                        s2 = "";
                    }
                    previewfragment.labelView.setText(s2);
                    // The logo is loaded only when a context, a view and a radio are all present;
                    // otherwise the label is the only update.
                    if (previewfragment.getContext() != null && previewfragment.getView() != null && alarm.getRadio() != null)
                    {
                        AlarmImageHelper alarmimagehelper = previewfragment.imageHelper;
                        RequestManager requestmanager = Glide.with(previewfragment);
                        View view = previewfragment.getView();
                        AppCompatImageView appcompatimageview = previewfragment.stationImageView;
                        String s3 = previewfragment.imageHelper.getImageUrl(alarm.getRadio().logo);
                        int j1 = previewfragment.imageHelper.parseColor(alarm.getRadio());
                        DownsampleStrategy variant = DownsampleStrategy.DEFAULT;
                        Activity activity1 = ContextUtils.getActivity(view.getContext());
                        if (activity1 != null)
                        {
                            // wait for layout before loading into a view that has no size yet
                            if (appcompatimageview.getHeight() <= 0)
                            {
                                appcompatimageview.post(new ImageLoadRunnable(alarmimagehelper, requestmanager, variant, activity1, appcompatimageview, s3, j1, true));
                                return;
                            }
                            // When the image view already has a height, the load runs directly,
                            // but only if the activity is neither finishing nor destroyed;
                            // otherwise nothing is loaded.
                            if (!activity1.isFinishing() && !activity1.isDestroyed())
                            {
                                alarmimagehelper.loadImage(requestmanager, variant, appcompatimageview, s3, j1, true);
                                return;
                            }
                        }
                    }
                } else
                {
                    if (previewfragment.alarmViewModel.alarmState.getValue() == null || previewfragment.alarmViewModel.alarmState.getValue().stationId == null)
                    {
                        return;
                    }
                    // A null alarm while a station is still selected resets the selection by
                    // selecting station id 0.
                    previewfragment.alarmViewModel.selectStation(0L);
                    return;
                }
                break;

            // The remaining kind receives an exception, or null for success, and acts only while
            // the fragment itself is at least resumed; a value arriving in any other state is
            // dropped.
            default:
                Exception exception = (Exception)o;
                AlarmListFragment editorfragment = (AlarmListFragment)fragment;
                // 7 is the fragment's resumed state
                if (editorfragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                {
                    // Null means success: the reminder date is shown when an activity and the
                    // current alarm info are both available.
                    if (exception == null)
                    {
                        if (editorfragment.getActivity() != null && editorfragment.viewModel.alarmInfo.getValue() != null)
                        {
                            FragmentActivity fragmentactivity = editorfragment.getActivity();
                            Alarm alarminfo = editorfragment.viewModel.alarmInfo.getValue();
                            ReminderHelper.showReminderDate(fragmentactivity, alarminfo);
                        }
                        return;
                    }
                    // The two permission cases are tested before the general BaseCustomException
                    // branch, so they take precedence if they also belong to that type; any other
                    // exception is ignored.
                    if (exception instanceof AlarmExceptions.CantScheduleExactAlarmException)
                    {
                        editorfragment.exactAlarmPermission.launch(false);
                        return;
                    }
                    if (exception instanceof AlarmExceptions.CantUseFullScreenIntentException)
                    {
                        editorfragment.fullScreenIntentPermission.launch(false);
                        return;
                    }
                    if ((exception instanceof BaseCustomException) && editorfragment.getActivity() != null)
                    {
                        MessageHelper.showMessage(editorfragment.getActivity(), ((BaseCustomException)exception).getDisplayMessage(editorfragment.getActivity()));
                        return;
                    }
                }
                break;
        }
    }

}
