/*
 * Draws a compact poll card from one Poll value and three callbacks, with no state of its own.
 * Question, options, poll id and the user's chosen option are read straight from the Poll, so the
 * card only changes when the caller passes a new Poll or errorMessage. Tapping an option hands the
 * poll id and option id to onOptionSelected. The question text and the overflow chip both go to
 * onQuestionClick, and the close button goes to onDismiss.
 */
@file:JvmName("ActivePollBannerKt")

package live.vync.features.messaging.polls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.social.features.messaging.models.Poll

/**
 * Condensed banner for an active poll: shows the question with a dismiss button,
 * the first two options as tappable pills, an overflow chip when there are more
 * options, and an optional error message.
 */
@Composable
fun ActivePollBanner(
    poll: Poll,
    errorMessage: String?,
    onOptionSelected: (pollId: String, optionId: String) -> Unit,
    onQuestionClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip and border use this one radius so the outline follows the clipped corners exactly.
    val outlineWidth = 1.dp
    val outlineRadius = 14.dp
    // Modifier order matters: the first padding sits outside the clip and leaves a 12 by 6 dp
    // margin around the card. The background comes after the clip, so it fills only the rounded
    // shape. The final 12 dp padding insets the content from the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(outlineRadius))
            .background(MaterialTheme.colorScheme.background)
            .border(
                width = outlineWidth,
                color = LocalThemeColor.current,
                shape = RoundedCornerShape(outlineRadius),
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_poll),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The 1f weight gives the question whatever width the icon and close button leave, so
            // a long question is cut to one line with an ellipsis rather than pushing the close
            // button out. Only this text area reacts to taps, not the icon.
            Text(
                text = poll.question,
                style = AppTypography.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onQuestionClick),
            )
            // A 24 dp circular touch area around a 14 dp icon; the clip keeps the tap ripple
            // round.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.polls_banner_dismiss),
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // take(2) returns fewer items when the poll has fewer options, and with no options this
        // row shows only the overflow chip if there is one. With 5 options, the first two become
        // pills and the chip counts the other 3.
        val options = poll.options.take(2)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each pill has weight 1f and the chip has none. The chip is therefore measured at its
            // natural width first, and the pills split the remaining width equally.
            options.forEach { option ->
                val isSelected = option.id == poll.myOptionId
                // onPrimary is paired with the primary fill applied below, so text on the selected
                // pill stays readable.
                val textColor =
                    if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                val textStyle = AppTypography.currentTypography.bodySmall
                // Selected option is filled, the others are outlined pills.
                Text(
                    text = option.text,
                    style = textStyle,
                    color = textColor,
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f).roundedCorners(16f)
                        .then(
                            if (isSelected) {
                                Modifier.background(MaterialTheme.colorScheme.primary)
                            } else {
                                Modifier.border(
                                    width = 1.dp,
                                    color = LocalThemeColor.current,
                                    shape = RoundedCornerShape(16.dp),
                                )
                            },
                        )
                        .clickable { onOptionSelected(poll.id, option.id) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }
            // Overflow chip for the options not shown in the banner.
            if (poll.options.size > 2) {
                // This is reached only when there are more than two options, so the count passed
                // to the string is at least 1.
                Text(
                    text = stringResource(R.string.polls_banner_more, poll.options.size - 2),
                    style = AppTypography.currentTypography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .clickable(onClick = onQuestionClick)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                )
            }
        }

        // A null message adds neither the spacer nor the text, so no empty gap is left under the
        // options.
        if (errorMessage != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = errorMessage,
                style = AppTypography.currentTypography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
