/*
 * Renders the livestream chat panel. LivestreamChatFooter cuts the incoming message list to the
 * newest 100 and shows them in a LazyColumn of LiveChatRow items. It follows the bottom of the
 * list unless the user has scrolled up, in which case a tappable "new messages" pill appears. Two
 * effects share listState and the hasNew flag: one clears the flag whenever the list reaches its
 * end, and the other decides for each new newest message whether to follow it or raise the flag.
 * Each LiveChatRow picks a tint, lets untinted rows use the gifter bubble style, and owns a
 * dropdown with Copy, room actions and, when a callback is given, Reply, Mention and Block. The
 * footer ends with optional reaction chips and either a plain action button or
 * LivestreamChatInputRow, which trims text before handing it to the send callback.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.AppColors
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.components.molecules.RoomChatMenuItems
import live.vync.features.livestream.models.LivestreamMessage
import kotlinx.coroutines.launch
import livestream.mappers.toRoomChatTarget

/**
 * Input-styled button: shows [text] (or a placeholder when empty) next to a
 * send icon; the whole row triggers [onClick].
 */
@Composable
internal fun LiveChatInputButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable sits on the outer Row, so taps on the fake field and on the send circle both
    // call onClick; the text itself is display-only and is never edited here.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Empty text falls back to the same placeholder that LivestreamChatInputRow uses by
            // default, drawn in the muted variant color; longer text is cut to one line with an
            // ellipsis.
            Text(
                text =
                    text.ifEmpty { "Type message here..." },
                color =
                    if (text.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant
                    else MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The send circle has no click handler of its own; it only reacts through the surrounding
        // row.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.Secondary),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_send),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

/**
 * Chat message row for livestream.
 * - System messages are rendered as compact centered pills.
 * - Pinned and highlighted messages get a tinted background; the gifter
 *   bubble style only applies when the row has no tint.
 * - The message menu offers Copy, extra actions when [onAction] is set,
 *   and the room chat actions.
 */
@Composable
fun LiveChatRow(
    message: LivestreamMessage,
    isMine: Boolean,
    isPinned: Boolean,
    isHighlighted: Boolean,
    donation: String,
    isMaturityFeature: Boolean,
    onAction: ((LivestreamChatContext, LivestreamMessage) -> Unit)?,
    messageMapper: ChatMessageMapper? = null,
    modifier: Modifier = Modifier,
) {
    val colorScheme = MaterialTheme.colorScheme
    // System messages skip the tint, the bubble style and the menu entirely: the function returns
    // after drawing the pill, so none of the state below is created for them.
    if (message.isSystemMessage) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        ) {
            Text(
                text = message.content,
                color = colorScheme.onSurfaceVariant,
                style = AppTypography.labelSmall,
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorScheme.onBackground.copy(alpha = 0.05f))
                        .padding(horizontal = 10.dp, vertical = 3.dp),
            )
        }
        return
    }

    val clipboard = LocalClipboardManager.current
    // The menu flag is kept as a State object so it can be handed to LiveChatRowContent, while the
    // delegated var on the next line lets the dropdown and its items read and close that same
    // flag.
    val menuState = remember { mutableStateOf(false) }
    var menuOpen by menuState

    // Pinned takes priority over highlighted: a message that is both gets the Secondary tint at
    // 14% alpha, and a message that is neither stays transparent.
    val rowBg =
        when {
            isPinned -> AppColors.Secondary.copy(alpha = 0.14f)
            isHighlighted -> Color(0xFFFFD479).copy(alpha = 0.12f)
            else -> Color.Transparent
        }
    // The gifter tier survives only on untinted rows, so a pinned or highlighted gifter message is
    // given a null tier; the same value feeds both the top padding and ChatBubbleStyle, which
    // keeps them in step.
    val activeTier = message.gifterBadgeTier?.takeIf { rowBg == Color.Transparent }

    // Top padding depends on the same tier and gifterStyleOff passed to ChatBubbleStyle: 0dp when
    // specForTier returns null, 2dp for own messages, 8dp for others.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top =
                    if (live.vync.core.components.decor.DecorStyles.specForTier(activeTier, message.gifterStyleOff) == null) 0.dp
                    else if (isMine) 2.dp
                    else 8.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // filledVariant is true on dark backgrounds: pure black, with luminance 0, gives true, and
        // white, with luminance 1, gives false. selected is set for other users' messages, not for
        // the viewer's own.
        live.vync.core.components.decor.ChatBubbleStyle(
            styleTier = activeTier,
            chatBubblesAlwaysNone = message.gifterStyleOff,
            filledVariant = colorScheme.background.luminance() < 0.5f,
            selected = !isMine,
        ) {
            // A long press on the row opens the menu below through menuState.
            LiveChatRowContent(rowBg, false, menuState, message, colorScheme, false, donation)(null)
        }

        // Every item clears menuOpen around its action, so any choice closes the menu, and tapping
        // outside closes it through onDismissRequest.
        DropdownMenu(
            expanded = menuOpen,
            onDismissRequest = { menuOpen = false },
        ) {
            // Reply and Mention come before Copy and Block comes after it. All three need a
            // non-null onAction and isMaturityFeature false; the footer always passes false, so
            // there only onMessageClick decides whether they appear.
            if (!isMaturityFeature && onAction != null) {
                DropdownMenuItem(
                    text = { Text("Reply") },
                    onClick = {
                        menuOpen = false
                        onAction(LivestreamChatContext.Reply, message)
                    },
                )
                DropdownMenuItem(
                    text = { Text("Mention") },
                    onClick = {
                        menuOpen = false
                        onAction(LivestreamChatContext.Mention, message)
                    },
                )
            }
            // Copy is always offered and puts message.content on the clipboard as plain
            // AnnotatedString text.
            DropdownMenuItem(
                text = { Text("Copy") },
                onClick = {
                    clipboard.setText(AnnotatedString(message.content))
                    menuOpen = false
                },
            )
            if (!isMaturityFeature && onAction != null) {
                DropdownMenuItem(
                    text = { Text("Block") },
                    onClick = {
                        menuOpen = false
                        onAction(LivestreamChatContext.Block, message)
                    },
                )
            }

            // The livestream message is converted to a room chat target so the shared room menu
            // items can act on it; they also receive the mapper, which may be null, and a callback
            // that closes this menu.
            val roomCtx = message.toRoomChatTarget()
            RoomChatMenuItems(
                messageMapper,
                roomCtx,
                { menuOpen = false },
            )
        }
    }
}

