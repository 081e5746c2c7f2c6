/*
 * Renders a centered date chip between messages and turns a DayDivider into its label text.
 * MessageDateSeparator spans the full width with outer padding from MessageSpacing. It draws the
 * given text inside a rounded, translucent surfaceVariant pill. dayLabel is independent of it and
 * returns a String that can be passed in as that text.
 */
@file:JvmName("MessageDateSeparatorKt")

package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import chatui.DateDivider
import chatui.DayDivider
import chatui.TodayDivider
import chatui.YesterdayDivider
import live.social.R
import live.vync.core.theme.AppTypography

@Composable
fun MessageDateSeparator(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The Box fills the width so that Alignment.Center places the chip in the middle of the row;
    // the vertical and horizontal outer padding are applied as two separate steps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MessageSpacing.verticalPadding)
            .padding(horizontal = MessageSpacing.horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The modifier order is clip, then background, then padding, so the inner padding falls
        // inside the pill and is tinted with it. The pill is surfaceVariant at 72% opacity, so
        // whatever lies behind shows partly through.
        Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(MessageSpacing.cornerRadius))
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(
                        alpha = 0.72f
                    )
                )
                .padding(
                    horizontal = MessageSpacing.horizontalPadding,
                    vertical = MessageSpacing.labelVerticalPadding
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().labelSmall.copy(
                fontWeight = FontWeight.Medium,
            )
        )
    }
}

/** The text of a day label: "Today", "Yesterday" or the written date. */
@Composable
fun dayLabel(divider: DayDivider): String = when (divider) {
    // TodayDivider and YesterdayDivider are matched by equality and DateDivider by type. Only the
    // date case carries its own text; the other two read localized string resources.
    TodayDivider -> stringResource(R.string.notifications_today)
    YesterdayDivider -> stringResource(R.string.notifications_yesterday)
    is DateDivider -> divider.label
}
