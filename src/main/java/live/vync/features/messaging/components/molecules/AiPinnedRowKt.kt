/*
 * Renders the assistant's pinned thread entry as one horizontal row. The clickable modifier comes
 * before the padding, so the 16dp by 10dp inset area also responds to taps. Children are spaced
 * 12dp apart and centred vertically. The text column takes weight 1f, so the avatar and chevron
 * keep their fixed sizes and only the text shrinks on narrow screens. Colors come from
 * MaterialTheme and type styles from AppTypography, and the JvmName annotation fixes the class
 * name that Java callers see.
 */
@file:JvmName("AiPinnedRowKt")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.chat.components.AIChatAssistantAvatar

/**
 * Pinned row for the AI assistant thread: avatar, title and tagline, and a trailing chevron.
 * The whole row is clickable and calls [onClick].
 */
@Composable
fun AiPinnedRow(onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp, 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar
        AIChatAssistantAvatar(size = 48.dp)

        // Title and tagline take the remaining width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title copies bodyMedium and overrides only the weight, so every other property
            // of the theme style is kept; with softWrap off and a single line, a long localized
            // name ends in an ellipsis instead of making the row taller.
            Text(
                text = stringResource(R.string.ai_thread_name),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The tagline uses the variant color so it reads as secondary, and sits 4dp below the
            // title with the same single-line truncation.
            Text(
                text = stringResource(R.string.ai_thread_tagline),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography.bodySmall,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = 4.dp),
            )
        }

        // Trailing chevron
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
