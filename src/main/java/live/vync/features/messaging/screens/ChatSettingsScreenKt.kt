/*
 * Renders the settings page for one conversation and sends each user choice to
 * ChatSettingsViewModel, to a string navigation route, or to a callback supplied by the caller.
 * The main composable loads settings when a conversation id appears, reloads silently on later
 * resumes and on room-policy changes, and collects one-off view-model events to show toasts or
 * leave the screen. The current ui state picks a spinner, an error view, or a LazyColumn built
 * from the private LazyListScope row helpers. Which rows appear depends on whether the
 * conversation is a community room, an INDIVIDUAL chat or another type. Rows that open sheets or
 * dialogs only set MutableState flags owned by the main composable, which draws those overlays
 * after the list. Most rows read the shared loading State inside their own item and disable
 * themselves while it is true.
 */
@file:JvmName("ChatSettingsScreenKt")

package live.vync.features.messaging.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import chatgroup.ChatSettingsGroupSnapshot
import conversationmapper.groupSnapshotOf
import live.social.R
import live.vync.core.media.MediaPickerConfig
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.theme.interTypography
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.messaging.background.ChatBackgroundSheet
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.components.bottomsheets.MediaPermissionBottomSheet
import live.vync.features.messaging.components.bottomsheets.NotificationPreferenceBottomSheet
import live.vync.features.messaging.components.bottomsheets.PostPermissionBottomSheet
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.RoomRulesView
import live.social.features.messaging.models.ViewerPermissions
import live.vync.features.messaging.viewmodel.ConversationSuccessState
import live.vync.features.messaging.viewmodel.MessageListIdle
import live.vync.features.messaging.viewmodel.SearchIdle
import live.vync.features.messaging.viewmodel.ShowMessageUiEvent
import live.vync.features.messaging.viewmodel.UnavailableErrorState
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel
import live.vync.features.messaging.viewmodel.OnRoomPolicyChanged
import live.vync.features.settings.screens.BaseSettingsScreen
import permissions.MediaPermissions
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.vync.features.messaging.viewmodel.ChatSettingKey

/**
 * Chat settings screen.
 *
 * Shows the conversation header and its settings rows (notifications, media, room rules and group
 * management) together with the sheets and dialogs these rows open.
 */
