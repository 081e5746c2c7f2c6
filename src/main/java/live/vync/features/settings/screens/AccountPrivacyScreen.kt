/*
 * Builds the account privacy screen from three sources: the privacy view model's load state and
 * save events, its app lock flow, and the export view model's job state. While the privacy
 * settings are missing, only the export, app lock and blocked-users rows appear. Once settings
 * load, switch and audience rows are added around them. Switch taps go straight to setFlag, while
 * audience rows only set choosing, which opens a dialog whose pick calls setChoice. Save results
 * arrive as events and are shown as toasts.
 */
package live.vync.features.settings.screens

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.models.PrivacyAudience
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.models.choice
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.PrivacyLoadStatus
import live.vync.features.settings.viewmodel.MessageResource
import live.vync.features.settings.viewmodel.PrivacyExportViewModel
import live.vync.features.settings.viewmodel.PrivacyLoadedState
import live.vync.features.settings.viewmodel.TextState

/**
 * Account privacy: the profile, data and communication switches and audiences of the active
 * account (saved one field at a time), the data export, the app lock and the blocked users.
 */
@Composable
fun AccountPrivacyScreen(
    navigator: NavController,
    viewModel: AccountPrivacyViewModel = hiltViewModel(),
    exportViewModel: PrivacyExportViewModel = hiltViewModel(),
) {
    // The context is used for toasts and the export link intent, and, cast to FragmentActivity,
    // for the app lock update.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The state is matched as PrivacyLoadStatus.LOADING or FAILED, or cast to PrivacyLoadedState.
    // Any other value shows only the rows that need no settings.
    val state by viewModel.uiStateFlow.collectAsState()
    val lockEnabled by viewModel.accountFlow.collectAsState()
    val export by exportViewModel.uiState.collectAsState()
    // This is the field whose audience dialog is open. Null keeps the dialog closed, and every way
    // out of the dialog sets it back to null.
    var choosing by remember { mutableStateOf<PrivacyField?>(null) }
    // True while an app lock update runs, which disables the switch so a second tap cannot start
    // another update.
    var lockSaving by remember { mutableStateOf(false) }
    // Saved across recreation, so after a rotation the effect below treats the same link as
    // already opened.
    var openedUrl by rememberSaveable { mutableStateOf<String?>(null) }

    // Save outcomes the view model announces (an unconfirmed save, or why a save failed).
    LaunchedEffect(viewModel) {
        // Collects for as long as this view model stays in composition. Events of other types
        // produce no text and no toast.
        viewModel.eventFlow.collect { event ->
            val text = when (event) {
                is TextState -> event.text
                is MessageResource -> context.getString(event.messageRes)
                else -> null
            }
            if (text != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    // A finished export opens its download link once.
    LaunchedEffect(export.downloadUrl) {
        // The takeIf guard matters when the effect restarts with an unchanged link, as after
        // recreation. A null link, or one already opened, does nothing.
        export.downloadUrl?.takeIf { it != openedUrl }?.let {
            openedUrl = it
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
    // Read during composition because stringResource cannot be called inside the coroutine that
    // shows the failure toast.
    val lockFailed = stringResource(R.string.app_lock_enable_failed)

    BaseSettingsScreen(title = stringResource(R.string.settings_account_privacy), navigator = navigator) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = 32.dp),
        ) {
            // Null while loading or after a failed load, which hides every row that needs
            // settings.
            val loaded = state as? PrivacyLoadedState
            when (state) {
                PrivacyLoadStatus.LOADING -> item(key = "privacy_loading") {
                    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                PrivacyLoadStatus.FAILED -> item(key = "privacy_load_failed") {
                    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.account_privacy_load_failed), color = MaterialTheme.colorScheme.onSurfaceVariant)
                        TextButton(onClick = { viewModel.retry() }) { Text(stringResource(R.string.shared_retry)) }
                    }
                }
                else -> Unit
            }
            // The fields with a save in flight, passed to each row; empty when nothing is loaded.
            val saving = loaded?.saving.orEmpty()
            val onToggle: (PrivacyField, Boolean) -> Unit = { field, on -> viewModel.setFlag(field, on) }
            // profileAndDataRows returns Unit, so the elvis branch runs only when settings are
            // null. It then adds just the data privacy header, so the export row keeps its
            // heading.
            loaded?.settings?.let { profileAndDataRows(it, saving, onToggle) } ?: privacySectionHeader(R.string.account_privacy_data_privacy, isFirst = false)
            // Creating and polling both disable the row and set its type to Custom with the
            // spinner as trailing content. An error message, when set, replaces the status as the
            // subtitle.
            item(key = "privacy_data_export") {
                SettingItem(
                    title = stringResource(R.string.account_privacy_data_export),
                    subtitle = export.errorMessage ?: export.status,
                    type = if (export.isCreating || export.isPolling) SettingItemType.Custom else SettingItemType.Arrow,
                    trailingContent = { CircularProgressIndicator(Modifier.padding(4.dp)) },
                    enabled = !export.isCreating && !export.isPolling,
                    onClick = { exportViewModel.createExportJob() },
                )
            }
            privacySectionHeader(R.string.app_lock_section_title, isFirst = false)
            // This row shows in every load state, since it reads the account flow rather than the
            // privacy settings.
            item(key = "privacy_app_lock") {
                SettingItem(
                    title = stringResource(R.string.account_privacy_app_lock),
                    type = SettingItemType.Switch,
                    value = lockEnabled,
                    enabled = !lockSaving,
                    onValueChange = { on ->
                        val activity = context as? FragmentActivity
                        if (activity != null && on != lockEnabled) {
                            // Set before launching so the switch stays disabled for the whole
                            // update.
                            lockSaving = true
                            scope.launch {
                                // updateAccountPrivacy runs with the activity and reports success
                                // as a Boolean. Only false shows the toast; the switch itself
                                // keeps reading lockEnabled from the account flow.
                                if (!viewModel.updateAccountPrivacy(activity, on as Boolean)) {
                                    Toast.makeText(context, lockFailed, Toast.LENGTH_SHORT).show()
                                }
                                lockSaving = false
                            }
                        }
                    },
                )
            }
            // Audience rows set choosing to their field, which opens the dialog below. The three
            // switches in the same section go through onToggle.
            loaded?.settings?.let { communicationRows(it, saving, onToggle) { field -> choosing = field } }
            privacySectionHeader(R.string.account_privacy_blocking_and_muting, isFirst = false)
            item(key = "privacy_blocked_users") {
                SettingItem(title = stringResource(R.string.blocked_users_title), onClick = { navigator.navigate(SettingsDestination.BlockedUsers) })
            }
        }
    }

    // Copied to a local val so the dialog lambdas can use it as non-null; the delegated choosing
    // cannot be smart cast.
    val field = choosing
    // The audience currently saved for the open field. return@let null leaves the let with null
    // when no field is open, so no option is marked.
    val current = (state as? PrivacyLoadedState)?.settings?.let { choice(it, field ?: return@let null) }
    if (field != null) {
        AlertDialog(
            onDismissRequest = { choosing = null },
            confirmButton = { TextButton(onClick = { choosing = null }) { Text(stringResource(R.string.common_cancel)) } },
            text = {
                Column {
                    // The options offered depend on the field; the one equal to current gets the
                    // selected radio.
                    for (option in PrivacyAudience.optionsFor(field)) {
                        // Picking closes the dialog first and then asks the view model to save, so
                        // there is no separate confirm step. The only button cancels.
                        AudienceOption(option == current, stringResource(PrivacyAudience.displayLabelRes(option))) {
                            choosing = null
                            viewModel.setChoice(field, option)
                        }
                    }
                }
            },
        )
    }
}

