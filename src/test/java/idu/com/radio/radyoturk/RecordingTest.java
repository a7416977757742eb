package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import app.data.Record;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import render.RecordingBufferSink;
import stationservice.StationService;

/** Recording: the record button records the playing stream to WAV, stopping converts it to MP3 and keeps the row. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Test
    public void recordButtonRecordsStreamToMp3() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.useService(service);
            Intent next = AppStart.waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
            RadioPlayerService player = AppStart.playerService().get();
            MainActivityDrawerNavigation main = Robolectric.buildActivity(MainActivityDrawerNavigation.class, next).setup().get();
            AppStart.settle(1000);
            Context context = RuntimeEnvironment.getApplication();
            // The device's shared storage is mounted.
            for (File dir : context.getExternalFilesDirs(Environment.DIRECTORY_PODCASTS)) {
                ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            }
            tap(main.getWindow().getDecorView(), "Radyo Bir");
            player.onStartCommand(RadioPlayerService.createIntent(context, "idu.com.radio.radyoturk.service.radioplayerservice.action.play"), 0, 1);
            AppStart.settle(3000);
            main.findViewById(2131362508).performClick(); // record
            deliver(player);
            AppStart.settle(3000);
            assertTrue(main.mainViewModel.recording.getValue());
            // The player does not render audio under Robolectric: the decoded PCM reaches the
            // recording through the audio tee's sink as the renderer would hand it on.
            RecordingBufferSink tee = new RecordingBufferSink(player);
            tee.flush(8000, 1, 2);
            tee.handleBuffer(ByteBuffer.wrap(new byte[16000]));
            main.findViewById(2131362508).performClick(); // stop recording
            deliver(player);
            AppStart.settle(5000);

            List<Record> records = RecordFiles.getDao(context).loadAll();
            assertEquals(1, records.size());
            Record record = records.get(0);
            assertTrue(record.fileName, record.fileName.endsWith(".mp3"));
            File mp3 = RecordFiles.getFile(context, record.fileName);
            assertTrue(mp3.length() > 0);
            assertEquals(Long.valueOf(mp3.length()), record.fileLength);
        } finally {
            service.stop();
        }
    }

    /** Taps the list row showing the text. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Hands the service the commands the app started it with, as the system would. */
    private static void deliver(RadioPlayerService player) throws InterruptedException {
        AppStart.settle(500);
        Intent command;
        while ((command = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            player.onStartCommand(command, 0, 1);
        }
    }
}