@Composable
fun ChatSettingsScreen(
    navigator: androidx.navigation.NavController,
    conversationId: String,
    participantName: String? = null,
    participantAvatarUrl: String? = null,
    onManageMembers: (String, Boolean) -> Unit = { _, _ -> },
    onOpenAllowedContent: (String) -> Unit = {},
    onOpenRuleMembers: (String, String) -> Unit = { _, _ -> },
    onOpenMedia: (String) -> Unit = {},
    onOpenRoom: ((String) -> Unit)? = null,
    onOpenRoomSettings: ((String) -> Unit)? = null,
    onOpenMember: (String) -> Unit = {},
    onBack: () -> Unit = {},
    vm: ChatSettingsViewModel = hiltViewModel(),
) {
    // The delegated read means each new uiState value recomposes this screen and picks one branch
    // of the when below.
    val uiState by vm.uiState.collectAsState()
    // Kept as a State object rather than a delegated Boolean so it can be passed down unchanged;
    // each row reads isLoading.value inside its own item, so a change in loading recomposes those
    // items without new arguments from here.
    val isLoading = vm.loadingFlow.collectAsState()
    // The six show flags and newGroupName are owned here. A row sets its flag to true, and the
    // matching overlay further down sets it back to false on dismiss or selection. They use
    // remember rather than rememberSaveable, so they reset if the composition is recreated.
    val showNotificationSheet = remember { mutableStateOf(false) }
    val showMediaPermissionSheet = remember { mutableStateOf(false) }
    val showBackgroundPicker = remember { mutableStateOf(false) }
    val showPostPermissionSheet = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }
    val showIconPicker = remember { mutableStateOf(false) }
    val newGroupName = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Only this first load for a conversation id shows the loading state. Every other reload on
    // this screen is silent.
    LaunchedEffect(conversationId) {
        // The effect restarts whenever conversationId changes, so moving to another conversation
        // triggers a fresh non-silent load for the new id.
        vm.loadSettings(conversationId, silent = false)
    }

    // Reload when the screen comes back to the foreground, but not on the first resume.
    val hasResumedOnce = remember(conversationId) { mutableStateOf(false) }
    // Keyed on conversationId together with the remember above, so a new id also resets
    // hasResumedOnce. The LaunchedEffect has already loaded the data, and without the flag the
    // first resume would send a second request for the same conversation.
    LifecycleResumeEffect(conversationId) {
        if (hasResumedOnce.value) {
            vm.loadSettings(conversationId, silent = true)
        }
        // The flag is set after the check, and that order matters. The first resume sees false and
        // only arms the flag. Every later resume sees true and reloads silently when the screen
        // comes back to the foreground.
        hasResumedOnce.value = true
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose. Nothing needs
        // undoing on pause, so the block is empty.
        onPauseOrDispose { }
    }

    // OnRoomPolicyChanged is given a callback that reloads this conversation silently, in the same
    // way as the resume reload.
    OnRoomPolicyChanged(conversationId) {
        vm.loadSettings(conversationId, silent = true)
    }

    // Keyed on Unit, the collector starts once and lives as long as this composable stays in the
    // composition; unlike the load effects, it does not restart when conversationId changes.
    LaunchedEffect(Unit) {
        // A ShowMessageUiEvent becomes a short toast with its message. An event equal to
        // SearchIdle.INSTANCE closes the screen through onBack. Any other event matches neither
        // branch and is ignored.
        vm.eventsFlow.collect { event ->
            when (event) {
                is ShowMessageUiEvent ->
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                SearchIdle.INSTANCE -> onBack()
            }
        }
    }

    // The whole body below is the content slot of BaseSettingsScreen, which receives the localized
    // title and the same navigator that the navigation rows use.
    BaseSettingsScreen(
        title = stringResource(R.string.chat_settings_title),
        navigator = navigator,
    ) {
        // Binding uiState to a local lets each branch smart-cast it. MessageListIdle shows a
        // centered spinner, UnavailableErrorState shows an error view, and
        // ConversationSuccessState shows the list and its overlays.
        when (val state = uiState) {
            is MessageListIdle -> {
                Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            }
            is UnavailableErrorState -> {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When unavailable is true, the view shows the fixed unavailable title and
                    // body and offers no retry. Otherwise it shows the state's own message in the
                    // error color together with a retry button.
                    if (state.unavailable) {
                        Text(
                            text = stringResource(R.string.chat_unavailable_title),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = interTypography().titleMedium,
                            modifier = Modifier.padding(horizontal = 24.dp),
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = stringResource(R.string.chat_unavailable_body),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = interTypography().bodyMedium,
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        Text(state.message, color = MaterialTheme.colorScheme.error, style = interTypography().bodyMedium, modifier = Modifier.padding(16.dp))
                        // The retry calls the same silent reload that resume and policy changes
                        // use.
                        Button(onClick = { vm.loadSettings(conversationId, silent = true) }) { Text(stringResource(R.string.chat_unavailable_title)) }
                    }
                }
            }
            is ConversationSuccessState -> {
                val conversation = state.conversation
                // A snapshot is built only when the state carries a conversation. When there is
                // none, group stays null and the header falls back to the caller's name or "Chat".
                val group = if (conversation != null) groupSnapshotOf(conversation, null) else null
                // A missing conversation maps to UNKNOWN. Trace: with conversation null, convType
                // is UNKNOWN and isCommunityRoom is false. The list then takes the non-community,
                // non-individual branch and shows the group rows, with a members count of 0 and an
                // empty rename seed.
                val convType = conversation?.conversationType ?: ConversationType.UNKNOWN
                // The same icon size is shared by every row.
                val iconSize = 20.dp
                val isCommunityRoom = conversation?.conversationType == ConversationType.COMMUNITY_ROOM
                val roomRules = conversation?.roomRules
                val settings = state.settings

                // Row order is fixed. The header comes first, then the shared, pinned, polls and
                // events navigation rows, then notifications, auto-translate and background. The
                // type-specific block follows, and pin, mute and archive close the list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    conversationHeader(
                        conversationType = convType,
                        avatarUrl = participantAvatarUrl,
                        group = group,
                        displayName = participantName,
                    )
                    // The navigation rows receive the navigator directly and build their string
                    // routes from conversationId.
                    sharedSettingsRow(iconSize, navigator, conversationId, isLoading)
                    pinnedSettingsRow(iconSize, navigator, conversationId, convType, isLoading)
                    pollsSettingsRow(iconSize, navigator, conversationId, isLoading)
                    eventsSettingsRow(iconSize, navigator, conversationId, isLoading)
                    notificationsRow(settings, iconSize, isLoading, showNotificationSheet)
                    autoTranslateRow(conversationId, iconSize, vm)
                    // Auto-translate and chat background are given no loading state, unlike the
                    // rows around them.
                    chatBackgroundRow(iconSize, showBackgroundPicker)
                    // Community rooms get the moderation and room-rule rows. The open-community
                    // row appears only when the caller supplies onOpenRoom and the room names its
                    // community; it opens the community by its slug or id.
                    if (isCommunityRoom) {
                        val communityRoute = conversation?.communityRoute
                        if (onOpenRoom != null && communityRoute != null) {
                            openCommunityRow(iconSize, onOpenRoom, communityRoute, isLoading)
                        }
                        // viewerPermissions is null when the conversation is missing, and
                        // manageModeratorsRow treats null as owner.
                        manageModeratorsRow(conversation?.viewerPermissions, iconSize, onManageMembers, conversationId, isLoading)
                        mediaPermissionRow(state, iconSize, isLoading, showMediaPermissionSheet)
                        // broadcastChannelRow and whoCanPostRow both read and write
                        // roomRules.postPermission, one as a switch and one through the sheet, so
                        // they show the same underlying value.
                        broadcastChannelRow(roomRules, iconSize, vm, conversationId, isLoading)
                        whoCanPostRow(roomRules, iconSize, isLoading, showPostPermissionSheet)
                        allowedContentRow(iconSize, onOpenAllowedContent, conversationId, isLoading)
                        alwaysPostRow(roomRules, iconSize, onOpenRuleMembers, conversationId, isLoading)
                        mutedMembersRow(roomRules, iconSize, onOpenRuleMembers, conversationId, isLoading)
                    } else {
                        // Read receipts appear for every non-community type, and the row is told
                        // whether the chat is INDIVIDUAL.
                        readReceiptsRow(convType, settings, iconSize, vm, conversationId, context, isLoading)
                        // Only INDIVIDUAL chats get auto-delete and allow-calls. Every other
                        // non-community type, including UNKNOWN, gets broadcast, icon, rename,
                        // members and leave.
                        if (convType == ConversationType.INDIVIDUAL) {
                            autoDeleteRow(settings, iconSize, vm, conversationId, context, isLoading)
                            allowCallsRow(settings, iconSize, vm, conversationId, context, isLoading)
                        } else {
                            broadcastChannelRow(roomRules, iconSize, vm, conversationId, isLoading)
                            changeIconRow(state, iconSize, isLoading, showIconPicker)
                            renameConversationRow(iconSize, conversation, isLoading, showRenameDialog, newGroupName)
                            manageMembersRow(group, conversation, iconSize, onManageMembers, conversationId, isLoading)
                            leaveGroupRow(iconSize, vm, conversationId, isLoading)
                        }
                    }
                    // These three rows are added after both branches, so every conversation type
                    // ends with pin, mute and archive.
                    pinConversationRow(settings, iconSize, vm, conversationId, context, isLoading)
                    muteConversationRow(settings, iconSize, vm, conversationId, context, isLoading)
                    archiveConversationRow(settings, iconSize, vm, conversationId, context, isLoading)
                }

                // The overlays are drawn after the LazyColumn inside the success branch, so they
                // exist only while the state is ConversationSuccessState. A flag that was left
                // true keeps its value through other states, and its overlay shows again when a
                // success state returns.
                if (showBackgroundPicker.value) {
                    ChatBackgroundSheet(
                        conversationId = conversationId,
                        onDismiss = { showBackgroundPicker.value = false },
                    )
                }
                if (showMediaPermissionSheet.value) {
                    // The sheet starts from the conversation's raw mediaPermission, while
                    // mediaPermissionRow labels the normalized value. A selection is saved through
                    // updateMediaPermission, and then the sheet closes.
                    MediaPermissionBottomSheet(
                        selectedValue = conversation?.mediaPermission,
                        onSelectedValueChange = {
                            vm.updateMediaPermission(conversationId, it)
                            showMediaPermissionSheet.value = false
                        },
                        onDismiss = { showMediaPermissionSheet.value = false },
                    )
                }
                if (showPostPermissionSheet.value) {
                    // This sheet writes the same field as the broadcast switch, through
                    // updatePostPermission, and then closes.
                    PostPermissionBottomSheet(
                        selectedValue = roomRules?.postPermission,
                        onSelectedValueChange = {
                            vm.updatePostPermission(conversationId, it)
                            showPostPermissionSheet.value = false
                        },
                        onDismiss = { showPostPermissionSheet.value = false },
                    )
                }
                if (showNotificationSheet.value) {
                    // The choice is saved under the NOTIFICATION_PREFERENCE key, and then the
                    // sheet closes. notificationsRow maps the stored string back to a label.
                    NotificationPreferenceBottomSheet(
                        selectedValue = settings.notificationPreference,
                        onSelectedValueChange = {
                            vm.updateSetting(conversationId, ChatSettingKey.NOTIFICATION_PREFERENCE, it)
                            showNotificationSheet.value = false
                        },
                        onDismiss = { showNotificationSheet.value = false },
                    )
                }
                if (showRenameDialog.value) {
                    // The field edits newGroupName, which renameConversationRow seeds with the
                    // current name before opening the dialog. Cancel and outside taps close the
                    // dialog without calling the view model, and the next open re-seeds the field.
                    // Save sends the text exactly as typed to renameGroup and is disabled while
                    // isLoading is true.
                    AlertDialog(
                        onDismissRequest = { showRenameDialog.value = false },
                        title = { Text(stringResource(R.string.group_settings_rename)) },
                        text = {
                            OutlinedTextField(
                                value = newGroupName.value,
                                onValueChange = { newGroupName.value = it },
                                label = { Text(stringResource(R.string.group_settings_rename)) },
                                singleLine = true,
                            )
                        },
                        dismissButton = {
                            TextButton(onClick = { showRenameDialog.value = false }) {
                                Text(stringResource(R.string.cancel))
                            }
                        },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    vm.renameGroup(conversationId, newGroupName.value)
                                    showRenameDialog.value = false
                                },
                                enabled = !isLoading.value,
                            ) {
                                Text(stringResource(R.string.save))
                            }
                        }
                    )
                }
                if (showIconPicker.value) {
                    // Only the first selected item's uri is uploaded as the group icon. An empty
                    // selection uploads nothing but still closes the picker.
                    MediaPickerBottomSheet(
                        config = MediaPickerConfig(false, 1, true, false, true),
                        onDismiss = { showIconPicker.value = false },
                        onMediaSelected = { media ->
                            media.firstOrNull()?.let { vm.uploadGroupIcon(it.uri, conversationId) }
                            showIconPicker.value = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Adds a single list item holding the avatar and the title. For INDIVIDUAL chats the avatar
 * prefers the caller's avatarUrl and falls back to the snapshot's. For any other type the caller's
 * url is ignored. Example: a group chat opened with participantAvatarUrl set still shows
 * group?.avatarUrl. The name tries displayName, then the snapshot's displayName, then the literal
 * "Chat", and this same chain feeds both the avatar and the title text.
 */
private fun LazyListScope.conversationHeader(
    conversationType: ConversationType,
    avatarUrl: String?,
    group: ChatSettingsGroupSnapshot?,
    displayName: String?,
) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MessageAvatar(
                when (conversationType) {
                    ConversationType.INDIVIDUAL -> avatarUrl ?: group?.avatarUrl
                    else -> group?.avatarUrl
                },
                displayName ?: group?.displayName ?: "Chat",
                60,
                false,
            )
            // The 16 spacer separates the avatar from the name, and the column's 32 bottom padding
            // separates the header from the first row.
            addSpacerHeight(16, Modifier)
            Text(
                text = displayName ?: group?.displayName ?: "Chat",
                color = MaterialTheme.colorScheme.onSurface,
                style = interTypography().titleMedium.copy(
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Opens the chat host's "conversation_shared/<conversationId>" route.
 */
private fun LazyListScope.sharedSettingsRow(
    iconSize: Dp,
    navigator: androidx.navigation.NavController,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.shared_settings_row),
            subtitle = null,
            iconRes = R.drawable.ic_file,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { navigator.navigate("conversation_shared/$conversationId") }
        )
    }
}

/**
 * The switch is on whenever the room's post permission is anything other than "all_members", and a
 * missing permission counts as "all_members", so the switch is off then. Turning it on writes
 * "moderators_and_admins", and turning it off writes "all_members". Example: a room whose
 * permission is a third value, which whoCanPostRow labels as owner, shows the switch on. Switching
 * it off and back on ends at "moderators_and_admins" rather than at the earlier value.
 */
private fun LazyListScope.broadcastChannelRow(
    roomRules: RoomRulesView?,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        val isAdminsOnly = (roomRules?.postPermission ?: "all_members") != "all_members"
        SettingItem(
            title = stringResource(R.string.chat_broadcast_channel),
            subtitle = stringResource(R.string.chat_broadcast_channel_desc_room),
            iconRes = R.drawable.ic_message,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            enabled = !isLoading.value,
            value = isAdminsOnly,
            onValueChange = { checked ->
                vm.updatePostPermission(conversationId, if (checked as Boolean) "moderators_and_admins" else "all_members")
            }
        )
    }
}

/**
 * The chat host's pinned route carries the type's enum name, so conversation "abc" of type
 * INDIVIDUAL navigates to "conversation_pinned/abc?type=INDIVIDUAL".
 */
private fun LazyListScope.pinnedSettingsRow(
    iconSize: Dp,
    navigator: androidx.navigation.NavController,
    conversationId: String,
    conversationType: ConversationType,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.pinned_settings_row),
            subtitle = null,
            iconRes = R.drawable.ic_pin,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { navigator.navigate("conversation_pinned/$conversationId?type=${conversationType.name}") }
        )
    }
}

