/*
 * Builds the privacy and support settings screen, which shows a list of setting rows plus an AI
 * data-sharing consent row whose tap action depends on the current consent value. PrivacyScreen
 * reads that value as state from PrivacyViewModel and keeps two local flags: one for the consent
 * sheet and one for the confirm dialog. Setter lambdas for these flags are passed down through
 * privacyScreenContent into privacySettingsItems, so a row tap only flips a flag and the screen
 * then draws the overlay. With consent on, the sheet's "not now" revokes it; with consent off, the
 * dialog's Yes grants it.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItemData
import app.settings.ui.SettingItemType
import app.settings.ui.SettingSection
import live.social.R
import live.vync.features.chat.components.AITbirdPartyConsentSettingsSheet
import live.vync.features.settings.viewmodel.PrivacyViewModel
import androidx.navigation.NavController

/**
 * Owns all screen state; the child composables below receive plain values and callbacks, so they
 * hold no state of their own.
 */
@Composable
fun PrivacyScreen(
        navigator: NavController,
        viewModel: PrivacyViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen on each emission, so the row label and the branch taken
    // on tap follow the latest consent value.
    val aiConsent by viewModel.aiConsentState.collectAsState()
    // remember keeps the flag across recompositions only; it is not rememberSaveable, so a
    // configuration change closes an open sheet.
    var showSheet by remember { mutableStateOf(false) }

    // Dialog State
    var showConfirmDialog by remember { mutableStateOf(false) }

    BaseSettingsScreen(
            title = stringResource(R.string.privacy_title),
            navigator = navigator
    ) {
        // The first callback is only called with true from the consent row, so in practice it only
        // opens the sheet; the second opens the confirm dialog.
        privacyScreenContent(aiConsent, context, navigator, { showSheet = it }, {
            showConfirmDialog = true
        })
    }

    // All three sheet outcomes close it, but only onNotNow changes consent; dismissing or agreeing
    // leaves the stored value as it was.
    if (showSheet) {
        AITbirdPartyConsentSettingsSheet(
                onDismiss = { showSheet = false },
                onAgree = { showSheet = false },
                onNotNow = {
                    viewModel.revokeAiConsent()
                    showSheet = false
                }
        )
    }

    // Only the Yes button gives consent again. No, a tap outside or back just close the dialog.
    if (showConfirmDialog) {
        // Yes grants consent and then hides the dialog; once the view model state reports true,
        // the row reads "Enabled" and a later tap opens the sheet instead.
        AlertDialog(
                onDismissRequest = { showConfirmDialog = false },
                title = { Text(text = stringResource(R.string.confirm_reset_title)) },
                text = { Text(text = stringResource(R.string.confirm_reset_message)) },
                confirmButton = {
                    TextButton(
                            onClick = {
                                viewModel.grantAiConsent()
                                showConfirmDialog = false
                            }
                    ) { Text(text = stringResource(R.string.common_yes)) }
                },
                dismissButton = {
                    TextButton(onClick = { showConfirmDialog = false }) {
                        Text(text = stringResource(R.string.common_no))
                    }
                }
        )
    }
}

@Composable
fun privacyScreenContent(
        aiConsent: Boolean,
        context: android.content.Context,
        navigator: NavController,
        onAiConsentClick: (Boolean) -> Unit,
        onResetClick: () -> Unit
) {
    // The horizontal inset goes on the modifier, so it also narrows the list's scrollable area,
    // while the vertical padding below goes into contentPadding and scrolls with the content.
    val innerPadding =
            androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp, vertical = 0.dp)
    val listPadding = PaddingValues(top = 16.dp, bottom = 32.dp)

    // spacedBy(24.dp) only adds gaps between items, and with the single item below it adds none.
    LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = listPadding
    ) {
        // The whole section is one lazy item, so all six rows compose together rather than lazily;
        // the item scope is passed down as this.
        item {
            privacySettingsItems(aiConsent, context, navigator, onAiConsentClick, onResetClick, this)
        }
    }
}

/**
 * Produces six rows in a fixed order under one section title; the list is rebuilt on every
 * recomposition, so a change in aiConsent updates the first row's label and tap branch.
 */
@Composable
fun privacySettingsItems(
        aiConsent: Boolean,
        context: android.content.Context,
        navigator: NavController,
        onAiConsentClick: (Boolean) -> Unit,
        onResetClick: () -> Unit,
        scope: LazyItemScope
) {
    // The thoughts row navigates by the route string "thoughts_suggestions", which must match a
    // destination in the NavController graph, or navigate throws IllegalArgumentException.
    SettingSection(
            title = stringResource(R.string.privacy_support_section),
            items =
                    listOf(
                            SettingItemData(
                                    id = "ai_consent",
                                    title = stringResource(R.string.privacy_ai_data_sharing_consent),
                                    iconRes = R.drawable.ic_star,
                                    rightValue = if (aiConsent) "Enabled" else "Disabled",
                                    rightComponent = SettingItemType.Text,
                                    // Consent on opens the settings sheet, otherwise the confirm dialog
                                    onPress = { if (aiConsent) onAiConsentClick(true) else onResetClick() }
                            ),
                            SettingItemData(
                                    id = "report_issue",
                                    title = stringResource(R.string.privacy_report_issue),
                                    iconRes = R.drawable.ic_info,
                                    onPress = {}
                            ),
                            SettingItemData(
                                    id = "thoughts_suggestions",
                                    title = stringResource(R.string.privacy_thoughts_suggestions),
                                    iconRes = R.drawable.ic_star,
                                    onPress = { navigator.navigate("thoughts_suggestions") }
                            ),
                            SettingItemData(
                                    id = "data_protection",
                                    title = stringResource(R.string.privacy_data_protection),
                                    iconRes = R.drawable.ic_shield,
                                    onPress = {}
                            ),
                            SettingItemData(
                                    id = "request_assistance",
                                    title = stringResource(R.string.privacy_request_assistance),
                                    iconRes = R.drawable.ic_question_circle,
                                    onPress = {}
                            ),
                            SettingItemData(
                                    id = "report_inappropriate",
                                    title = stringResource(R.string.privacy_report_inappropriate),
                                    iconRes = R.drawable.ic_flag,
                                    onPress = {}
                            )
                    )
    )
}
