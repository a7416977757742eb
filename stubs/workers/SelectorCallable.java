// Stand-in for Firebase common's heartbeat header (DefaultHeartBeatController.getHeartBeatsHeader,
// not served): the stored heartbeats as gzipped, URL-safe base64 JSON; they are cleared once read.
package workers;

import android.util.Base64;
import android.util.Base64OutputStream;

import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatResult;
import app.heartbeat.HeartBeatStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

public final class SelectorCallable implements Callable<String> {
    private final HeartBeatController controller;

    /** kind 1: build the heartbeat header of the controller. */
    public SelectorCallable(int kind, HeartBeatController controller) {
        // The kind argument is neither stored nor checked in this stub, so every value builds the
        // heartbeat header rather than selecting among tasks.
        this.controller = controller;
    }

    @Override
    public String call() throws Exception {
        synchronized (controller) {
            HeartBeatStore store = (HeartBeatStore) controller.storeProvider.get();
            List<HeartBeatResult> heartBeats = store.getAllHeartBeats();
            store.deleteAllHeartBeats();
            JSONArray array = new JSONArray();
            for (HeartBeatResult heartBeat : heartBeats) {
                JSONObject entry = new JSONObject();
                entry.put("agent", heartBeat.getUserAgent());
                entry.put("dates", new JSONArray(heartBeat.getUsedDates()));
                array.put(entry);
            }
            JSONObject output = new JSONObject();
            output.put("heartbeats", array);
            output.put("version", "2");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (Base64OutputStream base64 = new Base64OutputStream(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzip = new GZIPOutputStream(base64)) {
                gzip.write(output.toString().getBytes("UTF-8"));
            }
            return out.toString("UTF-8");
        }
    }
}
