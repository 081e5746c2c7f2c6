/*
 * Builds the settings home: a search field above either the full, sectioned list of settings
 * entries or a flat list of entries whose titles match the query. SettingsScreen collects profile,
 * logout, flag and reward state from SettingsViewModel and verification state from
 * VerificationViewModel. It turns that state into SettingItemData lists whose presses navigate to
 * a SettingsDestination, then hands those lists to FullSettingsList or SearchResults. Logout is a
 * round trip: the list's button calls viewModel.logout(), and the screen reacts once
 * isLogoutFinished turns true. The search text lives only in this composable's remembered state.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.ui.LogoutButton
import app.settings.ui.SettingItemData
import app.settings.ui.SettingSection
import settingsui.SwitchProfileRow
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.User
import live.vync.features.settings.components.organisms.AccountCenterCard
import live.vync.features.settings.viewmodel.SettingsViewModel
import live.vync.features.verification.viewmodel.VerificationViewModel

/**
 * Every row navigates through navigator. onLogout and onSwitchProfile default to no-ops, so a
 * caller that omits onLogout gets only the flag reset when logout finishes.
 */
@Composable
fun SettingsScreen(navigator: androidx.navigation.NavController, viewModel: SettingsViewModel = hiltViewModel(), onLogout: () -> Unit = {}, onSwitchProfile: () -> Unit = {}) {
    // Each collected value triggers recomposition when it changes, and recomposition rebuilds
    // every item list below.
    val profile by viewModel.profile.collectAsStateWithLifecycle()
    val isLoggingOut by viewModel.isLoggingOut.collectAsStateWithLifecycle()
    val isLogoutFinished by viewModel.isLogoutFinished.collectAsStateWithLifecycle()
    val remoteConfig by viewModel.remoteConfig.collectAsStateWithLifecycle()
    val rewardPoints by viewModel.rewardPoints.collectAsStateWithLifecycle()
    // A second view model is used only for the verification row's description. refresh() runs once
    // per entry into composition, because the effect key Unit never changes.
    val verificationViewModel: VerificationViewModel = hiltViewModel<VerificationViewModel>()
    val verificationUiState by verificationViewModel.uiState.collectAsStateWithLifecycle()
    androidx.compose.runtime.LaunchedEffect(Unit) { verificationViewModel.refresh() }
    // Holds the raw text exactly as typed. remember keeps it across recompositions but not after
    // the screen leaves composition.
    val searchQuery = remember { mutableStateOf("") }
    // The search decision and matching use this trimmed copy, so whitespace-only input such as "
    // " counts as empty and keeps the full list visible. The text field still shows the spaces and
    // its clear button.
    val activeSearchQuery = searchQuery.value.trim()
    // Once logout has finished, notify the caller and reset the logout flags.
    androidx.compose.runtime.LaunchedEffect(isLogoutFinished) { if (isLogoutFinished) { onLogout(); viewModel.logoutFinishedState.value = false; viewModel.errorMessageState.value = null } }
    val context = LocalContext.current
    // Used only by the keyboard's search action to drop focus from the text field.
    val focusManager = LocalFocusManager.current
    // Rewards shows a point count, formatted by formatCount, only when rewardPoints is non-null.
    // Wallet and gifts-and-level are appended only when remoteConfig is true, so this section has
    // two rows with the flag off and four with it on, in that order.
    val profileItems = listOf(SettingItemData(id = "invite_earn", title = androidx.compose.ui.res.stringResource(id = R.string.invite_hub_row_title), iconRes = R.drawable.ic_settings_invite, onPress = { navigator.navigate(SettingsDestination.InviteFriends) }), SettingItemData(id = "rewards", title = androidx.compose.ui.res.stringResource(id = R.string.rewards_title), description = rewardPoints?.let { androidx.compose.ui.res.stringResource(id = R.string.settings_rewards_points, live.vync.features.profile.components.formatCount(it)) }, iconRes = R.drawable.ic_star, onPress = { navigator.navigate(SettingsDestination.Rewards) })) + if (remoteConfig) { listOf(SettingItemData(id = "wallet", title = androidx.compose.ui.res.stringResource(id = R.string.wallet_title), iconRes = R.drawable.ic_settings_wallet, onPress = { navigator.navigate(SettingsDestination.Wallet) }), SettingItemData(id = "gifts_and_level", title = androidx.compose.ui.res.stringResource(id = R.string.gifter_screen_title), iconRes = R.drawable.ic_settings_gift, onPress = { navigator.navigate(SettingsDestination.GiftsAndLevel) })) } else emptyList()
    // The device row is built with enabled = false while still carrying a navigate action. The
    // flag travels unchanged into both the sectioned list and the search entries.
    val preferenceItems = listOf(SettingItemData(id = "language", title = androidx.compose.ui.res.stringResource(id = R.string.settings_language), iconRes = R.drawable.ic_language, onPress = { navigator.navigate(SettingsDestination.Language) }), SettingItemData(id = "translation_language", title = androidx.compose.ui.res.stringResource(id = R.string.translation_language_title), iconRes = R.drawable.ic_language, onPress = { navigator.navigate(SettingsDestination.TranslationLanguage) }), SettingItemData(id = "playback", title = androidx.compose.ui.res.stringResource(id = R.string.settings_playback), iconRes = R.drawable.ic_video, onPress = { navigator.navigate(SettingsDestination.Playback) }), SettingItemData(id = "device", title = androidx.compose.ui.res.stringResource(id = R.string.settings_device_title), iconRes = R.drawable.ic_device, enabled = false, onPress = { navigator.navigate(SettingsDestination.Device) }))
    // List order here is the order shown in the section and, after the account center entry, in
    // search results, since every later step keeps list order.
    val usageItems = listOf(SettingItemData(id = "saved_feeds", title = androidx.compose.ui.res.stringResource(id = R.string.settings_saved_feeds), iconRes = R.drawable.ic_bookmark, onPress = { navigator.navigate(SettingsDestination.SavedFeeds) }), SettingItemData(id = "archived_feeds", title = androidx.compose.ui.res.stringResource(id = R.string.settings_archived_feeds), iconRes = R.drawable.ic_archive, onPress = { navigator.navigate(SettingsDestination.ArchivedFeeds) }), SettingItemData(id = "scheduled_posts", title = androidx.compose.ui.res.stringResource(id = R.string.settings_scheduled_posts), iconRes = R.drawable.ic_clock, onPress = { navigator.navigate(SettingsDestination.ScheduledPosts) }), SettingItemData(id = "activity", title = androidx.compose.ui.res.stringResource(id = R.string.settings_your_activity), iconRes = R.drawable.ic_activity, onPress = { navigator.navigate(SettingsDestination.Activity) }), SettingItemData(id = "notifications", title = androidx.compose.ui.res.stringResource(id = R.string.settings_notifications), iconRes = R.drawable.ic_bell, onPress = { navigator.navigate(SettingsDestination.Notifications) }), SettingItemData(id = "time_management", title = androidx.compose.ui.res.stringResource(id = R.string.settings_time_management), iconRes = R.drawable.ic_clock, onPress = { navigator.navigate(SettingsDestination.TimeManagement) }))
    // With a null status there is no description, whatever the action is. An unfinished request, a
    // request for more information and a rejection share the same text.
    val visibilityItems = listOf(SettingItemData(id = "verification", title = androidx.compose.ui.res.stringResource(id = R.string.verification_title), description = when (verificationUiState.status) { null -> null; else -> when (verificationUiState.action) { verification.VerificationState.IN_REVIEW -> androidx.compose.ui.res.stringResource(id = R.string.verification_state_in_review); verification.VerificationState.UNFINISHED, verification.VerificationState.ACTION_NEEDED -> androidx.compose.ui.res.stringResource(id = R.string.verification_state_action_needed); verification.VerificationState.APPLY -> androidx.compose.ui.res.stringResource(id = R.string.verification_state_none); verification.VerificationState.VERIFIED -> androidx.compose.ui.res.stringResource(id = R.string.verification_state_verified); verification.VerificationState.REJECTED -> androidx.compose.ui.res.stringResource(id = R.string.verification_state_action_needed) } }, iconRes = R.drawable.ic_lock, onPress = { navigator.navigate(SettingsDestination.Verification) }), SettingItemData(id = "account_privacy", title = androidx.compose.ui.res.stringResource(id = R.string.settings_account_privacy), iconRes = R.drawable.ic_lock, onPress = { navigator.navigate(SettingsDestination.AccountPrivacy) }), SettingItemData(id = "blocked_users", title = androidx.compose.ui.res.stringResource(id = R.string.settings_blocked), iconRes = R.drawable.ic_block, onPress = { navigator.navigate(SettingsDestination.BlockedUsers) }))
    val supportItems = listOf(SettingItemData(id = "help_center", title = androidx.compose.ui.res.stringResource(id = R.string.settings_help_center), iconRes = R.drawable.ic_question_circle, onPress = { navigator.navigate(SettingsDestination.HelpCenter) }), SettingItemData(id = "privacy", title = androidx.compose.ui.res.stringResource(id = R.string.settings_privacy), iconRes = R.drawable.ic_privacy, onPress = { navigator.navigate(SettingsDestination.Privacy) }), SettingItemData(id = "about", title = androidx.compose.ui.res.stringResource(id = R.string.settings_about), iconRes = R.drawable.ic_info, onPress = { navigator.navigate(SettingsDestination.About) }))
    // Resolved outside remember because remember's calculation block does not allow composable
    // calls such as stringResource.
    val accountCenterTitle = androidx.compose.ui.res.stringResource(id = R.string.settings_account_center)
    // Search entries carry no description.
    val allItems = remember(accountCenterTitle, profileItems, preferenceItems, usageItems, visibilityItems, supportItems) { listOf(SettingItemData(id = "account_center", title = accountCenterTitle, iconRes = R.drawable.ic_person, onPress = { navigator.navigate(SettingsDestination.AccountCenter) })) + (profileItems + preferenceItems + usageItems + visibilityItems + supportItems).map { SettingItemData(id = it.id, title = it.title, iconRes = it.iconRes, enabled = it.enabled, onPress = it.onPress) } }
    // Matching is a case-sensitive substring test of the title against the trimmed query. With a
    // title "Wallet", the query " wall " trims to "wall" and does not match, while "Wall" does,
    // and that row exists only when remoteConfig is true. The account center entry is searchable
    // even though the full list shows it as a card rather than a row.
    val filteredItems = if (activeSearchQuery.isNotEmpty()) allItems.filter { it.title.contains(activeSearchQuery) } else emptyList()
    // BaseSettingsScreen receives the screen title and the navigator; the search field and the
    // chosen list are its content.
    BaseSettingsScreen(title = androidx.compose.ui.res.stringResource(id = R.string.settings_title), navigator = navigator) {
        androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
            // Sets the text color to onSurface on top of the app's bodyMedium style; the next
            // value only aliases it.
            val queryTextStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)
            val searchQueryTextStyle = queryTextStyle
            // The field binds to the untrimmed text. The clear icon appears for any non-empty raw
            // text and resets it to "", which brings back the full list. The Search IME action
            // only clears focus, since filtering already reruns on every keystroke. The field is
            // single-line with a fixed 52dp height.
            OutlinedTextField(value = searchQuery.value, onValueChange = { searchQuery.value = it }, modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).height(52.dp), textStyle = searchQueryTextStyle, placeholder = { androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(id = R.string.search_hint)) }, leadingIcon = { androidx.compose.material3.Icon(imageVector = Icons.Default.Search, contentDescription = null) }, trailingIcon = { if (searchQuery.value.isNotEmpty()) androidx.compose.material3.IconButton(onClick = { searchQuery.value = "" }) { androidx.compose.material3.Icon(imageVector = Icons.Default.Close, contentDescription = androidx.compose.ui.res.stringResource(
                        id = R.string.action_clear
                    )) } }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }), singleLine = true, shape = RoundedCornerShape(24.dp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant, unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant, focusedBorderColor = MaterialTheme.colorScheme.primary, unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant))
            // Chooses the view from the trimmed query. In the full list, logout goes to the view
            // model rather than to onLogout. onLogout fires only through the effect above, once
            // isLogoutFinished is true.
            if (activeSearchQuery.isNotEmpty()) SearchResults(items = filteredItems) else FullSettingsList(user = profile, isLoggingOut = isLoggingOut, profileItems = profileItems, preferenceItems = preferenceItems, usageItems = usageItems, visibilityItems = visibilityItems, supportItems = supportItems, onAccountCenterClick = { navigator.navigate(SettingsDestination.AccountCenter) }, onSwitchProfile = onSwitchProfile, onLogout = { viewModel.logout() })
        }
    }
}

