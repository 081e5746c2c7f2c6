/*
 * Renders the livestream theatre view: an optional title row, a host strip, a three-way tab bar,
 * and one panel chosen by the selected tab (chat, about or viewers), plus a separate live badge
 * with a viewer count. LivestreamTheatrePane owns the shared state: the selected tab, the saveable
 * chat draft and whether the composer is showing. Its children only receive values and callbacks.
 * Chat text is edited in LiveChatComposer, a bottom-anchored dialog the pane opens on demand. Both
 * the keyboard Send action and the send button go through submitChatMessage, which sends trimmed
 * text and then either hides the keyboard or closes the composer directly.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import livestream.atoms.LivestreamChatAvatar
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.components.GifterBadge
import live.vync.core.components.RoomLevelBadge
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LiveAccent
import live.vync.features.cylara.components.molecules.ChatOverlayStyle
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.livestream.isProfileIdentity
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.livestream.models.ParticipantInfo

// ── Input bar + live badge ──────────────────────────────────────────────────

/**
 * Chat input shown in a full-screen dialog anchored to the bottom; tapping
 * outside the input dismisses it.
 */
@Composable
fun LiveChatComposer(
    text: String,
    onChange: (String) -> Unit,
    onSend: (String) -> Unit,
    onBack: () -> Unit,
    bottomInset: Int = 0
) {
    // usePlatformDefaultWidth = false lets the dialog content span the full width.
    // decorFitsSystemWindows = false leaves insets to this content, which is why the row below
    // applies imePadding itself.
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // Inside a Compose Dialog the view's parent provides the dialog window. The safe cast
        // yields null otherwise, and then the dim call is skipped.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // SideEffect runs after every successful composition. It keeps the dim at zero so the pane
        // behind the composer is not darkened.
        SideEffect {
            window?.setDimAmount(0f)
        }
        // The requester is remembered so it survives recompositions. Keying the effect on Unit
        // means focus is requested only once, when the dialog enters composition.
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        // The value is true while the IME has a nonzero bottom inset. rememberUpdatedState
        // refreshes it on each recomposition without restarting the collector below, and the same
        // State is handed to submitChatMessage.
        val imeVisible = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
        // Wrapping onBack lets the long-lived collector call the newest callback instead of the
        // one captured when the effect first launched.
        val currentOnBack = rememberUpdatedState(onBack)
        // Closing the keyboard closes the composer as well.
        LaunchedEffect(Unit) {
            // wasVisible starts false, so the hidden state seen before the keyboard opens does not
            // dismiss anything. Only a true-to-false transition does: the sequence false, true,
            // false calls onBack once, on the third value. snapshotFlow emits only when the read
            // value changes.
            var wasVisible = false
            snapshotFlow { imeVisible.value }.collect { visible ->
                if (wasVisible && !visible) currentOnBack.value()
                wasVisible = visible
            }
        }
        // This may be null. In that case submitChatMessage cannot hide a keyboard and calls onBack
        // instead.
        val keyboard = LocalSoftwareKeyboardController.current
        // A full-screen, indication-free clickable backdrop turns a tap on the dimless area above
        // the input bar into onBack, which the pane treats as closing without clearing the draft.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onBack
                )
        ) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // bottomInset is taken as pixels, since it is converted with toDp. imePadding
                // already reserves the keyboard height, so only the part of bottomInset the
                // keyboard does not cover is added. For example, inset 48 with no keyboard gives
                // 48 px of padding; inset 48 with a 900 px keyboard gives 0.
                val density = LocalDensity.current
                val bottomPadding = with(density) {
                    (bottomInset - WindowInsets.ime.getBottom(density)).coerceAtLeast(0).toDp()
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .imePadding()
                        .padding(bottom = bottomPadding)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the field all row width left after the 40.dp send button
                    // and the 8.dp spacing.
                    Box(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // The field is controlled: it shows text and reports edits through
                        // onChange. The Send IME action submits the current text even when blank,
                        // in which case it only closes the keyboard or the composer.
                        BasicTextField(
                            value = text,
                            onValueChange = onChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                                .testTag("live_composer_field"),
                            textStyle = AppTypography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                            keyboardActions = KeyboardActions(
                                onSend = { submitChatMessage(text, onSend, imeVisible, keyboard, onBack) }
                            ),
                            maxLines = 4,
                            cursorBrush = SolidColor(LiveAccent),
                            decorationBox = { innerTextField ->
                                Box {
                                    // The placeholder sits under the inner field only while text
                                    // is empty. Whitespace-only text hides the placeholder, yet
                                    // the send button stays disabled because that check uses
                                    // isBlank.
                                    if (text.isEmpty()) {
                                        Text(
                                            stringResource(R.string.livestream_overlay_chat_placeholder),
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            style = AppTypography.bodyMedium
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }
                    // The button is greyed and non-clickable while text is blank. It turns to the
                    // accent colour once any non-whitespace character is typed, and both states
                    // use the same submit path as the keyboard action.
                    Box(
                        Modifier.size(40.dp)
                            .clip(CircleShape)
                            .background(
                                if (text.isBlank()) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                                else LiveAccent
                            )
                            .clickable(enabled = text.isNotBlank()) {
                                submitChatMessage(text, onSend, imeVisible, keyboard, onBack)
                            }
                            .testTag("live_composer_send"),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_send),
                            contentDescription = stringResource(R.string.livestream_composer_send),
                            tint = Color.White,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a red LIVE pill with a white dot, followed by a translucent pill showing viewerCount as a
 * plain number after an eye glyph, with no formatting or abbreviation.
 */
@Composable
fun LiveVideoBadges(viewerCount: Int, modifier: Modifier = Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFFFF3B3B))
                .padding(horizontal = 8.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.size(6.dp).clip(CircleShape).background(Color.White))
            Text(
                stringResource(R.string.livestream_live_badge),
                color = Color.White,
                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
            )
        }
        Text(
            text = "👁 $viewerCount",
            color = Color.White,
            style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 8.dp, vertical = 3.dp)
        )
    }
}

// ── Body: title, host strip, tabs ───────────────────────────────────────────

@Composable
fun LivestreamTheatrePane(
    title: String?,
    description: String?,
    liveDuration: String?,
    hostName: String,
    hostAvatarUrl: String?,
    followState: HostFollowState?,
    onFollowClick: () -> Unit,
    messages: List<LivestreamMessage>,
    viewerCount: Int,
    participants: List<ParticipantInfo>,
    isHost: Boolean,
    localSid: String?,
    onSend: (String) -> Unit,
    onReact: (String) -> Unit,
    onRemoveViewer: (String) -> Unit,
    onToggleMicrophone: () -> Unit,
    modifier: Modifier = Modifier,
    hostVerification: List<VerificationBadge>? = null,
    gifterLevel: Int? = null,
    gifterRank: Int? = null,
    roomLevel: Int? = null,
    roomProgress: Int? = null,
    onRoomLevelClick: (() -> Unit)? = null,
    onHostClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    hostIdentity: String? = null,
    localIdentity: String? = null,
    localAvatarUrl: String? = null,
    onMessageAction: ((MessageAction, LivestreamMessage) -> Unit)? = null,
    translateMessage: (suspend (String) -> String)? = null,
    onOpenProfile: ((String) -> Unit)? = null,
    chatStyle: ChatOverlayStyle? = null
) {
    // The tab and the draft survive configuration changes through rememberSaveable. showComposer
    // uses plain remember, so after recreation the composer starts closed while the draft text is
    // kept.
    var tab by rememberSaveable { mutableStateOf(LivestreamTab.Chat) }
    val draftState = rememberSaveable { mutableStateOf("") }
    var draft by draftState
    var showComposer by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // When neither callback is supplied the menu handler is null, and that null is passed on to
    // the chat footer. Otherwise the lambda is rebuilt whenever a remember key changes, so it
    // never uses a stale translateMessage or onMessageAction.
    val onMessageMenuAction: ((MessageAction, LivestreamMessage) -> Unit)? =
        if (onMessageAction == null && translateMessage == null) {
            null
        } else {
            remember(scope, translateMessage, draftState, onMessageAction) {
                { action: MessageAction, message: LivestreamMessage ->
                    onMessageAction?.invoke(action, message)
                    // When translateMessage is supplied, a REPLY also replaces the draft with the
                    // text it prepares for the selected message's id and opens the composer.
                    // The coroutine lives in this pane's scope and is cancelled if the pane leaves
                    // composition.
                    if (action == MessageAction.REPLY && translateMessage != null) {
                        scope.launch {
                            // draft delegates to draftState, so this write updates the saved draft
                            // even from the coroutine. Any text already typed is replaced, not
                            // appended.
                            draft = translateMessage(message.id)
                            showComposer = true
                        }
                    }
                }
            }
        }

    Column(modifier) {
        // A null or blank title hides the whole row, so RoomLevelBadge is shown only alongside a
        // non-blank title.
        val titleText = title?.takeIf { it.isNotBlank() }
        if (titleText != null) {
            Row(
                Modifier.fillMaxWidth().padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a long title shrink and ellipsize at two lines
                // without pushing the badge off the row, while a short title keeps its natural
                // width.
                Text(
                    titleText,
                    modifier = Modifier.weight(1f, fill = false).semantics { heading() },
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                RoomLevelBadge(roomLevel, roomProgress, Modifier.padding(start = 8.dp), onClick = onRoomLevelClick)
            }
        }
        // The host strip is always present, whether or not a title exists.
        TheatreHostStrip(
            hostName = hostName,
            hostAvatarUrl = hostAvatarUrl,
            liveDuration = liveDuration,
            followState = followState,
            onFollowClick = onFollowClick,
            hostVerification = hostVerification,
            gifterLevel = gifterLevel,
            gifterRank = gifterRank,
            onHostClick = onHostClick,
            onShareClick = onShareClick
        )
        // Selecting a tab only updates the saved tab state. The when block below then swaps the
        // panel on the next recomposition.
        TheatreTabs(
            selected = tab,
            viewerCount = viewerCount,
            onTabSelected = { tab = it }
        )
        // weight(1f) gives the active panel all column height left under the title, host strip and
        // tabs.
        val panelModifier = Modifier.weight(1f).fillMaxWidth()
        when (tab) {
            // Arguments are positional, so their order must match LivestreamChatFooter's parameter
            // list. The lambda opens the composer, and the current draft and menu handler are
            // passed through.
            LivestreamTab.Chat -> LivestreamChatFooter(
                messages,
                viewerCount,
                onSend,
                null,
                false,
                onReact,
                { showComposer = true },
                draft,
                hostIdentity,
                localIdentity,
                localAvatarUrl,
                onMessageMenuAction,
                chatStyle,
                panelModifier.padding(top = 8.dp)
            )
            // Receives the raw title and duration; TheatreAbout applies its own blank checks.
            LivestreamTab.About -> TheatreAbout(
                title,
                description,
                hostName,
                liveDuration,
                panelModifier
            )
            // Also positional. The same followState and onFollowClick used by the host strip are
            // shared with the viewers panel.
            LivestreamTab.Viewers -> TheatreViewers(
                participants,
                isHost,
                localSid,
                followState,
                onFollowClick,
                onRemoveViewer,
                onOpenProfile,
                panelModifier,
                onToggleMicrophone,
                hostIdentity
            )
        }
    }

    // The composer floats in its own dialog over the pane.
    if (showComposer) {
        // Sending forwards the message (already trimmed by submitChatMessage), clears the draft
        // and closes the dialog. onBack only closes it, keeping the draft for the next open.
        // bottomInset is left at its default of 0.
        LiveChatComposer(
            text = draft,
            onChange = { draft = it },
            onSend = { message ->
                onSend(message)
                draft = ""
                showComposer = false
            },
            onBack = { showComposer = false }
        )
    }
}

/** Host row: avatar, name with badges, live duration, follow and share. */
@Composable
private fun TheatreHostStrip(
    hostName: String,
    hostAvatarUrl: String?,
    liveDuration: String?,
    followState: HostFollowState?,
    onFollowClick: () -> Unit,
    hostVerification: List<VerificationBadge>?,
    gifterLevel: Int?,
    gifterRank: Int?,
    onHostClick: (() -> Unit)?,
    onShareClick: (() -> Unit)?
) {
    // Lays out the avatar, a weighted name column, then the optional follow and share controls
    // from left to right.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The red ring is drawn outside the 3.dp padding around the 36.dp avatar. The avatar and
        // the name column both use the same optional onHostClick and are plain, non-clickable
        // content when it is null.
        Box(
            Modifier
                .border(2.dp, Color(0xFFFF3B3B), CircleShape)
                .padding(3.dp)
                .then(if (onHostClick != null) Modifier.clickable(onClick = onHostClick) else Modifier)
        ) {
            LivestreamChatAvatar(hostAvatarUrl, hostName, size = 36.dp)
        }
        Column(
            Modifier
                .weight(1f)
                .then(if (onHostClick != null) Modifier.clickable(onClick = onHostClick) else Modifier)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    hostName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                VerificationBadges(hostVerification, Modifier.padding(start = 4.dp))
                GifterBadge(gifterLevel, gifterRank, Modifier.padding(start = 4.dp))
            }
            // A null or blank duration becomes an empty string, and the second line is then
            // omitted entirely.
            val liveFor = liveDuration?.takeIf { it.isNotBlank() }
                ?.let { stringResource(R.string.livestream_live_for, it) } ?: ""
            if (liveFor.isNotEmpty()) {
                Text(
                    liveFor,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodySmall
                )
            }
        }
        // The button appears only when followState exists and canFollow is true. It uses the
        // filled accent style only when the host is neither followed nor requested, and it ignores
        // taps while isLoading so repeat presses do not fire during a pending change.
        if (followState != null && followState.canFollow) {
            val primary = !followState.isFollowing && !followState.isRequested
            Text(
                stringResource(followLabelRes(followState)),
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        if (primary) LiveAccent
                        else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
                    )
                    .clickable(enabled = !followState.isLoading, onClick = onFollowClick)
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = if (primary) Color.White else MaterialTheme.colorScheme.onBackground,
                style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        // The share button is omitted when no handler is given.
        if (onShareClick != null) {
            Box(
                Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f))
                    .clickable(onClick = onShareClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_share),
                    contentDescription = stringResource(R.string.livestream_share_room),
                    tint = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Builds one equal-width column per LivestreamTab entry, in declaration order. Only the Viewers
 * label is formatted with viewerCount.
 */
@Composable
private fun TheatreTabs(selected: LivestreamTab, viewerCount: Int, onTabSelected: (LivestreamTab) -> Unit) {
    Column {
        Row(Modifier.fillMaxWidth()) {
            LivestreamTab.entries.forEach { tab ->
                val label = when (tab) {
                    LivestreamTab.Chat -> stringResource(R.string.livestream_tab_chat)
                    LivestreamTab.About -> stringResource(R.string.livestream_tab_about)
                    LivestreamTab.Viewers -> stringResource(R.string.livestream_tab_viewers, viewerCount)
                }
                val isSelected = tab == selected
                Column(
                    Modifier
                        .weight(1f)
                        .clickable { onTabSelected(tab) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        label,
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = if (isSelected) MaterialTheme.colorScheme.onBackground
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodyMedium.copy(
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium
                        )
                    )
                    // The underline is always laid out and is only coloured when its tab is
                    // selected. Every tab therefore keeps the same height, and the indicator spans
                    // 60% of the tab's width.
                    Box(
                        Modifier
                            .fillMaxWidth(0.6f)
                            .height(2.dp)
                            .background(if (isSelected) LiveAccent else Color.Transparent)
                    )
                }
            }
        }
        // A 1.dp divider spans the full width under all tabs.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f))
        )
    }
}

/**
 * Scrollable details panel: an optional title, a "hosted by" line and the description.
 */
@Composable
private fun TheatreAbout(
    title: String?,
    description: String?,
    hostName: String,
    liveDuration: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val titleText = title?.takeIf { it.isNotBlank() }
        if (titleText != null) {
            Text(
                titleText,
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        // The host line is always present. With a non-blank duration the two texts are joined by "
        // · "; with a null or blank duration listOfNotNull drops the second, so only the host text
        // shows.
        val hostedBy = stringResource(R.string.livestream_about_hosted_by, hostName)
        val liveFor = liveDuration?.takeIf { it.isNotBlank() }
            ?.let { stringResource(R.string.livestream_live_for, it) }
        Text(
            listOfNotNull(hostedBy, liveFor).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.bodySmall
        )
        // A null or blank description falls back to the no-description string, drawn in the dimmer
        // onSurfaceVariant colour. A real description uses onBackground.
        Text(
            description?.takeIf { it.isNotBlank() } ?: stringResource(R.string.livestream_about_no_description),
            color = if (description.isNullOrBlank()) MaterialTheme.colorScheme.onSurfaceVariant
            else MaterialTheme.colorScheme.onBackground,
            style = AppTypography.bodyMedium
        )
    }
}


/** Submits [text] if non-blank, then closes keyboard or pops back. */
internal fun submitChatMessage(
    text: String,
    onSend: (String) -> Unit,
    imeVisible: State<Boolean>,
    keyboard: SoftwareKeyboardController?,
    onBack: () -> Unit
) {
    // Only trimmed, non-empty text is sent: "  hi " is sent as "hi", and "   " sends nothing.
    if (text.trim().isNotEmpty()) onSend(text.trim())
    // With the keyboard up, hiding it leads to the visible-to-hidden transition that the
    // composer's collector turns into onBack. Without a visible keyboard or a controller, onBack
    // is called directly. Either way the composer closes even when nothing was sent.
    if (imeVisible.value && keyboard != null) keyboard.hide() else onBack()
}

