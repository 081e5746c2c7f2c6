/*
 * Builds the long-press menu for a chat message: an optional emoji reaction bar stacked above a
 * list of message actions, both fading and scaling in once the menu first composes.
 * MessageContextMenu composes MessageReactionBar and MessageActionList. The reaction bar keeps its
 * own expanded flag, and while that flag is set the bar is replaced by a panel of preset emoji
 * plus a platform EmojiPickerView. MessageActionList turns flags and optional callbacks into an
 * ordered list of MenuAction rows. The picker gets a context whose night mode follows the app's
 * dark-theme flag, and the picker view is recreated whenever that flag changes.
 */
package live.vync.features.messaging.components.molecules

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.emoji2.emojipicker.EmojiPickerView
import live.social.R
import live.vync.core.media.components.getOnSurfaceVariantColor
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalDarkTheme
import model.MessageAction
import modifiers.roundedCorners
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import android.view.ContextThemeWrapper

/** One row of the message action list: its icon, label, handler and whether it is drawn in the error colour. */
private data class MenuAction(val isError: Boolean, val iconRes: Int, val onClick: () -> Unit, val labelRes: Int)

/**
 * These four sizes set the picker height, clamped between the min and max. For example, a 640dp
 * screen gives 640 - 150 - 190 = 300, clamped to 260. A 450dp screen gives 110, raised to 140.
 */
private val ReservedTopHeight = 150.dp
private val ReservedBottomHeight = 190.dp
private val MinPickerHeight = 140.dp
private val MaxPickerHeight = 260.dp
/**
 * The list order defines the indices passed to scrubLift, compared with selectedIndex and reported
 * through onReactionBoundsChanged. The index equal to the size (6) belongs to the "+" button.
 */
internal val QuickReactions = listOf("👍", "❤️", "😂", "😮", "😢", "😠")
/**
 * Twelve entries, laid out as two rows of six; the first row repeats QuickReactions.
 */
private val ExpandedReactions = listOf(
  "👍", "❤️", "😂", "😮", "😢", "😠",
  "🔥", "👏", "🙏", "🎉", "💯", "😍",
)

/**
 * Full-width tappable row with the label at the start and the icon pushed to the end by
 * SpaceBetween. isError switches both text and tint to the error colour, and the icon's content
 * description reuses the label.
 */
@Composable
private fun ContextMenuAction(icon: Painter, label: String, onClick: () -> Unit, isError: Boolean = false) {
  Row(
    modifier = Modifier.fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(horizontal = 16.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      label,
      color = if (isError) MaterialTheme.colorScheme.error else getOnSurfaceVariantColor(MaterialTheme),
      style = AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
    )
    Icon(
      painter = icon,
      contentDescription = label,
      modifier = Modifier.size(20.dp),
      tint = if (isError) MaterialTheme.colorScheme.error else getOnSurfaceVariantColor(MaterialTheme),
    )
  }
}

/**
 * Callers pass index > 0, so dividers fall only between rows and never above the first one.
 */
@Composable
private fun ContextMenuDivider(showDivider: Boolean) {
  if (showDivider) {
    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f))
  }
}

/**
 * Shows a header with a close control, the preset grid, a divider, then the platform picker.
 * Preset taps and picker picks both go to onEmojiSelected. Nothing here collapses the panel after
 * a pick; only onClose does.
 */
