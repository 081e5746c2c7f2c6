/*
 * Renders one drafted post as a card with a header, the draft text and a row of actions, and
 * reports user choices only through the callbacks passed in. Two flags drive the layout. isPosted
 * swaps the actions for a success row, hides the overflow menu, tints the border and plays a
 * one-time settle-in scale. isLocked disables every control and turns the post button into a
 * progress state. Local state holds only whether the overflow menu and the remove confirmation
 * dialog are open, and removal runs in two steps: from the menu item to the dialog, then to
 * onDismiss.
 */
package live.vync.features.chat.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

/**
 * Visual representation of a drafted post.
 */
@Composable
fun GhostWriterCard(
    draft: GhostWriterDraft,
    onContentChange: (String) -> Unit,
    onCommunityChange: (String) -> Unit,
    onPost: () -> Unit,
    modifier: Modifier = Modifier,
    isPosted: Boolean = false,
    isLocked: Boolean = false,
    onDismiss: (() -> Unit)? = null
) {
    val haptic = LocalHapticFeedback.current
    // Opened only by the overflow button. Closed either by tapping outside the menu or by choosing
    // its single item.
    var menuOpen by remember { mutableStateOf(false) }
    // Set by the menu's remove item; while true, the confirmation dialog at the end of this
    // function is composed. It outlives the menu, because the item closes the menu before setting
    // this flag.
    var showRemoveConfirm by remember { mutableStateOf(false) }

    // Trigger initial animation state
    val initialPress = remember { mutableStateOf(false) }
    // The scale starts at 0.95, because initialPress begins false and animateFloatAsState starts
    // at its first target. Once the effect below flips the flag, it springs to 1 with a medium
    // bounce. The flag is never reset, so the bounce plays at most once while this card stays in
    // composition, not on each later posted toggle.
    val scale by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (initialPress.value) 1f else 0.95f,
        animationSpec = androidx.compose.animation.core.spring(
            dampingRatio = androidx.compose.animation.core.Spring.DampingRatioMediumBouncy,
            stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
        ),
        label = "postedScale"
    )

    // Keyed on isPosted, so it reruns whenever the flag changes. It sets the flag only when
    // posted, which makes a posted card first draw at 0.95 and then grow to full size.
    LaunchedEffect(isPosted) {
        if (isPosted) {
            initialPress.value = true
        }
    }

    // The scale modifier is applied only when posted, so an unposted card is never shrunk even
    // though scale already holds 0.95. The border switches to the posted accent color at 40%
    // alpha.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .then(if (isPosted) Modifier.scale(scale) else Modifier),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
        border = BorderStroke(
            1.dp,
            if (isPosted) Color(0xFF10B981).copy(alpha = 0.4f) else MaterialTheme.colorScheme.outline.copy(alpha = 0.6f),
        ),
    ) {
        // The 6dp end padding plus the 8dp end padding on the draft text and the action row gives
        // 6 + 8 = 14dp, matching the start inset. The menu button sits in the narrower 6dp margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 12.dp, end = 6.dp, bottom = 14.dp),
        ) {
            // Header: Avatar + Info + Menu
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 34dp circle with a generic person icon; no image is loaded, and the heading
                // beside it is a fixed string resource rather than a value from the draft.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Spacer(Modifier.width(10.dp))
                // Weight 1 lets this column take all width left after the avatar and the menu, so
                // a long subtitle ellipsizes instead of pushing the menu off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.assistant_draft_author_placeholder),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon choice follows the same order as the subtitle text below:
                        // posted wins, else a group icon only when the community name has
                        // non-blank text, else no icon. For example, a communityName of three
                        // spaces shows no icon and the generic draft title.
                        if (isPosted) {
                            // Green posted indicator
                            Icon(
                                imageVector = Icons.Default.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(11.dp),
                                tint = Color(0xFF10B981),
                            )
                            Spacer(Modifier.width(4.dp))
                        } else if (!draft.communityName.isNullOrBlank()) {
                            Icon(
                                imageVector = Icons.Default.Group,
                                contentDescription = null,
                                modifier = Modifier.size(11.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Spacer(Modifier.width(4.dp))
                        }

                        Text(
                            text = if (isPosted) {
                                stringResource(R.string.ghost_writer_posted_label)
                            } else {
                                // takeIf turns a blank name into null, so the elvis operator falls
                                // back to the draft title string; a null name takes the same path.
                                draft.communityName?.takeIf { it.isNotBlank() }
                                    ?: stringResource(R.string.ghost_writer_draft_title)
                            },
                            color = if (isPosted) Color(0xFF10B981) else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // Once posted, the menu is removed entirely, so the remove action is only
                // reachable on an unposted draft.
                if (!isPosted) {
                    Box {
                        // Disabled while isLocked, which also keeps the menu, and with it the
                        // remove dialog, from being opened in that state.
                        IconButton(
                            onClick = { menuOpen = true },
                            modifier = Modifier.size(36.dp),
                            enabled = !isLocked,
                        ) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        DropdownMenu(
                            expanded = menuOpen,
                            onDismissRequest = { menuOpen = false },
                        ) {
                            // Closes the menu before raising the dialog flag, so the two are never
                            // shown together. The removal callback waits for the dialog's confirm
                            // button.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.assistant_draft_remove), fontSize = 15.sp) },
                                onClick = {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    menuOpen = false
                                    showRemoveConfirm = true
                                },
                                leadingIcon = { Icon(Icons.Default.Delete, null, Modifier.size(16.dp)) },
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(10.dp))

            // Capped at 12 lines with an ellipsis, so a long draft is shown truncated here while
            // draft.content itself is passed around unchanged.
            Text(
                text = draft.content,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                lineHeight = 21.sp,
                modifier = Modifier.padding(end = 8.dp),
                maxLines = 12,
                overflow = TextOverflow.Ellipsis,
            )

            // Action Buttons
            AnimatedContent(
                targetState = isPosted,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "ghostWriterActions",
            ) { posted ->
                if (posted) {
                    // Success state
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This row is the posted branch of the cross-fade. The content lambda
                        // branches on its own posted argument rather than on isPosted, so during
                        // the fade the outgoing content is still drawn for its old state.
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFF10B981),
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.ghost_writer_posted_success),
                            color = Color(0xFF10B981),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                } else {
                    // Each button has weight 1, so the row splits evenly into two columns, or
                    // three when onDismiss is given. spacedBy puts 8dp between neighbours.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The disabled colors keep the primary fill at 60% alpha with white
                        // content, so the spinner and the posting label stay readable while
                        // isLocked.
                        Button(
                            onClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onPost()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(38.dp),
                            enabled = !isLocked,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = Color.White,
                                disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                                disabledContentColor = Color.White,
                            ),
                            contentPadding = PaddingValues(horizontal = 10.dp),
                        ) {
                            // While locked, the button shows a 12dp spinner and the posting label
                            // instead of the post label. onPost cannot fire again meanwhile,
                            // because the button is disabled.
                            if (isLocked) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(12.dp),
                                    color = Color.White,
                                    strokeWidth = 1.5.dp,
                                )
                                Spacer(Modifier.width(6.dp))
                            }
                            DraftActionLabel(
                                if (isLocked) stringResource(R.string.ghost_writer_posting) else stringResource(R.string.assistant_draft_post)
                            )
                        }
                        
                        OutlinedButton(
                            onClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onContentChange(draft.content)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(38.dp),
                            enabled = !isLocked,
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                            contentPadding = PaddingValues(horizontal = 10.dp),
                        ) {
                            // softWrap false, together with one line and an ellipsis, keeps the
                            // label from wrapping inside the fixed 38dp height when its column is
                            // narrow, as in the three-button layout.
                            Text(
                                stringResource(R.string.assistant_draft_change_community),
                                fontSize = 13.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false
                            )
                        }

                        // The cancel button appears only when a dismiss callback exists. It calls
                        // onDismiss directly with no confirmation, unlike the menu's remove path,
                        // which goes through the dialog.
                        if (onDismiss != null) {
                            OutlinedButton(
                                onClick = { 
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    onDismiss() 
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(38.dp),
                                enabled = !isLocked,
                                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                                contentPadding = PaddingValues(horizontal = 10.dp),
                            ) { 
                                Text(
                                    text = stringResource(R.string.common_cancel),
                                    fontSize = 13.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false
                                ) 
                            }
                        }
                    }
                }
            }
        }
    }

    // Composed outside the Surface; AlertDialog opens in its own window, so its place in this tree
    // does not affect the card's layout. Tapping outside and the cancel button both only clear the
    // flag.
    if (showRemoveConfirm) {
        // Confirm clears the flag and then calls onDismiss if one was given. With a null
        // onDismiss, confirming only closes the dialog.
        AlertDialog(
            onDismissRequest = { showRemoveConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    showRemoveConfirm = false
                    onDismiss?.invoke()
                }) {
                    Text(stringResource(R.string.assistant_draft_remove_confirm_ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showRemoveConfirm = false }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.assistant_draft_remove_confirm_title)) },
            text = { Text(stringResource(R.string.assistant_draft_remove_confirm_body)) },
        )
    }
}

/**
 * A shared semibold, single-line style for the post button's label, so the post and posting
 * strings render alike when isLocked toggles.
 */
@Composable
private fun DraftActionLabel(text: String) {
    Text(
        text = text,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
