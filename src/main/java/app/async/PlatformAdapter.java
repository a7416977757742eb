/*
 * Bundles several small callbacks into one class, with the kind field selecting the behaviour. As
 * a player-event dispatcher, a typed constructor records the event time and values, and invoke
 * forwards them to the matching AnalyticsListener callback. As an instance factory, kind 11
 * delegates to the transport registrar and any other kind builds a user agent builder. It also
 * serves as a database query function listing transport contexts that have events, a JSON reader
 * for build id mappings and a splash-screen condition. Alongside these sit static string, parcel
 * and task-queue helpers.
 */
package app.async;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.Lw;
import com.google.firebase.datatransport.TransportRegistrar;

import components.InstanceContainer;
import components.InstanceFactory;
import crashreport.BuildIdMapping;
import com.google.android.gms.dynamic.IObjectWrapper;
import eventstore.SqlEventStore;
import helpers.HelperFunction;
import idu.com.radio.radyoturk.SplashActivity;
import jsonparse.JsonModelParser;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import androidx.core.splashscreen.SplashScreen;
import useragent.LibraryVersion;
import useragent.UserAgentBuilder;
import useragent.VersionRegistry;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class PlatformAdapter implements SqlEventStore.QueryFunction, ListenerSet.Event, JsonModelParser.ObjectReader, SplashScreen.KeepOnScreenCondition, InstanceFactory {
    /**
     * Chooses the branch in invoke and create; the typed constructors set kinds 3 to 6, and other
     * callers pass the kind directly.
     */
    public final int kind;
    // The event and its values, for kinds 3 to 6.
    public AnalyticsListener.EventTime eventTime;
    public Object value;
    public MediaLoadData loadData;

    public PlatformAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The parcel is recycled once its binder is read, so callers must not use it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Calls checkOnWorker and then checkReady before returning the queue, so callers receive it
     * only after both checks.
     */
    public static TaskQueue getMeasurementService(AnalyticsCore core) {
        TaskQueue queue = core.getTaskQueue();
        queue.checkOnWorker();
        queue.checkReady();
        return queue;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The length only sets the builder's initial capacity; the four strings are appended in the
     * order given.
     */
    public static StringBuilder buildString(int length, String s1, String s2, String s3, String s4) {
        return new StringBuilder(length).append(s1).append(s2).append(s3).append(s4);
    }

    public static void logError(String message, String tag, String context) {
        // The tag is prepended to the message, and a null message becomes the text "null".
        Lw.f(context, tag.concat(String.valueOf(message)));
    }

    @Override
    public Object apply(Object object) {
        // Joins events to transport_contexts and keeps distinct contexts, so a context with many
        // events appears once and a context with none is left out; the rows are mapped by
        // HelperFunction(4).
        return (List) SqlEventStore.withCursor(((SQLiteDatabase) object)
                .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new HelperFunction(4));
    }

    public int b(Object info) {
        // Codec names starting with OMX.google give 1, and all other names give 0.
        return ((MediaCodecInfo) info).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Unknown keys are skipped, and a repeated key keeps its last value.
            switch (name) {
                case "libraryName":
                    String nextStringLibraryName = jsonReader.nextString();
                    if (nextStringLibraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    libraryName = nextStringLibraryName;
                    break;
                case "buildId":
                    String nextStringBuildId = jsonReader.nextString();
                    if (nextStringBuildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    buildId = nextStringBuildId;
                    break;
                case "arch":
                    String nextStringArch = jsonReader.nextString();
                    if (nextStringArch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    arch = nextStringArch;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        // All three keys must be seen. Otherwise the missing names are collected in the order
        // arch, libraryName, buildId; for example, when only arch is present the builder holds "
        // libraryName buildId".
        if (arch != null && libraryName != null && buildId != null) {
            return new BuildIdMapping(arch, libraryName, buildId);
        }

        StringBuilder builder = new StringBuilder();
        if (arch == null) {
            builder.append(" arch");
        }

        if (libraryName == null) {
            builder.append(" libraryName");
        }

        if (buildId == null) {
            builder.append(" buildId");
        }

        throw new IllegalStateException(HelperFunction.join("Missing required properties:", builder));
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener callbacks = (AnalyticsListener) listener;
        // Kinds 3, 4 and 5 map to playback parameters, playing state and playback state. Every
        // other kind, including 6, is treated as a completed load and also passes loadData.
        switch (this.kind) {
            case 3:
                callbacks.onPlaybackParametersChanged(eventTime, (PlaybackParameters) value);
                break;
            case 4:
                callbacks.onIsPlayingChanged(eventTime, (Boolean) value);
                break;
            case 5:
                callbacks.onPlaybackStateChanged(eventTime, (Integer) value);
                break;
            default:
                callbacks.onLoadCompleted(eventTime, (LoadEventInfo) value, loadData);
                break;
        }
    }

    /**
     * Returns false unconditionally, so this condition never holds the splash screen on screen.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        int mode = SplashActivity.useReadOnlyMode;
        return false;
    }

    @Override
    public Object create(InstanceContainer container) {
        // Kind 11 delegates to TransportRegistrar; every other kind builds a UserAgentBuilder from
        // all LibraryVersion entries in the container.
        switch (this.kind) {
            case 11:
                return TransportRegistrar.c(container);
            default: {
                Set set = container.getAll(LibraryVersion.class);
                VersionRegistry registry = VersionRegistry.instance;
                // The registry is created once and then shared. The null check is repeated under
                // the class lock, so two threads that both pass the first check cannot both create
                // a registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }

                return new UserAgentBuilder(set, registry);
            }
        }
    }

    public PlatformAdapter(AnalyticsListener.EventTime eventTime, int value) {
        // Boxes the playback state as an Integer, which invoke unboxes for kind 5.
        this.kind = 5;
        this.eventTime = eventTime;
        this.value = value;
    }

    public PlatformAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData) {
        // This is the only constructor that sets loadData, which invoke reads in its default
        // branch.
        this.kind = 6;
        this.eventTime = eventTime;
        this.value = loadInfo;
        this.loadData = loadData;
    }

    public PlatformAdapter(AnalyticsListener.EventTime eventTime, PlaybackParameters params) {
        this.kind = 3;
        this.eventTime = eventTime;
        this.value = params;
    }

    public PlatformAdapter(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 4;
        this.eventTime = eventTime;
        this.value = flag;
    }
}
