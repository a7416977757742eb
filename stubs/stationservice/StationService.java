// Stand-in for the app's station web service (not reachable here): a small HTTP server on
// localhost. It answers the requests of app.api.ConfigService and app.api.RadioService from the
// data file it ships (stations.json beside this file), returning only the entries changed after
// the request's lastSync time; it serves each station's stream as a generated WAV tone, named in
// ICY metadata when the request asks for it (an "<id>.m3u8" station as an HLS media playlist of
// short MP3 tone segments, encoded with jump3r),
// and it keeps each post of the app's service interfaces under the path and fields they name:
// report (app.api.IssueReportApi), feedback (app.api.FeedbackApi), Feedback (api.MessageService)
// and Rating (api.RatingService, when the app's "RatingBaseUrl" setting points here).
// Point the app's "BaseUrl" setting at base() to use it.
package stationservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

public final class StationService {
    /** The data file shipped with the service, relative to the project folder. */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "stationservice", "stations.json");

    /** Every post received, as its form fields plus "path". */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final JsonObject data;

    private StationService(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the service on localhost; port 0 picks a free port. */
    public static StationService start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StationService service = new StationService(server, data);
        server.createContext("/config", service::config);
        server.createContext("/radios", service::radios);
        server.createContext("/streams/", service::stream);
        server.createContext("/report", service::post);
        server.createContext("/feedback", service::post);
        server.createContext("/Feedback", service::post);
        server.createContext("/Rating", service::post);
        server.start();
        return service;
    }

    /** The base URL for the app's "BaseUrl" setting, ending in "/". */
    public String base() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        long lastSync = lastSync(exchange);
        JsonObject response = new JsonObject();
        for (String list : new String[]{"settings", "countries", "provinces", "cities", "genres"}) {
            response.add(list, changedSince(data.getAsJsonArray(list), lastSync));
        }
        send(exchange, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void radios(HttpExchange exchange) throws IOException {
        JsonArray radios = changedSince(data.getAsJsonArray("radios"), lastSync(exchange));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()) + "/";
        for (JsonElement radio : radios) {
            JsonObject station = radio.getAsJsonObject();
            station.addProperty("url", station.get("url").getAsString().replace("{base}", base));
        }
        send(exchange, 200, "application/json", radios.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A station stream: ten seconds of a sine tone whose pitch depends on the station id. */
    private void stream(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/streams/".length());
        if (name.endsWith(".m3u8") || name.endsWith(".mp3")) {
            hls(exchange, name);
            return;
        }
        int id;
        try {
            id = Integer.parseInt(name.replace(".wav", ""));
        } catch (NumberFormatException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        double frequency = 220.0 * (1 + id % 4);
        byte[] wav = tone(frequency, 10, 8000);
        if ("1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"))) {
            // As a station's server does when asked: the title of what plays, after every ICY_INTERVAL bytes.
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(ICY_INTERVAL));
            wav = icy(wav, "StreamTitle='" + stationName(id) + " - " + TONES[id % 4] + " tone';");
        }
        send(exchange, 200, "audio/wav", wav);
    }

    /** The note of each stream's tone (220, 440, 660 and 880 Hz), as its ICY title names it. */
    private static final String[] TONES = {"A3", "A4", "E5", "A5"};

    /** Audio bytes between two ICY metadata blocks: one second of a stream's tone. */
    private static final int ICY_INTERVAL = 16000;

    /** The audio with a metadata block (its length in 16-byte units, then the text padded) after each interval. */
    private static byte[] icy(byte[] audio, String metadata) {
        byte[] text = metadata.getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < audio.length; offset += ICY_INTERVAL) {
            int length = Math.min(ICY_INTERVAL, audio.length - offset);
            out.write(audio, offset, length);
            if (length == ICY_INTERVAL) {
                out.write(units);
                out.write(Arrays.copyOf(text, units * 16), 0, units * 16);
            }
        }
        return out.toByteArray();
    }

    private String stationName(int id) {
        for (JsonElement radio : data.getAsJsonArray("radios")) {
            if (radio.getAsJsonObject().get("id").getAsInt() == id) {
                return radio.getAsJsonObject().get("name").getAsString();
            }
        }
        return "Station " + id;
    }

    /** Number and length (seconds) of the segments of an HLS station. */
    private static final int HLS_SEGMENTS = 3;
    private static final int HLS_SEGMENT_SECONDS = 2;

    /**
     * An HLS station: "<id>.m3u8" is a media playlist (with its end) of the segments "<id>-<n>.mp3",
     * each a packed MP3 file of a sine tone whose pitch depends on the station id.
     */
    private void hls(HttpExchange exchange, String name) throws IOException {
        String[] parts = name.substring(0, name.lastIndexOf('.')).split("-");
        int id;
        int segment;
        try {
            id = Integer.parseInt(parts[0]);
            segment = parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
        } catch (NumberFormatException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (name.endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                    .append(HLS_SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < HLS_SEGMENTS; i++) {
                playlist.append("#EXTINF:").append(HLS_SEGMENT_SECONDS).append(".0,\n").append(id).append('-').append(i).append(".mp3\n");
            }
            playlist.append("#EXT-X-ENDLIST\n");
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (segment >= 0 && segment < HLS_SEGMENTS) {
            send(exchange, 200, "audio/mpeg", mp3(tone(220.0 * (1 + id % 4), HLS_SEGMENT_SECONDS, 22050), 22050));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void post(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("path", exchange.getRequestURI().getPath());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
        posts.add(fields);
        send(exchange, 200, "text/plain", new byte[0]);
    }

    private static JsonArray changedSince(JsonArray items, long lastSync) {
        JsonArray changed = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("changed").getAsLong() > lastSync) {
                changed.add(item.deepCopy());
            }
        }
        return changed;
    }

    private static long lastSync(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("lastSync=")) {
                    try {
                        return Long.parseLong(pair.substring("lastSync=".length()));
                    } catch (NumberFormatException e) {
                        return 0L;
                    }
                }
            }
        }
        return 0L;
    }

    /** A mono 16-bit PCM WAV file holding a sine tone. */
    private static byte[] tone(double frequency, int seconds, int sampleRate) {
        int samples = seconds * sampleRate;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / sampleRate) * 8000));
        }
        return wav.array();
    }

    /** The samples of a mono 16-bit WAV file (as tone() makes) encoded to MP3 with LAME. */
    private static byte[] mp3(byte[] wav, int sampleRate) {
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, 1, true, false), 64,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        for (int offset = 44; offset < wav.length; offset += encoder.getPCMBufferSize()) {
            int length = Math.min(encoder.getPCMBufferSize(), wav.length - offset);
            out.write(buffer, 0, encoder.encodeBuffer(wav, offset, length, buffer));
        }
        out.write(buffer, 0, encoder.encodeFinish(buffer));
        encoder.close();
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the service until stopped: java stationservice.StationService [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA;
        StationService service = start(port, dataFile);
        System.out.println("Station service at " + service.base());
    }
}
