/*
 * Static helpers cover logging with stack traces, ASCII case conversion, byte bounds checks,
 * tracing sections, UTF-8 multi-byte decoding into UTF-16 chars, writing a PCM WAV header,
 * locating a metadata table in a mapped buffer, resuming a continuation with a task's outcome and
 * toggling ad debug logging. They share no mutable state of their own; only the debug-logging
 * helper reads DebugLogState under its lock. beginTrace and endTrace must be called in pairs. The
 * UTF-8 helpers expect the caller to have already classified the lead byte and left room in the
 * output array. The instance side uses variant to choose a supplied value, builds a fixed
 * per-priority scheduling config and hands out empty LinkedHashMaps.
 */
package app.util

import android.content.Context
import android.os.Trace
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.ads.ErrorReporter
import app.async.ValueSupplier
import app.event.Priority
import adsdebug.DebugLoggingTask
import adslog.DebugLogState
import adslog.Log2
import com.google.gson.internal.ObjectConstructor
import dispatch.DispatchingContinuation
import dispatch.ThreadContexts
import emoji.MetadataTable
import com.google.android.exoplayer2.util.Util
import provision.InstanceProvider
import scheduling.BasicSchedulingConfig
import scheduling.PriorityConfig
import scheduling.SchedulingConfig
import tasks.CancellableTask
import tasks.ContextUpdates
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.ads.Qa
import com.google.android.gms.internal.ads.xb
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.C5_2
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.v5
import com.google.android.gms.internal.measurement.y5_2
import com.google.android.gms.internal.play_billing.zzhr
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.UnknownHostException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.Collections
import kotlin.coroutines.Continuation

/**
 * One class serves several provider interfaces, and variant matters only to getLocalValue.
 */
class MiscUtils (@JvmField val variant: Int) : Holder, ObjectConstructor<Any>, InstanceProvider, ValueSupplier {