/**
 * The stored readReceiptsEnabled flag is passed as enabled, and the loading-derived flag is passed
 * as enable. Each toggle is sent as the READ_RECEIPTS key with the value the item reports.
 */
private fun LazyListScope.readReceiptsRow(
    conversationType: ConversationType,
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        ReadReceiptsSettingItem(
            isIndividual = conversationType == ConversationType.INDIVIDUAL,
            enabled = settings.readReceiptsEnabled,
            enable = !isLoading.value,
            iconSize = iconSize,
            onCheckedChange = {
                vm.updateSetting(conversationId, ChatSettingKey.READ_RECEIPTS, it)
            },
        )
    }
}

/**
 * The switch value comes from the loaded settings. Each toggle sends ALLOW_CALLS with the new
 * state, and the row is disabled while isLoading is true. This row is added only for INDIVIDUAL
 * chats.
 */
private fun LazyListScope.allowCallsRow(
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_settings_allow_calls),
            subtitle = stringResource(R.string.chat_settings_allow_calls_desc),
            iconRes = R.drawable.ic_phone,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = settings.allowCalls,
            enabled = !isLoading.value,
            onValueChange = { checked ->
                vm.updateSetting(conversationId, ChatSettingKey.ALLOW_CALLS, checked)
            }
        )
    }
}

