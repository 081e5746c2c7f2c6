/*
 * Shows a bottom sheet listing everyone in an audio room, plus people from the room's history who
 * have since left. RoomPeopleSheet fetches the history through rememberRoomHistory and hands the
 * host's lists, flags and callbacks down to RoomPeopleContent. RoomPeopleContent splits the live
 * people into requests, stage and listening lanes and picks the viewer's mode for PlacePanel. It
 * asks for more history pages when a load check fires or when the list's last item is composed.
 * The row composables only draw what they are given and report taps through the caller's lambdas.
 */
package live.vync.features.cylara.components.molecules

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import roomlevel.RoomLevelEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.cylara.CylaRaMode
import live.social.features.cylara.CylaRaRoleKt.isHostOrCohost
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.people.DepartedPerson
import live.vync.features.cylara.people.HistoryState
import live.vync.features.cylara.people.RoomHistoryLoader
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

@Composable
fun RoomPeopleSheet(
    visible: Boolean,
    people: List<AudioParticipantInfo>,
    pendingPeople: List<AudioParticipantInfo>,
    title: String,
    role: CylaRaRole,
    canModerate: Boolean,
    canSpeak: Boolean,
    onDismiss: () -> Unit,
    onSelect: (AudioParticipantInfo) -> Unit,
    onAccept: (AudioParticipantInfo) -> Unit,
    onDecline: (AudioParticipantInfo) -> Unit,
    onRemove: (AudioParticipantInfo) -> Unit,
    onRaiseHand: () -> Unit,
    onStepDown: () -> Unit,
) {
    // Returning before rememberRoomHistory runs drops its remembered loader while the sheet is
    // hidden, so showing the sheet again builds a fresh loader and starts a new first load.
    if (!visible) return

    // The returned bundle carries the current history state as participant and the load-more call
    // as onAction.
    val historyPaging = rememberRoomHistory()
    // Keyed on the loader's own call, so the sheet's load checks keep one lambda across passes.
    val onLoadMore: () -> Unit = remember(historyPaging.onAction) { { historyPaging.onAction.invoke() } }

    // Every lane, callback and history value passes straight through to RoomPeopleContent; the
    // wrapper only supplies the sheet around it.
    BottomSheetWrapper(
        onDismiss = onDismiss,
        maxHeight = 0.75f,
    ) {
        RoomPeopleContent(
            people = people,
            pendingPeople = pendingPeople,
            title = title,
            role = role,
            canModerate = canModerate,
            canSpeak = canSpeak,
            onDismiss = onDismiss,
            onSelect = onSelect,
            onAccept = onAccept,
            onDecline = onDecline,
            onRemove = onRemove,
            onRaiseHand = onRaiseHand,
            onStepDown = onStepDown,
            state = historyPaging.participant,
            onLoadMore = onLoadMore,
        )
    }
}

/**
 * The people in the room split into hand-up requests, on-stage and listening
 * lanes, followed by those from the room history who are no longer in the room.
 */
