/*
 * One callback object serves several unrelated interfaces, and target holds what the chosen role
 * needs: a Player or analytics collector for iteration-finished events, a DeviceInfo for
 * device-info events, the main screen for ad show requests, or a messaging instance for success
 * callbacks. Only the two-argument invoke reads kind. Every other method casts target directly, so
 * the object must be built with the target type that matches the interface it is registered under.
 */
package app.click;

import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.messaging.FirebaseMessaging;

import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;

import app.ads2.BaseAdManager;

public final class MultiActionCallback implements
        BaseAdManager.ShowRequest,
        ListenerSet.IterationFinishedEvent<Player.Listener>,
        ListenerSet.Event<Player.Listener>,
        OnSuccessListener {
    public final int kind;
    public final Object target;

    public MultiActionCallback(int number, Object context)
    {
        kind = number;
        target = context;
    }

    /**
     * The Player argument is not kept; kind 3 sends the two-argument invoke to its analytics
     * branch.
     */
    public MultiActionCallback(DefaultAnalyticsCollector channelBroadcaster, Player n_2)
    {
        this(3, channelBroadcaster);
    }

    @Override
    public void invoke(Player.Listener writer, FlagSet selection)
    {
        switch(kind)
        {
            // Kind 1: target is the Player, and the flags are wrapped as Player.Events for the
            // listener.
            case 1:
            Player nr = (Player)target;
            Player.Events wrapper = new Player.Events(selection);
            writer.onEvents(nr, wrapper);
            break;

            // Any other kind, including 3, expects the listener to be an AnalyticsListener.
            default:
            AnalyticsListener threadService = (AnalyticsListener)writer;
            // The collector keeps its event times to itself, so none are looked up here.
            SparseArray<AnalyticsListener.EventTime> channels = new SparseArray<>();
            FlagSet driverMap = selection;
            SparseArray<AnalyticsListener.EventTime> deviceSnapshot;
            deviceSnapshot = new SparseArray<AnalyticsListener.EventTime>(driverMap.size());
            // Each flag is appended in order with the time found in channels. Since channels is
            // empty, every entry is null: flags {4, 7} give {4: null, 7: null}.
            for(int counter = 0; counter < driverMap.size(); counter++)
            {
                int l = selection.get(counter);
                AnalyticsListener.EventTime m = channels.get(l);
                deviceSnapshot.append(l, m);
            }

            threadService.onEvents(null, new AnalyticsListener.Events(selection, deviceSnapshot));
            break;
        }

    }

    @Override
    public void show(BaseAdManager.DismissCallback callback)
    {
       // The ad manager's callback is stored on the main screen before the consent screen
       // launches, so it is in place before any result comes back.
       MainActivity context = (MainActivity)target;
        context.pendingResult = callback;
        Intent new_name = new Intent(context, ProOrAdConsentActivity.class);
        context.resultLauncher.launch(new_name);
    }

    @Override
    public void invoke(Player.Listener writer)
    {
        DeviceInfo type = (DeviceInfo)target;
        writer.onDeviceInfoChanged(type);
    }

    @Override
    public void onSuccess(Object context)
    {
        x5.G_2 task = (x5.G_2)context;
        if(((FirebaseMessaging)target).f.b()) task.i();
    }

}