/**
 * The switch shows settings.isMuted. A toggle sends the MUTE key with the new state through the
 * same updateSetting path as pin and archive.
 */
private fun LazyListScope.muteConversationRow(
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_settings_mute_conversation),
            subtitle = stringResource(R.string.chat_settings_mute_conversation_desc),
            iconRes = R.drawable.ic_speaker_off,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = settings.isMuted,
            enabled = !isLoading.value,
            onValueChange = { checked ->
                vm.updateSetting(conversationId, ChatSettingKey.MUTE, checked)
            }
        )
    }
}

/**
 * The switch shows settings.isPinned and writes the PIN key on toggle. This row is added for every
 * conversation type.
 */
private fun LazyListScope.pinConversationRow(
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_settings_pin_conversation),
            subtitle = stringResource(R.string.chat_settings_pin_conversation_desc),
            iconRes = R.drawable.ic_bookmark,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = settings.isPinned,
            enabled = !isLoading.value,
            onValueChange = { checked ->
                vm.updateSetting(conversationId, ChatSettingKey.PIN, checked)
            }
        )
    }
}

/**
 * The switch shows settings.isArchived and writes the ARCHIVE key on toggle. It is the last row in
 * every list.
 */
private fun LazyListScope.archiveConversationRow(
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_settings_archive_conversation),
            subtitle = stringResource(R.string.chat_settings_archive_conversation_desc),
            iconRes = R.drawable.ic_archive,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = settings.isArchived,
            enabled = !isLoading.value,
            onValueChange = { checked ->
                vm.updateSetting(conversationId, ChatSettingKey.ARCHIVE, checked)
            }
        )
    }
}

