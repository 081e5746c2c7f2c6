/*
 * Renders a horizontally scrolling row of speaking-style cards, one per badge tier from 2 to 7,
 * with each card's lock state and level label taken from a GifterStanding. SpeakingStylesSection
 * holds the only shared state, the selected style and a tap counter, and passes each card its
 * flags and a click callback. SpeakingStylePreview draws the card: a decor frame around the
 * avatar, the name, an optional level, and a lock marker. A tap selects a style, and an effect
 * clears that selection again after three seconds.
 */
package live.vync.features.wallet.gifts

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import live.social.R
import live.vync.core.components.decor.SpeakingDecor
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.wallet.GifterLadderStep
import live.vync.features.wallet.GifterStanding

/**
 * Speaking-style previews. Each style unlocks at the matching badge tier of the
 * gifter's standing and shows the ladder level for that tier; locked styles are
 * dimmed and marked with a lock.
 */

// Render size of the preview avatar; the card and decor frame are sized from it.
private val avatarSize = 56.dp

/** Badge tier → speaking-style display name. */
private val styleNames = listOf(
    2 to R.string.speaking_style_name_ring,
    3 to R.string.speaking_style_name_laurel,
    4 to R.string.speaking_style_name_kitty,
    5 to R.string.speaking_style_name_crown,
    6 to R.string.speaking_style_name_flames,
    7 to R.string.speaking_style_name_galaxy,
)

/**
 * The styleNames list sets the card order and the styleId values; the standing's badgeTier and
 * ladder only decide which cards are locked and which show a level.
 */
@Composable
fun SpeakingStylesSection(
    standing: GifterStanding,
    colors: GiftColors,
    avatarUrl: String? = null,
) {
    // Style shown as selected after a tap; `clickCount` counts taps.
    var selectedStyle by remember { mutableStateOf<Int?>(null) }
    // This counter is never read for display; it exists only as a key for the effect below.
    var clickCount by remember { mutableIntStateOf(0) }
    // Clears the selection after 3s: `clickCount` ensures re-tapping the same style
    // restarts the timer (selectedStyle alone wouldn't change value).
    LaunchedEffect(selectedStyle, clickCount) {
        // A change to either key cancels the running coroutine and starts a new one, so only the
        // latest tap's timer can clear the selection.
        if (selectedStyle != null) {
            delay(3_000L)
            // Setting null relaunches the effect once more, and that run skips the delay because
            // nothing is selected.
            selectedStyle = null
        }
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Section header above the scrolling row.
        Column(
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The title uses the theme's onBackground colour, while the subtitle below takes the
            // caller's GiftColors.secondary.
            Text(
                text = stringResource(R.string.speaking_style_title),
                style = AppTypography.currentTypography().titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                text = stringResource(R.string.speaking_style_subtitle),
                style = AppTypography.currentTypography().bodySmall,
                color = colors.secondary,
            )
        }
        // The scroll modifier comes after the rounded background, so the surface stays fixed while
        // the cards slide inside it, and the padding applies to the scrolled content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            styleNames.forEach { (styleId, nameRes) ->
                val name = stringResource(nameRes)
                // If the ladder has no step for this tier, level is null and the card omits its
                // level line.
                val level = findLadderValue(standing, styleId)
                // A style is locked while the tier is below the style's id; with badgeTier 4,
                // styles 2 to 4 are unlocked and 5 to 7 are locked.
                val locked = standing.badgeTier < styleId
                val isSelected = selectedStyle == styleId
                // The lambda is keyed on styleId so each card keeps the same callback instance
                // across recompositions, rather than getting a new one each time selection
                // changes.
                val onClick = remember(styleId) {
                    { selectedStyle = styleId; clickCount++; Unit }
                }

                // Locked cards get the same onClick as unlocked ones, so they can be selected too.
                SpeakingStylePreview(
                    styleId = styleId,
                    name = name,
                    level = level,
                    isLocked = locked,
                    isSelected = isSelected,
                    avatarUrl = avatarUrl,
                    colors = colors,
                    onClick = onClick,
                )
            }
        }
    }
}

