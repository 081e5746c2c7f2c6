/*
 * Renders a bottom sheet where the user types a diamond amount, sees why it can't be converted or
 * how many coins it yields, and confirms. The typed text is the only local state. On each
 * recomposition it is parsed, run through the policy's check, and merged with the caller's
 * `ui.error` into at most one message. That message, the Max button, the preview and the confirm
 * button all derive from those values. Edits and the confirm tap go back out through
 * `onAmountChange` and `onConvert`.
 */
package live.vync.features.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

import java.text.NumberFormat

/**
 * Diamond → coin conversion sheet.
 *
 * Raised with a [ConvertUi] slice + three callbacks. The conversion rules
 * (rate, minimum, daily cap) live in [ConversionPolicy]. The sheet owns only the
 * amount [rememberSaveable] so the cap / "you get N" preview / convert action
 * recompose on typing. The amount field's supportingText is a single `Text`
 * that shows either the available balance or the failure reason.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConvertDiamondsSheet(
    policy: ConversionPolicy,
    balance: Long,
    ui: ConvertUi,
    format: NumberFormat,
    onAmountChange: () -> Unit,
    onConvert: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    var amount by rememberSaveable { mutableStateOf("") }
    // Only 1..12 plain digits count as an amount.
    val parsedAmount = amount.takeIf {
        // For example, "007" parses to 7, while "1,000", "-5", " 5" and any 13-digit string become
        // null. With at most 12 digits the value stays far below Long.MAX_VALUE, so toLongOrNull
        // never overflows here.
        it.isNotEmpty() && it.length <= 12 && it.all(Char::isDigit)
    }?.toLongOrNull()
    // A null amount is passed on as is; how it is classified is left to the policy.
    val checkResult = policy.checkAmount(available = balance, amount = parsedAmount)
    // A null cap means no daily limit is applied in this sheet's arithmetic.
    val dailyCap = policy.remainingToday
    // For example, balance 5,000 with 2,000 left today gives 2,000. With no cap it gives the
    // balance, and a negative balance or cap is clamped to 0.
    val biggestValid = minOf(balance, dailyCap ?: balance).coerceAtLeast(0L)
    // Why not even the largest allowed amount can be converted, else null.
    val maxAmountResult = when {
        // For example, with minDiamonds 100, balance 500 and 50 left today, biggestValid is 50.
        // Because the cap is below the balance, that is reported as OverDailyLimit. With balance
        // 50 and no cap it is BelowMinimum. The check also fails if the largest amount would yield
        // no coins.
        biggestValid < policy.minDiamonds || policy.coinsFor(biggestValid) <= 0L -> {
            if (dailyCap != null && dailyCap < balance) {
                ConvertResult.OverDailyLimit
            } else {
                ConvertResult.BelowMinimum
            }
        }
        else -> null
    }

    // Map a server error OR the local parse/bounds result to ONE
    // reason string, else null.
    val checkErrorMessage = when (ui.error) {
        // Any non-null caller error wins over the local check. The local result is only consulted
        // in the null branch.
        ConvertError.InsufficientDiamonds ->
            stringResource(R.string.wallet_convert_error_not_enough, format.format(balance))

        // The daily-limit text shows the remaining cap, and shows 0 if no cap is known.
        ConvertError.OverDailyLimit ->
            stringResource(
                R.string.wallet_convert_error_daily_limit,
                format.format(dailyCap ?: 0L),
            )

        ConvertError.BelowMinimum ->
            stringResource(R.string.wallet_convert_error_minimum, format.format(policy.minDiamonds))

        // These two errors come only from the caller and carry no number.
        ConvertError.ServiceUnavailable -> stringResource(R.string.wallet_convert_error_unavailable)
        ConvertError.Unconfirmed -> stringResource(R.string.wallet_convert_error_unconfirmed)
        null -> when (checkResult) {
            ConvertResult.Ok -> null
            // For this result the message depends on whether even the largest allowed amount is
            // convertible, not on the typed text. It is shown only when maxAmountResult is
            // non-null.
            ConvertResult.NonPositiveAmount ->
                when (maxAmountResult) {
                    null -> null

                    ConvertResult.OverDailyLimit ->
                        stringResource(
                            R.string.wallet_convert_error_daily_limit,
                            format.format(dailyCap ?: 0L),
                        )

                    else ->
                        stringResource(R.string.wallet_convert_error_minimum, format.format(policy.minDiamonds))
                }

            ConvertResult.BelowMinimum ->
                stringResource(R.string.wallet_convert_error_minimum, format.format(policy.minDiamonds))

            ConvertResult.InsufficientDiamonds ->
                stringResource(R.string.wallet_convert_error_not_enough, format.format(balance))

            ConvertResult.OverDailyLimit ->
                stringResource(R.string.wallet_convert_error_daily_limit, format.format(dailyCap ?: 0L))
        }
    }

    // skipPartiallyExpanded opens the sheet straight to full height, not a half-open state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = stringResource(R.string.wallet_convert_title),
                style = AppTypography.currentTypography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The rate line runs a fixed sample of 100 diamonds through coinsFor, so it follows
            // whatever rate the policy applies.
            Text(
                text = stringResource(
                    R.string.wallet_convert_rate,
                    format.format(100L),
                    format.format(policy.coinsFor(100L)),
                ),
                style = AppTypography.currentTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // Each edit stores the raw text first and then calls onAmountChange with no value, so
            // the caller is told of a change but never receives the text. The field is disabled
            // while the caller reports busy.
            OutlinedTextField(
                value = amount,
                onValueChange = {
                    amount = it
                    onAmountChange()
                },
                label = { Text(stringResource(R.string.wallet_convert_amount_label)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("convert_amount"),
                enabled = !ui.isBusy,
                trailingIcon = {
                    TextButton(
                        onClick = {
                            amount = biggestValid.toString()
                            onAmountChange()
                        },
                        enabled = maxAmountResult == null && !ui.isBusy,
                    ) {
                        // Max writes biggestValid into the field and notifies the same way as
                        // typing. It is enabled only when that amount is not blocked and nothing
                        // is in flight.
                        Text(stringResource(R.string.wallet_convert_max))
                    }
                },
                supportingText = {
                    Text(
                        text = checkErrorMessage
                            ?: stringResource(R.string.wallet_convert_available, format.format(balance)),
                        color = if (checkErrorMessage != null) {
                            // Error colour is used exactly when a reason string exists, matching
                            // isError below.
                            MaterialTheme.colorScheme.error
                        } else {
                            // With no reason, the line falls back to showing the available
                            // balance.
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                    )
                },
                isError = checkErrorMessage != null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )

            // The preview repeats the enabled check's Ok test and also needs a parsed amount,
            // since coinsFor takes a non-null Long.
            if (checkResult == ConvertResult.Ok && parsedAmount != null) {
                // "You get N" preview, rendered in onSurface.
                Text(
                    text = stringResource(
                        R.string.wallet_convert_you_get,
                        format.format(policy.coinsFor(parsedAmount)),
                    ),
                    style = AppTypography.currentTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }

            // The one-way note is always shown. The remaining-today part is appended,
            // space-separated, only when the policy has a cap.
            Text(
                text = listOfNotNull(
                    stringResource(R.string.wallet_convert_one_way),
                    dailyCap?.let { stringResource(R.string.wallet_convert_left_today, format.format(it)) },
                ).joinToString(" "),
                style = AppTypography.currentTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // Convert is allowed only when the client check passes, nothing is in
            // flight and the last error, if any, is Unconfirmed.
            val checkEnabled = checkResult == ConvertResult.Ok &&
                !ui.isBusy &&
                (ui.error == null ||
                    ui.error == ConvertError.Unconfirmed)
            // If the amount fails to parse, the tap does nothing, although the enabled rule
            // already requires an Ok check.
            Button(
                onClick = { parsedAmount?.let(onConvert) },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("convert_confirm"),
                enabled = checkEnabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.OnPrimary,
                ),
            ) {
                // While busy, a small spinner replaces the label. The button itself is also
                // disabled by checkEnabled.
                if (ui.isBusy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // With a valid amount the label includes it, for example "Convert 500".
                    // Otherwise a generic action label is shown.
                    Text(
                        text = if (checkResult == ConvertResult.Ok && parsedAmount != null) {
                            stringResource(R.string.wallet_convert_confirm, format.format(parsedAmount))
                        } else {
                            stringResource(R.string.wallet_convert_action)
                        },
                        color = Color.White,
                    )
                }
            }
        }
    }
}