/**
 * A radio option whose whole row is tappable; the row and the radio call the same onClick, so
 * either one selects it.
 */
@Composable
private fun AudienceOption(selected: Boolean, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}

/**
 * Adds the profile visibility section, marked as the first header, with nine switch rows, then the
 * data privacy section with five. Each row gets its field, current value, title, an optional
 * description, the shared saving set and the toggle.
 */
private fun LazyListScope.profileAndDataRows(settings: PrivacySettings, saving: Set<PrivacyField>, onToggle: (PrivacyField, Boolean) -> Unit) {
    privacySectionHeader(R.string.account_privacy_profile_visibility, isFirst = true)
    privacyFlagRow(PrivacyField.SHOW_IN_SEARCH, settings.showInSearch, R.string.account_privacy_show_profile_in_search, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_IN_RECOMMENDATIONS, settings.showInRecommendations, R.string.account_privacy_show_profile_in_recommendations, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_FOLLOWERS, settings.showFollowers, R.string.account_privacy_show_followers, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_FOLLOWING, settings.showFollowing, R.string.account_privacy_show_following, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_BIRTHDAY, settings.showBirthday, R.string.account_privacy_show_birthday, R.string.account_privacy_show_birthday_desc, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_GENDER, settings.showGender, R.string.account_privacy_show_gender, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_GIFTER_LEVEL, settings.showGifterLevel, R.string.account_privacy_show_gifter_level, R.string.account_privacy_show_gifter_level_desc, saving, onToggle)
    privacyFlagRow(PrivacyField.SHOW_HOST_LEVEL, settings.showHostLevel, R.string.account_privacy_show_host_level, R.string.account_privacy_show_host_level_desc, saving, onToggle)
    privacyFlagRow(PrivacyField.REQUIRE_FOLLOW_APPROVAL, settings.requireFollowApproval, R.string.account_privacy_require_follow_approval, R.string.account_privacy_require_follow_approval_desc, saving, onToggle)
    privacySectionHeader(R.string.account_privacy_data_privacy, isFirst = false)
    privacyFlagRow(PrivacyField.ALLOW_COOKIES, settings.allowCookies, R.string.account_privacy_allow_cookies, null, saving, onToggle)
    privacyFlagRow(PrivacyField.ALLOW_DATA_COLLECTION, settings.allowDataCollection, R.string.account_privacy_allow_data_collection, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHARE_DEVICE_INFO, settings.shareDeviceInfo, R.string.account_privacy_share_device_info, null, saving, onToggle)
    privacyFlagRow(PrivacyField.SHARE_LOCATION, settings.shareLocation, R.string.account_privacy_share_location, null, saving, onToggle)
    privacyFlagRow(PrivacyField.THIRD_PARTY_SHARING, settings.thirdPartySharing, R.string.account_privacy_third_party_sharing, null, saving, onToggle)
}

