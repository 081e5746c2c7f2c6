/*
 * Draws a rewards card of fixed height: a cropped background image with a label, the points total,
 * two icon-and-text hints and an optional pill-shaped button placed over it. VyncPointsCard nests
 * Boxes. The outer one applies the caller's modifier and padding, the middle one clips to rounded
 * corners at 236dp, and the overlay places each child by offsets from its top-start or
 * bottom-start corner. MotivationalItem is a private helper that draws one icon beside one line of
 * text, and the hint row uses it twice. No state is kept, and the button appears only when a click
 * callback is passed.
 */
@file:JvmName("VyncPointsCardKt")

package rewards.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import modifiers.roundedBackground
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Displays the points card with points balance and optional redeem button.
 *
 * @param points Total points balance.
 * @param modifier Modifier for the card.
 * @param onRedeemClick Called when the "Redeem now" button is clicked; hide button when null.
 * @param contentPadding Padding applied around the card (e.g. PaddingValues(start = 12.dp, top = 12.dp))
 */
@Composable
fun VyncPointsCard(
    points: Int,
    modifier: Modifier = Modifier,
    onRedeemClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp)
) {
    // The caller's modifier comes before fillMaxWidth and padding, and contentPadding is applied
    // outside the clipped card, so it insets the rounded image rather than being clipped with it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Background card image with the content laid over it
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(236.dp)
                .roundedCorners(cornerRadius = 32),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the drawable to cover the whole 236dp box and cuts off what overflows. A
            // null contentDescription leaves the image out of accessibility output.
            Image(
                painter = painterResource(id = R.drawable.il_reward_card),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Content overlay
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Offsets move where a child is drawn without changing its layout. The label and
                // the number below it therefore share x = 26dp and are separated only by their y
                // offsets, 44dp and 62dp, an 18dp step.
                Text(
                    text = stringResource(id = R.string.rewards_vync_points),
                    modifier = Modifier.offset(x = 26.dp, y = 44.dp),
                    color = Color.White,
                    style = AppTypography.currentTypography().bodyMedium
                )

                // The points are shown with plain toString, so 1500 appears as "1500" with no
                // grouping separator, and a negative balance keeps its minus sign.
                Text(
                    text = points.toString(),
                    modifier = Modifier.offset(x = 26.dp, y = 62.dp),
                    color = Color.White,
                    style = AppTypography.currentTypography().displaySmall.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                // Bottom texts
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .offset(x = 26.dp, y = (-99).dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The row is anchored at bottom-start and lifted 99dp, while the redeem button
                    // is lifted only 53dp. The hints therefore stay above the button whether or
                    // not the button is drawn.
                    MotivationalItem(
                        iconRes = R.drawable.il_safebox,
                        text = stringResource(id = R.string.rewards_more_points)
                    )

                    MotivationalItem(
                        iconRes = R.drawable.il_trophy,
                        text = stringResource(id = R.string.rewards_better_rewards)
                    )
                }

                // Optional Redeem button
                if (onRedeemClick != null) {
                    // roundedBackground receives the align and offset modifier, and clickable and
                    // padding are chained after it. The tap area thus covers the whole pill,
                    // including its 20dp by 12dp padding.
                    Box(
                        modifier = roundedBackground(
                            cornerRadius = 100,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .offset(x = 26.dp, y = (-53).dp),
                            fillColor = MaterialTheme.colorScheme.surface
                        )
                            .clickable(onClick = onRedeemClick)
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The button text and fill both come from the theme's colour scheme, while
                        // the other text on the card is fixed white.
                        Text(
                            text = stringResource(id = R.string.rewards_redeem_now),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = AppTypography.currentTypography().bodySmall.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun MotivationalItem(
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the Row, and a 2dp gap separates the icon slot from the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box fixes the icon's slot in the row at 20dp square and centres the image inside it.
        Box(
            modifier = Modifier.size(20.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
        }
        
        // The colour is a fixed white rather than a theme colour, matching the other labels drawn
        // over the card image.
        Text(
            text = text,
            color = Color.White,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}
