/*
 * Collects a phone number as a dial code plus digits, asks AddPhoneViewModel to send a code to it,
 * and navigates with the number the view model reports. The dial code and region code are set
 * together from the country picker, which opens over the form while the local picking flag is
 * true. As on the email screen, otpSentTo is cleared before navigating so each send leads to one
 * onOtpSent call.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.features.auth.AddPhoneViewModel
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthTextField
import live.vync.features.auth.components.CountryPickerBottomSheet

/**
 * Adds a phone number to the signed-in account (the account center's phone row): the dial code (tap it to
 * pick a country) and the digits; a code is sent to the number, then [onOtpSent] opens the code step for it.
 */
@Composable
fun AddPhoneScreen(onBack: () -> Unit, onOtpSent: (String) -> Unit, viewModel: AddPhoneViewModel = hiltViewModel()) {
    val dialCode by viewModel.countryCode.collectAsState()
    val digits by viewModel.phoneInput.collectAsState()
    val error by viewModel.error.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val cooldown by viewModel.cooldownSeconds.collectAsState()
    val sentTo by viewModel.otpSentTo.collectAsState()
    // The picker's open state is remembered only in this composition, so it survives recomposition
    // but is not kept in the view model.
    var picking by remember { mutableStateOf(false) }
    LaunchedEffect(sentTo) {
        val number = sentTo ?: return@LaunchedEffect
        viewModel.otpSentTo.value = null
        onOtpSent(number)
    }
    AuthSheetScaffold(onBack = onBack) {
        Text(
            text = stringResource(R.string.settings_add_phone),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        )
        // Non-digits are dropped before storing, so typing "555-01 23" stores "5550123". The dial
        // code sits in the leading slot, and tapping it opens the picker.
        AuthTextField(
            value = digits,
            onValueChange = { typed -> viewModel.phoneInput.value = typed.filter(Char::isDigit) },
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            leadingIcon = { Text(dialCode, modifier = Modifier.clickable { picking = true }.padding(start = 12.dp)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) }
        // The countdown suffix works as on the email screen: cooldown 12 adds " (12)", and zero
        // adds nothing.
        AuthPrimaryButton(
            text = stringResource(R.string.add_phone_send_otp) + if (cooldown > 0) " ($cooldown)" else "",
            onClick = viewModel::sendOtp,
            enabled = viewModel.canSend,
            isLoading = loading,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        )
    }
    // Both the dismiss path and the select path clear picking. Selection writes the dial code and
    // the region code from one country, so the two cannot disagree.
    if (picking) {
        CountryPickerBottomSheet(
            onDismiss = { picking = false },
            onSelect = { country ->
                viewModel.countryCode.value = country.dialCode
                viewModel.regionCode.value = country.code
                picking = false
            },
        )
    }
}