@Composable
fun RoomPeopleContent(
    people: List<AudioParticipantInfo>,
    pendingPeople: List<AudioParticipantInfo>,
    title: String,
    role: CylaRaRole,
    canModerate: Boolean,
    canSpeak: Boolean,
    onDismiss: () -> Unit,
    onSelect: (AudioParticipantInfo) -> Unit,
    onAccept: (AudioParticipantInfo) -> Unit,
    onDecline: (AudioParticipantInfo) -> Unit,
    onRemove: (AudioParticipantInfo) -> Unit,
    onRaiseHand: () -> Unit,
    onStepDown: () -> Unit,
    modifier: Modifier = Modifier,
    state: HistoryState = HistoryState(),
    onLoadMore: () -> Unit = {},
) {
    // Hosts and cohosts are the only viewers who get request rows and Remove buttons; the same
    // check selects HOSTING mode further down.
    val hosting = isHostOrCohost(role)

    // The sort uses the declaration order of CylaRaRole, so reordering that enum reorders the
    // stage list. The sort is stable, so people with the same role keep the order of the input.
    val onStage = people
        .filter { it.role != CylaRaRole.AUDIENCE }
        .sortedWith(compareBy<AudioParticipantInfo> { it.role.ordinal })
    // Stage identities are used to drop requests from people who are already speaking.
    val onStageIds = onStage.map { it.identity }.toSet()
    // Any role other than AUDIENCE counts as on stage, so onStage and audience split people with
    // no overlap. Because identities become LazyColumn keys, people must not hold two entries with
    // the same identity, or the list throws.
    val audience = people.filter { it.role == CylaRaRole.AUDIENCE }

    // Only hosts see requests: raised hands plus pending ones, not already on
    // stage, one row per identity.
    val requests: List<AudioParticipantInfo> = if (!hosting) {
        // For non-hosts requestIds stays empty, so every audience member, raised hand or not,
        // lands in the listening lane.
        emptyList()
    } else {
        (audience.filter { it.hasRaisedHand } + pendingPeople)
            .filter { !it.handRaiseId.isNullOrEmpty() && it.identity !in onStageIds }
            .distinctBy { it.identity }
    }
    val requestIds = requests.map { it.identity }.toSet()
    // A listener whose request is shown in the panel is left out of the listening lane, so nobody
    // appears twice.
    val listening = audience.filter { it.identity !in requestIds }

    // History entries for people who are back in the room are left out.
    val liveIds = people.mapTo(LinkedHashSet()) { it.identity }
    // The set is used only for lookups. A history entry is kept only while its userId matches no
    // live identity, so someone who rejoins disappears from the left lane at the next
    // recomposition.
    val departed = state.people.filter { it.userId !in liveIds }

    // The block is rebuilt on every pass, but Compose launches it only when the loader call, the
    // page count or the departed count changes. The running block is therefore the one captured on
    // that pass.
    LaunchedEffect(onLoadMore, state.pagesLoaded, departed.size, block = RoomPeopleLoadCheck(state, departed, onLoadMore))

    // The branches are checked in order. For example, an AUDIENCE viewer with canSpeak false and
    // canModerate true falls through to CAN_RAISE, while the same viewer with canSpeak true gets
    // HAND_UP. A SPEAKER always gets ON_STAGE whatever the flags say.
    val mode = when {
        isHostOrCohost(role) -> CylaRaMode.HOSTING
        role == CylaRaRole.SPEAKER -> CylaRaMode.ON_STAGE
        canSpeak -> CylaRaMode.HAND_UP
        !canModerate -> CylaRaMode.HANDS_OFF
        else -> CylaRaMode.CAN_RAISE
    }

    val colors = MaterialTheme.colorScheme
    // The gradient's center and radius are given as Offset and float values, which are pixels, not
    // dp, so the glow covers a different share of the sheet on screens of different density.
    Column(
        modifier = modifier.fillMaxSize().background(colors.background).background(
            Brush.radialGradient(
                colors = listOf(AppColors.Secondary.copy(alpha = 0.22f), Color.Transparent),
                center = Offset(540f, 0f),
                radius = 1200f,
            ),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.cylara_people_title),
                    style = AppTypography.currentTypography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = colors.onSurface,
                )
                // The count covers every live person, on stage and listening alike, and leaves out
                // those who have left.
                Text(
                    stringResource(R.string.cylara_in_room, people.size),
                    style = AppTypography.currentTypography.bodySmall,
                    color = colors.onSurfaceVariant,
                )
            }
            // The close control draws only a glyph, so this label is attached through semantics to
            // give screen readers a name for it.
            val closeLabel = stringResource(R.string.common_close)
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.semantics {
                    contentDescription = closeLabel
                },
            ) {
                Text("✕", color = colors.onSurfaceVariant, fontSize = 16.sp)
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 24.dp),
        ) {
            // The place panel is always the first item, even in HOSTING mode with no requests,
            // where it composes to nothing.
            item(key = "place") {
                PlacePanel(
                    mode = mode,
                    requests = requests,
                    onAccept = onAccept,
                    onDecline = onDecline,
                    onSelect = onSelect,
                    onRaiseHand = onRaiseHand,
                    onStepDown = onStepDown,
                )
            }

            if (onStage.isNotEmpty()) {
                item(key = "on_stage") {
                    SectionLabel(stringResource(R.string.cylara_on_stage, onStage.size))
                }
                items(onStage, key = { it.identity }) { info ->
                    PersonRow(info, info.identity == title, onClick = { onSelect(info) }) {
                        // Hosts can remove anyone on stage except the row matching title, so they
                        // never get a Remove button on themselves.
                        if (hosting && info.identity != title) {
                            TextButton(onClick = { onRemove(info) }) {
                                Text(stringResource(R.string.cylara_people_remove), color = colors.error)
                            }
                        }
                    }
                }
            }

            if (listening.isNotEmpty()) {
                item(key = "listening") {
                    SectionLabel(stringResource(R.string.cylara_people_listening, listening.size))
                }
                // Listener rows pass an empty actions slot, so they can be tapped but offer no
                // buttons.
                items(listening, key = { it.identity }) { info ->
                    PersonRow(info, info.identity == title, onClick = { onSelect(info) }) {}
                }
            }

            if (departed.isNotEmpty()) {
                item(key = "left") {
                    SectionLabel(stringResource(R.string.cylara_people_left, departed.size))
                }
                // The prefix keeps history keys apart from the fixed section keys and from the
                // identity keys used by live rows.
                items(departed, key = { "departed-${it.userId}" }) { person ->
                    DepartedRow(person)
                }
            }

            // Reaching the end of the list asks for the next history page.
            if (state.cursor != null) {
                // Lazy composition builds this item only when the list scrolls near its end, so
                // the request fires then. It fires again whenever the cursor changes while the
                // item stays on screen, and stops once the cursor turns null.
                item(key = "history_more") {
                    LaunchedEffect(state.cursor) {
                        onLoadMore()
                    }
                }
            }
        }
    }
}