@Composable
private fun ExpandedEmojiPickerPanel(onEmojiSelected: (String) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier) {
  Column(
    modifier = (modifier.fillMaxWidth().roundedCorners(16f)
        .background(MaterialTheme.colorScheme.surface)).border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.24f), RoundedCornerShape(16f.dp)).padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(stringResource(R.string.messaging_emoji), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography.labelSmall.copy(fontWeight = FontWeight.Medium))
      val closeLabel = stringResource(R.string.messaging_close)
      Text(
        "×",
        modifier = Modifier.clickable(onClick = onClose)
          .semantics { contentDescription = closeLabel },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography.titleMedium,
      )
    }
    Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
      // Each chunk becomes one row. If the count were not a multiple of 6, the last row would be
      // shorter and its weighted cells would widen to fill it.
      ExpandedReactions.chunked(6).forEach { row ->
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
          verticalAlignment = Alignment.Top,
        ) {
          // weight(1f) on every cell splits the row width equally among its emoji.
          row.forEach { emoji ->
            ExpandedReactionAction(
              emoji = emoji,
              onClick = { onEmojiSelected(emoji) },
              modifier = Modifier.weight(1f),
            )
          }
        }
      }
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.24f))
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Leave room above and below the picker, within fixed bounds.
    val pickerHeight = (screenHeight - ReservedTopHeight - ReservedBottomHeight).coerceIn(MinPickerHeight, MaxPickerHeight)
    val isDarkTheme = LocalDarkTheme.current
    // The context is remembered per theme flag, so the same wrapper is reused across
    // recompositions until the flag changes.
    val pickerContext = rememberEmojiPickerContext(isDarkTheme)
    // AndroidView runs its factory only once per instance, and there is no update block. Keying on
    // the theme flag discards the view and builds a new one with the matching context. The pick
    // listener keeps the onEmojiSelected captured when the view was created.
    key(isDarkTheme) {
      AndroidView(
        factory = { _ ->
          EmojiPickerView(pickerContext).apply {
            setOnEmojiPickedListener { item ->
              onEmojiSelected(item.emoji)
            }
          }
        },
        modifier = Modifier.fillMaxWidth().height(pickerHeight),
      )
    }
  }
}

/**
 * Preset emoji cell, 36dp tall and at least 32dp wide, with the whole box as the tap target.
 */
@Composable
private fun ExpandedReactionAction(emoji: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.height(36.dp).widthIn(min = 32.dp)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      emoji,
      style = AppTypography.currentTypography.titleMedium,
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Rows appear in this order, each only when its condition holds: Reply if showReply, Copy always,
 * Translate, Regenerate and Pin when their callback is given, Mute only for others' messages with
 * a callback, Edit only for own selectable messages, Delete if canDelete. For example, an own
 * selectable message with defaults and no optional callbacks gives Reply, Copy, Edit, Delete. With
 * reversed, the order becomes Delete, Edit, Copy, Reply.
 */
@Composable
fun MessageActionList(
  isOwnMessage: Boolean,
  isSelectable: Boolean,
  onReply: () -> Unit,
  onCopy: () -> Unit,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
  modifier: Modifier = Modifier,
  onRegenerate: (() -> Unit)? = null,
  onPin: (() -> Unit)? = null,
  onTranslate: (() -> Unit)? = null,
  isPinned: Boolean = false,
  showReply: Boolean = true,
  canDelete: Boolean = true,
  reversed: Boolean = false,
  maxHeight: Dp? = null,
  onMute: (() -> Unit)? = null,
) {
  val actions = mutableListOf<MessageAction>()
  if (showReply) actions.add(MessageAction.REPLY)
  actions.add(MessageAction.COPY)
  if (onTranslate != null) actions.add(MessageAction.TRANSLATE)
  if (onRegenerate != null) actions.add(MessageAction.REGENERATE)
  if (onPin != null) actions.add(MessageAction.PIN)
  if (onMute != null && !isOwnMessage) actions.add(MessageAction.MUTE_SENDER)
  if (isOwnMessage && isSelectable) actions.add(MessageAction.EDIT)
  if (canDelete) actions.add(MessageAction.DELETE)

  // asReversed returns a reversed view of the list rather than a copy. The list is rebuilt on
  // every composition anyway.
  val orderedActions = if (reversed) actions.asReversed() else actions
  // Because this when is used as an expression, it must cover every MessageAction value, so a new
  // action needs a branch here. The nullable callbacks are wrapped in ?.invoke, though their rows
  // are only added when the callback is non-null.
  val menuActions = orderedActions.map { action ->
    when (action) {
      MessageAction.REPLY -> MenuAction(false, R.drawable.ic_repost, onReply, R.string.messaging_action_reply)
      MessageAction.COPY -> MenuAction(false, R.drawable.ic_copy, onCopy, R.string.messaging_action_copy)
      MessageAction.TRANSLATE -> MenuAction(false, R.drawable.ic_translate, { onTranslate?.invoke() }, R.string.messaging_action_translate)
      MessageAction.REGENERATE -> MenuAction(false, R.drawable.ic_redo_alt, { onRegenerate?.invoke() }, R.string.messaging_action_regenerate)
      // Only the label toggles between pin and unpin; the icon stays the same.
      MessageAction.PIN -> MenuAction(false, R.drawable.ic_pin, { onPin?.invoke() }, if (isPinned) R.string.pinned_action_unpin else R.string.pinned_action_pin)
      MessageAction.MUTE_SENDER -> MenuAction(false, R.drawable.ic_volume_mute, { onMute?.invoke() }, R.string.chat_rules_mute_sender)
      MessageAction.EDIT -> MenuAction(false, R.drawable.ic_edit, onEdit, R.string.messaging_action_edit)
      // Delete is the only row drawn in the error colour.
      MessageAction.DELETE -> MenuAction(true, R.drawable.ic_trash, onDelete, R.string.messaging_action_delete)
    }
  }

  // When maxHeight is set, heightIn caps the frame and verticalScroll is applied after the height
  // bound, clip and background. The rows can then scroll inside the rounded, bordered frame.
  // Without a cap, the column simply grows to fit every row.
  Column(
    modifier = (modifier.fillMaxWidth()
          .then(if (maxHeight != null) Modifier.heightIn(max = maxHeight) else Modifier)).roundedCorners(16f).background(MaterialTheme.colorScheme.surface).border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.24f), RoundedCornerShape(16f.dp)).then(if (maxHeight != null) Modifier.verticalScroll(rememberScrollState()) else Modifier),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Each row after the first is preceded by a divider.
    menuActions.forEachIndexed { index, action ->
      ContextMenuDivider(index > 0)
      ContextMenuAction(
        icon = painterResource(action.iconRes),
        label = stringResource(action.labelRes),
        onClick = action.onClick,
        isError = action.isError,
      )
    }
  }
}

