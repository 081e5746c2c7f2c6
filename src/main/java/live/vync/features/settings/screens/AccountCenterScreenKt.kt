/*
 * Builds the account center settings screen. It reads the profile header state from one Hilt view
 * model and derives phone and email states from the loaded user. It then renders a single settings
 * section of five rows inside BaseSettingsScreen. The public composable gathers state and
 * navigation callbacks. The private LazyListScope extension turns them into SettingItemData rows
 * handed to SettingSection. Until the header state is a ProfileSuccess, the user passed to both
 * derive calls is null.
 */
@file:JvmName("AccountCenterScreenKt")

package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItemData
import app.settings.ui.SettingItemType
import app.settings.ui.SettingSection
import live.social.R
import live.vync.features.profile.viewmodel.ProfileSuccess
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.settings.models.AccountEmailState
import live.vync.features.settings.models.AccountPhoneState
import live.vync.features.settings.viewmodel.AccountCenterViewModel

@Composable
fun AccountCenterScreen(
    navigator: androidx.navigation.NavController,
    onBack: () -> Unit,
    onPasswordSecurity: () -> Unit,
    onAddPhone: () -> Unit = {},
    onAddEmail: () -> Unit = {},
    onActiveSessions: () -> Unit,
    onTwoFactor: () -> Unit,
    profileViewModel: ProfileViewModel = hiltViewModel(),
    accountCenterViewModel: AccountCenterViewModel = hiltViewModel(),
) {
    val matureContentFlow by accountCenterViewModel.matureContentFlow.collectAsState()
    val headerState by profileViewModel.headerStateFlow.collectAsState()
    // Delegated properties cannot be smart-cast, so the value is copied into a plain local before
    // the type check on the next line.
    val current = headerState
    val user = if (current is ProfileSuccess) current.user else null
    // Both states are re-derived on every recomposition, so the rows follow header updates without
    // any extra state holder.
    val phoneState: AccountPhoneState = AccountPhoneState.derive(user)
    val emailState: AccountEmailState = AccountEmailState.derive(user)

    val title = stringResource(R.string.settings_account_center)

    BaseSettingsScreen(
        title = title,
        navigator = navigator,
    ) {
        // Only one item is emitted below, so the 24dp spacing between items has no effect; only
        // the padding shapes the layout.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // All five rows are emitted as a single lazy item, so the section is composed and
            // recycled as one unit.
            accountSettingsItems(
                phoneState = phoneState,
                onAddPhone = onAddPhone,
                emailState = emailState,
                onAddEmail = onAddEmail,
                onPasswordSecurity = onPasswordSecurity,
                onActiveSessions = onActiveSessions,
                onTwoFactor = onTwoFactor
            )
        }
    }
}

private fun LazyListScope.accountSettingsItems(
    phoneState: AccountPhoneState,
    onAddPhone: () -> Unit,
    emailState: AccountEmailState,
    onAddEmail: () -> Unit,
    onPasswordSecurity: () -> Unit,
    onActiveSessions: () -> Unit,
    onTwoFactor: () -> Unit,
) {
    item {
        val sectionTitle = stringResource(R.string.settings_account_settings)

        // Every field of this row switches on phoneState. Verified gives the phone title, the
        // masked value, a Text marker and no tap action. AddPhone gives the add title, its
        // description, an Arrow and onAddPhone. Unknown gives the add title, no description, an
        // Arrow and no tap action.
        val phoneItem: SettingItemData = SettingItemData(
            id = "phone_number",
            title = stringResource(if (phoneState is AccountPhoneState.Verified) R.string.settings_phone_number else R.string.settings_add_phone),
            description = when (phoneState) {
                is AccountPhoneState.Verified -> phoneState.masked
                AccountPhoneState.AddPhone -> stringResource(R.string.settings_add_phone_description)
                // The when has no else branch, so adding a new AccountPhoneState case stops this
                // from compiling until it is handled here.
                AccountPhoneState.Unknown -> null
            },
            iconRes = R.drawable.ic_phone,
            rightComponent = if (phoneState is AccountPhoneState.Verified) SettingItemType.Text else SettingItemType.Arrow,
            rightValue = if (phoneState is AccountPhoneState.Verified) {
                stringResource(R.string.settings_phone_verified)
            } else {
                null
            },
            onPress = if (phoneState is AccountPhoneState.AddPhone) onAddPhone else null
        )

        // Mirrors the phone row exactly, switching on emailState with the same three outcomes, and
        // calls onAddEmail only in the AddEmail state.
        val emailItem: SettingItemData = SettingItemData(
            id = "email_address",
            title = stringResource(if (emailState is AccountEmailState.Verified) R.string.settings_email_address else R.string.settings_add_email),
            description = when (emailState) {
                is AccountEmailState.Verified -> emailState.masked
                AccountEmailState.AddEmail -> stringResource(R.string.settings_add_email_description)
                // Unknown leaves the description empty, and the checks below then show an Arrow
                // with no press handler.
                AccountEmailState.Unknown -> null
            },
            iconRes = R.drawable.ic_envelope,
            rightComponent = if (emailState is AccountEmailState.Verified) SettingItemType.Text else SettingItemType.Arrow,
            rightValue = if (emailState is AccountEmailState.Verified) {
                stringResource(R.string.settings_phone_verified)
            } else {
                null
            },
            onPress = if (emailState is AccountEmailState.AddEmail) onAddEmail else null
        )

        // List order fixes the on-screen row order. The ids are fixed string keys for each row,
        // independent of the localized titles.
        val items: List<SettingItemData> = listOf(
            phoneItem,
            emailItem,
            SettingItemData(
                id = "password_security",
                title = stringResource(R.string.settings_password_security),
                iconRes = R.drawable.ic_lock,
                onPress = onPasswordSecurity
            ),
            SettingItemData(
                id = "active_sessions",
                title = stringResource(R.string.settings_active_sessions),
                iconRes = R.drawable.ic_shield,
                onPress = onActiveSessions
            ),
            SettingItemData(
                id = "two_factor",
                title = stringResource(R.string.twofa_settings_title),
                iconRes = R.drawable.ic_shield,
                onPress = onTwoFactor
            )
        )
        // The section title and all rows are resolved in this composition scope, so locale changes
        // recompose them together.
        SettingSection(
            title = sectionTitle,
            items = items,
        )
    }
}