/**
 * The switch shows settings.autoDeleteMessages and writes the AUTO_DELETE key on toggle. The main
 * composable adds this row only for INDIVIDUAL chats.
 */
private fun LazyListScope.autoDeleteRow(
    settings: ConversationSettings,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    context: Context,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_settings_auto_delete),
            subtitle = stringResource(R.string.chat_settings_auto_delete_desc),
            iconRes = R.drawable.ic_trash,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = settings.autoDeleteMessages,
            enabled = !isLoading.value,
            onValueChange = { checked ->
                vm.updateSetting(conversationId, ChatSettingKey.AUTO_DELETE, checked)
            }
        )
    }
}

/**
 * Unlike the other switches, this row reads from a flow returned by vm.autoTranslate and writes
 * through setAutoTranslate rather than updateSetting. It ignores ui state and loading.
 */
private fun LazyListScope.autoTranslateRow(
    conversationId: String,
    iconSize: Dp,
    vm: ChatSettingsViewModel,
) {
    item {
        // The per-conversation auto-translate flag lives in the stored preferences.
        val autoTranslateFlow = remember(conversationId) { vm.autoTranslate(conversationId) }
        // The initial value is false, so the switch reads off until the flow emits its first
        // value.
        val autoTranslate by autoTranslateFlow.collectAsState(false)
        SettingItem(
            title = stringResource(R.string.chat_settings_auto_translate),
            subtitle = stringResource(R.string.chat_settings_auto_translate_desc),
            iconRes = R.drawable.ic_translate,
            iconSize = iconSize,
            type = SettingItemType.Switch,
            value = autoTranslate,
            onValueChange = { checked ->
                vm.setAutoTranslate(conversationId, checked as Boolean)
            }
        )
    }
}