    companion object {
        @JvmStatic
        fun appendThrowable(message: String?, e: Throwable?): String? {
            // The cause chain is walked first: if any link is an UnknownHostException, the whole
            // trace is replaced by a short note, otherwise the full trace of e itself (not of the
            // cause) is used. A null e leaves the trace null.
            val stackTraceString: String? = e?.run {
                var cause: Throwable? = this
                var trace: String? = null
                while (true) {
                    if (cause == null) {
                        // Tabs become four spaces so the indentation added below stays even.
                        trace = Log.getStackTraceString(this)?.trim()?.replace("\t", "    ")
                        break
                    } else if (cause is UnknownHostException) {
                        trace = "UnknownHostException (no network)"
                        break
                    } else {
                        cause = cause.cause
                    }
                }
                trace
            }
            // Every trace line gets two extra spaces and a trailing newline, e.g. message "x" with
            // trace "A\n    at B" becomes "x\n  A\n      at B\n"; with no trace the message comes
            // back unchanged.
            return if (!TextUtils.isEmpty(stackTraceString)) "$message\n  ${stackTraceString!!.replace("\n", "\n  ")}\n" else message
        }
        @JvmStatic
        fun rangeEquals(aOffset: Int, bOffset: Int, length: Int, a: ByteArray, b: ByteArray): Boolean {
            // No bounds are checked, so an offset plus length past either array throws; a length
            // of 0 returns true.
            for (i in 0 until length) {
                if (a[aOffset + i] != b[bOffset + i]) {
                    return false
                }
            }
            return true
        }
        @JvmStatic
        fun beginTrace(sectionName: String) {
            if (Util.SDK_INT >= 18) {
                Trace.beginSection(sectionName)
            }
        }
        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // OR-ing the two values tests both signs at once, and size - offset < byteCount avoids
            // the overflow offset + byteCount could hit; e.g. size 10, offset 4, byteCount 7 gives
            // 6 < 7 and throws.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }
        @JvmStatic
        fun logError(tag: String?, message: String?, throwable: Throwable?) {
            val appendThrowable = appendThrowable(message, throwable)
            // The message must not be null when there is no throwable or it yields no trace, since
            // the result is then null and the assertion fails.
            Log.e(tag, appendThrowable!!)
        }
        @JvmStatic
        fun endTrace() {
            if (Util.SDK_INT >= 18) {
                Trace.endSection()
            }
        }
        @JvmStatic
        fun toMessageResId(returnCode: Int): Int {
            // Only codes 0, 10 and 20 map to a resource id; any other code returns Int.MIN_VALUE.
            return when (returnCode) {
                0 -> 2131952359
                10 -> 2131952358
                20 -> 2131952360
                else -> Int.MIN_VALUE
            }
        }
        @JvmStatic
        fun isOneOrTwo(n: Int): Boolean {
            return n == 1 || n == 2
        }
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // Working on a duplicate keeps the caller's position and byte order untouched, while
            // the bytes stay shared.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            duplicate.position(duplicate.position() + 4)
            // The entry count is read as an unsigned 16-bit value, and more than 100 entries is
            // rejected as unreadable.
            val value = duplicate.short.toInt() and 0xffff
            if (value > 100) {
                throw IOException("Cannot read metadata.")
            }
            duplicate.position(duplicate.position() + 6)
            var start: Long = -1
            var count = 0
            while (true) {
                if (count >= value) {
                    start = -1
                    break
                }
                // Each directory record is 16 bytes: an id, 4 skipped bytes, an unsigned 32-bit
                // offset and 4 more skipped bytes. start holds the last record's offset, so it is
                // reset to -1 when no id matched.
                val id = duplicate.int
                duplicate.position(duplicate.position() + 4)
                start = duplicate.int.toLong() and 4294967295L
                duplicate.position(duplicate.position() + 4)
                if (1835365473 == id) {
                    break
                }
                count++
            }
            if (start != -1L) {
                // This is simply an absolute seek to start.
                duplicate.position(duplicate.position() + (start - duplicate.position()).toInt())
                duplicate.position(duplicate.position() + 12)
                val endIndex = duplicate.int.toLong() and 4294967295L
                var dataOffset: Long = -1
                // The sub-list records are 12 bytes each (id, offset, one skipped int), and a
                // match makes the offset absolute by adding start.
                for (index in 0 until endIndex) {
                    val id = duplicate.int
                    val off = duplicate.int.toLong() and 4294967295L
                    duplicate.int
                    if (1164798569 == id || 1701669481 == id) {
                        dataOffset = off + start
                        break
                    }
                }
                if (dataOffset != -1L) {
                    duplicate.position(dataOffset.toInt())
                    val metadata = MetadataTable()
                    // Everything from the data offset onwards is read little-endian, unlike the
                    // big-endian directory above.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // The first int is a relative offset, so the root position is data offset plus
                    // that value.
                    val count = duplicate.getInt(duplicate.position())
                    val loc = duplicate.position() + count
                    metadata.buffer = duplicate
                    metadata.position = loc
                    // The vtable lies before the root at a distance stored at the root itself, and
                    // its first short is taken as the vtable size.
                    metadata.vtableStart = metadata.position - metadata.buffer.getInt(metadata.position)
                    metadata.vtableSize = metadata.buffer.getShort(metadata.vtableStart)
                    return metadata
                }
            }
            throw IOException("Cannot read metadata.")
        }
        @JvmStatic
        fun dispatchResume(task: CancellableTask<*>, continuation: Continuation<Any?>, recoverStackTrace: Boolean) {
            // The task state is read once and both the failure and success results come from that
            // snapshot, so they cannot disagree.
            val state = CancellableTask.STATE.get(task)
            val exception = task.exceptionalResult(state)
            val result: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(task.successfulResult(state))
            if (recoverStackTrace) {
                // With the flag set, the continuation must be a DispatchingContinuation; any other
                // type fails the cast.
                val dispatched = continuation as DispatchingContinuation<Any?>
                val delegate = dispatched.delegate
                val context = delegate.context
                val oldValue = ThreadContexts.update(context, dispatched.threadState)
                // An undispatched completion decides itself whether the old thread context is restored here.
                val undispatchedTask = if (oldValue !== ThreadContexts.EMPTY) ContextUpdates.updateUndispatched(delegate, context, oldValue) else null
                try {
                    delegate.resumeWith(result)
                } finally {
                    // The old thread context is put back even when resumeWith throws, unless an
                    // undispatched completion exists and declines to clear it.
                    if (undispatchedTask == null || undispatchedTask.clearThreadContext()) {
                        ThreadContexts.restore(context, oldValue)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }
        @JvmStatic
        fun setLifecycleOwner(view: View, viewLifecycleOwner: LifecycleOwner) {
            // The owner is stored as a view tag under a fixed id, so reading it back needs the
            // same id.
            view.setTag(2131362831, viewLifecycleOwner) }
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val length = s.length
            var lowerCased: StringBuilder? = null
            for (i in 0 until length) {
                val c = s[i]
                if (c in 'A'..'Z') {
                    // The builder is created only at the first uppercase letter and filled with
                    // the untouched prefix, so a string with no uppercase returns the same
                    // instance unallocated.
                    if (lowerCased == null) {
                        lowerCased = StringBuilder(length)
                        lowerCased.append(s, 0, i)
                    }
                    // XOR with 32 flips the ASCII case bit, e.g. 'B' (66) becomes 'b' (98);
                    // characters outside A to Z are copied as they are.
                    lowerCased.append((c.toInt() xor 32).toChar())
                } else if (lowerCased != null) {
                    lowerCased.append(c)
                }
            }
            return lowerCased?.toString() ?: s
        }
        @JvmStatic
        fun toUpperCaseAscii(s: String): String {
            val length = s.length
            var upperCased: StringBuilder? = null
            for (i in 0 until length) {
                val c = s[i]
                if (c in 'a'..'z') {
                    if (upperCased == null) {
                        upperCased = StringBuilder(length)
                        upperCased.append(s, 0, i)
                    }
                    upperCased.append((c.toInt() xor 32).toChar())
                } else if (upperCased != null) {
                    upperCased.append(c)
                }
            }
            return upperCased?.toString() ?: s
        }
        @JvmStatic
        fun logWarning(tag: String?, message: String?, exc: Exception?) {
            val appendThrowable = appendThrowable(message, exc)
            Log.w(tag, appendThrowable!!)
        }
        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianInt(stream: DataOutputStream, int: Int) {
            // DataOutputStream.write keeps only the low 8 bits, so the bytes go out least
            // significant first; 0x12345678 is written as 78 56 34 12.
            stream.write(int)
            stream.write(int shr 8)
            stream.write(int shr 16)
            stream.write(int shr 24)
        }
        @JvmStatic
        @Throws(IOException::class)
        fun writeAscii(stream: DataOutputStream, string: String) {
            // Only the low byte of each char is written, so the string should be plain ASCII.
            for (index in string.indices) {
                stream.write(string[index].toInt())
            }
        }
        @JvmStatic
        @Throws(IOException::class)
        fun writeWavHeader(file: File?, channels: Int?, sampleRate: Int?) {
            // A missing or empty file is left alone; otherwise channels and sampleRate must be
            // non-null or the assertions throw.
            if (file != null && file.exists() && file.length() > 0) {
                val byteStream = ByteArrayOutputStream()
                val dataStream = DataOutputStream(byteStream)
                // The header overwrites the file's first 44 bytes in place, so the file is
                // expected to already reserve that space ahead of the raw samples.
                val rawAudioLength = file.length().toInt()
                val channelCount = channels!!.toInt()
                val byteDepth = 16 / 8
                // The format is fixed at 16-bit samples, so for 2 channels at 44100 Hz blockAlign
                // is 4 and the byte rate is 176400.
                val blockAlign = channelCount * byteDepth
                val header: (DataOutputStream) -> Unit = {
                    writeAscii(it, "RIFF")
                    writeLittleEndianInt(it, rawAudioLength - 8)
                    writeAscii(it, "WAVE")
                    writeAscii(it, "fmt ")
                    writeLittleEndianInt(it, 16) // fmt chunk size
                    it.write(1) // AudioFormat[1] = PCM
                    it.write(0)
                    it.write(channelCount.toShort().toInt()) // NumChannels
                    it.write(channelCount.toShort().toInt() shr 8)
                    writeLittleEndianInt(it, sampleRate!!) // SampleRate
                    writeLittleEndianInt(it, (sampleRate * blockAlign)) // ByteRate
                    it.write(blockAlign.toShort().toInt()) // BlockAlign
                    it.write(blockAlign.toShort().toInt() shr 8)
                    it.write(16.toShort().toInt()) // BitsPerSample
                    it.write(16.toShort().toInt() shr 8)
                    writeAscii(it, "data")
                    writeLittleEndianInt(it, (rawAudioLength - 44))
                }
                // The header is built in memory first and then written at offset 0, which leaves
                // all later bytes of the file unchanged.
                header(dataStream)
                dataStream.close()
                byteStream.close()
                val rw = RandomAccessFile(file, "rw")
                rw.seek(0L)
                rw.write(byteStream.toByteArray())
                rw.close()
            }
        }
        @JvmStatic
        @Throws(zzhr::class)
        fun decodeUtf8FourByte(
            byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, resultArr: CharArray, index: Int
        ) {
            // A bad continuation byte, or a lead and second byte outside the valid four-byte
            // range, is rejected. The shifted-sum test fails for F0 with a second byte below 0x90
            // (overlong) and for F4 with a second byte of 0x90 or more (beyond U+10FFFF).
            if (isNotContinuationByte(byte2) || (byte1.toInt() shl 28) + (byte2 + 112) shr 30 != 0 || isNotContinuationByte(
                    byte3
                ) || isNotContinuationByte(byte4)
            ) {
                throw zzhr("Protocol message had invalid UTF-8.", 0)
            }
            // The code point gathers 3 bits from the lead byte and 6 from each continuation byte.
            val byte3Val = (byte1.toInt() and 7) shl 18
            val byte4Val = (byte2.toInt() and 63) shl 12
            val byte5Val = (byte3.toInt() and 63) shl 6
            val byte6Val = (byte4.toInt() and 63)
            val byteVal = byte3Val or byte4Val or byte5Val or byte6Val
            // Two chars are written, so index + 1 must fit in resultArr; e.g. F0 9F 98 80 gives
            // 0x1F600, then 125 + 55232 = 0xD83D and 512 + 56320 = 0xDE00.
            resultArr[index] = ((byteVal ushr 10) + 55232).toChar()
            resultArr[index + 1] = ((byteVal and 1023) + 56320).toChar()
        }
        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            // Nothing happens unless xb.a.d() returns true.
            if (xb.a.d() as Boolean) {
                val developmentSettings: Int = try {
                    // The global setting defaults to 0, and failure to read it is logged and ends
                    // the call quietly.
                    Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    Log2.logFailure("Fail to determine debug setting.", e)
                    return
                }
                if (developmentSettings != 0) {
                    val enabled: Boolean
                    // Only the flag read takes the lock; starting the task happens outside it.
                    synchronized(DebugLogState.lock) {
                        enabled = DebugLogState.enabled
                    }
                    if (!enabled) {
                        // A task starts only while logging is not yet enabled, and its result is
                        // passed to Qa.k with a label.
                        val update = DebugLoggingTask(context).start()
                        Log2.logMessage("Updating ad debug logging enablement.")
                        Qa.k(update, "AdDebugLogUpdater.updateEnablement")
                    }
                }
            }
        }
        @JvmStatic
        @Throws(zzhr::class)
        fun decodeUtf8ThreeByte(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, index: Int) {
            // Besides checking both continuation bytes, this rejects lead E0 with a second byte
            // below 0xA0 (overlong) and lead ED with a second byte of 0xA0 or more (surrogate
            // range).
            if (!isNotContinuationByte(byte2) && (byte1.toInt() != -32 || byte2 >= -96) && (byte1.toInt() != -19 || byte2 < -96) && !isNotContinuationByte(
                    byte3
                )
            ) {
                // Four bits come from the lead byte and six from each continuation byte, producing
                // one char.
                resultArr[index] =
                    (byte1.toInt() and 15 shl 12 or (byte2.toInt() and 63 shl 6) or (byte3.toInt() and 63)).toChar()
            } else {
                throw zzhr("Protocol message had invalid UTF-8.", 0)
            }
        }
        @JvmStatic
        @Throws(zzhr::class)
        fun decodeUtf8TwoByte(byte1: Byte, byte2: Byte, resultArr: CharArray, index: Int) {
            // Lead bytes below 0xC2 (signed -62) would be overlong encodings and are rejected.
            if (byte1 < -62 || isNotContinuationByte(byte2)) {
                throw zzhr("Protocol message had invalid UTF-8.", 0)
            }
            resultArr[index] = (byte1.toInt() and 31 shl 6 or (byte2.toInt() and 63)).toChar()
        }
        @JvmStatic
        fun isAsciiByte(byte: Byte): Boolean {
            // As a signed byte, any value from 0 to 127 is a one-byte UTF-8 sequence.
            return byte >= 0
        }
        @JvmStatic
        fun isNotContinuationByte(byte: Byte): Boolean {
            // Continuation bytes 0x80 to 0xBF are -128 to -65 when signed, so anything above -65
            // is not one.
            return byte > -65
        }
    }

