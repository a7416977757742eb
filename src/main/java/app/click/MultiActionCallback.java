package app.click;

import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.firebase.messaging.FirebaseMessaging;

import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;

import app.ads2.BaseAdManager;

/**
 * kind picks the behaviour of a; other methods cast target to their own type no matter what kind
 * is.
 */
public final class MultiActionCallback implements
        BaseAdManager.ShowRequest,
        U2.i_2.b_2,
        U2.i_2.a_2,
        Y3.e_2 {
    public final int kind;
    public final Object target;

    public MultiActionCallback(int number, Object context)
    {
        kind = number;
        target = context;
    }

    public MultiActionCallback(a2.a_2 channelBroadcaster, Z1.N_2 n_2)
    {
        // kind 3 uses the default branch of a.
        this(3, channelBroadcaster);
    }

    @Override
    public void a(Z1.N_2.b_2 writer, U2.e_2 selection)
    {
        switch(kind)
        {
            case 1:
            Z1.N_2 nr = (Z1.N_2)target;
            Z1.N_2.c_2 wrapper = new Z1.N_2.c_2(selection);
            writer.y0(nr, wrapper);
            break;

            default:
            a2.b_2 threadService = (a2.b_2)writer;
            SparseArray<a2.b_2.a_2> channels = ((a2.a_2)target).A;
            SparseBooleanArray driverMap = selection.a;
            SparseArray<a2.b_2.a_2> deviceSnapshot;
            // Sized to the selected count; the snapshot is built here and is not used afterwards.
            deviceSnapshot = new SparseArray<a2.b_2.a_2>(driverMap.size());
            for(int counter = 0; counter < driverMap.size(); counter++)
            {
                int l = selection.a(counter);
                a2.b_2.a_2 m = channels.get(l);
                deviceSnapshot.append(l, m);
            }

            threadService.l();
            break;
        }

    }

    @Override
    public void show(BaseAdManager.DismissCallback callback)
    {
       // show requires target to be a MainActivity; its callback is stored before the launch so
       // the result can reach it.
       MainActivity context = (MainActivity)target;
        context.pendingResult = callback;
        Intent new_name = new Intent(context, ProOrAdConsentActivity.class);
        context.resultLauncher.launch(new_name);
    }

    @Override
    public void d(Z1.N_2.b_2 writer)
    {
        Z1.L type = (Z1.L)target;
        writer.A0(Z1.x_2.m(type));
    }

    @Override
    public void i(Object context)
    {
        x5.G_2 task = (x5.G_2)context;
        // The task runs only when the messaging flag check passes.
        if(((FirebaseMessaging)target).f.b()) task.i();
    }

}
