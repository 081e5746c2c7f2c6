/*
 * Collects a second-factor code during sign-in and sends it to the view model along with the flow
 * token. Typed input lives in local remembered state: six one-character boxes in authenticator
 * mode, or one free-text field in backup mode. A toggle switches between the modes and wipes both
 * inputs. The verify button sends the derived code, the trust-device choice and the mode to
 * completeTwoFactorLogin. Loading, error and result come back through three collected flows: a
 * Success result calls onSuccess, and certain Error messages call onBack.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import live.vync.core.components.OtpCodeInput
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold
import live.social.R

// 2FA step where the user enters a 6-digit TOTP code or a backup recovery code.

@Composable
fun TwoFactorChallengeScreen(
    flowToken: String,
    method: String,
    onSuccess: () -> Unit,
    onBack: () -> Unit,
    viewModel: live.vync.features.auth.AuthViewModel = hiltViewModel()
) {
    val isLoading by viewModel.twoFactorLoading.collectAsState()
    val error by viewModel.twoFactorError.collectAsState()
    // The result is read from appleFailureFlow; the effect below acts only when the value is
    // Success or Error, and any other value does nothing.
    val success by viewModel.appleFailureFlow.collectAsState()

    // One string per box, six boxes; every edit replaces the whole list with a changed copy, so
    // the state sees a new value and recomposes.
    var otpBoxes by remember { mutableStateOf(List(6) { "" }) }
    var backupText by remember { mutableStateOf("") }
    var useBackupCode by remember { mutableStateOf(false) }
    var rememberDevice by remember { mutableStateOf(false) }
    // One requester per box, kept across recompositions so the index-based focus moves below
    // always address the same fields.
    val focusRequesters = remember { List(6) { FocusRequester() } }

    // Keyed on the mode, so it runs on first display and after each toggle; focus goes to the
    // first box only when the six-box mode is showing.
    LaunchedEffect(useBackupCode) {
        if (!useBackupCode) focusRequesters.firstOrNull()?.requestFocus()
    }

    // An expired or invalid challenge sends the user back
    LaunchedEffect(success) {
        val result = success
        if (result is live.vync.features.auth.Success) {
            onSuccess()
        } else if (result is live.vync.features.auth.Error) {
            // The match is a case-sensitive substring check on the message; any other error keeps
            // the user here, with the message shown below the input.
            if (result.message.contains("expired") || result.message.contains("invalid")) onBack()
        }
    }

    // Recomputed on every recomposition. Backup text is trimmed, so "  abc " sends "abc". Boxes
    // are concatenated, so ["1","2","","4","",""] gives "124", which the length check on the
    // button rejects.
    val code = if (useBackupCode) backupText.trim() else otpBoxes.joinToString("")
    AuthSheetScaffold(onBack = onBack) {
        Text(
            text = stringResource(R.string.twofa_challenge_title),
            style = live.vync.core.theme.AppTypography.currentTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(
                if (useBackupCode) R.string.twofa_challenge_subtitle_backup
                else R.string.twofa_challenge_subtitle_totp
            ),
            style = live.vync.core.theme.AppTypography.currentTypography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))

        if (useBackupCode) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                BasicTextField(
                    value = backupText,
                    onValueChange = { backupText = it },
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                    singleLine = true
                )
            }
        } else {
            OtpCodeInput(
                otpBoxes,
                focusRequesters,
                { index, value ->
                    otpBoxes = otpBoxes.toMutableList().also { it[index] = value }
                    if (value.isNotEmpty()) focusRequesters.getOrNull(index + 1)?.requestFocus()
                },
                { index ->
                    if (index > 0) {
                        otpBoxes = otpBoxes.toMutableList().also { it[index - 1] = "" }
                        focusRequesters[index - 1].requestFocus()
                    }
                },
                { pasted ->
                    val digits = pasted.filter { it.isDigit() }.take(6)
                    otpBoxes = List(6) { i -> digits.getOrNull(i)?.toString() ?: "" }
                    // Focus goes to the first box left empty, capped at index 5: pasting "123"
                    // focuses box index 3, while six or more digits focus the last box.
                    focusRequesters.getOrNull(minOf(digits.length, 5))?.requestFocus()
                },
                6
            )
        }

        // Shown only while the view model reports an error; the mode toggle below clears it
        // through clearTwoFactorError.
        if (error != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = error ?: "",
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The trust-device row is hidden in backup mode, but rememberDevice keeps its last value
        // and is still passed along when a backup code is verified.
        if (!useBackupCode) {
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(checked = rememberDevice, onCheckedChange = { rememberDevice = it })
                Text(
                    text = stringResource(R.string.twofa_challenge_trust_device),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        Spacer(Modifier.height(24.dp))
        AuthPrimaryButton(
            text = stringResource(R.string.twofa_challenge_verify_button),
            onClick = { viewModel.completeTwoFactorLogin(flowToken, code, rememberDevice, useBackupCode) },
            enabled = !isLoading && code.isNotEmpty() && (useBackupCode || code.length == 6),
            isLoading = isLoading
        )
        Spacer(Modifier.height(8.dp))
        // Toggling flips the mode, empties both inputs and clears the view-model error, so no
        // stale code or message carries into the other mode; rememberDevice is left unchanged.
        TextButton(onClick = {
            useBackupCode = !useBackupCode
            otpBoxes = List(6) { "" }
            backupText = ""
            viewModel.clearTwoFactorError()
        }) {
            // The label names the mode the button switches to: the authenticator while in backup
            // mode, otherwise backup codes.
            Text(
                text = stringResource(
                    if (useBackupCode) R.string.twofa_challenge_use_authenticator
                    else R.string.twofa_challenge_use_backup
                )
            )
        }
    }
}
