/*
 * Turns a DiamondPolicy, an optional ConversionPolicy and the wallet's available and pending
 * counts into a list of title and body points, then shows them in a modal bottom sheet. Every
 * string is resolved during composition, so the list is rebuilt on each recomposition. The order
 * of the add calls fixes each point's number. The conversion and withdrawal points are added only
 * in some cases, so they shift the numbers of the points after them. PointRow draws each point
 * with its 1-based number in a circular badge.
 */
package live.vync.features.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import money.formatRupees

/**
 * Numbered explanation of how diamonds are earned and what they are worth. The numbers come
 * from [policy] and [conversion]; the sentences themselves are translated.
 */
@Composable
internal fun DiamondPolicySheet(
    policy: DiamondPolicy,
    conversion: ConversionPolicy?,
    available: Long,
    pending: Long,
    format: NumberFormat,
    onDismiss: () -> Unit,
) {
    // Pending diamonds count here too, so the value point prices the whole balance and not only
    // what is available now.
    val total = available + pending
    // With every point present the numbers run earn 1 to age 9; with conversion null and payouts
    // enabled, coins becomes 6 and age becomes 7.
    val points = buildList {
        // A fixed 500 is the worked gift: a share of 0.725 shows as 72.5% because of the one-digit
        // cap, and 500 × 0.725 = 362.5 floors to 362.
        add(
            Point(
                stringResource(R.string.wallet_policy_earn_title),
                stringResource(
                    R.string.wallet_policy_earn,
                    NumberFormat.getPercentInstance(Locale.getDefault()).apply { maximumFractionDigits = 1 }
                        .format(policy.receiverShare),
                    format.format(500L),
                    format.format(
                        BigDecimal.valueOf(500L)
                            .multiply(policy.receiverShare)
                            .setScale(0, RoundingMode.FLOOR)
                            .toLong(),
                    ),
                ),
            ),
        )
        // Diamond count times paise per diamond, e.g. 1,200 diamonds at 50 paise gives 60,000
        // paise for formatRupees.
        add(
            Point(
                stringResource(R.string.wallet_policy_value_title),
                stringResource(
                    R.string.wallet_policy_value,
                    formatRupees(policy.diamondValuePaise),
                    format.format(total),
                    formatRupees(total * policy.diamondValuePaise),
                ),
            ),
        )
        // holdDays is both the plural quantity and the format argument, so the chosen plural form
        // matches the printed number.
        add(
            Point(
                stringResource(R.string.wallet_diamonds_pending),
                pluralStringResource(
                    R.plurals.wallet_policy_pending,
                    policy.holdDays,
                    policy.holdDays,
                ),
            ),
        )
        add(
            Point(
                stringResource(R.string.wallet_policy_refund_title),
                stringResource(R.string.wallet_policy_refund),
            ),
        )
        // Null when no release time is known; otherwise a long localized date in the device time
        // zone, so near midnight it can differ from the UTC date.
        val nextRelease = policy.nextReleaseAt?.let {
            stringResource(
                R.string.wallet_policy_next_release,
                DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                    .withLocale(Locale.getDefault())
                    .format(it.atZone(ZoneId.systemDefault())),
            )
        }
        // listOfNotNull drops a missing release sentence, so the body is the availability sentence
        // alone with no trailing space.
        add(
            Point(
                stringResource(R.string.wallet_diamonds_available),
                listOfNotNull(
                    stringResource(R.string.wallet_policy_available),
                    nextRelease,
                ).joinToString(" "),
            ),
        )
        // Shown only when a ConversionPolicy is given; it quotes what coinsFor returns for 100
        // diamonds.
        if (conversion != null) {
            add(
                Point(
                    stringResource(R.string.wallet_policy_convert_title),
                    stringResource(
                        R.string.wallet_policy_convert,
                        format.format(100L),
                        format.format(conversion.coinsFor(100L)),
                    ),
                ),
            )
        }
        // Added only while payouts are disabled.
        if (!policy.payoutsEnabled) {
            add(
                Point(
                    stringResource(R.string.wallet_policy_withdraw_title),
                    stringResource(R.string.wallet_policy_withdraw_soon),
                ),
            )
        }
        add(
            Point(
                stringResource(R.string.wallet_policy_coins_title),
                stringResource(R.string.wallet_policy_coins),
            ),
        )
        add(
            Point(
                stringResource(R.string.wallet_policy_age_title),
                stringResource(R.string.wallet_under_18),
            ),
        )
    }

    // skipPartiallyExpanded opens the sheet fully. onDismiss only reports the request, so the
    // caller must stop composing the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Scrolling keeps long translated lists reachable, and navigationBarsPadding keeps the
        // last row above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Text(
                text = stringResource(R.string.wallet_policy_title),
                style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // index + 1 turns the zero-based list position into the displayed number.
            points.forEachIndexed { index, it ->
                PointRow(index + 1, it)
            }
        }
    }
}

@Composable
private fun PointRow(number: Int, point: Point) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(AppColors.Secondary.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            // Formatting with the default locale's integer format gives locale digits and not raw
            // toString output.
            Text(
                text = NumberFormat.getIntegerInstance().format(number),
                style = AppTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                color = AppColors.Secondary,
            )
        }
        // weight(1f) gives the text column the width left after the 26 dp badge, so long bodies
        // wrap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                text = point.title,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = point.body,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