/**
 * Fixed 250dp-wide menu. It forwards no translate, mute, reversed or maxHeight values, so those
 * rows and the height cap never apply through this entry point.
 */
@Composable
fun MessageContextMenu(
    isOwnMessage: Boolean,
    isSelectable: Boolean,
    onReact: (String) -> Unit,
    onReply: () -> Unit,
    onCopy: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    onRegenerate: (() -> Unit)? = null,
    onPin: (() -> Unit)? = null,
    isPinned: Boolean = false,

    showReactions: Boolean = true,
    showReply: Boolean = true,
    canDelete: Boolean = true,
) {
    // The flag starts false and is set true in the first LaunchedEffect. AnimatedVisibility
    // therefore sees a false-to-true change and plays the enter transition; starting at true would
    // show the content without animating.
    val isVisible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { isVisible.value = true }

    // animateContentSize smooths the jump in height when the reaction bar swaps for the taller
    // picker panel.
    Column(
        modifier = modifier.width(250.dp).animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (showReactions) {
            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn(animationSpec = tween(180, 0), initialAlpha = 0f) +
                    scaleIn(animationSpec = tween(180, 0), initialScale = 0.96f),
                exit = fadeOut(animationSpec = tween(120, 0), targetAlpha = 0f) +
                    scaleOut(animationSpec = tween(120, 0), targetScale = 0.96f),
            ) {
                MessageReactionBar(onReact = onReact)
            }
        }
        AnimatedVisibility(
            visible = isVisible.value,
            enter = fadeIn(animationSpec = tween(180, 60), initialAlpha = 0f) +
                scaleIn(animationSpec = tween(180, 60), initialScale = 0.97f),
            exit = fadeOut(animationSpec = tween(120, 0), targetAlpha = 0f) +
                scaleOut(animationSpec = tween(120, 0), targetScale = 0.97f),
        ) {
            MessageActionList(
                isOwnMessage = isOwnMessage,
                isSelectable = isSelectable,
                onReply = onReply,
                onCopy = onCopy,
                onEdit = onEdit,
                onDelete = onDelete,
                onRegenerate = onRegenerate,
                onPin = onPin,
                isPinned = isPinned,
                showReply = showReply,
                canDelete = canDelete,
            )
        }
    }
}

