/*
 * Bundles one class whose integer kind picks the behaviour behind several callback interfaces,
 * plus a companion of static helpers. The instance's kind chooses which static supplier a_6 reads,
 * while its DiskCache and SuccessContinuation methods keep no state. Among the byte helpers,
 * readBytes feeds readLittleEndianLong and writeLittleEndian backs writeShort, and deflate and
 * inflate wrap java.util.zip, freeing the native Deflater or Inflater in finally blocks. The Flow
 * helpers either take the first element or collect to the end while telling upstream failures from
 * downstream ones, and the view helpers set text colours, backgrounds, tags and a reminder
 * message.
 */
package app.alarm

import com.bumptech.glide.load.Key
import H5.l_2
import H5.m_2
import com.bumptech.glide.load.engine.cache.DiskCache
import T3.I_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.data.Alarm
import app.util2.MessageHelper
import app.util2.SettingsStore
import idu.com.radio.radyoturk.R
import com.google.android.gms.internal.measurement.E5_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.internal.measurement.X4_2
import com.google.android.gms.internal.measurement.Y4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q5_2
import com.google.android.gms.internal.measurement.r5_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.w5_2
import com.google.android.gms.internal.measurement.x5_2
import com.google.android.gms.internal.play_billing.U3_2
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.text.DateFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import androidx.savedstate.SavedStateRegistryOwner
import java.util.concurrent.TimeUnit
import kotlin.time.toTimeUnit

/**
 * The kind passed to the constructor is fixed for the instance's life and only changes which
 * branch a_6 takes.
 */
class AppHelpers(@JvmField val kind: Int) : m_2, I_2, SuccessContinuation<Void?, Boolean>, DiskCache {
    /**
     * Kinds 5 to 13 each read one static supplier, and any other kind falls to the last branch;
     * kinds 8, 9, 11 and 12 share one source, and kind 11 narrows its result to Int.
     */
    override fun a_6(): Any? = when (kind) {
        5 -> (x5_2.y.get() as w5_2).k()
        6 -> (G4_2.y.get() as F4_2).c()
        7 -> (Y4_2.y.get() as X4_2).a()
        8 -> (p4_2.y.get() as s4_2).u()
        9 -> (p4_2.y.get() as s4_2).y()
        10 -> (r5_2.y.get() as q5_2).h()
        11 -> (p4_2.y.get() as s4_2).c().toInt()
        12 -> (p4_2.y.get() as s4_2).G()
        13 -> (x5_2.y.get() as w5_2).c()
        else -> (E5_2.y.get() as H5_2).c()
    }

    override fun put(request: Key, task: DiskCache.Writer) {
    }

    /**
     * Put, delete and clear keep nothing, so every lookup here returns null.
     */
    override fun get(request: Key): File? {
        return null
    }

    override fun delete(key: Key) {
    }

    override fun clear() {
    }

    /**
     * The incoming result is ignored, and every call gets an already completed task holding TRUE.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(java.lang.Boolean.TRUE)
    }

    override fun s(): Any {
        return l_2<Any?>()
    }

    companion object {
        @JvmField
        var instance: Any? = null

        @OptIn(InternalCoroutinesApi::class)
        suspend fun <T> Flow<T>.runCollect(collector: FlowCollector<T>): Throwable? {
            val t = Ref.ObjectRef<Throwable?>()
            try {
                // Records any exception thrown by the downstream emit before rethrowing it, so the
                // catch block can tell it apart from an upstream failure.
                this.collect { try { collector.emit(it) } catch (e: Throwable) { t.element = e; throw e } }
                return null
            } catch (e: Throwable) {
                val f2: Throwable? = t.element
                if (f2 != null) {
                    if (f2 == e) {
                        throw e
                    }
                }
                val job = coroutineContext[Job]
                // Cancellation of this coroutine's own Job is passed through unchanged rather than
                // returned.
                if (job?.isCancelled == true && job.getCancellationException() == e) {
                    throw e
                }
                if (f2 == null) {
                    return e
                }
                // If upstream was cancelled after the collector failed, the collector's exception
                // wins and carries the cancellation as suppressed; otherwise the upstream
                // exception is thrown with the collector's attached.
                if (e is CancellationException) {
                    f2.addSuppressed(e)
                    throw f2
                }
                e.addSuppressed(f2)
                throw e
            }
        }

        /**
         * The min check runs first, so if min is greater than max any value below min yields min.
         * For example, 15.clamp(0, 10) is 10 and -3.clamp(0, 10) is 0.
         */
        fun Int.clamp(min: Int, max: Int): Int = when {
            this < min -> min
            this > max -> max
            else -> this
        }

