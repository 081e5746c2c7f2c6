/*
 * Draws two pill-shaped action chips for an AI reply, Copy and Regenerate, in one horizontally
 * scrollable row, plus a confirmation dialog controlled by a remembered flag. Each chip click
 * triggers a light haptic tick and then calls the caller's callback, so the caller does the real
 * work: Copy and the dialog confirm get config.content, and Regenerate gets no argument.
 * AIActionChip turns a style value into tint and background colours and wraps an icon and a label
 * in a clickable Surface.
 */
@file:JvmName("AIMessageActionsKt")

package live.vync.features.chat.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.media.components.getOnSurfaceVariantColor
import live.vync.core.theme.AccentPrimary

/**
 * AIMessageActions
 *
 * Action buttons shown after an AI response:
 * - Copy
 * - Regenerate
 *
 * The chips sit in a single horizontally scrolling row.
 */
@Composable
fun AIMessageActions(
    config: AIMessageActionConfig,
    onDialogConfirm: (String) -> Unit,
    onMore: (String) -> Unit,
    onCopy: (String) -> Unit,
    onRegenerate: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition, so every click lambda below uses the same haptic handle.
    val haptic = LocalHapticFeedback.current

    // remember keeps the flag across recompositions but resets it to false if this composable
    // leaves and re-enters composition. Starting at false means the first frame shows no dialog.
    val showLaterDialog =
        remember {
            mutableStateOf(
                value = false
            )
        }

    // The caller's modifier is applied first, so its size and placement act outside the scroll.
    // The -6dp offset equals each chip's 6dp horizontal padding: the first chip starts at x = -6
    // and its icon at -6 + 6 = 0, level with the row's edge. Vertical padding sits inside the
    // scroll and adds 2dp above and below.
    Row(
        modifier =
            modifier
                .offset(
                    x =
                        (
                            -6
                            ).dp
                ).horizontalScroll(
                    rememberScrollState()
                ).padding(
                    vertical = 2.dp
                ),
        horizontalArrangement =
            Arrangement.spacedBy(
                4.dp
            ),
        verticalAlignment =
            Alignment.Top
    ) {
        // Copy only hands the message text to onCopy. Writing to the clipboard and any
        // confirmation are up to the caller.
        AIActionChip(
            text = stringResource(R.string.ai_action_copy),
            icon =
                Icons
                    .Default
                    .ContentCopy,
            style =
                ActionChipStyle .SECONDARY,
            onClick = {
                haptic.performHapticFeedback(
                    HapticFeedbackType .TextHandleMove
                )
                onCopy(config.content)
            }
        )

        // Regenerate passes nothing, so the caller must already know which message to regenerate.
        AIActionChip(
            text = stringResource(R.string.ai_action_regenerate),
            icon =
                Icons
                    .Default
                    .Refresh,
            style =
                ActionChipStyle .SECONDARY,
            onClick = {
                haptic.performHapticFeedback(
                    HapticFeedbackType .TextHandleMove
                )
                onRegenerate()
            }
        )
    }

    // The dialog is composed only while the flag is true. Confirm passes config.content to
    // onDialogConfirm and then clears the flag. Cancel and outside dismissal only clear it, with
    // no callback.
    if (showLaterDialog.value) {
        AlertDialog(
            onDismissRequest =
                {
                    showLaterDialog.value = false
                },
            confirmButton = {
                TextButton(
                    onClick = {
                        haptic.performHapticFeedback(
                            HapticFeedbackType .TextHandleMove
                        )
                        onDialogConfirm(
                            config.content
                        )
                        showLaterDialog.value =
                            false
                    }
                ) {
                    Text(
                        text = stringResource(R.string.ok)
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick =
                        {
                            showLaterDialog.value = false
                        }
                ) {
                    Text(
                        text = stringResource(R.string.cancel)
                    )
                }
            },
            title = {
                Text(
                    text =
                        stringResource(R.string.coming_later_title),
                    fontWeight =
                        FontWeight.SemiBold
                )
            },
            text = {
                Text(
                    text =
                        stringResource(R.string.coming_later_message)
                )
            }
        )
    }
}

/**
 * Compact pill-shaped action chip with an icon and a single-line label.
 */
@Composable
private fun AIActionChip(
    text: String,
    icon: ImageVector,
    style: ActionChipStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because this when is an expression over the enum, it must cover every case, so any new
    // ActionChipStyle value needs a branch here and in backgroundColor. PRIMARY is white text on
    // AccentPrimary, and SECONDARY is the theme's on-surface-variant colour on a transparent
    // background.
    val textColor =
        when (style) {
            ActionChipStyle.PRIMARY -> Color.White
            ActionChipStyle.SECONDARY -> getOnSurfaceVariantColor(MaterialTheme)
        }

    val backgroundColor =
        when (style) {
            ActionChipStyle.PRIMARY -> AccentPrimary
            ActionChipStyle.SECONDARY -> Color.Transparent
        }

    val borderColor =
        Color.Transparent

    // RoundedCornerShape(50) is a percentage, which rounds the short sides fully into a pill at
    // any chip size. Passing onClick to Surface makes the whole pill one clickable target with the
    // standard press indication.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape =
            RoundedCornerShape(
                50
            ),
        color =
            backgroundColor,
        border =
            if (borderColor ==
                Color.Transparent
            ) {
                // A null border means no stroke is drawn, so a transparent border colour adds no
                // outline width.
                null
            } else {
                BorderStroke(
                    1.dp,
                    borderColor
                )
            }
    ) {
        Row(
            modifier =
                Modifier.padding(
                    horizontal = 6.dp,
                    vertical = 6.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the label next to it supplies the
            // accessible text. At 13dp it is close in size to the 12sp label.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = textColor
            )

            // A maximum of one line keeps every chip the same height in the row, so long localized
            // labels do not wrap.
            Text(
                text = text,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}
