/*
 * Renders the form for creating a discussion room, either right away or at a scheduled time.
 * DiscussionBottomSheet keeps each form field in its own saveable state. When the button is
 * pressed, buildDiscussionParams turns that state into a CylaRaDraft. In schedule mode the press
 * also builds a CylaRaSchedule from the chosen date, time, length and weekly flag. The date and
 * time dialogs are opened by flags outside the sheet's layout; they write back into startDate and
 * startTime and clear the past-time error. The private helpers hold no remembered state of their
 * own: they draw rows and chips and report taps through the lambdas they receive.
 */
package live.vync.features.home.components.bottomsheets

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaSchedule
import live.social.features.cylara.CylaRaDurationsKt
import live.vync.features.profile.models.Community
import settings.atoms.SettingSwitch

/**
 * "Start a discussion" sheet. One sheet, and two ways to create:
 *
 *  - "Start now" — builds the room and hands it to [onChoose].
 *  - "Schedule" (behind the Start now / Schedule switch) — a date/time picker, a length and an
 *    optional weekly repeat, handed off as a scheduled room via [onScheduled].
 *
 * A missing callback for the selected mode disables the button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscussionBottomSheet(
    cameraState: DiscussionType,
    title: String?,
    subtitle: String?,
    hostName: String?,
    community: Community?,
    isLive: Boolean,
    onChooseCommunity: () -> Unit,
    onChoose: ((CylaRaDraft) -> Unit)?,
    onScheduled: ((CylaRaDraft, CylaRaSchedule) -> Unit)?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The context is read for DateFormat.is24HourFormat, which follows the device's 12/24-hour
    // setting and decides both the time labels and the time picker mode.
    val context = LocalContext.current
    // The first locale of the current configuration localizes every date and time skeleton below;
    // Locale.ROOT is used if that lookup yields null.
    val locale = LocalConfiguration.current.locales[0] ?: Locale.ROOT
    // The system zone is captured once and reused, so a zone change while the sheet is open is not
    // picked up; the default start, the date bounds and the past check all use this one value.
    val zone = remember { ZoneId.systemDefault() }
    // A null or blank host name counts as absent, so the default title uses the no-host string
    // instead of formatting an empty name into it.
    val ownerName = hostName?.takeIf { it.isNotBlank() }
    // The default title is the initial field value when no title is passed, and it also replaces a
    // typed title that trims to empty.
    val defaultName = ownerName?.let { stringResource(R.string.discussion_sheet_default_name, it) }
        ?: stringResource(R.string.discussion_sheet_default_name_no_host)

    // The selected creation mode starts at NOW and, being saveable, survives configuration changes
    // and recreation.
    var sheetState by rememberSaveable { mutableStateOf(BottomSheetState.NOW) }
    // The initial text is title if non-null, else defaultName; later changes to the title argument
    // are not copied in, because the remembered value is only initialized once.
    var name by rememberSaveable { mutableStateOf(title ?: defaultName) }
    // True means the room goes to the passed community rather than to followers; its first value
    // is simply whether a community was passed.
    var targetsFollowers by rememberSaveable { mutableStateOf(community != null) }
    // Once a community is picked, post to it.
    LaunchedEffect(community?.id) {
        // Only a non-null community sets the flag; if the community later becomes null the flag
        // keeps its value, and both the chips and the draft then treat the room as going to
        // followers.
        if (community != null) {
            targetsFollowers = true
        }
    }
    // The chat, hand-raise and anonymous toggles all start off and are copied unchanged into the
    // draft's flags.
    var enableChat by rememberSaveable { mutableStateOf(false) }
    var requestsToSpeak by rememberSaveable { mutableStateOf(false) }
    var postAnonymously by rememberSaveable { mutableStateOf(false) }

    // The default start is computed once on first composition and only seeds startDate and
    // startTime, so dates the user picks are never overwritten by it.
    val defaultStart = remember {
        val now = ZonedDateTime.now(zone)
        // Worked example: at 14:40 this gives 15:00, only 20 minutes away, so the next line moves
        // it to 16:00; at 14:10 it gives 15:00, 50 minutes away, and 15:00 is kept.
        val startOfHour = now.truncatedTo(ChronoUnit.HOURS).plusHours(1)
        // If that's less than 30 min away, start the following hour — never schedule a
        // room for a time that's already upon us.
        if (Duration.between(now, startOfHour).toMinutes() < 30) startOfHour.plusHours(1) else startOfHour
    }
    // Date and time are saved separately and recombined on every recomposition, so changing one in
    // its picker leaves the other untouched.
    var startDate by rememberSaveable { mutableStateOf(defaultStart.toLocalDate()) }
    var startTime by rememberSaveable { mutableStateOf(defaultStart.toLocalTime()) }
    // The length starts at the first entry of DURATION_OPTIONS; an empty options list would make
    // first() throw here.
    var durationMinutes by rememberSaveable { mutableIntStateOf(DURATION_OPTIONS.first()) }
    var repeatWeekly by rememberSaveable { mutableStateOf(false) }
    // The dialog flags and the past-time error use plain remember, so after recreation the dialogs
    // start closed and the error starts cleared.
    var showDatePicker by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    // Set to true only by a schedule press whose start is not after now; cleared by a valid press,
    // a mode change or confirming either picker.
    var isInThePast by remember { mutableStateOf(false) }

    // Rebuilt on each recomposition from the saved date and time in the captured zone; for a local
    // time inside a daylight-saving gap, java.time shifts it later by the gap's length.
    val startZoneDateTime = ZonedDateTime.of(startDate, startTime, zone)
    val is24Hour = DateFormat.is24HourFormat(context)
    // These are skeletons, not final patterns: getBestDateTimePattern turns them into the locale's
    // own order and separators, using H for 0–23 hours or h with an am/pm marker.
    val timeFormat = if (is24Hour) "Hmm" else "hmma"

    // Called only from the button handler, so it reads state at press time; for example, a title
    // of three spaces trims to empty and becomes defaultName, and a blank subtitle becomes null.
    fun buildDiscussionParams(): CylaRaDraft {
        return CylaRaDraft(
            title = name.trim().ifEmpty { defaultName },
            description = subtitle?.takeIf { it.isNotBlank() },
            communityId = community?.id?.takeIf { targetsFollowers },
            isAnonymous = postAnonymously,
            isChatEnabled = enableChat,
            isHandRaiseEnabled = requestsToSpeak,
            format = when (cameraState) {
                // The when covers both DiscussionType cases with no else, so a new case will not
                // compile until it gets a format string here.
                DiscussionType.AUDIO -> "AUDIO_ONLY"
                DiscussionType.VIDEO -> "AUDIO_VIDEO"
            },
        )
    }

    // The form sits in one vertically scrolling column so every control stays reachable on short
    // screens or with the keyboard open; navigation-bar insets are applied inside the padding.
    BottomSheetWrapper(onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            horizontalAlignment = Alignment.Start
        ) {

            // ── Header ──────────────────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill gives the title all the width left over, which keeps the close
                // button at the end of the row.
                Text(
                    text = stringResource(
                        when (cameraState) {
                            DiscussionType.AUDIO -> R.string.discussion_sheet_title
                            DiscussionType.VIDEO -> R.string.discussion_sheet_title_video
                        }
                    ),
                    style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f, true)
                )
                // Closing calls onDismiss directly, with no confirmation and no reset of the
                // entered fields.
                IconButton(
                    onClick = onDismiss,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // ── Create-time switch: start now vs schedule ───────────────────────────
            ModeSwitch(
                mode = sheetState,
                onModeChange = {
                    sheetState = it
                    isInThePast = false
                },
            )

            Spacer(Modifier.height(16.dp))

            // ── Title ───────────────────────────────────────────────────────────────
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text(stringResource(R.string.discussion_sheet_topic)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.fillMaxWidth(),
                // Capitalize sentences and show a Done action on the keyboard.
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
            )

            Spacer(Modifier.height(16.dp))

            // ── Where — your followers or a community ───────────────────────────────
            SectionLabel(stringResource(R.string.discussion_sheet_where))
            // The chips scroll sideways instead of wrapping, so a long community label does not
            // push the choose/change chip off the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Shown selected when the community chip is off or when there is no community, so
                // with no community this chip looks active even if targetsFollowers is still true.
                DestinationChip(
                    label = stringResource(R.string.discussion_sheet_your_followers),
                    painter = painterResource(R.drawable.ic_person),
                    selected = !targetsFollowers || community == null,
                    onClick = { targetsFollowers = false },
                )
                // The community chip appears only after a community has been passed in; picking it
                // sets the flag that lets community.id into the draft.
                if (community != null) {
                    DestinationChip(
                        label = community.name,
                        painter = painterResource(id = R.drawable.ic_community),
                        selected = targetsFollowers,
                        onClick = { targetsFollowers = true },
                    )
                }
                // This chip is never shown selected; it only calls onChooseCommunity, and a
                // community passed in afterwards is selected by the effect above.
                DestinationChip(
                    label = stringResource(
                        if (community == null) {
                            R.string.discussion_sheet_choose_community
                        } else {
                            R.string.discussion_sheet_change_community
                        },
                    ),
                    painter = null,
                    selected = false,
                    onClick = onChooseCommunity,
                )
            }

            // Scheduling controls appear only in LATER mode; their state is kept while hidden, so
            // switching back shows the earlier date, time, length and repeat choice.
            if (sheetState == BottomSheetState.LATER) {
                // ── Date + time ─────────────────────────────────────────────────────
                Spacer(Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // EEEdMMM asks for weekday, day and short month; the locale decides their
                    // order and punctuation.
                    PickerField(
                        label = stringResource(R.string.discussion_sheet_date),
                        value = startDate.format(
                            DateTimeFormatter.ofPattern(
                                DateFormat.getBestDateTimePattern(locale, "EEEdMMM"), locale
                            )
                        ),
                        painter = painterResource(R.drawable.ic_calendar),
                        onClick = { showDatePicker = true },
                        modifier = Modifier.weight(1f),
                    )
                    // Uses the same 12/24-hour skeleton as the button label, so the field and the
                    // button show the time the same way.
                    PickerField(
                        label = stringResource(R.string.discussion_sheet_time),
                        value = startTime.format(
                            DateTimeFormatter.ofPattern(
                                DateFormat.getBestDateTimePattern(locale, timeFormat), locale
                            )
                        ),
                        painter = painterResource(R.drawable.ic_clock),
                        onClick = { showTimePicker = true },
                        modifier = Modifier.weight(1f),
                    )
                }
                // The error line appears only after a rejected schedule press, not while the user
                // picks a time.
                if (isInThePast) {
                    Text(
                        text = stringResource(R.string.discussion_sheet_time_in_past),
                        modifier = Modifier.padding(top = 6.dp),
                        style = AppTypography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }

                Spacer(Modifier.height(12.dp))

                // ── Length ──────────────────────────────────────────────────────────
                SectionLabel(stringResource(R.string.discussion_sheet_length))
                // selectableGroup marks the length chips as one single-choice group for
                // accessibility services.
                Row(
                    modifier = Modifier.selectableGroup(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each chip is selected by comparing its value with durationMinutes, so the
                    // right chip stays highlighted after state is restored.
                    DURATION_OPTIONS.forEach { minutes ->
                        DestinationChip(
                            label = minutes.durationLabel(),
                            painter = null,
                            selected = durationMinutes == minutes,
                            onClick = { durationMinutes = minutes },
                        )
                    }
                }

                Spacer(Modifier.height(8.dp))

                // ── Repeat ──────────────────────────────────────────────────────────
                ToggleRow(
                    painter = rememberVectorPainter(Icons.Outlined.Repeat),
                    title = stringResource(R.string.discussion_sheet_repeat_weekly),
                    description = stringResource(R.string.discussion_sheet_repeat_weekly_hint),
                    checked = repeatWeekly,
                    onCheckedChange = { repeatWeekly = it },
                )
            }

            Spacer(Modifier.height(8.dp))

            // ── Audience / privacy ──────────────────────────────────────────────────
            ToggleRow(
                painter = painterResource(R.drawable.ic_comment),
                title = stringResource(R.string.discussion_sheet_chat),
                description = stringResource(R.string.discussion_sheet_chat_hint),
                checked = enableChat,
                onCheckedChange = { enableChat = it },
            )
            ToggleRow(
                painter = painterResource(R.drawable.ic_pointer_up),
                title = stringResource(R.string.discussion_sheet_hands),
                description = stringResource(R.string.discussion_sheet_hands_hint),
                checked = requestsToSpeak,
                onCheckedChange = { requestsToSpeak = it },
            )
            // This is the last row, so it hides its divider and no line sits just above the hint
            // or the button.
            ToggleRow(
                painter = painterResource(R.drawable.ic_anonymous),
                title = stringResource(R.string.discussion_sheet_anonymous),
                description = stringResource(R.string.discussion_sheet_anonymous_hint),
                checked = postAnonymously,
                onCheckedChange = { postAnonymously = it },
                showDivider = false,
            )

            // The reminder hint is shown only in schedule mode, just above the button.
            if (sheetState == BottomSheetState.LATER) {
                Text(
                    text = stringResource(R.string.discussion_sheet_reminder_hint),
                    modifier = Modifier.padding(top = 4.dp),
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // ── The one button — changes with the switch ────────────────────────────
            val canSubmit = when (sheetState) {
                // A mode can submit only when its callback was supplied; a null callback disables
                // the button, shows the hint below and switches the label to coming soon.
                BottomSheetState.NOW -> onChoose != null
                BottomSheetState.LATER -> onScheduled != null
            }
            if (!canSubmit) {
                // The hint is shown whenever the active mode has no callback, so switching modes
                // can show or hide it.
                Text(
                    text = stringResource(R.string.discussion_sheet_video_coming_soon),
                    modifier = Modifier.padding(top = 12.dp),
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // While isLive is true a press does nothing and the content shows a spinner; otherwise
            // the press dispatches on the current mode.
            Button(
                onClick = {
                    if (!isLive) {
                        when (sheetState) {
                            BottomSheetState.NOW -> onChoose?.invoke(buildDiscussionParams())
                            BottomSheetState.LATER -> {
                                // The check uses the clock at press time and isAfter is strict: a
                                // start of 15:00 pressed at 15:00:00 or later is rejected, sets
                                // the error and calls nothing.
                                if (!startZoneDateTime.isAfter(ZonedDateTime.now(zone))) {
                                    isInThePast = true
                                } else {
                                    isInThePast = false
                                    // The schedule carries the zoned start, the chosen minutes and
                                    // the repeat flag, alongside the same draft Start now would
                                    // build.
                                    onScheduled?.invoke(
                                        buildDiscussionParams(),
                                        CylaRaSchedule(startZoneDateTime, durationMinutes, repeatWeekly),
                                    )
                                }
                            }
                        }
                    }
                },
                enabled = canSubmit,
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .height(52.dp)
            ) {
                // The spinner replaces the label entirely, so the button keeps its size while
                // waiting.
                if (isLive) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = when {
                            // Label precedence is missing callback first, then mode; in LATER the
                            // start is formatted as weekday plus time, such as a weekday with
                            // 16:00 or 4:00 PM depending on the 24-hour setting.
                            !canSubmit -> stringResource(R.string.discussion_sheet_coming_soon)
                            sheetState == BottomSheetState.NOW -> stringResource(R.string.discussion_sheet_go_live)
                            else -> stringResource(
                                R.string.discussion_sheet_schedule_for,
                                startZoneDateTime.format(
                                    DateTimeFormatter.ofPattern(
                                        DateFormat.getBestDateTimePattern(locale, "EEE" + timeFormat), locale
                                    )
                                ),
                            )
                        },
                        style = AppTypography.bodyLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }

    // Both dialogs are composed outside the sheet content and appear only while their flag is
    // true; their picker state is created fresh each time they open.
    if (showDatePicker) {
        // Today is taken in the device zone, so the earliest selectable day matches the user's own
        // calendar.
        val today = LocalDate.now(zone)
        // The date picker works with UTC-midnight milliseconds, so the date goes in and comes back
        // out through UTC; using the device zone could shift the shown or stored day by one.
        val pickerState = rememberDatePickerState(
            initialSelectedDateMillis = startDate
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
            selectableDates = object : SelectableDates {
                // No room starts in the past — earliest selectable is today.
                override fun isSelectableDate(utcTimeMillis: Long) =
                    Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate() >= today
            },
        )
        // Confirm keeps the old date when nothing is selected; both buttons close the dialog, but
        // only confirm clears the past-time error. Picking today with an earlier time is allowed
        // here and caught at press time.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { millis ->
                        startDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    }
                    isInThePast = false
                    showDatePicker = false
                }) { Text(stringResource(R.string.action_done)) }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
        ) { DatePicker(state = pickerState) }
    }

    // The time picker is seeded from the saved time and uses the same 24-hour setting as the
    // labels.
    if (showTimePicker) {
        val pickerState = rememberTimePickerState(
            initialHour = startTime.hour,
            initialMinute = startTime.minute,
            is24Hour = is24Hour,
        )
        // An AlertDialog hosts the TimePicker in its text slot; on confirm, pickerState.hour is
        // 0–23 in both modes and goes straight into LocalTime.of, so seconds become zero.
        AlertDialog(
            onDismissRequest = { showTimePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    startTime = LocalTime.of(pickerState.hour, pickerState.minute)
                    isInThePast = false
                    showTimePicker = false
                }) { Text(stringResource(R.string.action_done)) }
            },
            dismissButton = {
                TextButton(onClick = { showTimePicker = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            text = { TimePicker(state = pickerState) },
        )
    }
}

/**
 * A rounded FilterChip used both for destinations and for length options; a null painter leaves
 * leadingIcon null so there is no icon slot, and selected chips use primary colors.
 */
