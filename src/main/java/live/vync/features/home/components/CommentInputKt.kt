@file:JvmName("CommentInputKt")

package live.vync.features.home.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import live.vync.core.media.MediaFile
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.theme.AppTypography
import live.social.features.home.models.CommentMediaRequest
import live.vync.features.mentions.MentionFetcher

private val AvatarSize = 32.dp
private val SmallSpacing = 8.dp
private val MinInputHeight = 36.dp

/**
 * Comment composer with an optional reply banner, attachment previews, a mention-aware text field
 * and a send button. All state is owned by the caller and passed in.
 */
@Composable
fun CommentInput(
    text: String,
    onText: (String) -> Unit,
    mentions: MentionFetcher,
    onSend: () -> Unit,
    hint: String = stringResource(live.social.R.string.comment_add),
    replyingTo: String? = null,
    onCancelReply: (() -> Unit)? = null,
    onGifClick: (() -> Unit)? = null,
    onMediaClick: (() -> Unit)? = null,
    isSending: Boolean = false,
    maxLength: Int = 500,
    media: List<MediaFile> = emptyList(),
    onRemoveMedia: ((MediaFile) -> Unit)? = null,
    gif: CommentMediaRequest? = null,
    onRemoveGif: (() -> Unit)? = null,
    avatarUrl: String? = null,
    modifier: Modifier = Modifier,
) {
    // This is null when no software keyboard controller is available, so it is always used with a
    // safe call.
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    // Sending needs text, media or a GIF, and is blocked while a send is in progress.
    val canSend = !(((text.length <= 0) && media.isEmpty() && gif == null) || isSending)
    // While sending, this disables the text field and the media and GIF buttons. The reply cancel
    // icon and the remove badges stay active.
    val enabled = !isSending
    // imePadding sits inside animateContentSize. The keyboard inset therefore animates the same
    // way as the reply banner and the attachment row do when they appear.
    Column(modifier = modifier.fillMaxWidth().background(androidx.compose.material3.MaterialTheme.colorScheme.surface).padding(horizontal = androidx.compose.ui.unit.Dp(value = 12f), vertical = androidx.compose.ui.unit.Dp(value = 8f)).animateContentSize().imePadding(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start,) {
        if (replyingTo != null) {
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = androidx.compose.ui.unit.Dp(value = 8f)).background(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(androidx.compose.ui.unit.Dp(value = 12f))).padding(horizontal = androidx.compose.ui.unit.Dp(value = 12f), vertical = androidx.compose.ui.unit.Dp(value = 8f)), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,) {
                Text(text = stringResource(live.social.R.string.replying_to, replyingTo), color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall,)
                // Without a cancel callback the banner only shows who is being replied to.
                if (onCancelReply != null) {
                    androidx.compose.material3.Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(live.social.R.string.common_cancel), modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 16f)).clickable(onClick = onCancelReply), tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,)
                }
            }
        }
        // This row appears when there is media, a GIF, or both.
        if (!(media.isEmpty() && gif == null)) {
            // The start inset is AvatarSize + SmallSpacing (32 + 8 = 40dp), so the thumbnails line
            // up with the input field rather than with the avatar.
            LazyRow(modifier = Modifier.fillMaxWidth().padding(start = AvatarSize + SmallSpacing, bottom = androidx.compose.ui.unit.Dp(value = 8f)), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(value = 8f)),) {
                // A selected GIF always comes first, ahead of any picked media.
                if (gif != null) {
                    item {
                        Box(modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 64f)).clip(RoundedCornerShape(androidx.compose.ui.unit.Dp(value = 8f)))) {
                            AsyncImage(model = gif.url, contentDescription = "Selected GIF", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,)
                            // The close badge is drawn even when onRemoveGif is null. In that case
                            // tapping it does nothing.
                            Box(modifier = Modifier.align(androidx.compose.ui.Alignment.TopEnd).padding(androidx.compose.ui.unit.Dp(value = 4f)).size(androidx.compose.ui.unit.Dp(value = 16f)).background(Color.Black.copy(alpha = 0.5f), CircleShape).clickable(onClick = { onRemoveGif?.invoke() }), contentAlignment = androidx.compose.ui.Alignment.Center,) {
                                androidx.compose.material3.Icon(imageVector = Icons.Default.Close, contentDescription = "Remove", modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 12f)), tint = Color.White,)
                            }
                        }
                    }
                }
                // Keying by id keeps each thumbnail's state when another one is removed. LazyRow
                // requires these keys to be unique, so two files with the same id cannot be shown
                // together.
                items(items = media, key = { it.id }) { mediaFile ->
                    InputMediaItem(uri = mediaFile.uri, mimeType = mediaFile.mimeType, onRemove = { onRemoveMedia?.invoke(mediaFile) })
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(SmallSpacing), verticalAlignment = androidx.compose.ui.Alignment.Bottom,) {
            ComposerAvatar(avatarUrl = avatarUrl)
            // The minimum height equals the send button size, so a single-line field matches the
            // button's height.
            Row(modifier = Modifier.weight(weight = 1f, fill = true).defaultMinSize(minHeight = MinInputHeight).background(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(androidx.compose.ui.unit.Dp(value = 18f))).padding(start = androidx.compose.ui.unit.Dp(value = 14f), top = androidx.compose.ui.unit.Dp(value = 8f), end = androidx.compose.ui.unit.Dp(value = 10f), bottom = androidx.compose.ui.unit.Dp(value = 8f)), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(value = 10f)), verticalAlignment = androidx.compose.ui.Alignment.Bottom,) {
                // This overrides the row's Bottom alignment for the text alone. The icons stay
                // bottom-aligned, so they sit next to the last line as the field grows.
                Box(modifier = Modifier.weight(weight = 1f, fill = true).align(androidx.compose.ui.Alignment.CenterVertically), contentAlignment = androidx.compose.ui.Alignment.TopStart,) {
                    val style = AppTypography.currentTypography().bodyMedium.copy(color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface)
                    MentionTextField(text = text, onValueChange = onText, mentionsFeature = mentions, textStyle = style, keyboardOptions = KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Default), enabled = enabled, decorationBox = { innerTextField ->
                        Box(contentAlignment = androidx.compose.ui.Alignment.CenterStart,) {
                            // The hint shows only when the text is empty. innerTextField is drawn
                            // after it, so the cursor sits on top of the hint.
                            if (text.isEmpty()) {
                                Text(text = hint, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, style = AppTypography.currentTypography().bodyMedium,)
                            }
                            innerTextField()
                        }
                    }, modifier = Modifier.fillMaxWidth().heightIn(max = androidx.compose.ui.unit.Dp(value = 100f)), maxLength = maxLength,)
                }
                // This 1dp lift evens out the icons' spacing against the pill's bottom padding.
                Row(modifier = Modifier.padding(bottom = androidx.compose.ui.unit.Dp(value = 1f)), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(value = 10f)), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,) {
                    androidx.compose.material3.Icon(painter = painterResource(live.social.R.drawable.ic_photo_stack), contentDescription = stringResource(live.social.R.string.feed_media), modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 20f)).clickable(enabled = enabled, onClick = { onMediaClick?.invoke() }), tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,)
                    Text(text = stringResource(live.social.R.string.gif), modifier = Modifier.border(androidx.compose.ui.unit.Dp(value = 1.5f), androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(androidx.compose.ui.unit.Dp(value = 5f))).clickable(enabled = enabled, onClick = { onGifClick?.invoke() }).padding(horizontal = androidx.compose.ui.unit.Dp(value = 4f), vertical = androidx.compose.ui.unit.Dp(value = 1f)), color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().labelSmall.copy(fontSize = 10.sp),)
                }
            }
            // The button also stays visible while sending so the spinner can show. Because canSend
            // is false whenever isSending is true, taps are ignored until the send finishes.
            if (canSend || isSending) {
                // The keyboard is hidden after onSend runs, so onSend still sees the field as it
                // was. If no keyboard controller exists, the hide step does nothing.
                Box(modifier = Modifier.size(MinInputHeight).clip(RoundedCornerShape(androidx.compose.ui.unit.Dp(value = 18f))).background(androidx.compose.material3.MaterialTheme.colorScheme.primary).clickable(enabled = canSend, onClick = {
                    onSend()
                    keyboard?.hide()
                }), contentAlignment = androidx.compose.ui.Alignment.Center,) {
                    if (isSending) {
                        CircularProgressIndicator(modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 18f)), color = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary, strokeWidth = androidx.compose.ui.unit.Dp(value = 2f),)
                    } else {
                        Image(painter = painterResource(live.social.R.drawable.ic_send), contentDescription = stringResource(live.social.R.string.comment_send), modifier = Modifier.size(androidx.compose.ui.unit.Dp(value = 18f)), colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(androidx.compose.material3.MaterialTheme.colorScheme.onPrimary),)
                    }
                }
            }
        }
    }
}

@Composable
private fun ComposerAvatar(avatarUrl: String?) {
    Box(modifier = Modifier.size(AvatarSize).clip(CircleShape).background(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant), contentAlignment = androidx.compose.ui.Alignment.TopStart,) {
        // If the URL is null or blank, only the empty surfaceVariant circle is shown.
        if (avatarUrl != null && !avatarUrl.isBlank()) {
            AsyncImage(model = avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,)
        }
    }
}
