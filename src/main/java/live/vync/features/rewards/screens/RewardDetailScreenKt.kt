/*
 * Renders a scrollable detail page for one reward, showing an image or gift icon, its kind, name,
 * description and a balance-versus-cost summary, with a redeem button pinned over the bottom edge.
 * A redeemability reason is derived from the reward's flags and the balance on each composition.
 * That one value sets the button's colour, whether it is clickable and which label it shows.
 * Callers supply onBack and onRedeem, which both default to doing nothing.
 */
@file:JvmName("RewardDetailScreenKt")

package live.vync.features.rewards.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.lambdas.RewardsTopBar
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.rewards.models.RewardItemDto
import live.vync.features.rewards.viewmodel.RewardTierInfo
import rewards.components.BalanceSummaryCard
import rewards.components.KindPill

/**
 * Holds no state of its own apart from the scroll position, so every change to reward or balance
 * is reflected on the next recomposition.
 */
@Composable
fun RewardDetailScreen(
    reward: RewardItemDto,
    balance: Int,
    onBack: () -> Unit = {},
    onRedeem: () -> Unit = {}
) {
    // Reason the reward cannot be redeemed, or null when redemption is possible.
    val tierInfo = when {
        // Branches are checked in order, so an unavailable reward reports UNAVAILABLE even if it
        // is owned or unaffordable.
        !reward.isAvailable -> RewardTierInfo.UNAVAILABLE
        // Ownership outranks cost: with a cost of 500, a balance of 300 and userOwns set, the
        // result is ALREADY_OWNED, not NOT_ENOUGH_POINTS.
        reward.userOwns -> RewardTierInfo.ALREADY_OWNED
        // The comparison is strict, so a balance equal to the cost is enough: a cost of 500 with a
        // balance of 500 falls through to null.
        reward.pointsCost > balance -> RewardTierInfo.NOT_ENOUGH_POINTS
        else -> null
    }
    // Only a null reason allows redemption, and the bottom button reads this flag for its colour,
    // its text colour and its clickable state.
    val canRedeem = tierInfo == null
    val heroHeight = 180.dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Column fills the whole Box, and the button Box declared after it is drawn on top.
        // The 96dp bottom padding lets the last content scroll clear of the 88dp-tall button area,
        // which is a 56dp button plus 16dp padding above and below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(bottom = 96.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RewardsTopBar(
                title = R.string.rewards_reward_detail_title,
                onBack = onBack,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(heroHeight)
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppColors.Secondary.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .background(AppColors.Secondary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null or empty URL falls back to the 48dp gift icon, so AsyncImage is only
                    // given a non-empty model.
                    if (reward.imageUrl.isNullOrEmpty()) {
                        Icon(
                            Icons.Rounded.CardGiftcard,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = AppColors.Secondary,
                        )
                    } else {
                        // The image gets no content description, so accessibility services treat
                        // it as decorative.
                        AsyncImage(
                            model = reward.imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            KindPill(kind = reward.rewardType)
            Spacer(Modifier.height(12.dp))
            Text(
                reward.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(8.dp))
            Text(
                reward.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography.bodyMedium,
            )
            Spacer(Modifier.height(20.dp))
            // The card receives the raw balance and cost, so any difference it shows is worked out
            // inside the card from these two numbers.
            BalanceSummaryCard(
                titleRes = R.string.rewards_detail_redemption_summary,
                balance = balance,
                cost = reward.pointsCost,
            )
        }
        // Redeem button pinned to the bottom of the screen.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // When canRedeem is false, the clickable modifier is disabled and onRedeem cannot
            // fire. The background drops to onSurface at 12% alpha.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(CircleShape)
                    .background(
                        if (canRedeem) AppColors.Secondary
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                    )
                    .clickable(enabled = canRedeem, onClick = onRedeem),
                contentAlignment = Alignment.Center,
            ) {
                // A non-null reason with a labelRes shows that string. Otherwise the label is the
                // redeem-for text formatted with pointsCost. That includes a reason whose labelRes
                // is null, where the redeem text appears on a disabled button.
                val ctaLabel = tierInfo?.labelRes?.let { stringResource(it) }
                    ?: stringResource(R.string.rewards_detail_redeem_for, reward.pointsCost)
                // The text is white on the enabled button and onSurface at 38% alpha on the
                // disabled one.
                Text(
                    ctaLabel,
                    color = if (canRedeem) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                    style = AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}
