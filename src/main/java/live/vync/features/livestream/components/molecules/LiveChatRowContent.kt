/*
 * Draws one livestream chat message as a rounded, tinted row: an avatar or empty slot, then a
 * column with an optional header (name, host label, timestamp) and the message body. The only
 * state it touches is the shared isMenuVisible flag, which a long press sets to true and which
 * nothing here clears. Compact rows drop the avatar and header and shrink vertical padding from 5
 * to 1 dp. They keep the 28 dp slot so their text lines up under the bodies of full rows.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.models.LivestreamMessage
import livestream.atoms.LivestreamChatAvatar

/**
 * The content of a chat row: avatar (a spacer on compact rows), the name header with
 * host badge and timestamp, and the message text.
 *
 * [nameColor] overrides the name color; without it the name uses the scheme's onBackground.
 */
class LiveChatRowContent(
    val backgroundColor: Color,
    val isCompact: Boolean,
    val isMenuVisible: MutableState<Boolean>,
    val message: LivestreamMessage,
    val colorScheme: ColorScheme,
    val isHost: Boolean,
    val timestampText: String,
) {

    @Composable
    operator fun invoke(nameColor: Color?) {
        // A long press only opens the menu; closing it is up to whoever holds isMenuVisible.
        // remember keeps the lambda's identity stable across recompositions.
        val onLongPress = remember { { isMenuVisible.value = true } }
        // combinedClickable requires an onClick, so taps get a no-op and only a long press does
        // anything.
        val onTap = remember { {} }
        // Order matters here: clip comes before background so the fill gets rounded corners. The
        // clickable comes after the clip so its ripple is clipped too. Padding comes last so it
        // stays inside the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(backgroundColor)
                .combinedClickable(onLongClick = onLongPress, onClick = onTap)
                .padding(horizontal = 6.dp, vertical = (if (isCompact) 1 else 5).dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both branches take the same 28 dp width, so full and compact rows start their text
            // at the same x position.
            if (!isCompact) {
                LivestreamChatAvatar(
                    avatarUrl = message.avatarUrl,
                    name = message.username,
                    size = 28.dp,
                )
            } else {
                // Compact rows aligned under message bodies, NOT avatars.
                Box(modifier = Modifier.size(28.dp))
            }
            // weight(1f) gives the column all the width left after the 28 dp slot and the 8 dp
            // gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Header: name, host badge and timestamp.
                if (!isCompact) {
                    // The header exists only on non-compact rows, so a compact row shows just the
                    // body under the previous sender's header.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // weight(1f, false) lets a long name shrink to make room for the host
                        // label and timestamp, but a short name doesn't stretch. That keeps both
                        // right after it. Null badges become an empty list.
                        VerifiedName(
                            text = message.username,
                            badges = message.verificationBadges.orEmpty(),
                            style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                            color = nameColor ?: colorScheme.onBackground,
                            modifier = Modifier.weight(1f, false),
                            badgeSize = 14.dp,
                            gifterCount = message.gifterLevel,
                            roomLevel = message.gifterBadgeTier,
                        )
                        // Host status comes from the constructor, not from the message.
                        if (isHost) {
                            // Inner padding comes after the background, so the tinted pill
                            // surrounds the text with 5 by 1 dp of space.
                            Text(
                                text = stringResource(R.string.livestream_host_badge),
                                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                                color = AppColors.Secondary,
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    // Need to add background for the label.
                                    .background(AppColors.Secondary.copy(alpha = 0.18f))
                                    .padding(horizontal = 5.dp, vertical = 1.dp),
                            )
                        }
                        // The timestamp is shown exactly as given; formatting is the caller's job.
                        Text(
                            text = timestampText,
                            style = AppTypography.labelSmall,
                            color = colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(start = 6.dp),
                        )
                    }
                }
                // The body always uses onBackground; nameColor only tints the name.
                Text(
                    text = message.content,
                    style = AppTypography.bodyMedium,
                    color = colorScheme.onBackground,
                )
            }
        }
    }
}