/**
 * The row only sets the flag. The ChatBackgroundSheet drawn by the main composable does the actual
 * work and clears the flag on dismiss.
 */
private fun LazyListScope.chatBackgroundRow(
    iconSize: Dp,
    setShowBackgroundPicker: MutableState<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_background_title),
            subtitle = null,
            iconRes = R.drawable.ic_photo_stack,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            onClick = { setShowBackgroundPicker.value = true }
        )
    }
}

/**
 * Example: conversation "abc" navigates to "conversation_events/abc". The row is disabled while
 * loading.
 */
private fun LazyListScope.eventsSettingsRow(
    iconSize: Dp,
    navigator: androidx.navigation.NavController,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.events_settings_row),
            subtitle = null,
            iconRes = R.drawable.ic_calendar,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { navigator.navigate("conversation_events/$conversationId") }
        )
    }
}

/**
 * Example: conversation "abc" navigates to "conversation_polls/abc". The row is disabled while
 * loading.
 */
private fun LazyListScope.pollsSettingsRow(
    iconSize: Dp,
    navigator: androidx.navigation.NavController,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.polls_settings_row),
            subtitle = null,
            iconRes = R.drawable.ic_poll,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { navigator.navigate("conversation_polls/$conversationId") }
        )
    }
}

private fun LazyListScope.notificationsRow(
    settings: ConversationSettings,
    iconSize: Dp,
    isLoading: State<Boolean>,
    setShowNotificationSheet: MutableState<Boolean>,
) {
    item {
        // Maps the stored preference string to a label. "mentions" gives the mentions label, and
        // both "mute" and "none" give the mute label. Any other string, including an unexpected
        // one, falls to the all-messages label. Tapping the row opens the notification sheet.
        val notifLabel = when (settings.notificationPreference) {
            "mentions" -> stringResource(R.string.chat_settings_notifications_mentions)
            "mute", "none" -> stringResource(R.string.chat_settings_notifications_mute)
            else -> stringResource(R.string.chat_settings_notifications_all)
        }
        SettingItem(
            title = stringResource(R.string.chat_settings_notifications_title),
            subtitle = null,
            iconRes = R.drawable.ic_bell,
            iconSize = iconSize,
            type = SettingItemType.Text,
            value = notifLabel,
            enabled = !isLoading.value,
            onClick = { setShowNotificationSheet.value = true }
        )
    }
}

