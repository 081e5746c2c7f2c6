/*
 * Draws the composer's settings step: an audience selector, seven switches, tag entry, scheduling,
 * and the save-draft and publish buttons. It reads the post's options from FeedSettings and
 * reports every change through callbacks. Its only own state is the tag text being typed and the
 * two scheduling dialogs. Scheduling is a chain: the date dialog sets pickedDate, a non-null
 * pickedDate opens the time dialog, and confirming that dialog combines the day and time in the
 * device's zone into epoch millis for onScheduledTimeChange.
 */
@file:JvmName("FeedSettingsPanelKt")

package live.vync.features.home.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import settings.atoms.SettingSwitch
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import live.social.R
import live.social.features.home.models.FeedSettings
import live.vync.features.home.components.atoms.VisibilitySelector

/** One post setting: its icon, title and explanation, and a switch; tapping the row flips the switch too. */
@Composable
fun SettingSwitchItem(
    title: String,
    drawableId: Int,
    opened: Boolean,
    onOpenedChange: (Boolean) -> Unit,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // Tapping the row sends the negation of opened, while the switch sends its own new value. Both
    // go to onOpenedChange, so the caller's state alone decides what shows.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onOpenedChange(!opened) }.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (contentDescription null); the title text carries the meaning.
        Icon(painterResource(drawableId), contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onSurface)
        // weight(1f) gives the text all leftover width, which keeps the switch at the row's end
        // however long the subtitle is.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The switch shows opened and reports changes through the same callback as the row tap.
        SettingSwitch(checked = opened, onCheckedChange = onOpenedChange)
    }
}