        fun ByteArray.deflate(): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            val out = ByteArrayOutputStream()

            try {
                // Closing the stream finishes the compressed output before toByteArray runs. A
                // Deflater supplied by the caller is not ended on close, so the finally block ends
                // it.
                DeflaterOutputStream(out, deflater).use {
                    it.write(this)
                }
            } finally {
                deflater.end()
            }

            return out.toByteArray()
        }

        /**
         * Uses ==, so two nulls are equal, and otherwise the receiver's equals decides.
         */
        fun <T> T.safeEquals(other: T): Boolean = this == other

        suspend fun <T> Flow<T>.first(): T {
            val result = Ref.ObjectRef<Any?>()
            // The sentinel tells an empty flow apart from one whose first element is null.
            result.element = FirstValueCollector.NO_VALUE
            val collector = FirstValueCollector(result)
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                // Only an abort thrown by this call's own collector counts as the normal early
                // stop, so an abort belonging to an outer call still propagates.
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result.element === FirstValueCollector.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result.element as T
        }

        @JvmStatic
        fun applyTextStyle(context: Context, textView: TextView, allDay: Boolean, use24Hour: Boolean) {
            // The true branch sets the accent colour and, when allDay is set, the themed
            // selected-row background. The false branch sets the secondary colour and, when allDay
            // is set, removes the background. When allDay is false the background is left
            // unchanged.
            if (use24Hour) {
                textView.setTextColor(SettingsStore.getColor(context, R.attr.colorAccent))
                if (allDay) {
                    val value = TypedValue()
                    context.theme.resolveAttribute(R.attr.selectedRowBackground, value, true)
                    textView.setBackgroundResource(value.resourceId)
                }
            } else {
                textView.setTextColor(SettingsStore.getColor(context, R.attr.textSecondary))
                if (allDay)
                    textView.setBackgroundResource(0)
            }
        }

        /** Reads exactly [byteCount] bytes. Throws [IllegalStateException] in case it fails to do so. */
        fun InputStream.readBytes(byteCount: Int): ByteArray {
            val data = ByteArray(byteCount)
            var bytesRead = 0
            // A single read may return fewer bytes than asked for, so the loop continues from the
            // offset reached; for example, 8 bytes may arrive as 5 and then 3. A count of 0
            // returns an empty array without reading.
            while (bytesRead < byteCount) {
                // Attempt to read the remaining bytes.
                val bytesReadThisTurn = read(data, bytesRead, byteCount - bytesRead)
                if (bytesReadThisTurn < 0) {
                    error("Not enough bytes to read: $byteCount")
                }
                bytesRead += bytesReadThisTurn
            }
            return data
        }

        fun FileInputStream.inflate(expectedBytes: Int, bufferSize: Int): ByteArray {
            val inflater = Inflater()
            // The returned array is always bufferSize long, even if fewer bytes were decompressed
            // into it.
            val result = ByteArray(bufferSize)

            try {
                // decompress the data
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                var totalBytesWritten = 0

                // The compressed input must end exactly at expectedBytes. Because each read takes
                // up to 2048 bytes, running past it also fails the check after the loop.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedBytes) {
                    val currentBytesRead = read(buffer)
                    if (currentBytesRead < 0) {
                        error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $expectedBytes bytes")
                    }
                    inflater.setInput(buffer, 0, currentBytesRead)

                    try {
                        val bytes = inflater.inflate(result, totalBytesWritten, bufferSize - totalBytesWritten)
                        totalBytesWritten += bytes
                        totalBytesRead += currentBytesRead
                    } catch (e: DataFormatException) {
                        // Corrupt data is rethrown as IllegalStateException, like the other
                        // failures here.
                        throw IllegalStateException(e.message)
                    }

                }

                if (totalBytesRead != expectedBytes) {
                    error("Didn't read enough bytes during decompression. expected=$expectedBytes actual=$totalBytesRead")
                }
                if (inflater.finished()) {
                    return result
                } else {
                    error("Inflater did not finish")
                }
            } finally {
                inflater.end()
            }
        }

        /**
         * Valid for byteCount 1 to 8. For example, bytes 0x01 and 0x02 give 0x0201, which is 513.
         * The 0xff mask stops negative bytes from sign-extending.
         */
        fun InputStream.readLittleEndianLong(byteCount: Int): Long {
            val bytes = readBytes(byteCount)
            var result = 0L
            for (i in 0 until byteCount) {
                // Little endian means you keep adding the next LSB.
                result += (bytes[i].toLong() and 0xff) shl (i * 8)
            }
            return result
        }

        fun View.bindTag(tag: SavedStateRegistryOwner) {
            // Stores the owner under a fixed id key, and it can be read back with getTag using the
            // same id.
            setTag(2131362833, tag)
        }

        @JvmStatic
        fun showReminderDate(fragment: FragmentActivity, alarm: Alarm) {
            // Shows nothing for a disabled alarm or one with no next time. The string resource
            // receives the time text first and the full date second, in the default locale's date
            // format.
            if (alarm.enabled) {
                val calendar = alarm.getNextAlarmTime(false)
                if (calendar != null) {
                    val timeText = TimeFormat.format(calendar)
                    val dateText = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.time)
                    val time = String.format(fragment.resources.getText(2131951694).toString(), timeText, dateText)
                    MessageHelper.showText(MessageHelper.from(fragment), time, null)
                }
            }
        }

        /**
         * Returns the raw duration value: nanoseconds shifted left by one, or, when the value
         * does not fit, milliseconds shifted left by one with the lowest bit set.
         */
        fun Int.toDurationValue(unit: DurationUnit): Long {
            // Units up to SECONDS always fit: Int.MAX_VALUE seconds is about 2.1e18 ns, below the
            // 4.6e18 limit. For example, 2 seconds becomes 2,000,000,000 ns, shifted to
            // 4,000,000,000.
            if (unit <= DurationUnit.SECONDS) {
                return TimeUnit.NANOSECONDS.convert(toLong(), unit.toTimeUnit()) shl 1
            }
            val value = toLong()
            // The nanosecond limit expressed in this unit. For DAYS it is about 53,375, so 100,000
            // days takes the millisecond path: 8.64e12 ms, shifted and with the low bit set.
            val maxInUnit = unit.toTimeUnit().convert(4611686018426999999L, TimeUnit.NANOSECONDS)
            if (value in -maxInUnit..maxInUnit) {
                return TimeUnit.NANOSECONDS.convert(value, unit.toTimeUnit()) shl 1
            }
            val millis = TimeUnit.MILLISECONDS.convert(value, unit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
            return (millis shl 1) + 1L
        }

        fun ByteArrayOutputStream.writeShort(value: Int) {
            // Only the low 16 bits are written; for example, 0x1234 becomes 0x34 then 0x12.
            writeLittleEndian(value.toLong(), 2)
        }

        fun ByteArrayOutputStream.writeLittleEndian(value: Long, byteCount: Int) {
            val bytes = ByteArray(byteCount)
            for (i in 0 until byteCount) {
                // Little endian means you keep adding the next LSB.
                bytes[i] = (value.shr(i * 8) and 0xffL).toByte()
            }
            write(bytes)
        }

        /** Retries the update for as long as the field still holds [expected]. */
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<U3_2, Any?>,
            target: U3_2,
            expected: Any?,
            update: Any?
        ): Boolean {
            do {
                // If compareAndSet fails while the field still holds expected by identity, it
                // tries again. It returns false once another value has been stored.
                if (updater.compareAndSet(target, expected, update)) {
                    return true
                }
            } while (updater.get(target) === expected)
            return false
        }
    }
}
