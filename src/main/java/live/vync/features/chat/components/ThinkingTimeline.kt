package live.vync.features.chat.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.ThoughtStep
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * The thinking worklog. While [AssistantThinking.isThinking] the steps are
 * shown live, with the last one pulsing; once settled, a summary row
 * ("N steps · Xs") with an animated chevron toggles a scroll-capped,
 * edge-faded step list beneath it.
 *
 * Renders nothing if [AssistantThinking.steps] is empty.
 */
@Composable
fun ThinkingTimeline(
    thinking: AssistantThinking,
    modifier: Modifier = Modifier
) {
    val steps = thinking.steps
    if (steps.isEmpty()) return

    // Keyed by messageId, so each message keeps its own expanded flag across recreation, and a new
    // message starts collapsed instead of inheriting the previous one's state.
    val expanded = rememberSaveable(thinking.messageId) { mutableStateOf(false) }

    // animateContentSize() eases height changes when the step list is
    // expanded or collapsed.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While thinking there is no summary row or toggle, so the saved expanded flag is ignored
        // until the worklog settles.
        if (thinking.isThinking) {
            ThinkingSteps(steps = steps, active = true)
        } else {
            val stepCount = steps.size
            // Only a null duration falls back to 1; a reported 0 is shown as 0.
            val seconds = thinking.durationSeconds ?: 1
            ThinkingSummaryRow(
                stepCount = stepCount,
                durationSeconds = seconds,
                expanded = expanded.value,
                onClick = { expanded.value = !expanded.value }
            )
            if (expanded.value) {
                Spacer(Modifier.height(6.dp))
                // Height-capped, scrollable step list with edge fades.
                ExpandedSteps(steps = steps)
            }
        }
    }
}

/** Max height of the disclosed worklog's scroll window. */
private val MaxWorklogStepsHeight = 220.dp

/**
 * The scrollable, edge-faded step-list viewport. [Modifier.heightIn] (not a
 * fixed height) so short lists still size to their real content — the cap
 * and the fades only engage once content actually overflows.
 *
 * The fades read the scroll state's `value`/`maxValue` during composition,
 * so they appear and disappear as the list scrolls. They blend from
 * [Color.Transparent] into `MaterialTheme.colorScheme.background`.
 */
@Composable
private fun ExpandedSteps(steps: List<live.vync.features.chat.models.ThoughtStep>) {
    // ExpandedSteps leaves composition on collapse, so this state is dropped and reopening the
    // list starts scrolled to the top.
    val scroll = rememberScrollState()
    // The fades paint this colour over the list edges, so they blend in only when the list sits on
    // the theme background; on any other surface they show as bands.
    val veil = MaterialTheme.colorScheme.background
    Box(
        modifier =
            Modifier
                .heightIn(max = MaxWorklogStepsHeight)
                .testTag("thinking_expanded"),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.verticalScroll(scroll),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ThinkingSteps(steps = steps, active = false)
        }
        // Top fade once scrolled past the start, bottom fade until scrolled
        // to the end. `maxValue` reads Integer.MAX_VALUE until the scroll
        // bounds are measured, so that value shows no bottom fade.
        if (scroll.value > 0) {
            EdgeFade(
                veil = veil,
                modifier = Modifier.align(Alignment.TopCenter),
                atTop = true
            )
        }
        if (scroll.maxValue != Integer.MAX_VALUE && scroll.value < scroll.maxValue) {
            EdgeFade(
                veil = veil,
                modifier = Modifier.align(Alignment.BottomCenter),
                atTop = false
            )
        }
    }
}

@Composable
private fun EdgeFade(
    veil: Color,
    modifier: Modifier,
    atTop: Boolean
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(
                Brush.verticalGradient(
                    colors =
                        if (atTop) {
                            listOf(veil, Color.Transparent)
                        } else {
                            listOf(Color.Transparent, veil)
                        }
                )
            )
    )
}

/** Gutter width allotted to a step's marker column (dot + connector line). */
private val GutterWidth = 14.dp

/** Diameter of a step's marker dot. */
private val DotSize = 7.dp

/** Vertical offset of the marker dot from the row's top edge. */
private val StepDotTop = 5.dp

/**
 * Renders each thought step as its own row with a small circular marker dot
 * plus a vertical connector line to the next marker (skipped after the last
 * one), so rows read as one continuous chain.
 *
 * While [active], the last step's dot pulses and its title takes the accent
 * color and a trailing "…"; every other dot is static. Details are clamped
 * to one line while active and to four lines otherwise.
 */