/**
 * Forwards communityRoute unchanged to onOpenRoom. The main composable adds this row only when
 * both the callback and the route exist.
 */
private fun LazyListScope.openCommunityRow(
    iconSize: Dp,
    onOpenRoom: (String) -> Unit,
    communityRoute: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.room_settings_open_community),
            subtitle = stringResource(R.string.room_settings_open_community_desc),
            iconRes = R.drawable.ic_community,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { onOpenRoom(communityRoute) }
        )
    }
}

private fun LazyListScope.manageMembersRow(
    group: ChatSettingsGroupSnapshot?,
    conversation: Conversation?,
    iconSize: Dp,
    onManageMembers: (String, Boolean) -> Unit,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        // The count tries the snapshot's participantCount first, then the size of the
        // conversation's participant list, then 0. Example: a snapshot count of 5 gives the plural
        // subtitle for 5. The count is passed twice, once to choose the plural form and once as
        // the format argument.
        val membersCount = group?.participantCount
            ?: conversation?.participants?.size
            ?: 0
        // This row calls onManageMembers with false, while the moderators row in community rooms
        // passes true.
        SettingItem(
            title = stringResource(R.string.group_settings_manage_members),
            subtitle = pluralStringResource(R.plurals.group_settings_manage_members_desc, membersCount, membersCount),
            iconRes = R.drawable.ic_person_2,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { onManageMembers(conversationId, false) }
        )
    }
}

private fun LazyListScope.manageModeratorsRow(
    viewerPermissions: ViewerPermissions?,
    iconSize: Dp,
    onManageMembers: (String, Boolean) -> Unit,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        // A null viewerPermissions counts as able to manage moderators, so the moderators title is
        // shown. Only an explicit false switches to the members title.
        val isOwner = viewerPermissions?.canManageModerators ?: true
        val titleRes = if (isOwner) {
            R.string.room_settings_manage_moderators
        } else {
            R.string.group_settings_manage_members
        }
        // The title changes, but the click is the same in both cases: onManageMembers with true.
        SettingItem(
            title = stringResource(titleRes),
            iconRes = R.drawable.ic_person_2,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { onManageMembers(conversationId, true) }
        )
    }
}

private fun LazyListScope.renameConversationRow(
    iconSize: Dp,
    conversation: Conversation?,
    isLoading: State<Boolean>,
    setShowRenameDialog: MutableState<Boolean>,
    setNewGroupName: MutableState<String>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.group_settings_rename),
            subtitle = stringResource(R.string.group_settings_rename_desc),
            iconRes = R.drawable.ic_edit,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = {
                setNewGroupName.value = conversation?.name ?: ""
                setShowRenameDialog.value = true
            }
        )
    }
}

private fun LazyListScope.leaveGroupRow(
    iconSize: Dp,
    vm: ChatSettingsViewModel,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        // A tap calls leaveGroup directly, and the row uses the error color. The result reaches
        // the screen through the events and state flows.
        SettingItem(
            title = stringResource(R.string.group_settings_leave),
            subtitle = stringResource(R.string.group_settings_leave_desc),
            iconRes = R.drawable.ic_close_alt,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { vm.leaveGroup(conversationId) },
            textColor = MaterialTheme.colorScheme.error
        )
    }
}

private fun LazyListScope.changeIconRow(
    state: ConversationSuccessState,
    iconSize: Dp,
    isLoading: State<Boolean>,
    showPicker: MutableState<Boolean>,
) {
    item {
        // Only the owner may change the icon when the group restricts it.
        val restricted = !state.canEditGroupIcon
        val description = if (restricted) {
            stringResource(R.string.group_settings_change_icon_owner_only)
        } else {
            stringResource(R.string.group_settings_change_icon_desc)
        }
        SettingItem(
            title = stringResource(R.string.group_settings_change_icon),
            subtitle = description,
            iconRes = R.drawable.ic_camera,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value && !restricted,
            onClick = { showPicker.value = true }
        )
    }
}