/**
 * A selected locked card renders at full opacity, then fades back to 0.45 when the three-second
 * timer clears the selection.
 */
@Composable
private fun SpeakingStylePreview(
    styleId: Int,
    name: String,
    level: Int?,
    isLocked: Boolean,
    isSelected: Boolean,
    avatarUrl: String?,
    colors: GiftColors,
    onClick: () -> Unit,
) {
    // Locked styles stay legible but recede; they don't vanish.
    val dimAlpha = if (isLocked && !isSelected) 0.45f else 1f

    // Animate the dim so locked→unlocked (or selected→unselected) blends
    // smoothly instead of snapping.
    val animatedAlpha by animateFloatAsState(
        targetValue = dimAlpha,
        label = "strength",
    )
    // No indication, so tapping shows no ripple or pressed overlay.
    val interactionSource = remember { MutableInteractionSource() }

    // With avatarSize at 56dp, the card width is 56 × 2.1 × 0.84 = 98.784dp; the whole card,
    // labels included, is the tap target.
    Box(
        modifier = Modifier
            .width(avatarSize * 2.1f * 0.84f)
            .testTag("speaking_style_preview")
            .clickable(
                enabled = true,
                onClickLabel = stringResource(R.string.speaking_style_play),
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only this column is dimmed; the lock marker is a sibling outside it and keeps full
        // opacity.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(animatedAlpha),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Frame height leaves room for the decoration around the avatar.
            val decorFrameHeight = 10.dp + ((avatarSize * 3.1f) / 2f)

            // For a 56dp avatar, the frame is 10 + 56 × 3.1 / 2 = 96.8dp tall; content sits at the
            // bottom, lifted by the decor's 10dp bottom padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(decorFrameHeight),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The style id is passed as the decor level, and selection is passed as
                // isSpeaking, so tapping a card sets that flag for three seconds.
                SpeakingDecor(
                    level = styleId,
                    isSpeaking = isSelected,
                    avatarSize = avatarSize,
                    modifier = Modifier.padding(bottom = 10.dp),
                ) {
                        // A null avatarUrl is forwarded unchanged to UserAvatar.
                        UserAvatar(avatarUrl, avatarSize)
                }
            }

            // Style name and ladder level.
            Text(
                text = name,
                style = AppTypography.currentTypography().labelMedium.copy(fontWeight = FontWeight.SemiBold),
                color = colors.primary,
                maxLines = 1,
            )
            // The name above is clipped to one line, but the level text has no line limit.
            if (level != null) {
                // Short level label formatted by gifter_level_short.
                Text(
                    text = stringResource(R.string.gifter_level_short, level),
                    style = AppTypography.currentTypography().labelSmall,
                    color = colors.secondary,
                )
            }
        }

        // Small lock marker only; the card's dimmed treatment carries the
        // locked state.
        if (isLocked) {
            // The marker starts at the top centre and is shifted by 56 × 0.36 = 20.16dp right and
            // 56 × 0.68 + 56 × 1.0999999 / 2 ≈ 68.88dp down, which places it within the 96.8dp
            // decor frame above the labels.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(
                        x = avatarSize * 0.36f,
                        y = (avatarSize * 0.68f) + (avatarSize * 1.0999999f / 2f),
                    )
                    .size(20.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                    .testTag("speaking_style_lock"),
                contentAlignment = Alignment.Center,
            ) {
                // The description gives screen readers the locked state, since the dimming alone
                // is purely visual.
                Icon(
                    painter = painterResource(R.drawable.ic_lock_fill),
                    contentDescription = stringResource(R.string.speaking_style_locked),
                    tint = colors.secondary,
                    modifier = Modifier.size(11.dp),
                )
            }
        }
    }
}

/** Ladder level for the given badge tier, or null if the ladder has no such step. */
internal fun findLadderValue(standing: GifterStanding, badgeTier: Int): Int? {
    // If several steps share a tier, the first one in ladder order wins, and an empty ladder
    // yields null.
    return standing.ladder.firstOrNull { it.badgeTier == badgeTier }?.level
}