/**
 * Renders the default view in one lazy column: the account card, five sections, the profile switch
 * row and the logout button.
 */
@Composable
private fun FullSettingsList(user: User?, isLoggingOut: Boolean, profileItems: List<SettingItemData>, preferenceItems: List<SettingItemData>, usageItems: List<SettingItemData>, visibilityItems: List<SettingItemData>, supportItems: List<SettingItemData>, onAccountCenterClick: () -> Unit, onSwitchProfile: () -> Unit, onLogout: () -> Unit) {
    // Content padding leaves 2 × 16 = 32dp at the bottom, and items are spaced 3 × 8 = 24dp apart.
    // The 16dp horizontal inset is a modifier padding, so it narrows the scrolling area itself.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 2 * 16.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(3 * 8.dp)) {
        item {
            // Avatar and name are read with safe calls, so both are passed as null while user is
            // null.
            AccountCenterCard(
                avatarUrl = user?.resolvedAvatarUrl,
                userName = user?.full_name,
                onClick = onAccountCenterClick,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // The first section has no title. Each list passes through toSearchItems, which rebuilds
        // every entry with all its fields, including descriptions such as reward points and
        // verification status.
        item { SettingSection(items = profileItems.toSearchItems(), showTitle = false) }
        item { SettingSection(title = stringResource(id = R.string.settings_preferences), items = preferenceItems.toSearchItems()) }
        item { SettingSection(title = stringResource(id = R.string.settings_how_you_use_vync), items = usageItems.toSearchItems()) }
        item { SettingSection(title = stringResource(id = R.string.settings_who_can_see_your_content), items = visibilityItems.toSearchItems()) }
        item { SettingSection(title = stringResource(id = R.string.settings_more_info_and_support), items = supportItems.toSearchItems()) }
        item {
            // Switching profile goes straight to the caller's callback; this screen keeps no state
            // for it.
            SwitchProfileRow(
                onSwitch = onSwitchProfile,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        // isLoggingOut is passed through as isLoading, so the button's loading state follows the
        // view model's logout flag.
        item { LogoutButton(onClick = onLogout, modifier = Modifier.padding(bottom = 8.dp), isLoading = isLoggingOut) }
    }
}

/**
 * Shows matches as one untitled section, in the order of allItems. Zero matches get no special
 * case: an empty list is passed straight to SettingSection.
 */
@Composable
private fun SearchResults(items: List<SettingItemData>) {
    // The 8dp top padding separates results from the search field, and the 32dp bottom padding
    // matches the full list.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(top = 8.dp, bottom = 2 * 16.dp)) { item { SettingSection(items = items, showTitle = false) } }
}

/**
 * Maps each entry to a new SettingItemData built from id, title, description, iconRes, enabled and
 * onPress; any other constructor parameter takes its default. Order and length are kept, so an
 * empty list maps to an empty list.
 */
fun List<SettingItemData>.toSearchItems(): List<SettingItemData> = map { item ->
    SettingItemData(id = item.id, title = item.title, description = item.description, iconRes = item.iconRes, enabled = item.enabled, onPress = item.onPress)
}