private fun LazyListScope.mediaPermissionRow(
    state: ConversationSuccessState,
    iconSize: Dp,
    isLoading: State<Boolean>,
    setShowMediaPermissionSheet: MutableState<Boolean>,
) {
    item {
        // The label is chosen from the normalized value. "all_members" and "moderators" get their
        // own labels, and any other result gets the owner-only label.
        val currentValue = MediaPermissions.normalize(state.conversation?.mediaPermission)
        SettingItem(
            title = stringResource(R.string.room_media_permission_title),
            iconRes = R.drawable.ic_photo_stack,
            iconSize = iconSize,
            type = SettingItemType.Text,
            value = stringResource(
                when (currentValue) {
                    "all_members" -> R.string.room_media_permission_all_members
                    "moderators" -> R.string.room_media_permission_moderators
                    else -> R.string.room_media_permission_owner_only
                }
            ),
            enabled = !isLoading.value,
            onClick = { setShowMediaPermissionSheet.value = true }
        )
    }
}

/**
 * The row forwards only the conversation id. What it opens is up to the caller's
 * onOpenAllowedContent.
 */
private fun LazyListScope.allowedContentRow(
    iconSize: Dp,
    openAllowedContent: (String) -> Unit,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_rules_allowed_content),
            iconRes = R.drawable.ic_adjust,
            iconSize = iconSize,
            type = SettingItemType.Arrow,
            enabled = !isLoading.value,
            onClick = { openAllowedContent(conversationId) }
        )
    }
}

private fun LazyListScope.whoCanPostRow(
    roomRules: RoomRulesView?,
    iconSize: Dp,
    isLoading: State<Boolean>,
    setShowPostPermissionSheet: MutableState<Boolean>,
) {
    item {
        // This reads the same field as the broadcast switch, so the two rows stay consistent.
        val value = roomRules?.postPermission
        SettingItem(
            title = stringResource(R.string.chat_rules_who_can_post),
            iconRes = R.drawable.ic_message,
            iconSize = iconSize,
            type = SettingItemType.Text,
            value = stringResource(
                when (value) {
                    // null shares the everyone label with "all_members", which matches the
                    // broadcast switch treating a missing value as off. Any value other than these
                    // two and "moderators_and_admins" shows the owner label.
                    null, "all_members" -> R.string.chat_rules_post_everyone
                    "moderators_and_admins" -> R.string.chat_rules_post_moderators
                    else -> R.string.chat_rules_post_owner
                }
            ),
            enabled = !isLoading.value,
            onClick = { setShowPostPermissionSheet.value = true }
        )
    }
}

/**
 * The label shows alwaysPostCount, or 0 when there are no room rules. A tap calls the summary
 * callback with the conversation id and the "always_post" key.
 */
private fun LazyListScope.alwaysPostRow(
    roomRules: RoomRulesView?,
    iconSize: Dp,
    openSummary: (String, String) -> Unit,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_rules_can_always_post),
            iconRes = R.drawable.ic_shield,
            iconSize = iconSize,
            type = SettingItemType.Text,
            value = stringResource(R.string.chat_rules_people_count, roomRules?.alwaysPostCount ?: 0),
            enabled = !isLoading.value,
            onClick = { openSummary(conversationId, "always_post") }
        )
    }
}

/**
 * The label shows mutedCount, or 0 when there are no room rules. A tap calls the same summary
 * callback as alwaysPostRow, with the "muted" key.
 */
private fun LazyListScope.mutedMembersRow(
    roomRules: RoomRulesView?,
    iconSize: Dp,
    openSummary: (String, String) -> Unit,
    conversationId: String,
    isLoading: State<Boolean>,
) {
    item {
        SettingItem(
            title = stringResource(R.string.chat_rules_muted_members),
            iconRes = R.drawable.ic_volume_mute,
            iconSize = iconSize,
            type = SettingItemType.Text,
            value = stringResource(R.string.chat_rules_muted_count, roomRules?.mutedCount ?: 0),
            enabled = !isLoading.value,
            onClick = { openSummary(conversationId, "muted") }
        )
    }
}
