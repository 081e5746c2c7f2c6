/*
 * Renders the notification settings screen as a scrollable column of switch rows, grouped into
 * push, email and activity sections inside BaseSettingsScreen. Data flows one way: the view
 * model's flows are collected as Compose state, each row reads its checked value from that state,
 * and each switch change calls the matching update method on the view model. The screen keeps no
 * state of its own, so the value passed to a row changes only when the view model emits a new one
 * and recomposition runs.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.NotificationToggle
import live.social.R
import live.vync.features.settings.components.organisms.NotificationSection
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel

/**
 * By default the view model comes from Hilt, scoped to the current navigation destination. A
 * caller may pass its own instance instead, for example in a preview or a test.
 */
@Composable
public fun NotificationPreferenceScreen(
    navigator: androidx.navigation.NavController,
    viewModel: NotificationPreferenceViewModel = hiltViewModel<NotificationPreferenceViewModel>()
) {
    // collectAsState takes each StateFlow's current value at first composition and recomposes on
    // every later emission. preference may be null, and the rows below treat a null preference as
    // enabled.
    val preference by viewModel.preferenceFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    // The message-sound row uses this value directly as its checked state. Unlike the other rows
    // it needs no null fallback and does not depend on preference.
    val error by viewModel.messageSoundFlow.collectAsState()
    
    // The context is read here, during composition, because the message-sound callback runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    BaseSettingsScreen(
        title = stringResource(id = R.string.notification_preference_title),
        navigator = navigator,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Push Notifications Section
                NotificationSection(title = stringResource(id = R.string.notification_preference_push_notifications)) {
                    // Whenever preference is null, every row backed by it shows as checked through
                    // the ?: true fallback. For example, with no preference loaded, all thirteen
                    // such rows appear switched on, and only the message-sound row can show off.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_enable_push_notifications),
                        isChecked = preference?.pushNotificationsEnabled ?: true,
                        onCheckedChange = { viewModel.updatePushNotifications(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_sound),
                        isChecked = preference?.pushSoundEnabled ?: true,
                        onCheckedChange = { viewModel.updatePushSound(enabled = it) }
                    )
                    // Its checked state comes from messageSoundFlow rather than from preference.
                    // Its update is the only one that also receives the Context captured above.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_vync_message_sound),
                        isChecked = error,
                        onCheckedChange = { enabled ->
                            viewModel.updateMessageSound(context = context, enabled = enabled)
                        }
                    )
                    // showDivider = false is set on the last row of each section, so no divider is
                    // drawn beneath it. A row added after this one should take over that flag so
                    // the section still ends without a divider.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_vibration),
                        isChecked = preference?.pushVibrationEnabled ?: true,
                        onCheckedChange = { viewModel.updatePushVibration(enabled = it) },
                        showDivider = false
                    )
                }

                // Email Notifications Section
                NotificationSection(title = stringResource(id = R.string.notification_preference_email_notifications)) {
                    // Each callback forwards only the new Boolean, and the view model decides how
                    // the change is stored. The screen never edits preference itself, so a row
                    // stays as shown until the flow emits the updated object.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_enable_email_notifications),
                        isChecked = preference?.emailNotificationsEnabled ?: true,
                        onCheckedChange = { viewModel.updateEmailNotifications(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_email_digest),
                        isChecked = preference?.emailDigestEnabled ?: true,
                        onCheckedChange = { viewModel.updateEmailDigest(enabled = it) },
                        showDivider = false
                    )
                }

                // Activity Notifications Section
                NotificationSection(title = stringResource(id = R.string.notification_preference_activity_notifications)) {
                    // Each activity row pairs a notifyOn field of preference with the update
                    // method that has the same suffix, always falling back to true when preference
                    // is null.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_likes),
                        isChecked = preference?.notifyOnLike ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnLike(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_comments),
                        isChecked = preference?.notifyOnComment ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnComment(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_new_followers),
                        isChecked = preference?.notifyOnFollow ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnFollow(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_mentions),
                        isChecked = preference?.notifyOnMention ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnMention(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_new_messages),
                        isChecked = preference?.notifyOnMessage ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnMessage(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_system_updates),
                        isChecked = preference?.notifyOnShare ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnShare(enabled = it) }
                    )
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_tagged_reply),
                        isChecked = preference?.notifyOnTaggedReply ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnTaggedReply(enabled = it) }
                    )
                    // This is the last row of the activity section, so it carries showDivider =
                    // false like the final rows of the push and email sections.
                    NotificationToggle(
                        title = stringResource(id = R.string.notification_preference_comment_like),
                        isChecked = preference?.notifyOnCommentLike ?: true,
                        onCheckedChange = { viewModel.updateNotifyOnCommentLike(enabled = it) },
                        showDivider = false
                    )
                }
            }
        }
    )
}