@Composable
private fun ThinkingSteps(
    steps: List<ThoughtStep>,
    active: Boolean
) {
    val genericTitle = stringResource(R.string.assistant_thinking_generic_title)
    Column(
        modifier = Modifier.testTag("thinking_steps"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        steps.forEachIndexed { index, step ->
            val isLast = index == steps.lastIndex
            // A step with no title still gets a row, labelled with the generic string.
            val summary = step.title ?: genericTitle
            ThinkingStepRow(
                title = summary,
                detail = step.detail,
                // Only the most recent step pulses, and only while the
                // model is still thinking.
                pulse = active && isLast,
                showLine = !isLast,
                // Live reasoning stays a one-liner; the settled list shows
                // up to four lines of detail.
                maxLines = if (active) 1 else 4
            )
        }
    }
}

/**
 * One step: a marker column (dot plus optional connector line) beside the
 * title and, if not blank, the detail text.
 */
@Composable
private fun ThinkingStepRow(
    title: String,
    detail: String,
    pulse: Boolean,
    showLine: Boolean,
    maxLines: Int
) {
    val accent = MaterialTheme.colorScheme.primary
    val onSurface = MaterialTheme.colorScheme.onSurface
    val muted = MaterialTheme.colorScheme.outline
    val mutedText = MaterialTheme.colorScheme.onSurfaceVariant

    // IntrinsicSize.Min gives the row a definite height taken from its text column, so the
    // gutter's fillMaxHeight and the connector line stretch to that height.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Marker column: dot + (optional) connector line to the next row.
        Box(
            modifier = Modifier.width(GutterWidth).fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Connector line starts below the dot and spans the rest of the
            // row height so it joins the next row's marker.
            if (showLine) {
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = StepDotTop + DotSize)
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(muted)
                )
            }
            Box(
                modifier = Modifier.align(Alignment.TopCenter).padding(top = StepDotTop)
            ) {
                if (pulse) {
                    PulsingDot(accent = accent)
                } else {
                    // The dot uses the text colour at 60% alpha, while the connector line uses the
                    // outline colour.
                    SolidDot(muted = mutedText.copy(alpha = 0.6f))
                }
            }
        }

        Spacer(Modifier.width(8.dp))

        // The gap between rows is bottom padding inside the row, not spacing between rows, so the
        // connector line runs through it. The last row has no line and gets no padding.
        Column(
            modifier = Modifier.weight(1f).padding(bottom = if (showLine) 10.dp else 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pulsing step's title takes the accent color and gains a
            // trailing ellipsis to read as in-flight.
            val displayTitle = if (pulse) "$title…" else title
            // The title is clamped to one line in both modes; maxLines applies only to the detail.
            Text(
                text = displayTitle,
                color = if (pulse) accent else onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 17.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Blank detail strings render no second line at all.
            if (detail.isNotBlank()) {
                Text(
                    text = detail,
                    color = mutedText,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * The active step's marker: an accent-colored ring that breathes in scale
 * and alpha. Under Reduce Motion it stays static at full size and opacity.
 */
@Composable
private fun PulsingDot(accent: Color) {
    val reduceMotion = rememberReduceMotion()
    // The transition is only composed when motion is allowed; turning Reduce Motion off again
    // recreates it from the start of the cycle.
    val (scale, alpha) =
        if (reduceMotion) {
            1f to 1f
        } else {
            val transition = rememberInfiniteTransition(label = "thinkingPulse")
            // Each 700ms leg reverses, so one full pulse takes 1400ms. Scale 0.85 to 1.15 draws
            // the 7dp dot at about 5.95dp to 8.05dp, and alpha moves between 0.55 and 1.
            val spec =
                infiniteRepeatable<Float>(
                    animation = tween(700),
                    repeatMode = RepeatMode.Reverse
                )
            val scale by transition.animateFloat(0.85f, 1.15f, spec, label = "thinkingPulseScale")
            val alpha by transition.animateFloat(0.55f, 1f, spec, label = "thinkingPulseAlpha")
            scale to alpha
        }

    // scale and alpha only change drawing, not layout, so the pulse never shifts the row or the
    // connector line.
    Box(
        modifier =
            Modifier
                .size(DotSize)
                .scale(scale)
                .alpha(alpha)
                .border(1.5.dp, accent, CircleShape)
    )
}

/**
 * A resolved step's marker: a solid filled dot.
 */
@Composable
private fun SolidDot(muted: Color) {
    Box(modifier = Modifier.size(DotSize).clip(CircleShape).background(muted))
}

/**
 * The collapsed disclosure row: three small dots, "N steps · Xs" in muted
 * plain text, then a chevron that rotates when expanded. The whole row is
 * one plain clickable.
 */
@Composable
private fun ThinkingSummaryRow(
    stepCount: Int,
    durationSeconds: Int,
    expanded: Boolean,
    onClick: () -> Unit
) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    // stepCount is passed twice: first to pick the plural form, then as the format argument. For
    // example, 3 yields the "other" form filled with 3.
    val stepsLabel = pluralStringResource(R.plurals.assistant_thinking_steps, stepCount, stepCount)
    val durationLabel = stringResource(R.string.assistant_thinking_duration, durationSeconds)
    val describeToggle =
        stringResource(
            if (expanded) R.string.assistant_thinking_hide_cd else R.string.assistant_thinking_show_cd
        )
    // Rotating the down arrow by 180 degrees makes it point up while the list is open, animating
    // in both directions.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "thinkingChevron"
    )

    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onClick)
                // Labels the toggle for accessibility services.
                .semantics { contentDescription = describeToggle }
                .testTag("thinking_summary")
                .padding(horizontal = 2.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The disclosure's leading marker: three small dots in a row.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.5.dp),
            verticalAlignment = Alignment.Top
        ) {
            repeat(3) {
                Box(
                    modifier =
                        Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(muted.copy(alpha = 0.7f))
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = "$stepsLabel · $durationLabel",
            color = muted,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // No description here, because the row's semantics already label the toggle and a second
        // label would be read twice.
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(16.dp).rotate(chevronRotation),
            tint = muted
        )
    }
}
