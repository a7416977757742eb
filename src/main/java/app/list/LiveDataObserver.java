/*
 * One Observer class serves eight branches, chosen by kind; on every change, owner is cast to the
 * screen or view model that branch expects. The branches handle page-list save or load errors, the
 * main title, casting playback position, genre reloads, search filtering, splash progress, the
 * splash exit dialog, and loading or creating the alarm being edited. Each branch casts the
 * incoming value to the type its LiveData carries. Kind, owner and the observed LiveData must
 * therefore be paired correctly, or a ClassCastException follows.
 */
package app.list;

import androidx.lifecycle.MutableLiveData;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import adapters.BaseRecyclerAdapter;
import app.alarm.listeners.AlarmEditViewModel;
import app.browse.GenreFragment;
import app.browse.GenreViewModel;
import app.browse.SearchFragment;
import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.concurrent.BackgroundExecutor;
import app.data.Alarm;
import app.data.Record;
import app.playback.AlarmLoadTask;
import app.playback.AlarmRepository;
import app.settings.SplashExitClickListener;
import app.splash.SplashViewModel;
import app.util2.Event;
import app.util2.MessageHelper;
import app.playback.tasks.UiActionRunnable;

import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;

// 按 kind 分派到不同页面的 LiveData 观察者
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object owner;

    public LiveDataObserver(int n, Object obj) {
        this.kind = n;
        this.owner = obj;
    }

    @Override
    public void onChanged(Object obj) {
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                Event event = (Event) obj;
                PageListFragment fragment = (PageListFragment) owner;
                if (event != null) {
                    // Only non-null content goes further; a SuccessException shows no message but
                    // still triggers the list refresh below.
                    Exception e = (Exception) event.getContentIfNotHandled();
                    if (e != null) {
                        if (!(e instanceof SuccessException) && e instanceof BaseCustomException && fragment.getActivity() != null) {
                            MessageHelper.showMessage(fragment.getActivity(), ((BaseCustomException) e).getDisplayMessage(fragment.getActivity()));
                        }
                        if (fragment.pageAdapter != null) {
                            PageListViewModel viewModel = fragment.pageListViewModel;
                            if (viewModel != null) {
                                // With a selected page, only its row is redrawn, found by its id;
                                // without one, the whole list is reloaded through the view model.
                                if (viewModel.selectedPage.getValue() != null) {
                                    BaseRecyclerAdapter adapter = fragment.pageAdapter;
                                    adapter.notifyItemChanged(adapter.indexOfId(((Record) fragment.pageListViewModel.selectedPage.getValue()).id));
                                } else {
                                    fragment.pageListViewModel.reload();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                String text = (String) obj;
                MainActivity activity = (MainActivity) owner;
                // The same title goes to both the full and the mini title view.
                activity.titleView.setText(text);
                activity.miniTitleView.setText(text);
                return;
            }
            case 2: {
                Long position = (Long) obj;
                PlayerViewModel viewModel = (PlayerViewModel) owner;
                LiveData seekable = viewModel.isCasting;
                // Positions are published only while isCasting is true and the duration is known
                // and positive; while the player is neither playing nor buffering, the update is
                // dropped.
                if (seekable.getValue() != null && (Boolean) seekable.getValue()) {
                    LiveData duration = viewModel.duration;
                    if (duration.getValue() != null && (Long) duration.getValue() > 0L) {
                        LiveData playing = viewModel.playing;
                        if (playing.getValue() == null || !(Boolean) playing.getValue()) {
                            LiveData buffering = viewModel.buffering;
                            if (buffering.getValue() == null || !(Boolean) buffering.getValue()) {
                                return;
                            }
                        }
                        // Out-of-range values are ignored: with a duration of 180000, a position
                        // of 200000 or -1 is dropped and 90000 is posted.
                        if (position >= 0L && position <= (Long) duration.getValue()) {
                            viewModel.playbackPosition.postValue(position);
                        }
                    }
                }
                return;
            }
            case 3: {
                Event event = (Event) obj;
                GenreFragment fragment = (GenreFragment) owner;
                LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                // Runs only while the fragment's view lifecycle is at least RESUMED and the event
                // content is Boolean.TRUE.
                if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && event != null && event.getContent() == Boolean.TRUE) {
                    GenreViewModel viewModel = (GenreViewModel) fragment.viewModel;
                    // Genre data and id are reset before load, so the reload starts from an empty
                    // state.
                    viewModel.genreLiveData.postValue(null);
                    viewModel.genreId = null;
                    viewModel.load();
                }
                return;
            }
            case 4:
                ((SearchFragment) owner).applyFilter((String) obj);
                return;
            case 5:
                ((SplashViewModel) owner).progress.postValue(new Pair<>((Integer) obj, 2131952364));
                return;
            case 6: {
                Event event = (Event) obj;
                SplashActivity activity = (SplashActivity) owner;
                if (event != null) {
                    try {
                        // The dialog is shown only for non-null content and while the activity is
                        // not finishing; both buttons share one SplashExitClickListener.
                        if (event.getContentIfNotHandled() != null && !activity.isFinishing()) {
                            SplashExitClickListener listener = new SplashExitClickListener(activity);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getText(2131952363));
                            CharSequence message = activity.getText(2131952355);
                            builder.setMessage(message);
                            builder.setPositiveButton(activity.getText(2131952357), listener);
                            builder.setNegativeButton(activity.getText(2131952356), listener);
                            builder.show();
                        }
                    } catch (Exception e) {
                        // Any failure while building or showing the dialog closes the splash
                        // activity instead.
                        activity.finish();
                    }
                }
                return;
            }
            default: {
                Long id = (Long) obj;
                AlarmDetailFragment fragment = (AlarmDetailFragment) owner;
                // A positive id means an existing alarm, which is loaded in the background unless
                // the alarm already held has that id; for example, id 7 with alarm 7 already
                // loaded does nothing.
                if (id != null) {
                    if (id > 0L) {
                        AlarmEditViewModel viewModel = fragment.alarmEditViewModel;
                        MutableLiveData<Alarm> alarmLive = viewModel.alarmLive;
                        if (alarmLive != null && alarmLive.getValue() != null && alarmLive.getValue().id.equals(id)) {
                            return;
                        }
                        AlarmRepository repository = viewModel.getRepository();
                        BackgroundExecutor.execute(new AlarmLoadTask(repository, alarmLive, id));
                        // isNewAlarm is set at once, before the background load has finished.
                        viewModel.isNewAlarm.setValue(Boolean.FALSE);
                        return;
                    }
                }
                // A null, zero or negative id means a new alarm.
                AlarmEditViewModel viewModel = fragment.alarmEditViewModel;
                LiveData data = viewModel.alarmLive;
                // Since && binds tighter than ||, a new alarm is started when none is held or the
                // held one has a positive id; an unsaved draft with a null or non-positive id is
                // kept.
                if (data == null || data.getValue() == null || ((Alarm) data.getValue()).id != null && ((Alarm) data.getValue()).id > 0L) {
                    AlarmRepository repository = viewModel.getRepository();
                    BackgroundExecutor.execute(new UiActionRunnable(repository, 5, data));
                    viewModel.isNewAlarm.setValue(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
