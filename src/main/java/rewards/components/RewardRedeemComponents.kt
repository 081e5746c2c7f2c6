/*
 * Compose building blocks for a reward redemption screen: a row of circular color swatches, a card
 * that sets a balance against a cost, and a small pill naming a reward's kind. The picker keeps no
 * selection of its own. The caller passes the current aura and must feed the value from onSelect
 * back in. The balance card lays out its three lines through the private SummaryRow, and the pill
 * maps a kind string to a label resource.
 */
@file:JvmName("RewardRedeemComponents")

package rewards.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography as AppTheme
import live.vync.core.theme.LocalThemeColor
import live.vync.features.rewards.viewmodel.AuraColor

// -------------------------------------------------------------------------
// Color picker
// -------------------------------------------------------------------------

@Composable
fun AuraColorPicker(
    aura: AuraColor,
    onSelect: (AuraColor) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The check mark only moves when the caller updates aura after onSelect. Tapping alone changes
    // nothing on screen.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each AuraColor entry gets one swatch, laid out in the enum's declaration order.
        AuraColor.entries.forEach { color ->
            val selected = color == aura
            // The selected swatch gets a white 3dp ring. Every other swatch gets a faint 1dp
            // outline drawn from onSurfaceVariant at 15% alpha.
            val borderColor = if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f)
            val borderWidth = if (selected) 3.dp else 1.dp

            // Clip comes before background and clickable, so the fill and the touch ripple stay
            // inside the circle. The border is applied after the background, so it is drawn on top
            // of the fill.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color(color.argb))
                    .border(borderWidth, borderColor, CircleShape)
                    .clickable { onSelect(color) },
                contentAlignment = Alignment.Center,
            ) {
                // Only the selected swatch shows an icon. Its contentDescription carries the
                // color's label, so unselected swatches have no description of their own.
                if (selected) {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = stringResource(color.labelRes),
                        modifier = Modifier.size(20.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

// -------------------------------------------------------------------------
// Balance summary
// -------------------------------------------------------------------------

@Composable
fun BalanceSummaryCard(
    titleRes: Int,
    balance: Int,
    cost: Int,
    modifier: Modifier = Modifier,
) {
    // Remaining may go negative. For example, a balance of 100 and a cost of 150 gives -50, which
    // the last row shows in the error color.
    val remaining = balance - cost
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller picks the heading through titleRes.
        Text(
            text = stringResource(titleRes),
            style = AppTheme.currentTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        SummaryRow(
            label = stringResource(R.string.rewards_detail_current_balance),
            value = balance.toString(),
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The cost is always shown with a leading minus, so a cost of 30 reads "-30".
        SummaryRow(
            label = stringResource(R.string.rewards_detail_reward_cost),
            value = "-$cost",
            color = MaterialTheme.colorScheme.error,
        )
        // Zero counts as affordable. A balance of 50 and a cost of 50 leaves 0, which is shown in
        // green.
        SummaryRow(
            label = stringResource(R.string.rewards_detail_remaining_balance),
            value = remaining.toString(),
            color = if (remaining >= 0) Color(0xFF22C55E) else MaterialTheme.colorScheme.error,
            bold = true,
        )
    }
}

// -------------------------------------------------------------------------
// Shared Row / Pill micro-components
// -------------------------------------------------------------------------

@Composable
fun KindPill(kind: String, modifier: Modifier = Modifier) {
    // The match is exact and case-sensitive. Any other string, including "Badge" or an empty
    // string, falls through to the boost label.
    val labelRes = when (kind) {
        "cosmetic" -> R.string.rewards_kind_cosmetic
        "badge" -> R.string.rewards_kind_badge
        else -> R.string.rewards_kind_boost
    }
    // Because the padding comes after the background, the tint covers the padded area too. On a
    // short box, CircleShape rounds the ends into a stadium.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.12f))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = stringResource(labelRes),
            style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
            color = AppColors.Secondary,
        )
    }
}

/**
 * Places the label on the left and the value on the right through SpaceBetween. Only the value
 * takes the passed color and weight, while the label always uses onSurfaceVariant.
 */
@Composable
private fun SummaryRow(
    label: String,
    value: String,
    color: Color,
    bold: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            style = AppTheme.currentTypography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // When bold is true the value is Bold, otherwise SemiBold. The card sets bold only for the
        // remaining-balance line.
        Text(
            text = value,
            style = AppTheme.currentTypography.bodyMedium.copy(
                fontWeight = if (bold) FontWeight.Bold else FontWeight.SemiBold
            ),
            color = color,
        )
    }
}