    /**
     * Values 6 through 14 each read a specific holder and call one method on it; any other variant
     * falls through to the last branch.
     */
    override fun getLocalValue(): Any? =
        when (variant) {
            6 -> (B4_2.y.get() as E4_2).a()
            7 -> (D5_2.y.get() as C5_2).b()
            8 -> (o4_2.y.get() as n4_2).a()
            9 -> (p4_2.y.get() as s4_2).I()
            10 -> (p4_2.y.get() as s4_2).t()
            11 -> (p4_2.y.get() as s4_2).T()
            12 -> (p4_2.y.get() as s4_2).O()
            13 -> (p4_2.y.get() as s4_2).A()
            14 -> (s5_2.y.get() as v5).a()
            else -> (y5_2.y.get() as B5_2).b()
        }
    /**
     * variant is not used here; each call builds a new config.
     */
    override fun get(): Any {
        val errorReporter = ErrorReporter(16)
        // Each priority gets two numeric settings and a set of conditions, and only VERY_LOW
        // requires DEVICE_IDLE.
        var transportConfigurationMap = HashMap<Priority, PriorityConfig>()
        var flags: Set<SchedulingConfig.Condition> = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        transportConfigurationMap[Priority.DEFAULT] = PriorityConfig(30000, 86400000, flags)
        flags = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        transportConfigurationMap[Priority.HIGHEST] = PriorityConfig(1000, 86400000, flags)
        flags = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        flags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingConfig.Condition.DEVICE_IDLE)))
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        transportConfigurationMap[Priority.VERY_LOW] = PriorityConfig(86400000, 86400000, flags)
        // Adding a Priority entry without a config here makes this check throw.
        if (transportConfigurationMap.keys.size < Priority.entries.size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        val eventInteractor = HashMap<Any, Any>()
        return BasicSchedulingConfig(errorReporter, transportConfigurationMap)
    }
    /**
     * Each call returns a new empty map that keeps insertion order.
     */
    override fun construct() = LinkedHashMap<Any, Any>()
}
