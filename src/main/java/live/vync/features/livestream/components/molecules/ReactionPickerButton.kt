/*
 * Renders a circular reaction button whose tap reports its own label and whose long press opens a
 * popup row with every emoji in ReactionFormatter.emojis. Both composables share one
 * MutableTransitionState: the long press sets its target to true, while dismissing the popup or
 * picking an option sets it to false. AnimatedVisibility in the row animates between those
 * targets, and the popup stays composed until the transition is idle, so the exit animation can
 * finish.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import live.social.R
import live.vync.features.livestream.reactions.ReactionFormatter

/**
 * Floating reaction button: long-press the trigger to reveal an emoji row that pops out
 * above it; a single tap selects [label] immediately.
 */
@Composable
fun ReactionPickerButton(
  label: String,
  onSelect: (String) -> Unit,
  modifier: Modifier = Modifier,
  tint: Color = Color.Black.copy(alpha = 0.45f),
  size: Dp = 44.dp,
) {
  // Remembered so the open or closed state survives recomposition; starting at false keeps the
  // picker hidden at first.
  val state = remember { MutableTransitionState(false) }
  // Resolved here because stringResource can only be called during composition, not inside the
  // semantics lambda.
  val cd = stringResource(R.string.livestream_react_button)
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    Box(
      modifier =
        Modifier
          .size(size)
          .clip(CircleShape)
          .background(tint)
          .combinedClickable(
            onLongClick = { state.targetState = true },
            onClick = { onSelect(label) },
          )
          .semantics { contentDescription = cd },
      contentAlignment = Alignment.Center,
    ) {
      // Falls back to the "heart" entry when label has no emoji; getValue throws if "heart" is
      // also absent.
      Text(
        text = ReactionFormatter.emojis[label] ?: ReactionFormatter.emojis.getValue("heart"),
        fontSize = 20.sp,
      )
    }
    // Keep the popup composed while the exit animation is still running.
    if (state.targetState || !state.isIdle) {
      // IntOffset works in pixels, so 56dp is converted first, e.g. at density 2.0 the popup
      // shifts up by 112 px.
      val verticalOffset = -LocalDensity.current.run { 56.dp.roundToPx() }
      Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(0, verticalOffset),
        onDismissRequest = { state.targetState = false },
      ) {
        // Clearing the target before forwarding the value starts the exit animation, and the popup
        // is removed once that animation settles.
        ReactionPickerRow(
          state = state,
          onSelect = { value ->
            state.targetState = false
            onSelect(value)
          },
        )
      }
    }
  }
}

/**
 * Shows one option per emoji entry, scaling from 60% and fading in while the shared state's target
 * is true, and reversing that when it becomes false.
 */
@Composable
private fun ReactionPickerRow(
  state: MutableTransitionState<Boolean>,
  onSelect: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  val pickerCd = stringResource(R.string.livestream_reaction_picker)
  AnimatedVisibility(
    visibleState = state,
    modifier = modifier,
    enter = scaleIn(initialScale = 0.6f) + fadeIn(),
    exit = scaleOut(targetScale = 0.6f) + fadeOut(),
  ) {
    Row(
      modifier =
        Modifier
          .clip(RoundedCornerShape(24.dp))
          .background(Color.Black.copy(alpha = 0.75f))
          .padding(horizontal = 10.dp, vertical = 8.dp)
          .semantics { contentDescription = pickerCd },
      horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Options appear in the map's iteration order, and each reports its key, not the emoji, to
      // onSelect.
      for ((label, emoji) in ReactionFormatter.emojis) {
        // Each option's description is formatted with its label, so screen readers can tell the
        // options apart.
        val cd = stringResource(R.string.livestream_reaction_option, label)
        Box(
          modifier =
            Modifier
              .size(36.dp)
              .clip(CircleShape)
              .clickable { onSelect(label) }
              .semantics { contentDescription = cd },
          contentAlignment = Alignment.Center,
        ) {
          Text(text = emoji, fontSize = 22.sp)
        }
      }
    }
  }
}