/**
 * Adds the communication section: three audience rows that report taps through onChoice, then
 * three switch rows that go through onToggle.
 */
private fun LazyListScope.communicationRows(
    settings: PrivacySettings,
    saving: Set<PrivacyField>,
    onToggle: (PrivacyField, Boolean) -> Unit,
    onChoice: (PrivacyField) -> Unit,
) {
    privacySectionHeader(R.string.account_privacy_communication, isFirst = false)
    privacyChoiceRow(PrivacyField.ALLOW_MESSAGING, settings.allowMessaging, R.string.account_privacy_allow_messaging, saving, onChoice)
    privacyChoiceRow(PrivacyField.ALLOW_GROUP_ADDS, settings.allowGroupAdds, R.string.account_privacy_allow_group_adds, saving, onChoice)
    privacyChoiceRow(PrivacyField.ALLOW_CALLING, settings.allowCalling, R.string.account_privacy_allow_calling, saving, onChoice)
    privacyFlagRow(PrivacyField.READ_RECEIPTS, settings.readReceipts, R.string.account_privacy_read_receipts, R.string.account_privacy_read_receipts_desc, saving, onToggle)
    privacyFlagRow(PrivacyField.ALLOW_TAGGING, settings.allowTagging, R.string.account_privacy_allow_mentions, R.string.account_privacy_allow_mentions_desc, saving, onToggle)
    privacyFlagRow(PrivacyField.MARKETING_EMAILS, settings.marketingEmails, R.string.account_privacy_marketing_emails, null, saving, onToggle)
}