/** The accent of a raised hand: its requests panel and the viewer's own raised hand. */
private val handRaisedAccent = Color(0xFFF59E0B)

/** This viewer's own place in the room, with the actions that place allows. */
@Composable
private fun PlacePanel(
    mode: CylaRaMode,
    requests: List<AudioParticipantInfo>,
    onAccept: (AudioParticipantInfo) -> Unit,
    onDecline: (AudioParticipantInfo) -> Unit,
    onSelect: (AudioParticipantInfo) -> Unit,
    onRaiseHand: () -> Unit,
    onStepDown: () -> Unit,
) {
    // Each mode shows one panel. In HOSTING mode the panel appears only when there are requests,
    // and the two hand-up modes show a message with no button.
    when (mode) {
        CylaRaMode.HOSTING -> {
            if (requests.isNotEmpty()) {
                Panel(handRaisedAccent) {
                    Text(
                        "✋ " + stringResource(R.string.cylara_people_hands_up, requests.size),
                        style = AppTypography.currentTypography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // Request rows pass false for isSelf because a host never sees their own
                    // request here.
                    for (info in requests) {
                        PersonRow(info, false, onClick = { onSelect(info) }) {
                            // Decline and Accept only report the chosen person to the caller; the
                            // lists change only when the caller passes new ones.
                            TextButton(onClick = { onDecline(info) }) {
                                Text(stringResource(R.string.cylara_people_decline))
                            }
                            Button(onClick = { onAccept(info) }) {
                                Text(stringResource(R.string.cylara_people_accept))
                            }
                        }
                    }
                }
            }
        }
        CylaRaMode.ON_STAGE -> Panel(AppColors.Secondary) {
            PanelLine(stringResource(R.string.cylara_people_on_stage_self), null) {
                OutlinedButton(onClick = onStepDown) {
                    Text(stringResource(R.string.cylara_people_step_down))
                }
            }
        }
        CylaRaMode.CAN_RAISE -> Panel(AppColors.Secondary) {
            PanelLine(
                stringResource(R.string.cylara_people_raise_prompt),
                stringResource(R.string.cylara_people_raise_hint),
            ) {
                Button(onClick = onRaiseHand) {
                    Text(stringResource(R.string.cylara_people_raise_hand))
                }
            }
        }
        CylaRaMode.HANDS_OFF -> Panel(MaterialTheme.colorScheme.onSurfaceVariant) {
            PanelLine(stringResource(R.string.cylara_people_hands_off), null) {}
        }
        CylaRaMode.HAND_UP -> Panel(handRaisedAccent) {
            PanelLine(stringResource(R.string.cylara_people_hand_up), null) {}
        }
    }
}

/**
 * Wraps content in a rounded card, tinted and bordered in the accent colour.
 */
@Composable
private fun Panel(accent: Color, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // The outer vertical padding sits outside the clip and acts as spacing between panels.
    // Clipping before the background keeps the tinted fill inside the rounded corners, and the
    // border reuses the same shape so its outline lines up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(shape)
            .background(accent.copy(alpha = 0.14f))
            .border(1.dp, accent.copy(alpha = 0.35f), shape)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        content()
    }
}

/**
 * Lays out a title, an optional subtitle and trailing actions on one row; the text column takes
 * all the width the actions leave free.
 */
@Composable
private fun PanelLine(title: String, subtitle: String?, actions: @Composable RowScope.() -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                style = AppTypography.currentTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // A null subtitle leaves out the second line entirely instead of drawing empty text.
            if (subtitle != null) {
                Text(
                    subtitle,
                    style = AppTypography.currentTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        actions()
    }
}

/**
 * Draws the small heading above each lane of the list.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 6.dp, top = 14.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography.labelSmall.copy(
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp,
        ),
    )
}

/** A peer row: avatar, name and status line, then the caller's actions. */
@Composable
private fun PersonRow(
    info: AudioParticipantInfo,
    isSelf: Boolean,
    onClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // The row is clipped before clickable so the press ripple follows the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PersonAvatar(info)
        Column(modifier = Modifier.weight(1f)) {
            // The shown name falls back from name to username and then to an empty string when
            // both are missing.
            val name = info.name.ifEmpty { info.username ?: "" }
            VerifiedName(
                name,
                info.verificationBadges.orEmpty(),
                AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                MaterialTheme.colorScheme.onSurface,
            )
            // An empty list hides the status line, so a silent listener who is not the viewer
            // shows the name alone.
            val meta = personMeta(info, isSelf)
            if (meta.isNotEmpty()) {
                Text(
                    meta.joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.currentTypography.bodySmall,
                )
            }
        }
        actions()
    }
}

