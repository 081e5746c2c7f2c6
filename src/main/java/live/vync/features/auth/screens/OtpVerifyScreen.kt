/*
 * Shows a sheet for entering a six-digit one-time code that reads code, loading, verification,
 * error and two-factor state from OtpVerifyViewModel flows and sends edits and taps back to the
 * model. One hidden text field takes keyboard input, and a row of boxes draws its current value.
 * When verification succeeds, one of three callbacks is chosen from the model's purpose. A pending
 * two-factor challenge is cleared on the model before its token and method go to the caller. A
 * local countdown, restarted by changing a key, hides the resend link for sixty seconds on entry
 * and after each resend.
 */
package live.vync.features.auth.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.auth.OtpChannel
import live.vync.features.auth.OtpPurpose
import live.vync.features.auth.OtpVerifyViewModel
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold

/** A single OTP digit box. */
@Composable
private fun OtpInputBox(char: String, hasFocus: Boolean) {
    // slight scale-up once the box holds a digit; the border highlights the box awaiting input
    val boxScale by animateFloatAsState(
        targetValue = if (char.isNotEmpty()) 1.04f else 1.0f,
        animationSpec = tween(150),
        label = "otp_box_scale"
    )
    // hasFocus is true only for the box at index value.length, so the highlight marks the next
    // empty slot; with all six digits entered no index matches and no box is highlighted.
    val borderColor =
        if (hasFocus) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    val borderWidth = if (hasFocus) 2.dp else 1.dp

    Box(
        modifier = Modifier
            .size(width = 48.dp, height = 56.dp)
            .scale(boxScale)
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = RoundedCornerShape(12.dp)
            )
            .border(borderWidth, borderColor, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Unfilled boxes get an empty string, so nothing is drawn but the box keeps its fixed 48
        // by 56 size.
        Text(
            text = char,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Renders [length] OTP boxes. One invisible BasicTextField holds the full
 * OTP string and receives keyboard input; it is focused on first composition.
 * The visible boxes are just a visual reflection of [value].
 */
@Composable
private fun OtpInputBoxes(
    value: String,
    onChange: (String) -> Unit,
    length: Int
) {
    // remember keeps the same FocusRequester across recompositions, so the instance attached to
    // the field is the one asked for focus.
    val focusRequester = remember { FocusRequester() }
    // The Unit key runs this once when the composable enters composition, giving the hidden field
    // focus so typing lands there without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // The Box stacks the 1dp field under the Row of boxes. Input is reduced to digits and cut to
    // length before onChange sees it, so pasting "12-34 56 78" with length 6 passes "123456".
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Single OTP input — invisible, sits behind the boxes.
        BasicTextField(
            value = value,
            onValueChange = { input -> onChange(input.filter { it.isDigit() }.take(length)) },
            modifier = Modifier
                .focusRequester(focusRequester)
                .size(1.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            cursorBrush = SolidColor(androidx.compose.ui.graphics.Color.Transparent)
        )

        // Visual reflection of the OTP value.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Example: value "42" with length 6 shows 4 and 2 in boxes 0 and 1, highlights box 2
            // and leaves boxes 3 to 5 empty.
            repeat(length) { index ->
                OtpInputBox(
                    char = value.getOrNull(index)?.toString() ?: "",
                    hasFocus = value.length == index
                )
            }
        }
    }
}

/**
 * Navigation is left to the caller through the callbacks. The default parameters let the screen be
 * composed with only a Hilt-provided model.
 */
@Composable
fun OtpVerifyScreen(
    onVerified: () -> Unit = {},
    onEmailVerified: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onTwoFactorRequired: (twofaToken: String, method: String) -> Unit = { _, _ -> },
    onResetSubmit: (destination: String, otpCode: String) -> Unit = { _, _ -> },
    model: OtpVerifyViewModel = hiltViewModel()
) {
    val otpCode by model.otpCode.collectAsState()
    val isLoading by model.loading.collectAsState()
    val isVerified by model.verificationDone.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    // Each collectAsState value recomposes the screen when its flow emits, and the effects below
    // are keyed on these values.
    val challenge by model.twoFactorChallenge.collectAsState()

    // navigate to TwoFactor when the VM signals a 2FA-gated login
    LaunchedEffect(challenge) {
        // Setting the model's challenge back to null before navigating restarts this effect with a
        // null key, which does nothing. A later recomposition or a return to this screen therefore
        // does not navigate to two-factor a second time.
        challenge?.let { stepUp ->
            model._twoFactorChallenge.value = null
            onTwoFactorRequired(stepUp.twofaToken, stepUp.method)
        }
    }

    // resendInSeconds is never shown. It only serves as the countdown effect's key, so each
    // increment restarts the timer.
    var resendInSeconds by remember { mutableIntStateOf(0) }
    // Seconds left before resend is offered, counting 60 down to 0.
    var resendCountdown by remember { mutableIntStateOf(60) }
    var isResendEnabled by remember { mutableStateOf(false) }

    // Resend countdown timer
    LaunchedEffect(resendInSeconds) {
        // A changed key cancels the running countdown coroutine, and this fresh run resets both
        // values before counting.
        isResendEnabled = false
        resendCountdown = 60
        // Sixty one-second delays, each followed by a decrement, bring 60 to 0, about a minute
        // before the link appears.
        while (resendCountdown > 0) {
            kotlinx.coroutines.delay(1000)
            resendCountdown--
        }
        isResendEnabled = true
    }

    // The effect also runs with false on first composition and does nothing then. It reacts only
    // when verification flips to true.
    LaunchedEffect(isVerified) {
        if (isVerified) {
            when (model.purpose) {
                // The reset flow receives the destination and the verified code so the next step
                // can submit them.
                OtpPurpose.RESET -> onResetSubmit(model.destination, otpCode)
                // Both add flows share the onEmailVerified callback, and every other purpose uses
                // onVerified.
                OtpPurpose.ADD_PHONE, OtpPurpose.ADD_EMAIL -> onEmailVerified()
                else -> onVerified()
            }
        }
    }

    // The scaffold's back action goes straight to onDismiss.
    AuthSheetScaffold(onBack = onDismiss) {

            Text(
                text = when (model.purpose) {
                    // RESET and ADD_PHONE get fixed headings. Any other purpose, ADD_EMAIL
                    // included, picks a phone or email heading from the model's channel.
                    OtpPurpose.RESET -> stringResource(R.string.auth_reset_password_heading)
                    OtpPurpose.ADD_PHONE      -> stringResource(R.string.auth_verify_phone_number)
                    else                      -> if (model.channel == OtpChannel.PHONE) stringResource(R.string.auth_verify_your_phone) else stringResource(R.string.auth_verify_your_email)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().headlineMedium.copy(fontWeight = FontWeight.Bold)
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.auth_enter_code_sent_to_destination, model.destination),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodyMedium,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The banner and its spacer appear only while an error message is set, so the gap
            // closes when the error clears.
            errorMessage?.let {
                ErrorBanner(it)
                Spacer(modifier = Modifier.height(16.dp))
            }

            // OTP Input Boxes (6 individual cells)
            OtpInputBoxes(
                value = otpCode,
                onChange = model::onOtpChange,
                length = 6
            )

            Spacer(modifier = Modifier.height(28.dp))

            // Verify Button
            // Verify is gated locally on a full 6-digit entry and is disabled while
            // a request is in flight.
            val isVerifyEnabled = otpCode.length >= 6 && !isLoading
            // Because the field caps input at six digits, the length test passes only for a full
            // code. The button stays off while a request is loading.
            AuthPrimaryButton(
                text      = stringResource(R.string.auth_verify),
                onClick   = model::verify,
                enabled   = isVerifyEnabled,
                isLoading = isLoading
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Resend Code with Countdown
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The tappable link shows only after the countdown has finished, and the remaining
                // seconds show until then.
                if (isResendEnabled) {
                    Text(
                        text = stringResource(R.string.auth_did_not_receive_code),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().bodyMedium
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // A tap calls model.resend() and then bumps the effect key, which hides the
                    // link again for another sixty seconds.
                    Text(
                        text = stringResource(R.string.auth_resend),
                        color = MaterialTheme.colorScheme.primary,
                        style = AppTypography.currentTypography().bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                        // resend and restart the countdown
                        modifier = Modifier.clickable(onClick = {
                            model.resend()
                            resendInSeconds++
                        })
                    )
                } else {
                    // resendCountdown fills the string's format argument, so the text updates each
                    // second as the effect decrements it.
                    Text(
                        text = stringResource(R.string.auth_resend_code_in, resendCountdown),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().bodyMedium
                    )
                }
            }
        }
}
