/*
 * Draws a two-handle range bar for choosing a start and end time in milliseconds, with both times
 * shown as text above it. OverlayWindowBar measures its track, turns times into pixel offsets with
 * progressOffset, and turns drag distances back into times, clamped so that start ≤ end ≤
 * duration. Each drag reports the new pair through onSeek, and every gesture is framed by
 * onDragStart and onDragEnd. The helpers formatTime and remainingTime apply the same
 * Long.MAX_VALUE end sentinel and the same 250 ms floor as the bar.
 */
@file:JvmName("OverlayWindowKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import live.vync.features.editor.cinema.EditorColors
import modifiers.roundedCorners

val handleSize = 8.dp

val barHeight = 16.dp

@Composable
fun OverlayWindowBar(
   key: String?,
   currentTime: Long,
   endTime: Long,
   duration: Long,
   onSeek: (Long, Long) -> Unit,
   onDragStart: () -> Unit,
   onDragEnd: () -> Unit,
   modifier: Modifier = Modifier,
) {
   // Durations of 250 ms or less become 250, which keeps the divisions in progressOffset away from
   // zero.
   val timelineDuration = if ((duration>250)) duration else 250L

   // A Long.MAX_VALUE end means the range has no set end, and it is drawn at the end of the
   // timeline.
   val endTimeResolved = if ((endTime==9223372036854775807L)) timelineDuration else endTime

   // The track size is zero until the first layout. That makes trackWidth negative, so
   // progressOffset returns 0 and the drag handlers ignore input until the track is measured.
   val trackSize = remember { mutableStateOf(IntSize.Zero) }
   val density = LocalDensity.current
   val barHeightPx = with(density) { barHeight.toPx() }

   Box(modifier.fillMaxWidth()) {
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
         Text(formatTime(currentTime), color = EditorColors.textPrimary, fontSize = 12.sp)
         Text(formatTime(endTimeResolved), color = EditorColors.textPrimary, fontSize = 12.sp)
      }

      Box(
         Modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .height(barHeight)
            .onSizeChanged { trackSize.value = it }
      ) {
         // Usable width for handle positions; a handle is barHeight wide and must stay inside the bar.
         val trackWidth = trackSize.value.width - barHeightPx
         val startOffset = progressOffset(timelineDuration, trackWidth, currentTime)
         val endOffset = progressOffset(timelineDuration, trackWidth, endTimeResolved)

         // pointerInput restarts only when key or trackWidth changes, so the running gesture
         // lambdas read these state holders to see the current times instead of the values
         // captured at start.
         val latestStart by rememberUpdatedState(currentTime)
         val latestEndTime by rememberUpdatedState(endTime)
         val latestEnd by rememberUpdatedState(endTimeResolved)
         val latestDuration by rememberUpdatedState(timelineDuration)
         val latestTrackWidth by rememberUpdatedState(trackWidth)

         // Full track
         Box(
            Modifier
               .fillMaxWidth()
               .height(handleSize)
               .align(Alignment.CenterStart)
               .padding(top = (barHeight - handleSize) / 2)
               .roundedCorners(handleSize / 2)
               .background(EditorColors.surfaceMuted)
         )

         // Selected range between the two handles
         Box(
            Modifier
               .padding(start = with(density) { (barHeightPx / 2 + startOffset).toDp() })
               .width(with(density) { (endOffset - startOffset).coerceAtLeast(0f).toDp() })
               .height(handleSize)
               .align(Alignment.CenterStart)
               .padding(top = (barHeight - handleSize) / 2)
               .roundedCorners(handleSize / 2)
               .background(EditorColors.accent.copy(alpha = 0.35f))
         )

         // Start handle
         Box(
            Modifier
               .padding(start = with(density) { startOffset.toDp() })
               .size(barHeight)
               .align(Alignment.CenterStart)
               .clip(CircleShape)
               .background(EditorColors.accent)
               .pointerInput(key, trackWidth) {
                  // Cancelling a drag also calls onDragEnd, so the caller sees an end for every
                  // drag it saw start.
                  detectHorizontalDragGestures(
                     onDragStart = { onDragStart() },
                     onDragEnd = { onDragEnd() },
                     onDragCancel = { onDragEnd() },
                  ) { change, dragAmount ->
                     change.consume()
                     val width = latestTrackWidth
                     if (width > 0f) {
                        // The new position is the current offset plus the drag delta, turned back
                        // into time. With duration 10000, width 500 and start 2000, the offset is
                        // 100 px, and a +25 px drag gives 125 / 500 × 10000 = 2500 ms, clamped to
                        // [0, end].
                        val newPx = progressOffset(latestDuration, width, latestStart) + dragAmount
                        val newStart = (newPx / width * latestDuration).toLong()
                           .coerceAtMost(latestEnd)
                           .coerceAtLeast(0L)
                        // This passes the raw endTime, so a Long.MAX_VALUE end reaches the caller
                        // unchanged when only the start moves.
                        onSeek(newStart, latestEndTime)
                     }
                  }
               }
         )

         // End handle
         Box(
            Modifier
               .padding(start = with(density) { endOffset.toDp() })
               .size(barHeight)
               .align(Alignment.CenterStart)
               .clip(CircleShape)
               .background(EditorColors.accent)
               .pointerInput(key, trackWidth) {
                  detectHorizontalDragGestures(
                     onDragStart = { onDragStart() },
                     onDragEnd = { onDragEnd() },
                     onDragCancel = { onDragEnd() },
                  ) { change, dragAmount ->
                     change.consume()
                     val width = latestTrackWidth
                     if (width > 0f) {
                        val newPx = progressOffset(latestDuration, width, latestEnd) + dragAmount
                        // The end is clamped to [start, duration]. The value sent to onSeek is the
                        // resolved one, so dragging the end replaces the sentinel with a real
                        // time.
                        val newEnd = (newPx / width * latestDuration).toLong()
                           .coerceAtMost(latestDuration)
                           .coerceAtLeast(latestStart)
                        onSeek(latestStart, newEnd)
                     }
                  }
               }
         )
      }
   }
}

/**
 * Maps a time linearly onto [0, trackWidth]. For example, time 2500 with duration 10000 and width
 * 500 gives 125 px. A track width of zero or less gives 0.
 */
fun progressOffset(duration: Long, trackWidth: Float, time: Long): Float {
   if (trackWidth <= 0f) return 0f
   return time.toFloat() / duration.toFloat() * trackWidth
}

/**
 * Minutes do not roll over into hours: 3725000 ms gives 3725 s, shown as "62:05". Locale.US keeps
 * the digits ASCII.
 */
fun formatTime(ms: Long): String {
   val totalSeconds = ms / 1000
   val mins = totalSeconds / 60
   val secs = totalSeconds % 60
   return String.format(Locale.US, "%d:%02d", mins, secs)
}

fun remainingTime(currentTime: Long, endTime: Long, duration: Long): Long {
   // This resolves the sentinel with the same 250 ms floor as the bar. The result never goes below
   // zero, so with an end of 250 and a current time of 300 it returns 0.
   val effectiveEnd = if (endTime == Long.MAX_VALUE) duration.coerceAtLeast(250) else endTime
   return (effectiveEnd - currentTime).coerceAtLeast(0)
}
