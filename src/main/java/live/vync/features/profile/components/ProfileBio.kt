/*
 * Renders a profile bio as tappable rich text with an optional see more/see less toggle. The bio
 * is split once per bio value into an annotated string: links, emails, @mentions and #hashtags get
 * the primary color and a tag, and the text between them uses onSurfaceVariant. A tap looks up the
 * tag under its offset and sends mentions and hashtags to onTextChange, and links and emails to
 * onLinkClick. A layout callback records whether the collapsed text overflows maxLines, and that
 * flag together with the expanded flag decides whether the toggle shows and what it says.
 */
package live.vync.features.profile.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import extensions.clipRounded
import live.social.R
import live.vync.core.theme.AppTypography

@Composable
fun ProfileBio(
    modifier: Modifier = Modifier,
    bio: String,
    onTextChange: (String) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onDoneClick: (String) -> Unit = {},
    maxLines: Int = 3,
    expandable: Boolean = false
) {
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val primaryColor = MaterialTheme.colorScheme.primary
    // Both flags are keyed on bio, so a new bio starts collapsed and has its overflow measured
    // again.
    val expandedState = remember(bio) { mutableStateOf(false) }
    val textOverflowingState = remember(bio) { mutableStateOf(false) }
    val textOverflowing = textOverflowingState.value
    val expanded = expandedState.value
    // The toggle only shows when the bio can be expanded or collapsed
    val bioToggleDesc = if (expandable) {
        // Expanded takes priority over overflow, so an expanded bio shows SeeLess even though it
        // no longer overflows. A collapsed bio that fits within maxLines gets no toggle.
        if (expanded) BioExpandLabel.SeeLess else if (textOverflowing) BioExpandLabel.SeeMore else null
    } else null

    val annotatedText = remember(bio) {
        buildAnnotatedString {

            // The trailing group needs characters after each dot, so "@john.doe" is one mention,
            // while "@john." matches only "@john".
            val mentionRegex = "@[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)*"
            // Unicode letter, mark and number classes let hashtags in non-Latin scripts match.
            val hashtagRegex = "#[\\p{L}\\p{M}\\p{N}_]+"
            // A scheme is required, and the last character comes from a narrower set, so a
            // trailing "." or "," after a URL stays outside the match.
            val linkRegex = "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
            val emailRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

            val combinedRegex = Regex("($linkRegex)|($mentionRegex)|($hashtagRegex)|($emailRegex)")

            // End of the previous match. The gap from here to the next match's start is plain
            // text.
            var lastIndex = 0

            for (matchResult in combinedRegex.findAll(bio)) {
                val start = matchResult.range.first
                // range.last is inclusive, so adding 1 gives the exclusive end that substring and
                // lastIndex expect.
                val end = matchResult.range.last + 1
                val matchText = matchResult.value


                // This is false when two matches touch, so no empty plain span is added.
                if (start > lastIndex) {
                    withStyle(
                        style = SpanStyle(
                            color = onSurfaceVariant
                        )
                    ) {
                        append(bio.substring(lastIndex, start))
                    }
                }


                when {
                    // Each matched piece is tested alone with matches(), which needs the whole
                    // piece to fit, and mention is tried first.
                    mentionRegex.toRegex().matches(matchText) -> {
                        // The annotation covers exactly the appended text, so only taps inside
                        // this piece find it. pop() closes it.
                        pushStringAnnotation(tag = "mention", annotation = matchText)
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor
                            )
                        ) {
                            append(matchText)
                        }
                        pop()
                    }

                    hashtagRegex.toRegex().matches(matchText) -> {
                        pushStringAnnotation(tag = "hashtag", annotation = matchText)
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor
                            )
                        ) {
                            append(matchText)
                        }
                        pop()
                    }

                    linkRegex.toRegex().matches(matchText) || emailRegex.toRegex().matches(matchText) -> {
                        pushStringAnnotation(tag = "link", annotation = matchText)
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor
                            )
                        ) {
                            append(matchText)
                        }
                        pop()
                    }

                    else -> {
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor
                            )
                        ) {
                            append(matchText)
                        }
                    }
                }

                // For "Hi @ann see #tag", the first match spans 3..6, so "Hi " is added as plain
                // text and lastIndex becomes 7. The second spans 12..15, so " see " is added and
                // lastIndex becomes 16, the bio length, which leaves nothing trailing.
                lastIndex = end
            }

            // Text after the last match, or the whole bio when nothing matched, is added as plain
            // text. An empty bio produces an empty string.
            if (lastIndex < bio.length) {
                withStyle(
                    style = SpanStyle(
                        color = onSurfaceVariant
                    )
                ) {
                    append(bio.substring(lastIndex))
                }
            }
        }
    }

    // Animates the height change when maxLines switches between the limit and unlimited.
    Column(
        modifier = modifier.animateContentSize(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessMediumLow
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ClickableText(
            text = annotatedText,
            style = AppTypography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expandable && expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = remember(expandedState, textOverflowingState) {
                { result ->
                    if (!expandedState.value) textOverflowingState.value = result.hasVisualOverflow
                }
            },
            onClick = remember(onTextChange, annotatedText, onLinkClick, onDoneClick) {
                { offset ->
                    annotatedText.getStringAnnotations(offset, offset)
                        .firstOrNull()?.let { annotation ->
                            when (annotation.tag) {
                                "mention" -> onTextChange(annotation.item)
                                "hashtag" -> onTextChange(annotation.item)
                                "link" -> onLinkClick(annotation.item)
                            }
                        }
                }
            }
        )

        if (bioToggleDesc != null) {
            val labelText = stringResource(
                if (bioToggleDesc == BioExpandLabel.SeeLess) R.string.profile_bio_see_less
                else R.string.profile_bio_see_more
            )
            // Turns the chevron 180 degrees when expanded, so it points up next to the see less
            // label.
            val rotationDegrees by animateFloatAsState(
                targetValue = if (expanded) 180f else 0f,
                animationSpec = spring(
                    stiffness = Spring.StiffnessMediumLow
                ),
                label = "bioChevron"
            )
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .clipRounded(6f)
                    .clickable(
                        onClick = remember(expandedState) { { expandedState.value = !expandedState.value } },
                        onClickLabel = labelText,
                        role = Role.Button
                    )
                    .padding(horizontal = 2.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Crossfade(
                    targetState = labelText,
                    label = "bioToggleLabel",
                    content = @Composable { text ->
                        Text(
                            text = text,
                            color = primaryColor,
                            style = AppTypography.bodySmall.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                )
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                        .rotate(rotationDegrees),
                    tint = primaryColor
                )
            }
        }
    }

}

/** The label of the bio's expand toggle. */
private enum class BioExpandLabel { SeeMore, SeeLess }