@Composable
private fun DestinationChip(
    label: String,
    painter: Painter?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        leadingIcon = painter?.let {
            {
                Icon(
                    painter = it,
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                )
            }
        },
        shape = RoundedCornerShape(100.dp),
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
            selectedLeadingIconColor = MaterialTheme.colorScheme.onPrimary,
        ),
    )
}

/**
 * A two-segment mode switch. Each option is a selectable Box with Role.Tab inside a
 * selectableGroup. Pressing a segment reports its option even when it is already selected, so the
 * caller also sees repeat presses.
 */
@Composable
private fun ModeSwitch(
    mode: BottomSheetState,
    onModeChange: (BottomSheetState) -> Unit,
) {
    // The list order is the on-screen order of the segments.
    val options = listOf(
        BottomSheetState.NOW to R.string.discussion_sheet_start_now,
        BottomSheetState.LATER to R.string.discussion_sheet_schedule,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerHighest, RoundedCornerShape(100.dp))
            .padding(4.dp)
            .selectableGroup(),
        verticalAlignment = Alignment.Top,
    ) {
        options.forEach { (option, label) ->
            val selected = option == mode
            // Equal weights split the width in half; the selected segment is filled with surface
            // and the other is transparent, over the rounded track drawn by the Row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(
                        if (selected) MaterialTheme.colorScheme.surface else Color.Transparent,
                        RoundedCornerShape(100.dp),
                    )
                    .selectable(
                        selected = selected,
                        role = Role.Tab,
                        onClick = { onModeChange(option) },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(label),
                    style = AppTypography.bodyMedium.copy(
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    ),
                    color = if (selected) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )
            }
        }
    }
}

