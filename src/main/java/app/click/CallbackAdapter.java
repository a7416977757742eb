/*
 * One adapter serves several callback interfaces. Each method casts target to the type it expects.
 * In runTask and applyTo, kind picks the branch; show, onComplete and reportError ignore kind. If
 * the kind, the method called and target's runtime type do not match, the cast throws a
 * ClassCastException.
 */
package app.click;

import android.app.Application;
import android.content.Intent;

import app.actions.ActionBuilder;
import app.actions.ButtonInfo;
import app.actions.Label;
import app.adload.AdHolder;
import app.ads.ErrorReporter;
import app.ads2.BaseAdManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import app.items.Item;
import app.session.Session;
import app.sources.ItemSource;
import app.tasks.TaskScheduler;
import app.values.ValueHolder;
import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class CallbackAdapter implements
        BaseAdManager.ShowRequest,
        AdHolder.AdLoadCallback,
        TaskScheduler.ScheduledTaskOwner,
        OnCompleteListener {

    /**
     * Only runTask (1 versus anything else) and applyTo (3 versus anything else) read this.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public Object runTask() {
        switch (kind) {
            case 1: {
                ValueHolder holder = (ValueHolder) target;
                return holder.getValue();
            }
            // Every kind other than 1 ends up here. It pushes each item of the source to its sink
            // with the argument 1 and returns null.
            default: {
                ItemSource source = (ItemSource) target;
                for (Item item : source.source.items()) {
                    source.sink.subtitleupdate(item, 1);
                }
                return null;
            }
        }
    }
    @Override
    public void show(BaseAdManager.DismissCallback callback) {
        MainActivity activity = (MainActivity) target;
        // The callback is stored on the activity before the launch, so it is already in place when
        // the consent screen finishes.
        activity.pendingResult = callback;
        Intent intent = new Intent(activity, ProOrAdConsentActivity.class);
        activity.resultLauncher.launch(intent);
    }
    /**
     * The task's outcome is not inspected: success and failure both complete the channel with
     * null.
     */
    @Override
    public void onComplete(Task task) {
        ((Session.Holder) target).channel.setResult(null);
    }
    @Override
    public void applyTo(ActionBuilder.Builder callback) {
        switch (kind) {
            case 3: {
                ButtonInfo holder = (ButtonInfo) target;
                callback.setItem(holder);
                return;
            }
            default: {
                Label holder = (Label) target;
                callback.setLabel(holder.text);
                return;
            }
        }
    }
    public void reportError(Exception error) {
        RadioPlayerService service = (RadioPlayerService) target;
        Application application = service.getApplication();
        ErrorReporter.report(application, error);
    }
}