/** Role, hand, mute and self marks shown under a person's name. */
@Composable
private fun personMeta(info: AudioParticipantInfo, isSelf: Boolean): List<String> = buildList {
    when (info.role) {
        CylaRaRole.HOST -> add(stringResource(R.string.cylara_role_host))
        CylaRaRole.COHOST -> add(stringResource(R.string.cylara_role_cohost))
        CylaRaRole.SPEAKER -> add(stringResource(R.string.cylara_role_speaker))
        CylaRaRole.AUDIENCE -> {
            // An audience member gets no role label; only a raised hand adds a mark.
            if (info.hasRaisedHand) {
                add("✋ " + stringResource(R.string.cylara_hand_raised))
            }
        }
    }
    // Mute is reported only for people on stage, and a listener's microphone flag is ignored.
    if (info.role != CylaRaRole.AUDIENCE && !info.isMicrophoneEnabled) {
        add(stringResource(R.string.cylara_muted))
    }
    if (isSelf) {
        add(stringResource(R.string.cylara_people_you))
    }
}

/**
 * Draws the avatar with a ring while the person is speaking and a small error-coloured dot when
 * someone on stage is muted.
 */
@Composable
private fun PersonAvatar(info: AudioParticipantInfo) {
    // The 44 dp box around the 40 dp avatar leaves room for the speaking ring and the corner dot.
    Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) {
        UserAvatar(
            info.avatarUrl,
            40.dp,
            if (info.isSpeaking) Modifier.border(2.dp, speakingRingColor, CircleShape) else Modifier,
        )
        // Muted mark for people on stage.
        if (info.role != CylaRaRole.AUDIENCE && !info.isMicrophoneEnabled) {
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.error),
            )
        }
    }
}

/**
 * History rows are dimmed and have no click handler, so people who have left cannot be selected or
 * acted on.
 */
@Composable
private fun DepartedRow(person: DepartedPerson) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(0.55f)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) {
            UserAvatar(person.avatarUrl, 40.dp)
        }
        // A blank name, spaces included, falls back to the unnamed label.
        Text(
            if (person.name.isBlank()) stringResource(R.string.cylara_people_unnamed) else person.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * The history of the room the user is in, loaded once the room is known.
 * Without a room the state stays empty.
 */
@Composable
private fun rememberRoomHistory(): ParticipantAction {
    // The Hilt entry point is looked up from the application once per application instance and
    // then reused across recompositions.
    val application = LocalContext.current.applicationContext as Application
    val entryPoint = remember(application) {
        EntryPointAccessors.fromApplication(application, RoomLevelEntryPoint::class.java)
    }
    // The room id comes from the shared manager's state flow, so leaving or switching rooms swaps
    // the loader.
    val roomState by entryPoint.cylaRaManager().state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // One loader exists per room id, and a null id gives no loader. The loader gets the sheet's
    // coroutine scope, which Compose cancels when this call leaves composition.
    val viewModel = remember(roomState.roomId) {
        roomState.roomId?.let { RoomHistoryLoader(it, entryPoint.roomHistoryRepository(), coroutineScope) }
    }

    // The effect runs again whenever a new loader is built. The started and loading checks keep it
    // from asking for a first load that is already under way or done.
    LaunchedEffect(viewModel) {
        if (viewModel != null &&
            !viewModel.mutableState.value.started &&
            !viewModel.mutableState.value.loading
        ) {
            // Both the first load and later pages go through refreshHistory.
            viewModel.refreshHistory()
        }
    }

    // With no room, the sheet reads an empty HistoryState, so the left lane and the load-more item
    // stay hidden.
    val state by (viewModel?.uiState ?: MutableStateFlow(HistoryState())).collectAsStateWithLifecycle()

    // The load-more lambda is remembered per loader, so its identity changes only when the room
    // does. That stability is what the sheet's own remember and the load-check effect depend on.
    val onLoadMore = remember(viewModel) { { viewModel?.refreshHistory() } }
    return ParticipantAction(state, onLoadMore)
}