/**
 * A read-only, field-like button: the whole bordered column is one Role.Button click target, and
 * the value shown is the text the caller formatted.
 */
@Composable
private fun PickerField(
    label: String,
    value: String,
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .border(
                1.dp,
                MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(12.dp)
            )
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Text(
            text = label,
            style = AppTypography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(2.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = value,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
        }
    }
}

/**
 * A small muted caption with bottom padding, placed above the chip rows it introduces.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        style = AppTypography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * A toggle row: both the whole row, via toggleable, and SettingSwitch receive onCheckedChange, so
 * tapping the text or the switch flips the same value. The divider is drawn unless showDivider is
 * false.
 */
@Composable
private fun ToggleRow(
    painter: Painter,
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    showDivider: Boolean = true,
) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = checked,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                )
                .padding(vertical = 12.dp)
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(14.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    style = AppTypography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = description,
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(Modifier.width(12.dp))
            SettingSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
        if (showDivider) {
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}

/**
 * Below 60 minutes it formats as minutes; otherwise integer division gives whole hours, so 30
 * passes 30 and 120 passes 2, while 90 would pass 1. It is composable because stringResource needs
 * a composition.
 */
@Composable
private fun Int.durationLabel(): String = if (this < 60) {
    stringResource(R.string.discussion_sheet_minutes, this)
} else {
    stringResource(R.string.discussion_sheet_hours, this / 60)
}

/** The room lengths a scheduled discussion offers, in minutes. */
private val DURATION_OPTIONS: List<Int> = CylaRaDurationsKt.durationOptions.map { it as Int }

/** The sheet's two ways to create: start the room now, or schedule it. */
internal enum class BottomSheetState { NOW, LATER }
