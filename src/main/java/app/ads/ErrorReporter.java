/*
 * Bundles unrelated helpers behind one class: argument checks, a compact hash table whose bucket
 * array is a byte, short or int array, duration and log formatting, consent-gated crash reporting,
 * coroutine undelivered-element handling, transport-stream PCR parsing, Kotlin range helpers and
 * ad overlay launching. Instances carry only the int type, which getValue uses to pick one flag
 * value; now, construct and the two socket methods ignore it. The hash helpers share one layout:
 * newBuffer creates the bucket table, getElement and setElement read and write it as unsigned
 * values, and findEntry unlinks entries using mergeBits.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import adclick.AdClickListener;
import adoverlay.LaunchHandler;
import adoverlay.LaunchIntentInfo;
import adoverlay.OverlayLauncher;
import adservices.AdServices;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.measurement.L4_2;
import com.google.android.gms.internal.measurement.M4_2;
import com.google.android.gms.internal.measurement.P5_2;
import com.google.android.gms.internal.measurement.Q5_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.google.android.gms.internal.measurement.x5_2;

import com.google.gson.internal.ObjectConstructor;
import kotlin.coroutines.CoroutineContext;
import core.CrashCore;
import crash.CrashReporter;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import flags.FlagValueSource;
import kotlin.jvm.functions.Function1;

import handlers.MainHandler;

import hashing.HashUtils;
import com.google.common.base.Objects;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;

import kotlin.jvm.internal.Intrinsics;
import app.list.NonFatalLogRunnable;
import com.google.android.exoplayer2.util.ParsableByteArray;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import app.releasenotes.ReleaseNote;
import app.util2.SettingsStore;
import socketadapters.LazySocketAdapter;
import socketadapters.OpenSslSocketAdapter;
import socketadapters.SocketAdapter;
import stringbuilders.StringBuilders;
import taskrunner.QueuedTask;
import taskrunner.TaskQueue;
import taskrunner.TaskRunner;
import kotlin.text.StringsKt;
import kotlin.ExceptionsKt;
import time.TimeSource;
import app.click.MainActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import kotlinx.coroutines.internal.UndeliveredElementException;

public class ErrorReporter implements FlagValueSource, LazySocketAdapter.Factory, ObjectConstructor, TimeSource {
    public static ErrorReporter instance;
    /**
     * Set at construction and read only by getValue. Types 6 to 14 each pick a getter, and any
     * other value falls to the default branch.
     */
    public final int type;


    public ErrorReporter(int type) {
        this.type = type;
    }

    public static void checkArgument(String message, boolean expression) {

        if (!expression) {
            throw new IllegalArgumentException(message);
        }

    }

    /**
     * Delegates with a fixed message, so every null caught here reports the same text.
     */
    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(
            Object obj, String errorMessageTemplate) {
        if (obj == null) {
            throw new NullPointerException(errorMessageTemplate);
        }
    }
    // Picks the smallest element type that can hold indices up to the given power-of-two size.
    public static Object newBuffer(int size) {
        // Both ends are inclusive, so 2 and 1073741824 (2^30) pass. 3 passes this range test but
        // fails the power-of-two test below, because highestOneBit(3) is 2.
        if (size >= 2 && size <= 1073741824) {
            if (Integer.highestOneBit(size) != size) {
                throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
            } else {
                // Example: 256 gives byte[256], 512 gives short[512] and 131072 gives int[131072].
                // getElement masks reads, so a byte table still holds values up to 255.
                return size <= 256 ? new byte[size] : (size <= 65536 ? new short[size] : new int[size]);
            }
        } else {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
        }
    }
    public static final String formatDuration(long elapsedTimeNs) {
        String formatted;
        // Negative durations subtract half a unit before dividing, because integer division
        // truncates toward zero; this rounds half away from zero, mirroring the positive branches.
        // Thresholds sit at 999.5 units so a value never rounds up to 1000 of the smaller unit:
        // 999499 ns gives 999 µs, while 999500 ns moves to the ms branch and gives 1 ms.
        if (elapsedTimeNs <= -999500000l) {
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs - 500000000l) / 1000000000l, " s ");
        } else if (elapsedTimeNs <= -999500l) {
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs - 500000l) / 1000000l, " ms");
        } else if (elapsedTimeNs <= 0l) {
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs - 500l) / 1000l, " µs");
        } else if (elapsedTimeNs < 999500l) {
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs + 500l) / 1000l, " µs");
        } else if (elapsedTimeNs < 999500000l) {
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs + 500000l) / 1000000l, " ms");
        } else {
            // Example: 1500000000 ns becomes (1500000000 + 500000000) / 1000000000 = 2 with the s
            // suffix. The suffix's trailing space gives it the same width as the two-letter units.
            formatted = StringBuilders.appendAndBuild(new StringBuilder(), (elapsedTimeNs + 500000000l) / 1000000000l, " s ");
        }
        // Right-aligns the result in a field of at least six characters so log columns line up;
        // longer strings are not cut.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{formatted}, 1));
        return format;
    }
    /**
     * Builds three release notes in rank order 1 to 3, all with minVersion 220 and maxVersion 249.
     * Each gets an icon tinted to the theme's colorPrimary and an HTML body and summary read from
     * string resources, so the activity must resolve those resources and attributes.
     */
    public static ArrayList<ReleaseNote> createMenuItems(MainActivity activity) {
        ArrayList<ReleaseNote> calendarItemV2s = new ArrayList();

        ReleaseNote calendarItemV2 = new ReleaseNote();
        calendarItemV2.minVersion = 220L;
        calendarItemV2.rank = 1;
        calendarItemV2.maxVersion = 249L;
        Drawable drawable = SettingsStore.getTintedDrawable(activity, R.drawable.ic_building, R.attr.colorPrimary);
        calendarItemV2.icon = drawable;
        calendarItemV2.html = activity.getResources().getString(R.string.release_note_1);
        calendarItemV2.summary = activity.getResources().getString(R.string.release_note_sum_1);
        calendarItemV2s.add(calendarItemV2);

        calendarItemV2 = new ReleaseNote();
        calendarItemV2.minVersion = 220L;
        calendarItemV2.rank = 2;
        calendarItemV2.maxVersion = 249L;
        drawable = SettingsStore.getTintedDrawable(activity, R.drawable.ic_speaker, R.attr.colorPrimary);
        calendarItemV2.icon = drawable;
        calendarItemV2.html = activity.getResources().getString(R.string.release_note_2);
        calendarItemV2.summary = activity.getResources().getString(R.string.release_note_sum_2);
        calendarItemV2s.add(calendarItemV2);

        calendarItemV2 = new ReleaseNote();
        calendarItemV2.minVersion = 220L;
        calendarItemV2.rank = 3;
        calendarItemV2.maxVersion = 249L;
        calendarItemV2.icon = SettingsStore.getTintedDrawable(activity, R.drawable.ic_rate_msg, R.attr.colorPrimary);
        calendarItemV2.html = activity.getResources().getString(R.string.release_note_3);
        calendarItemV2.summary = activity.getResources().getString(R.string.release_note_sum_3);
        calendarItemV2s.add(calendarItemV2);

        return calendarItemV2s;

    }

    public static boolean isTrackingConsentGiven(Application application) {
        // A null application counts as no consent, so reporting is skipped rather than failing.
        if (application == null) {
            return false;
        }
        // Defaults to true when the preference has never been written, so tracking stays on until
        // the preference is stored as false. The application must be a MainApplication or the cast
        // throws.
        return ((MainApplication) application).getDataUsageManager().getPreferences().getBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", true);

    }

    /** The same consent check, under the name the player service uses. */
    public static boolean isEnabled(Application application) {
        return isTrackingConsentGiven(application);
    }

      public static void reportException(Application application,final Exception e) {
        // Every exception, including a failed consent lookup or a rejected submit, is swallowed,
        // so reporting never throws into the caller.
        try {
            if (isTrackingConsentGiven(application)) {
                CrashCore core = CrashReporter.getInstance().core;
                // The log work runs on the crash core's background executor, so this returns
                // before the exception is recorded.
                core.backgroundWorker.executor.submit(new NonFatalLogRunnable(core, 1, e));
            }

        } catch (Exception ignored) {
        }

    }
    /** Same as reportException; the name most callers use. */
    public static void report(Application application, Exception e) {
        reportException(application, e);
    }

    public static final void logFine(QueuedTask task, TaskQueue queue, String message) {
        // Output is the queue name, a space, the message left-justified to 22 characters, a colon
        // and space, then the task name.
        TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + task.name);
    }
    public static final void reportUndelivered(Function1 onUndeliveredElement, Object value, CoroutineContext context) {
        // Passing null means any handler failure yields a fresh exception, which is sent to the
        // context's coroutine exception handler. A handler that returns normally produces nothing.
        UndeliveredElementException ex = callUndeliveredHandler(onUndeliveredElement, value, null);
        if (ex != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, ex);
        }

    }
    /**
     * Runs the handler and folds any throwable into an UndeliveredElementException. If one is
     * passed in and its cause is not this same throwable, the throwable is added to it as
     * suppressed and the passed-in exception is returned; otherwise a new exception wrapping the
     * throwable is returned. With no failure, the passed-in exception, possibly null, comes back
     * unchanged, so one exception can collect failures across several calls.
     */
    public static final UndeliveredElementException callUndeliveredHandler(Function1 onUndeliveredElement, Object value, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(value);
        } catch (Throwable throwable) {
            if (undeliveredElementException != null && undeliveredElementException.getCause() != throwable) {
                ExceptionsKt.addSuppressed(undeliveredElementException, throwable);
            } else {
                return new UndeliveredElementException("Exception in undelivered element handler for " + value, throwable);
            }
        }

        return undeliveredElementException;
    }

    public static int mergeBits(int source, int bits, int mask) {
        // Keeps source's bits outside mask and takes the bits inside mask from bits. Example:
        // source 0b10100011, bits 0b101 and mask 0b111 give 0b10100101.
        return source & ~mask | bits & mask;
    }

    public static int computeCapacity(int expectedSize) {
        // Sizes below 32 get the larger factor. Example: 10 gives 11 * 4 = 44, and 100 gives 101 *
        // 2 = 202.
        return (int) (expectedSize + 1) * (expectedSize < 32 ? 4 : 2);
    }
    // Reads the 33-bit PCR base from a transport stream packet, or returns the unset time marker.
    public static long readTimestamp(ParsableByteArray sectionData, int position,
                                     int pcrPid) {

        // Position is absolute within sectionData. Every failing branch below returns the same
        // sentinel, Long.MIN_VALUE + 1.
        sectionData.setPosition(position);
        // Five bytes cover the four-byte header plus the adaptation field length byte.
        if (sectionData.bytesLeft() < 5) {
            return -9223372036854775807L;
        } else {
            int packetHeader = sectionData.readInt();
            // 0x800000 is the transport error indicator, so errored packets are skipped.
            if ((8388608 & packetHeader) != 0) {
                return -9223372036854775807L;
            } else if (((2096896 & packetHeader) >> 8) != pcrPid) {
                return -9223372036854775807L;
            } else if ((32 & packetHeader) != 0 && sectionData.readUnsignedByte() >= 7
                    && sectionData.bytesLeft() >= 7 && (sectionData.readUnsignedByte() & 16) == 16) {
                byte[] pcrBytes = new byte[6];
                sectionData.readBytes(pcrBytes, 0, 6);
                // The 33-bit base spans all 32 bits of the first four bytes plus the top bit of
                // the fifth; the rest of the fifth byte and the sixth byte are ignored. Example:
                // bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
                long pcrBaseLsb = (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17
                        | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                        | (pcrBytes[4] & 0xffL) >> 7;

                return pcrBaseLsb;
            } else {
                return -9223372036854775807L;
            }

        }
    }


    @Override
    public long now() {
        // Wall-clock milliseconds, so values can jump if the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public Object construct() {
        // Each call returns a new empty deque, so constructed objects never share state.
        return new ArrayDeque<>();
    }

    // Removes the matching entry from its hash bucket chain and returns its index, or -1 if absent.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // Buckets hold 1-based entry indices, with 0 meaning empty. Each entries word stores the
        // hash bits above mask as a prefix and the 1-based index of the next entry in the bits
        // under mask. Example: mask 7 and hash 0x2B give bucket 3 and prefix 0x28.
        int hash = HashUtils.smearedHash(key);
        int tableIndex = hash & mask;
        int newEntryIndex = getElement(tableIndex, table);
        if (newEntryIndex == 0) {
            return -1;
        } else {
            int hashPrefixMask = ~mask;
            // Comparing prefixes first skips the equals calls for entries whose hash bits above
            // mask differ.
            int hashPrefix = hash & hashPrefixMask;
            int lastCollisionEntryIndex = -1;

            while (true) {
                int entryIndex = newEntryIndex - 1;
                int entry = entries[entryIndex];
                // When values is null only keys are compared; otherwise the stored value must
                // match too.
                if ((entry & hashPrefixMask) == hashPrefix && Objects.equal(key, keys[entryIndex]) && (values == null || Objects.equal(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // The first entry in a chain is unlinked by pointing the bucket at its
                    // successor. A later entry is unlinked by rewriting only the next bits of the
                    // previous entry, which keeps that entry's prefix.
                    if (lastCollisionEntryIndex == -1) {
                        setElement(tableIndex, newNext, table);
                    } else {
                        entries[lastCollisionEntryIndex] = mergeBits(entries[lastCollisionEntryIndex], newNext, mask);
                    }

                    // The returned index is 0-based, one less than the stored link.
                    return entryIndex;
                }

                int next = entry & mask;
                // A next link of 0 ends the chain without a match.
                if (next == 0) {
                    return -1;
                }

                lastCollisionEntryIndex = entryIndex;
                newEntryIndex = next;
            }
        }
    }

    public static IntProgression withStep(IntProgression progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        // Only a positive step is accepted. Its sign is then flipped for descending progressions
        // so the direction is kept; for example, 10 downTo 1 with step 3 becomes
        // fromClosedRange(10, 1, -3).
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        if (progression.getStep() <= 0) {
            step = -step;
        }

        return IntProgression.Companion.fromClosedRange(progression.getFirst(), progression.getLast(), step);
    }

    public static int getElement(int i, Object table) {
        if (table instanceof byte[]) {
            // Byte and short slots are masked so values read back unsigned: a stored 200 reads as
            // 200 rather than -56.
            return ((byte[]) table)[i] & 255;
        } else {
            return table instanceof short[] ? ((short[]) table)[i] & '\uffff' : ((int[]) table)[i];
        }
    }

    public static void setElement(int i, int value, Object table) {
        // The casts keep only the low 8 or 16 bits, so values must fit the table's width.
        // newBuffer picks that width from the table length.
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
        } else {
            ((int[]) table)[i] = value;
        }

    }

    public static IntRange rangeTo(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range.
        // Otherwise the result runs from `from` up to `to`, exclusive; for example, rangeTo(2, 5)
        // is 2..4.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        } else {
            IntRange tmp = new IntRange(from, to - 1);
            return tmp;
        }
    }

    @Override
    public boolean isConscryptSocket(SSLSocket socket) {
        // Case-sensitive prefix match on the runtime class name, so classes in other packages do
        // not count.
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }


    public static int findIndexValue(int value) {
        // Maps 0..5 to 1..6 (value + 1); any other input, such as 9 or -1, returns 1.
        int[] values = new int[]{1, 2, 3, 4, 5, 6};
        int size = values.length;

        for(int i = 0; i < size; ++i) {
            int currentValue = values[i];
            if (currentValue == 0) {
                throw null;
            }
            if ((currentValue - 1) == value) {
                return currentValue;
            }
        }

        return 1; // DEFAULT if not found
    }
    @Override
    public Object getValue() {
        // Each type reads one flag from a different supplier. Types 11, 13, 14 and the default
        // narrow the result to int, so it is returned boxed as an Integer.
        switch (type) {
            case 6:
                return ((w5_2) x5_2.y.get()).l();
            case 7:
                return ((L4_2) M4_2.y.get()).b();
            case 8:
                return ((P5_2) Q5_2.y.get()).a();
            case 9:
                return ((s4_2) p4_2.y.get()).v();
            case 10:
                return ((s4_2) p4_2.y.get()).i();
            case 11:
                return (int) ((s4_2) p4_2.y.get()).l();
            case 12:
                return ((s4_2) p4_2.y.get()).Y();
            case 13:
                return (int) ((s4_2) p4_2.y.get()).n();
            case 14:
                return (int) ((s4_2) p4_2.y.get()).d0();
            // Any type not listed above, including 0 to 5, lands here.
            default:
                return (int) ((s4_2) p4_2.y.get()).M();
        }
    }


    @Override
    public SocketAdapter findOpenSslSocket(SSLSocket socket) {
        Class<?> clazz = socket.getClass();
        Class<?> originalClazz = clazz;
        // Matches on the simple name, so an OpenSSLSocketImpl from any package in the hierarchy is
        // found. Reaching the top of the hierarchy without one throws AssertionError naming the
        // socket's own class.
        while (!clazz.getSimpleName().equals("OpenSSLSocketImpl")) {
            clazz = clazz.getSuperclass();
            if (clazz == null)
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClazz);
        }
        return new OpenSslSocketAdapter(clazz);
    }

    /** The name the ad SDK's posted overlay task calls openAdOverlay by. */
    public static void launch(Context context, AdOverlayInfoParcel adOverlay, boolean isCallbackExpected) {
        openAdOverlay(context, adOverlay, isCallbackExpected);
    }

    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlay, boolean isCallbackExpected) {
        // Code 4 with no z set is launched directly through OverlayLauncher; every other overlay
        // goes through an intent to AdActivity.
        if (adOverlay.H == 4 && adOverlay.z == null) {
            AdClickListener adClickListener = adOverlay.y;
            if (adClickListener != null) {
                // The click is reported before the launch is attempted.
                adClickListener.onAdClicked();
            }

            vr webView = adOverlay.R;
            if (webView != null) {
                webView.B();
            }

            Activity activity = adOverlay.A.f();
            LaunchIntentInfo interstitialAdParameter = adOverlay.x;
            // The activity replaces the given context only when the launch info asks for it and an
            // activity is available.
            if (interstitialAdParameter  != null && interstitialAdParameter .useActivity && activity != null) {
                context = (Context)activity;
            }

            OverlayLauncher launcher = AdServices.instance.overlayLauncher;
            LaunchHandler handler;
            if (interstitialAdParameter != null) {
                handler = interstitialAdParameter.launchHandler;
            } else {
                handler = null;
            }

            // A null launch info is passed through unchanged, together with a null handler.
            OverlayLauncher.launch(context, interstitialAdParameter, adOverlay.F, handler);

        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.J.A_3);
            intent.putExtra("shouldCallOnOverlayOpened", isCallbackExpected);
            Bundle bundle = new Bundle(1);
            // The overlay parcel is wrapped in a one-entry Bundle, stored under the same key as
            // the extra.
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
            // (0x10000000).
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            MainHandler mainHandler = AdServices.instance.mainHandler;
            MainHandler.launchIntent(context, intent);
        }

    }

}