/**
 * A pill of quick reactions plus a "+" button that swaps the bar for the expanded picker. A caller
 * can lift each item by scrubLift(index) pixels, enlarge the one at selectedIndex, and receive
 * each item's layout rect.
 */
@Composable
fun MessageReactionBar(
    onReact: (String) -> Unit,
    modifier: Modifier = Modifier,
    scrubLift: (Int) -> Float = { 0f },
    selectedIndex: Int? = null,
    onReactionBoundsChanged: ((Int, Rect) -> Unit)? = null,
) {
    // Held per composition of this bar. Once set, only the panel's close control clears it;
    // picking an emoji leaves the panel open.
    val isExpanded = remember { mutableStateOf(false) }

    if (isExpanded.value) {
        ExpandedEmojiPickerPanel(
            onEmojiSelected = onReact,
            onClose = { isExpanded.value = false },
            modifier = modifier,
        )
        // The early return makes the panel replace the pill entirely, and the panel receives the
        // caller's modifier.
        return
    }

    Column(
        modifier = (modifier.fillMaxWidth().roundedCorners(999f)
                .background(MaterialTheme.colorScheme.surface)).border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.24f), RoundedCornerShape(999f.dp)).padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            QuickReactions.forEachIndexed { index, emoji ->
                val scrubTarget = scrubLift(index)
                val isSelected = selectedIndex == index
                // The selected item animates to a progress of 1 over 120ms and the others back to
                // 0. The state is created once per index inside the loop, which stays stable
                // because QuickReactions never changes order.
                val scrubProgress by animateFloatAsState(
                    targetValue = if (isSelected) 1f else 0f,
                    animationSpec = tween(120),
                    label = "reaction-scrub-lift",
                )
                ReactionQuickAction(
                    emoji = emoji,
                    onClick = { onReact(emoji) },
                    modifier = Modifier.weight(1f)
                        .onGloballyPositioned { coords ->
                            onReactionBoundsChanged?.invoke(index, coords.boundsInParent())
                        }
                        .graphicsLayer {
                            translationY = -scrubTarget
                            // The scale runs from 1 to 1.22; for example, a progress of 0.5 gives
                            // 1.11.
                            val scale = 1f + 0.22f * scrubProgress
                            scaleX = scale
                            scaleY = scale
                        },
                )
            }
            // The "+" button takes the next index after the quick reactions for its lift. It gets
            // no selection scale and no bounds report.
            val plusScrubTarget = scrubLift(QuickReactions.size)
            Box(
                modifier = Modifier.size(36.dp)
                    .graphicsLayer {
                        translationY = -plusScrubTarget
                    }
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f))
                    .clickable { isExpanded.value = true },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "+",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography.titleMedium,
                )
            }
        }
    }
}

/**
 * Circular quick-reaction cell whose width comes from the weight the caller passes in.
 */
@Composable
private fun ReactionQuickAction(
    emoji: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.height(36.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = emoji,
            style = AppTypography.currentTypography.titleMedium,
        )
    }
}

/**
 * Rebuilds the wrapper only when the host context or the theme flag changes.
 */
@Composable
private fun rememberEmojiPickerContext(isDarkTheme: Boolean): Context {
    val context = LocalContext.current
    return remember(context, isDarkTheme) {
        // Make the picker's night mode follow the app theme instead of the system setting.
        val configuration = Configuration(context.resources.configuration).apply {
            // The night bits are cleared using the inverted mask, then the chosen night value is
            // set. All other uiMode bits, such as the UI mode type, stay as they were.
            uiMode = (if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }
        // Wrapping the reconfigured context with the app theme lets the picker resolve its styling
        // from that theme, using the forced night mode.
        ContextThemeWrapper(context.createConfigurationContext(configuration), R.style.Theme_Vync)
    }
}
