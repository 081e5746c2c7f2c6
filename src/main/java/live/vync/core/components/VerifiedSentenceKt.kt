/*
 * Renders a sentence in which people's names are styled and followed by inline verification and
 * gifter badges. It first claims a non-overlapping character range for each person's name. It then
 * builds an annotated string whose placeholder keys are paired with composables in a map, which a
 * second loop over the same anchors builds. When nothing needs decorating, it falls back to plain
 * text.
 */
@file:JvmName("VerifiedSentenceKt")

package live.vync.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/**
 * @param spanStyle  Optional style applied to the name ranges.
 */
@Composable
fun VerifiedSentence(
    text: String,
    people: List<NamedPerson>,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    spanStyle: SpanStyle? = null,
) {
    // Find, for each person, the first span of their name in the string that
    // doesn't overlap a span already taken by an earlier person.
    val anchoredRanges = mutableListOf<IntRange>()
    val anchors = mutableListOf<Anchor>()
    // Shorter names claim ranges first. For example, in "Bo met Bob" with Bo and Bob, Bo takes
    // 0..1, and Bob's first match at 7 is free, so both anchor.
    for (p in people.sortedBy { it.name.length }) {
        val name = p.name
        // Blank names are skipped, so empty or whitespace-only names never claim a span.
        if (name.isBlank()) continue
        val len = name.length
        var from = text.indexOf(name)
        // Claimed ranges are half-open as [first, last+1), so a candidate overlaps unless it ends
        // at or before a claimed start or begins at or after its end.
        while (from >= 0 && anchoredRanges.any { !(from + len <= it.first || from >= it.last + 1) }) {
            // The search resumes one character after the rejected match.
            from = text.indexOf(name, from + 1)
        }
        // A name with no free occurrence gets no anchor and stays plain text.
        if (from >= 0) {
            anchoredRanges.add(from until (from + len))
            // Missing badge or gifter data defaults to an empty list or zero, which the checks
            // below read as nothing to show.
            anchors.add(Anchor(from, from + len, p.badges ?: emptyList(), p.gifterLevel ?: 0, p.gifterTier ?: 0))
        }
    }
    // Anchors are emitted left to right, so the cursor below only moves forward, and idx in both
    // loops refers to this same order.
    val sortedAnchors = anchors.sortedBy { it.start }

    // A gifterTier on its own never triggers decoration; only a span style, a badge or a positive
    // level does.
    if (sortedAnchors.isEmpty() || (spanStyle == null && sortedAnchors.none { it.badges.isNotEmpty() || it.gifterLevel > 0 })) {
        Text(text, style = style, color = color, modifier = modifier, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        return
    }

    val annotated = buildAnnotatedString {
        var cursor = 0
        for ((idx, anchor) in sortedAnchors.withIndex()) {
            append(text, cursor, anchor.start)
            // Without a caller style, the name gets an empty SpanStyle and looks like the
            // surrounding text.
            withStyle(spanStyle ?: SpanStyle()) { append(text, anchor.start, anchor.end) }
            if (anchor.badges.isNotEmpty()) {
                // The alternate text names the badge with the lowest badgePriority value, or
                // "verified" if that yields null.
                appendInlineContent("badge$idx", " (${
                    anchor.badges.minByOrNull { badgePriority(it.badge_type) }?.name ?: "verified"
                })")
            }
            if (anchor.gifterLevel > 0) {
                appendInlineContent("gifter$idx", " (Lv ${anchor.gifterLevel})")
            }
            cursor = anchor.end
        }
        // Appends the tail after the last name.
        append(text, cursor, text.length)
    }

    // Each key set here matches one passed to appendInlineContent above, so each placeholder gets
    // its composable.
    val inline = mutableMapOf<String, InlineTextContent>()
    for ((idx, anchor) in sortedAnchors.withIndex()) {
        if (anchor.badges.isNotEmpty()) {
            // The slot is 1.25em wide and 1em tall, and the square badge is right-aligned, leaving
            // about a 0.25em gap after the name.
            inline["badge$idx"] = InlineTextContent(
                Placeholder(1.25.em, 1.em, PlaceholderVerticalAlign.TextCenter)
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
                    VerificationBadges(
                        anchor.badges,
                        modifier = Modifier.fillMaxHeight().aspectRatio(1f).testTag("verified_sentence_badge"),
                    )
                }
            }
        }
        if (anchor.gifterLevel > 0) {
            // The wider 3em slot holds the level badge, which is drawn at a fixed 14dp whatever
            // the text size.
            inline["gifter$idx"] = InlineTextContent(
                Placeholder(3.em, 1.em, PlaceholderVerticalAlign.TextCenter)
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
                    GifterBadge(anchor.gifterLevel, anchor.gifterTier, size = 14.dp)
                }
            }
        }
    }

    // Uses the same ellipsis and line limit as the plain-text path.
    Text(
        text = annotated,
        style = style,
        color = color,
        modifier = modifier,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        inlineContent = inline,
    )
}
