/*
 * Bundles deferred jobs for several screens and services into one Runnable whose kind, set at
 * construction, picks the job run() performs on the single target object. The jobs cancel a
 * pending timer callback, restore or pin list scroll positions, save home pager choices, close an
 * idle billing client, register a callback adapter, and refresh a Firebase installation entry.
 * Jobs that report back do so through LiveData postValue, which may be called from a background
 * thread. The whole switch sits inside one catch that sends every throwable through rethrow
 * unchanged.
 */
package app.click;

import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.ads.eh;
import com.google.firebase.installations.FirebaseInstallationsException;

import app.billing.BillingManager;
import app.browse.GenreFragment;
import app.list.PageListFragment;
import app.settings.HomePagerItem;
import app.settings.SettingsViewModel;
import app.state.AppState;
import app.state.DefaultAppState;
import app.util2.AppExecutors;
import app.util2.Event;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    /**
     * 0 to 6 have their own cases; every other value, negatives included, runs the Firebase
     * installations branch.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    PlayerViewModel viewModel = (PlayerViewModel) target;
                    AppState sleepTimer = viewModel.appState;
                    MutableLiveData result = viewModel.timerResult;
                    DefaultAppState timer = (DefaultAppState) sleepTimer;
                    try {
                        AppExecutors executors = AppExecutors.getInstance();
                        TimerExpiredTask tick = timer.task;
                        Handler handler = executors.getHandler();
                        // Handler.hasCallbacks exists only from API 29, so older devices call
                        // removeCallbacks directly, which does nothing when the callback is not
                        // queued.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (handler.hasCallbacks(tick)) {
                                handler.removeCallbacks(tick);
                            }
                        } else {
                            handler.removeCallbacks(tick);
                        }
                        // postValue hands null to observers later on the main thread, not during
                        // this call.
                        timer.endTime.postValue(null);
                    } catch (Exception exception) {
                        // A failure wraps the exception itself in the Event, while success wraps a
                        // SuccessException, so observers tell outcomes apart by the content's
                        // type; nothing is posted when timerResult is null.
                        if (result != null) {
                            result.postValue(new Event<>(exception));
                        }
                        return;
                    } catch (Throwable throwable) {
                        if (result != null) {
                            result.postValue(new Event<>(new SuccessException()));
                        }
                        throw throwable;
                    }
                    if (result != null) {
                        result.postValue(new Event<>(new SuccessException()));
                    }
                    return;
                }
                case 1: {
                    HomePagerPreferencesFragment fragment = (HomePagerPreferencesFragment) target;
                    Parcelable state = fragment.listState;
                    // Restores only when both a layout manager and a saved state exist; otherwise
                    // the list keeps its current position.
                    if (fragment.recyclerView.getLayoutManager() != null && state != null) {
                        fragment.recyclerView.getLayoutManager().onRestoreInstanceState(state);
                    }
                    return;
                }
                case 2: {
                    SettingsViewModel viewModel = (SettingsViewModel) target;
                    MutableLiveData<Exception> result = viewModel.saveResult;
                    LiveData items = viewModel.items;
                    try {
                        // Saving needs a non-empty list and changed set to TRUE; any other
                        // combination stores nothing yet still posts null as the result.
                        if (items.getValue() != null && ((List) items.getValue()).size() > 0) {
                            LiveData changed = viewModel.changed;
                            if (changed.getValue() != null && (Boolean) changed.getValue()) {
                                ArrayList list = new ArrayList<>();
                                for (HomePagerItem item : (List<HomePagerItem>) items.getValue()) {
                                    // Only enabled items are stored, in list order; for example
                                    // three items with the middle one disabled store just the
                                    // first and third.
                                    if (item.enabled) {
                                        list.add(item);
                                    }
                                }
                                PreferencesManager.getInstance(viewModel.getApplication().getApplicationContext()).setHomePagerItems(list);
                                // Stored, so leaving the screen no longer asks to discard.
                                viewModel.changed.postValue(Boolean.FALSE);
                            }
                        }
                    } catch (Exception exception) {
                        // A non-null value on saveResult means failure; null means success or that
                        // nothing needed saving.
                        result.postValue(exception);
                        return;
                    } catch (Throwable throwable) {
                        result.postValue(null);
                        throw throwable;
                    }
                    result.postValue(null);
                    return;
                }
                case 3: {
                    GenreFragment fragment = (GenreFragment) target;
                    fragment.restoreListState(fragment.savedListState);
                    return;
                }
                case 4: {
                    PageListFragment fragment = (PageListFragment) target;
                    // A missing layout manager counts as position 0, and any other manager must be
                    // a LinearLayoutManager or the cast throws. Scrolling to 0 when the first
                    // visible item is already 0 keeps the list pinned to its top.
                    if ((fragment.recyclerView.getLayoutManager() != null ? ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0)
                            == 0) {
                        fragment.recyclerView.scrollToPosition(0);
                    }
                    return;
                }
                case 5: {
                    BillingManager manager = (BillingManager) target;
                    // The client is closed only when no tasks are pending; otherwise it stays open
                    // and this job does nothing.
                    if (manager.pendingTasks.isEmpty()) {
                        try {
                            manager.billingClient.close();
                        } catch (Exception exception) {
                            // failures while closing are ignored
                        }
                        // Cleared even when close throws, so later code sees no client; if the
                        // client is already null, close throws a NullPointerException that the
                        // catch absorbs.
                        manager.billingClient = null;
                    }
                    return;
                }
                case 6: {
                    U1.o_2 initializer = (U1.o_2) target;
                    // The initializer is wrapped in CallbackAdapter mode 2 and that adapter is
                    // handed to initializer.d.g.
                    CallbackAdapter adapter = new CallbackAdapter(2, initializer);
                    initializer.d.g(adapter);
                    return;
                }
                default: {
                    r5.b_2 installations = (r5.b_2) target;
                    t5.a_2 entry;
                    // The entry is read while holding the monitor on r5.b_2.m, and the object from
                    // eh.c, if non-null, has f() called in finally, so this happens even when the
                    // read throws.
                    synchronized (r5.b_2.m) {
                        M4.e_2 app = installations.a;
                        app.a();
                        eh lock = eh.c(app.a);
                        try {
                            entry = installations.c.c();
                        } finally {
                            if (lock != null) {
                                lock.f();
                            }
                        }
                    }
                    t5.c_2.a_2 registerError;
                    t5.a_2 updated;
                    try {
                        t5.c_2.a_2 status = entry.f();
                        registerError = t5.c_2.a_2.REGISTER_ERROR;
                        // Entries in REGISTER_ERROR or UNREGISTERED go through installations.i;
                        // every other entry goes through installations.e, but only if
                        // installations.d.a accepts it, otherwise the job returns with nothing
                        // changed.
                        if (status != registerError && entry.f() != t5.c_2.a_2.UNREGISTERED) {
                            if (!installations.d.a(entry)) {
                                return;
                            }
                            updated = installations.e(entry);
                        } else {
                            updated = installations.i(entry);
                        }
                    } catch (FirebaseInstallationsException exception) {
                        // A FirebaseInstallationsException from either path goes to
                        // installations.j and ends the job before anything is stored.
                        installations.j(exception);
                        return;
                    }
                    // The updated entry goes to f before m receives the old and new entries, and l
                    // gets updated.b only when the new status is REGISTERED.
                    installations.f(updated);
                    installations.m(entry, updated);
                    if (updated.f() == t5.c_2.a_2.REGISTERED) {
                        installations.l(updated.b);
                    }
                    // REGISTER_ERROR reports a FirebaseInstallationsException; otherwise field c
                    // at NOT_GENERATED or ATTEMPT_MIGRATION reports an IOException, and any other
                    // value passes the entry to installations.k.
                    if (updated.f() == registerError) {
                        installations.j(new FirebaseInstallationsException());
                    } else {
                        t5.c_2.a_2 status = updated.c;
                        if (status != t5.c_2.a_2.NOT_GENERATED && status != t5.c_2.a_2.ATTEMPT_MIGRATION) {
                            installations.k(updated);
                        } else {
                            installations.j(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run() as the same object with its type intact,
            // not wrapped in another exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
