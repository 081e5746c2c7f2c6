/*
 * Static helpers that share only the log threshold field b, which the level check reads and the
 * error logger relies on. The other helpers are independent: they filter participants by
 * timestamps, open a file through a FileProvider chooser, count tokens on a seat, clamp to a byte
 * range and format numbers and durations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.imagepipeline.nativecode

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import live.social.R
import live.vync.features.cylara.game.ludo.model.LudoSeat
import live.vync.features.cylara.models.AudioParticipantInfo

object c_2 {

    // Minimum level that is logged without consulting Log.isLoggable.
    @JvmField
    var b: Int = 3

    // Keeps the participants whose identity and hand-raise times are not later than the given time.
    @JvmStatic
    fun F(
        participants: ArrayList<AudioParticipantInfo>,
        since: Long,
        identityTimes: LinkedHashMap<String, Long>,
        handRaiseTimes: LinkedHashMap<String, Long>
    ): ArrayList<AudioParticipantInfo> {
        val result = ArrayList<AudioParticipantInfo>()
        for (info in participants) {
            val identityTime = identityTimes[info.identity]
            // A time equal to since, or a missing entry, does not count as later, so that
            // participant is kept.
            val identityLater = identityTime != null && identityTime > since
            val handRaiseId = info.handRaiseId
            // Participants with no handRaiseId are judged on their identity time alone.
            val handRaiseTime = if (handRaiseId != null) handRaiseTimes[handRaiseId] else null
            val handRaiseLater = handRaiseTime != null && handRaiseTime > since
            if (!identityLater && !handRaiseLater) {
                result.add(info)
            }
        }
        return result
    }

    /**
     * With b = 3, a level of 6 passes without asking Log.isLoggable, while level 2 falls back to
     * the tag check.
     */
    @JvmStatic
    fun H(level: Int, tag: String): Boolean =
        b <= level || Log.isLoggable(tag, level)

    // Opens the file in a chooser of apps able to view it.
    @JvmStatic
    fun O(context: Context, file: File, mimeType: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority must match a provider declared by the app, and a null mime type widens
            // to any type.
            intent.setDataAndType(
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file),
                if (mimeType == null) "*/*" else mimeType
            )
            // Without this flag the chosen viewer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.messaging_open_with)))
        } catch (e: Exception) {
            // Any exception, such as getUriForFile rejecting a file outside the provider's
            // configured paths, ends in a report and a toast rather than a crash.
            Timber.tag("DocumentActions")
            ErrorReporter.report()
            Toast.makeText(context, context.getString(R.string.messaging_unable_to_open_file), Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Number of tokens at position 56 or beyond.
    @JvmStatic
    fun Z(seat: LudoSeat): Int =
        seat.tokens.count { it >= 56 }

    // Clamps to 0..255 without branches.
    @JvmStatic
    fun e(value: Int): Int {
        // Negatives are masked to 0 and 255 is subtracted: 300 gives 45, 100 gives -155 and -7
        // gives -255.
        val shifted = (value and (value shr 31).inv()) - 255
        // A negative result is kept and a non-negative one becomes 0, so after adding 255 these
        // give 255, 100 and 0.
        return (shifted and (shifted shr 31)) + 255
    }

    @JvmStatic
    fun l(tag: String, message: String) {
        if (H(Log.ERROR, tag)) {
            Log.e(tag, message)
        }
    }

    @JvmStatic
    fun r(count: Long): String =
        NumberFormat.getIntegerInstance(Locale.getDefault()).format(count)

    // Milliseconds as minutes:seconds.
    @JvmStatic
    fun t(millis: Long, padMinutes: Boolean): String {
        // 125900 ms gives 125 seconds, which is "02:05" when padded and "2:05" otherwise.
        val totalSeconds = (millis / 1000).coerceAtLeast(0L)
        val secondsPerMinute = 60L
        val minutes = totalSeconds / secondsPerMinute
        val seconds = totalSeconds % secondsPerMinute
        val pattern = if (padMinutes) "%02d:%02d" else "%d:%02d"
        return String.format(Locale.getDefault(), pattern, minutes, seconds)
    }

}