/**
 * The composer's second step: who sees the post, what others may do with it, its tags and when it
 * goes out. [onSettingsChange] gets every switch at once (comments, reactions, sharing, downloads,
 * notifying followers, sensitive, anonymous); [scheduledTime] is epoch millis, or null to publish
 * at once.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun FeedSettingsPanel(
    visibility: String,
    feedSettings: FeedSettings,
    communityName: String?,
    isPublishing: Boolean,
    onVisibilityChange: (String) -> Unit,
    onSettingsChange: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    onAddTag: (String) -> Unit,
    onRemoveTag: (String) -> Unit,
    onBack: () -> Unit,
    onSaveDraft: () -> Unit,
    onPublish: () -> Unit,
    scheduledTime: Long?,
    onScheduledTimeChange: (Long?) -> Unit,
    publishError: String?,
    selectedTags: List<String>,
    modifier: Modifier = Modifier,
) {
    // Comments, reactions and sharing default to on. They are off only when the field is exactly
    // false, so null means allowed.
    val allowComments = feedSettings.allowComments != false
    val allowReactions = feedSettings.allowLikes != false
    val allowSharing = feedSettings.allowShares != false
    // Downloads, notifying followers, sensitive and anonymous default to off. They are on only
    // when the field is exactly true, so null means off.
    val allowDownloads = feedSettings.allowDownloads == true
    val notifyFollowers = feedSettings.notifyFollowers == true
    val isSensitive = feedSettings.nsfw == true
    val isAnonymous = feedSettings.isUserAnonymous == true
    // Each switch sends the whole set with its own value replaced.
    fun change(index: Int, value: Boolean) {
        // The array order must match both the parameter order of onSettingsChange and the indices
        // 0 to 6 used by the switches below. For example, with every field null, change(3, true)
        // sends (true, true, true, true, false, false, false).
        val v = booleanArrayOf(allowComments, allowReactions, allowSharing, allowDownloads, notifyFollowers, isSensitive, isAnonymous)
        // Only the toggled slot changes. The other six keep the values derived above.
        v[index] = value
        // All seven values go out together, so the caller replaces the whole set at once.
        onSettingsChange(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
    }
    // These values survive recomposition through remember, but not a configuration change, because
    // rememberSaveable is not used.
    var tagInput by remember { mutableStateOf("") }
    // pickingDate shows the date dialog.
    var pickingDate by remember { mutableStateOf(false) }
    // A non-null pickedDate shows the time dialog, and clearing it closes that dialog.
    var pickedDate by remember { mutableStateOf<LocalDate?>(null) }

    // imePadding lifts the whole panel, including the bottom buttons, above the keyboard while
    // tags are typed.
    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).imePadding()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(4.dp)) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back)) }
            // The header names the chosen community, or the personal feed when communityName is
            // null.
            Text(communityName ?: stringResource(R.string.feed_composer_personal_feed), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        }
        // weight(1f) gives the scrolling middle all height between the header and the button row,
        // so the buttons stay pinned at the bottom.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The audience value is a string passed straight through to onVisibilityChange.
            VisibilitySelector(selected = visibility, onSelect = onVisibilityChange)
            SettingSwitchItem(stringResource(R.string.feed_settings_allow_comments), R.drawable.ic_comment, allowComments, { change(0, it) }, stringResource(R.string.feed_settings_allow_comments_body))
            SettingSwitchItem(stringResource(R.string.feed_settings_allow_reactions), R.drawable.ic_heart, allowReactions, { change(1, it) }, stringResource(R.string.feed_settings_allow_reactions_body))
            SettingSwitchItem(stringResource(R.string.feed_settings_allow_sharing), R.drawable.ic_share, allowSharing, { change(2, it) }, stringResource(R.string.feed_settings_allow_sharing_body))
            SettingSwitchItem(stringResource(R.string.feed_settings_allow_downloads), R.drawable.ic_download, allowDownloads, { change(3, it) }, stringResource(R.string.feed_settings_allow_downloads_body))
            SettingSwitchItem(stringResource(R.string.feed_settings_notify_followers), R.drawable.ic_bell, notifyFollowers, { change(4, it) }, stringResource(R.string.feed_settings_notify_followers_body))
            SettingSwitchItem(stringResource(R.string.feed_settings_sensitive), R.drawable.ic_eye_off, isSensitive, { change(5, it) }, stringResource(R.string.feed_settings_sensitive_body))
            SettingSwitchItem(stringResource(R.string.feed_composer_stay_anonymous), R.drawable.ic_anonymous, isAnonymous, { change(6, it) }, stringResource(R.string.feed_settings_anonymous_body))

            // On Done, the typed text goes to onAddTag exactly as written, with no trimming, blank
            // check or duplicate check here. The field is then cleared.
            OutlinedTextField(
                value = tagInput,
                onValueChange = { tagInput = it },
                label = { Text(stringResource(R.string.feed_settings_tags)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    onAddTag(tagInput)
                    tagInput = ""
                }),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )
            // FlowRow wraps the chips onto new lines. Tapping a chip removes its tag, and the
            // label adds a leading '#' for display only.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                selectedTags.forEach { tag ->
                    InputChip(
                        selected = false,
                        onClick = { onRemoveTag(tag) },
                        label = { Text("#$tag") },
                        trailingIcon = { Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(16.dp)) },
                    )
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Icon(painterResource(R.drawable.ic_schedule), contentDescription = null, modifier = Modifier.size(22.dp))
                // A set schedule is formatted with the default locale and time zone, as a medium
                // date and a short time. With no schedule, the publish-now text shows.
                Text(
                    scheduledTime?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it)) }
                        ?: stringResource(R.string.feed_settings_publish_now),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                )
                // The schedule button only opens the date step. No time is set until both dialogs
                // are confirmed.
                TextButton(onClick = { pickingDate = true }) { Text(stringResource(R.string.feed_settings_schedule)) }
                // The clear button shows only while a schedule is set. It sends null, which means
                // publish at once.
                if (scheduledTime != null) {
                    IconButton(onClick = { onScheduledTimeChange(null) }) { Icon(Icons.Default.Close, contentDescription = null) }
                }
            }
            // publishError comes from the caller and stays until the caller clears it.
            publishError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        }
        // The button row sits outside the scrolling column and above the navigation bar.
        Row(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both buttons are disabled while isPublishing is true, so a draft save and a publish
            // cannot start during a running publish.
            OutlinedButton(onClick = onSaveDraft, enabled = !isPublishing, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.feed_settings_save_draft))
            }
            // Publish takes no arguments, so the caller publishes with the values it already
            // holds.
            Button(onClick = onPublish, enabled = !isPublishing, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.feed_composer_publish))
            }
        }
    }

    // The picker state is created inside the if. It is forgotten when the dialog closes, so each
    // opening starts with no date chosen.
    if (pickingDate) {
        val dateState = rememberDatePickerState()
        // Dismissing closes the dialog without a date. Confirming with no day chosen gives a null
        // pickedDate, so the time dialog does not open.
        DatePickerDialog(
            onDismissRequest = { pickingDate = false },
            confirmButton = {
                TextButton(onClick = {
                    // The picker gives midnight UTC of the chosen day.
                    pickedDate = dateState.selectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                    pickingDate = false
                }) { Text(stringResource(R.string.common_ok)) }
            },
        ) { DatePicker(state = dateState) }
    }
    // The time dialog stays open while pickedDate is non-null. Dismissing it drops the date and
    // leaves any earlier schedule unchanged.
    pickedDate?.let { date ->
        val timeState = rememberTimePickerState()
        // Confirming joins the picked day with the chosen hour and minute in the device's zone.
        // For example, the chosen day at 14:30 local time becomes that instant in epoch millis,
        // which is sent to onScheduledTimeChange before the dialog closes.
        AlertDialog(
            onDismissRequest = { pickedDate = null },
            confirmButton = {
                TextButton(onClick = {
                    val at = date.atTime(LocalTime.of(timeState.hour, timeState.minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    onScheduledTimeChange(at)
                    pickedDate = null
                }) { Text(stringResource(R.string.common_ok)) }
            },
            text = { TimePicker(state = timeState) },
        )
    }
}
