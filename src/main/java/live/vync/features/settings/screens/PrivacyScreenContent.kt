/*
 * Acts as one function object whose behaviour depends on a kind code, with its nine constructor
 * slots cast to different meanings for each kind. Kind 0 takes a new boolean for account privacy.
 * It guards against repeat saves, calls the view model in a coroutine and shows a toast with the
 * outcome. Kind 1 fills a lazy list with the privacy screen: an optional load-status row, then
 * section headers and rows built by addSectionHeader, addFlagRows and addChoiceRows from the
 * current settings. Any other kind fills a lazy list with a fixed sequence of eight settings
 * items, and every path returns Unit.
 */
package live.vync.features.settings.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.utils.ToastManager
import live.vync.features.cylara.components.molecules.ScopedComposableDispatcher
import live.vync.features.auth.models.User
import live.vync.features.communities.screens.ListItemContent
import live.vync.features.livestream.gift.combo.ComboScopeContent
import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.PrivacyUiState
import live.vync.features.settings.viewmodel.PrivacyLoadStatus
import live.vync.features.settings.viewmodel.PrivacyLoadedState

// [kind] selects the body: 0 toggles account privacy, 1 builds the privacy list, else the settings list.
class PrivacyScreenContent(
    private val activity: Any?,
    private val target: Any?,
    private val holder: Any?,
    private val source: Any?,
    private val handler: Any?,
    private val callback: Any?,
    private val label: Any?,
    private val title: Any?,
    private val subtitle: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each cast fixes what a slot means for that kind. A slot holding the wrong type throws
     * ClassCastException at the cast. Casts to generic types such as Set<PrivacyField> or to
     * function types are unchecked, so a mismatch there only fails later when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The activity may be null; the cast accepts that, and the guard below then skips
                // the update.
                val fragmentActivity = activity as FragmentActivity?
                val scope = target as CoroutineScope
                val isSaving = holder as MutableState<Boolean>
                val backendValue = source as State<Boolean>
                val viewModel = handler as AccountPrivacyViewModel
                val context = callback as Context
                val titleStr = label as String
                val msg = title as String
                val failMsg = subtitle as String
                // A safe cast, so an argument that is not a Boolean becomes null and is ignored
                // rather than throwing.
                val value = it as? Boolean
                if (value != null && fragmentActivity != null) {
                    // Skips when a save is already in flight or when the new value equals what the
                    // backend state reports. For example, with the backend at true, setting the
                    // switch to true again sends nothing.
                    if (!isSaving.value && value != backendValue.value) {
                        // Set before launching so that a second change made while the coroutine
                        // runs is rejected by the check above.
                        isSaving.value = true
                        scope.launch {
                            val updated = viewModel.updateAccountPrivacy(fragmentActivity, value)
                            // Cleared whether the update succeeded or not, so the switch can be
                            // used again after either outcome.
                            isSaving.value = false
                            // Success shows an info toast built from the title and message
                            // strings; failure shows an error toast with the failure string.
                            if (updated) {
                                ToastManager.info(context, titleStr, msg)
                            } else {
                                ToastManager.error(context, failMsg)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // For this kind the slots carry the load status, the current settings, the fields
                // being saved and the row callbacks, and the argument is the lazy list receiver.
                val privacyState = activity as PrivacyUiState
                val settings = target as PrivacySettings?
                val savingFields = holder as Set<PrivacyField>
                val onToggle = source as (PrivacyField, Boolean) -> Unit
                val onChoice = handler as (PrivacyField) -> Unit
                val onLoadRetry = callback as () -> Unit
                val onExport = label as (String, String) -> Unit
                val onLockToggle = title as (String, String) -> Unit
                val onClickBlocked = subtitle as () -> Unit
                val scope = it as LazyListScope
                // Only the load status decides the top row. LOADING adds the placeholder, FAILED
                // adds a row given the retry callback, a loaded state adds nothing, and any other
                // value throws.
                when (privacyState) {
                    // Fixed string keys must stay unique within the list, since a lazy list
                    // rejects duplicate keys.
                    PrivacyLoadStatus.LOADING -> scope.item(key = "privacy_loading", content = LoadingItemComposables.loadingItemLambda)
                    PrivacyLoadStatus.FAILED -> scope.item(key = "privacy_load_failed", content = ScopedComposableDispatcher(18, onLoadRetry))
                    is PrivacyLoadedState -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }

                // With null settings the whole profile-visibility section, header included, is
                // left out. For example, while loading with no settings the list holds the loading
                // row, the data-privacy header, the export row, the app-lock header and row, and
                // the blocking header and blocked-users row.
                if (settings != null) {
                    addSectionHeader(scope, R.string.account_privacy_profile_visibility, isFirst = true)
                    // Each row gets its field, current value and title resource, an optional
                    // description resource, the set of fields being saved and the toggle callback.
                    // The description is null for rows without one.
                    addFlagRows(scope, PrivacyField.SHOW_IN_SEARCH, settings.showInSearch, R.string.account_privacy_show_profile_in_search, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_IN_RECOMMENDATIONS, settings.showInRecommendations, R.string.account_privacy_show_profile_in_recommendations, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_FOLLOWERS, settings.showFollowers, R.string.account_privacy_show_followers, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_FOLLOWING, settings.showFollowing, R.string.account_privacy_show_following, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_BIRTHDAY, settings.showBirthday, R.string.account_privacy_show_birthday, R.string.account_privacy_show_birthday_desc, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_GENDER, settings.showGender, R.string.account_privacy_show_gender, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_GIFTER_LEVEL, settings.showGifterLevel, R.string.account_privacy_show_gifter_level, R.string.account_privacy_show_gifter_level_desc, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHOW_HOST_LEVEL, settings.showHostLevel, R.string.account_privacy_show_host_level, R.string.account_privacy_show_host_level_desc, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.REQUIRE_FOLLOW_APPROVAL, settings.requireFollowApproval, R.string.account_privacy_require_follow_approval, R.string.account_privacy_require_follow_approval_desc, savingFields, onToggle)
                }

                // Unlike the profile section, this header is added even when settings are null, so
                // a loading or failed screen still shows it.
                addSectionHeader(scope, R.string.account_privacy_data_privacy, isFirst = false)
                if (settings != null) {
                    addFlagRows(scope, PrivacyField.ALLOW_COOKIES, settings.allowCookies, R.string.account_privacy_allow_cookies, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.ALLOW_DATA_COLLECTION, settings.allowDataCollection, R.string.account_privacy_allow_data_collection, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHARE_DEVICE_INFO, settings.shareDeviceInfo, R.string.account_privacy_share_device_info, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.SHARE_LOCATION, settings.shareLocation, R.string.account_privacy_share_location, null, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.THIRD_PARTY_SHARING, settings.thirdPartySharing, R.string.account_privacy_third_party_sharing, null, savingFields, onToggle)
                }
                // The export row depends only on its callback, not on settings, so it is always
                // present.
                scope.item(key = "privacy_data_export", content = ComboScopeContent(3, onExport))

                // The app-lock header and row are likewise added in every state.
                addSectionHeader(scope, R.string.app_lock_section_title, isFirst = false)
                scope.item(key = "privacy_app_lock", content = ComboScopeContent(4, onLockToggle))

                // The communication section, header included, appears only when settings exist. It
                // mixes choice rows, which report through onChoice, with toggle rows, which report
                // through onToggle.
                if (settings != null) {
                    addSectionHeader(scope, R.string.account_privacy_communication, isFirst = false)
                    // Choice rows hand only the field to onChoice, with no new value, unlike
                    // toggle rows, which also pass a Boolean.
                    addChoiceRows(scope, PrivacyField.ALLOW_MESSAGING, settings.allowMessaging, R.string.account_privacy_allow_messaging, savingFields, onChoice)
                    addChoiceRows(scope, PrivacyField.ALLOW_GROUP_ADDS, settings.allowGroupAdds, R.string.account_privacy_allow_group_adds, savingFields, onChoice)
                    addChoiceRows(scope, PrivacyField.ALLOW_CALLING, settings.allowCalling, R.string.account_privacy_allow_calling, savingFields, onChoice)
                    addFlagRows(scope, PrivacyField.READ_RECEIPTS, settings.readReceipts, R.string.account_privacy_read_receipts, R.string.account_privacy_read_receipts_desc, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.ALLOW_TAGGING, settings.allowTagging, R.string.account_privacy_allow_mentions, R.string.account_privacy_allow_mentions_desc, savingFields, onToggle)
                    addFlagRows(scope, PrivacyField.MARKETING_EMAILS, settings.marketingEmails, R.string.account_privacy_marketing_emails, null, savingFields, onToggle)
                }

                // Added last in every state, so the list always ends with the blocked-users row.
                addSectionHeader(scope, R.string.account_privacy_blocking_and_muting, isFirst = false)
                scope.item(key = "privacy_blocked_users", content = ScopedComposableDispatcher(19, onClickBlocked))
                return Unit
            }
            else -> {
                // Every slot here is cast to a nullable type, so null values pass the casts and
                // are handed on to the item content unchanged.
                val user = activity as User?
                val onClickNotifications = target as (() -> Unit)?
                val firstSectionItems = holder as List<*>?
                val secondSectionItems = source as List<*>?
                val thirdSectionItems = handler as List<*>?
                val fourthSectionItems = callback as List<*>?
                val fifthSectionItems = label as List<*>?
                val onClickSupport = title as (() -> Unit)?
                val onClickTerms = subtitle as (() -> Unit)?
                val scope = it as LazyListScope
                // These items have no keys, so the lazy list identifies them by position. The
                // order here is the on-screen order: an item built from the user and the
                // notifications callback, five section lists, then the support and terms rows.
                scope.item(key = null, contentType = null, content = SettingsLazyItemContent(2, user, onClickNotifications))
                scope.item(key = null, contentType = null, content = ListItemContent(firstSectionItems, 8))
                scope.item(key = null, contentType = null, content = ListItemContent(secondSectionItems, 9))
                scope.item(key = null, contentType = null, content = ListItemContent(thirdSectionItems, 10))
                scope.item(key = null, contentType = null, content = ListItemContent(fourthSectionItems, 11))
                scope.item(key = null, contentType = null, content = ListItemContent(fifthSectionItems, 12))
                scope.item(key = null, contentType = null, content = ScopedComposableDispatcher(20, onClickSupport))
                scope.item(key = null, contentType = null, content = ScopedComposableDispatcher(21, onClickTerms))
                return Unit
            }
        }
    }
}