/**
 * Livestream chat panel: optional header with the viewer count, the message
 * list with a "new messages" pill, optional reaction chips and the input row.
 *
 * @param messages       All chat messages; only the latest 100 are rendered.
 * @param tabIndex       Total viewer count displayed in the header.
 */
@Composable
fun LivestreamChatFooter(
    messages: List<LivestreamMessage>,
    tabIndex: Int,
    onSendClick: (String) -> Unit,
    onLiveChatClick: () -> Unit = {},
    isMaturityFeature: Boolean = true,
    onTextChange: ((String) -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
    buttonText: String = "",
    currentUserId: String? = null,
    pinnedMessageId: String? = null,
    highlightId: String? = null,
    onMessageClick: ((LivestreamChatContext, LivestreamMessage) -> Unit)? = null,
    messageMapper: ChatMessageMapper? = null,
    modifier: Modifier = Modifier,
) {
    // listState is shared by the LazyColumn, both effects and the new-messages pill, so the scroll
    // position and the follow decision read the same source.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val hasNew = remember { mutableStateOf(false) }
    // This is recomputed only when the messages argument changes. With 150 messages, the list
    // holds messages 50 to 149 at indices 0 to 99, so lastIndex is never above 99.
    val renderedMessages =
        remember(messages) {
            messages.takeLast(100) // keep only the latest 100 messages
        }
    // Separates the first non-empty load, which jumps straight to the end, from later arrivals,
    // which may animate or raise the pill.
    val initialScrollDone = remember { mutableStateOf(false) }
    // Keying the effect below on this id means it runs again only when the newest message changes,
    // not when older ones drop off the front or the same tail is recomposed.
    val newestId = renderedMessages.lastOrNull()?.id

    // Runs for as long as listState lives. Whenever the list can no longer scroll forward, meaning
    // its end is on screen, the pill flag is cleared, whether the user scrolled there or the code
    // did.
    LaunchedEffect(listState) {
        snapshotFlow { !listState.canScrollForward }.collect { atBottom ->
            if (atBottom) hasNew.value = false
        }
    }

    // Any nonzero bottom IME inset counts as the keyboard being open; the header row is then
    // hidden, which leaves more height for the messages.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    LaunchedEffect(newestId) {
        // An empty list has no item to scroll to, and initialScrollDone stays false, so the first
        // real message still gets the instant jump.
        if (renderedMessages.isEmpty()) return@LaunchedEffect
        val lastIndex = renderedMessages.lastIndex
        if (!initialScrollDone.value) {
            listState.scrollToItem(lastIndex)
            initialScrollDone.value = true
        } else {
            // Follow new messages only when the list is already near the bottom.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Near the bottom means the last visible item is the final or second-to-last one. With
            // lastIndex 99, a last visible index of 98 animates to 99, while 97 leaves the
            // position alone and shows the pill. Before any layout the index falls back to 0,
            // which passes only when lastIndex is 0 or 1.
            if (lastVisible >= lastIndex - 1) {
                listState.animateScrollToItem(lastIndex)
            } else {
                hasNew.value = true
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shows only when isMaturityFeature is true, its default, and the keyboard is
        // closed; tabIndex is printed as the number beside the viewers icon, and tapping that
        // group calls onLiveChatClick.
        if (isMaturityFeature && !imeVisible) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Live chat",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = AppTypography.titleMedium,
                )
                Row(
                    modifier = Modifier.clickable(onClick = onLiveChatClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_person_2),
                        contentDescription = "Viewers",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(16.dp),
                    )
                    Text(
                        text = "$tabIndex",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodySmall,
                    )
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)),
            )
            Spacer(Modifier.height(12.dp))
        }
        // weight(1f) gives the list whatever height the header, chips and input row leave, and the
        // Box lets the pill float over the list's bottom edge.
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(bottom = 8.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                items(renderedMessages) { msg ->
                    val isMine = msg.userId == currentUserId
                    // Ownership is matched by userId, and pinned or highlighted status by id; when
                    // currentUserId is null, no message with a non-null userId counts as the
                    // viewer's own.
                    LiveChatRow(
                        message = msg,
                        isMine = isMine,
                        isPinned = msg.id == pinnedMessageId,
                        isHighlighted = msg.id == highlightId,
                        donation =  "",
                        isMaturityFeature = false,
                        onAction = onMessageClick,
                        messageMapper = messageMapper,
                    )
                }
            }
            if (hasNew.value) {
                Text(
                    text = stringResource(R.string.livestream_new_messages) + "  \u2193",
                    color = Color.White,
                    style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 12.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.Secondary)
                            .clickable {
                                // Hides the pill at once, then animates to the last rendered item
                                // inside a coroutine, since animateScrollToItem suspends; the
                                // emptiness check guards a list that has no last index.
                                hasNew.value = false
                                coroutineScope.launch {
                                    if (renderedMessages.isNotEmpty()) {
                                        listState.animateScrollToItem(renderedMessages.lastIndex)
                                    }
                                }
                            }.padding(horizontal = 14.dp, vertical = 6.dp),
                )
            }
        }
        // Reaction chips appear only when onTextChange is given; tapping a chip passes that
        // entry's key, not the emoji shown, to onTextChange.
        onTextChange?.let {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                live.vync.features.livestream.reactions.ReactionFormatter.emojis.forEach { (key, emoji) ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier =
                            Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f))
                                .clickable {
                                    it.invoke(key)
                                }.padding(horizontal = 12.dp, vertical = 6.dp),
                    ) {
                        Text(
                            text = emoji,
                            color = Color.Unspecified,
                            style = AppTypography.bodyMedium,
                        )
                    }
                }
            }
        }

        // Input row — use custom button or default send
        if (onButtonClick != null) {
            // A custom onButtonClick replaces the editable field with a read-only
            // LiveChatInputButton showing buttonText, and onSendClick is then not used.
            LiveChatInputButton(
                text = buttonText,
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            )
        } else {
            LivestreamChatInputRow(
                onSend = onSendClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}

/**
 * Single-line chat text field with a send button. The text is trimmed before
 * it is sent; sending clears the field and hides the keyboard.
 */
@Composable
fun LivestreamChatInputRow(
    onSend: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Type message here...",
    isBlackText: Boolean = false,
) {
    // Plain remember keeps the draft across recompositions only; the draft resets if this
    // composable leaves the composition.
    val textState = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Shared by the keyboard Send action and the send button. The trimmed text is what gets sent:
    // "  hi " sends "hi", while "   " sends nothing and leaves both the field and the keyboard as
    // they are.
    fun send() {
        if (textState.value.trim().isNotEmpty()) {
            onSend(textState.value.trim())
            textState.value = ""
            keyboardController?.hide()
        }
    }
    // With isBlackText, the field uses fixed colors regardless of the theme: a translucent black
    // fill, white text and a 70% white placeholder. Otherwise it follows onSurface and
    // onSurfaceVariant.
    val LocalFooterText =
        if (isBlackText) Color.Black.copy(alpha = 0.45f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
    val LocalTextColor =
        if (isBlackText) Color.White else MaterialTheme.colorScheme.onSurface
    val LocalTextPlaceholder =
        if (isBlackText) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Text field
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(LocalFooterText)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            androidx.compose.foundation.text
                .BasicTextField(
                    value = textState.value,
                    onValueChange = { textState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle =
                        AppTypography.bodyMedium.copy(
                            color = LocalTextColor,
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { send() }),
                    singleLine = true,
                    decorationBox = { inner ->
                        Box {
                            // The placeholder sits under the inner field only while the value is
                            // empty, and inner() must still be called every time, or the editable
                            // text would not be drawn.
                            if (textState.value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = LocalTextPlaceholder,
                                    style = AppTypography.bodyMedium,
                                )
                            }
                            inner()
                        }
                    },
                )
        }

        // Send button
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.Secondary)
                    .clickable(enabled = textState.value.trim().isNotEmpty()) {
                        // The button is disabled while the trimmed text is empty, and send()
                        // checks again, so the IME action has the same guard.
                        send()
                    },
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_send),
                contentDescription = "Send",
                tint = Color.White,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
