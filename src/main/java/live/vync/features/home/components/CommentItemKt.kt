/*
 * Renders one comment in a thread: a header with relative time and an optional badge, a body that
 * collapses long text until the reader expands it, an optional translate toggle, a media grid and
 * an action row. CommentItem keeps only the expand flag as its own state. Likes, replies,
 * translation text and translation loading all arrive as parameters, and user actions leave
 * through the callbacks. When a translation text exists it replaces the original content, both for
 * display and for the length and line checks. TranslateButton is the small toggle under the body
 * and draws nothing when the comment has no text.
 */
@file:JvmName("CommentItemKt")

package live.vync.features.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.translation.CommentTranslation

import live.social.R
import live.social.features.home.models.Comment
import live.social.features.home.models.profileUsername

@Composable
fun CommentItem(
    comment: Comment,
    depth: Int = 0,
    onLike: () -> Unit,
    onReply: () -> Unit,
    onDelete: () -> Unit,
    onExpand: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onProfileClick: () -> Unit,
    onMediaClick: (List<String>, Int) -> Unit,
    onMentionClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    onUrlClick: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    isReply: Boolean = false,
    modifier: Modifier = Modifier,
    badge: String? = null,
    replyItem: ActionMenuItem? = null,
    translation: CommentTranslation? = null,
    onTranslate: (() -> Unit)? = null
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Keyed on createdAt, so the relative label is formatted once per timestamp and recomputed
    // only when that value changes or the item re-enters composition.
    val relativeTime = androidx.compose.runtime.remember(comment.createdAt) {
        live.vync.core.utils.FeedDateFormatter.formatRelativeTime(
            context,
            comment.createdAt
        )
    }
    // Remembered without a key, so the flag survives recomposition of this slot and is lost when
    // the item leaves composition. Toggling it changes both the truncation below and the line cap.
    var isExpanded by androidx.compose.runtime.remember {
        androidx.compose.runtime.mutableStateOf(
            false
        )
    }
    val MAX_COMMENT_CHARS = 150
    // A translation takes precedence over the original. With neither present, the length check
    // below treats the content as length 0, so nothing overflows.
    val displayContent = translation?.text ?: comment.content
    // Strictly greater than 150: a 150-character comment is shown whole, while a 151-character one
    // collapses.
    val isOverflowing = (displayContent?.length ?: 0) > MAX_COMMENT_CHARS
    // Scales the base indent by nesting depth, so depth 0 adds no start padding and depth 2 adds
    // twice the base indent.
    val indent = live.vync.features.home.components.CommentSpacing.indent * depth
    androidx.compose.foundation.layout.Column(
        modifier = modifier.fillMaxWidth().then(
            if (onClick != null) {
                // The click is applied before both paddings, so the tappable area includes the
                // indent and the 16/8 dp padding.
                Modifier.clickable(onClick = onClick)
            } else {
                androidx.compose.ui.Modifier
            }
        ).padding(
                start = indent,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            ).padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The delete callback is wired to the header menu and the profile callback to the pill.
        // The badge becomes a content lambda only when it is non-null, so a null badge passes null
        // content.
        live.vync.features.home.components.CommentHeaderRow(
            comment = comment,
            timeText = relativeTime,
            onMenuClick = onDelete,
            onPillClick = onProfileClick,
            content = badge?.let { label ->
                {
                    androidx.compose.material3.Text(
                        text = label,
                        style = live.vync.core.theme.AppTypography.bodySmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }
            }
        )
        // Body, media and action row share this wrapper, so the thread line spans all three.
        androidx.compose.foundation.layout.Column(
            modifier = live.vync.features.home.components.commentThreadLine(
                Modifier.fillMaxWidth()
            ),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = live.vync.features.home.components.CommentSpacing.replyIndent,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no text at all, the body, show-more toggle and translate button are
                // skipped, but media and actions still render.
                if (displayContent != null) {
                    // Collapsed text is cut at the last space in 100..147, else at 150 characters
                    val finalContent =
                        if (isOverflowing && !isExpanded) {
                            // Example: 200 characters with the last space in the window at index
                            // 120 gives substring(0, 120) plus "...", 123 characters. With no
                            // space at indices 100..147, the first 150 characters are kept.
                            val lastSpace = (100..147).lastOrNull { displayContent.getOrNull(it) == ' ' }
                            displayContent.substring(0, lastSpace ?: MAX_COMMENT_CHARS) + "..."
                        } else displayContent
                    val primaryColor = MaterialTheme.colorScheme.primary
                    val onSurfaceColor = MaterialTheme.colorScheme.onSurface
                    val textStyle = live.vync.core.theme.AppTypography.bodyMedium
                    // The linkified text is rebuilt whenever the truncated text or a theme color
                    // changes, so expanding or collapsing rebuilds it.
                    val annotatedText = androidx.compose.runtime.remember(
                        finalContent,
                        primaryColor,
                        onSurfaceColor
                    ) {
                        live.vync.core.utils.RichTextParser.buildLinkifiedText(
                            input = finalContent,
                            linkColor = primaryColor,
                            textColor = onSurfaceColor
                        )
                    }
                    // Collapsed text is also capped at 10 lines, so a short comment with many line
                    // breaks is clipped too.
                    val bodyMaxLines = if (isExpanded) Int.MAX_VALUE else 10
                    // Ten newlines mean at least 11 lines, which exceeds the collapsed cap. The
                    // count runs on the full text, not the truncated one.
                    val hasManyLines = displayContent.count { it == '\n' } >= 10
                    androidx.compose.foundation.layout.Column(
                        modifier = Modifier,
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        live.vync.core.utils.ClickableRichText(
                            text = annotatedText,
                            style = textStyle,
                            onMentionClick = { onMentionClick?.invoke(it) },
                            onUrlClick = { onUrlClick?.invoke(it) },
                            onHashtagClick = onHashtagClick,
                            onClick = onClick,
                            maxLines = bodyMaxLines,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Shown when either the character limit or the line limit could hide text.
                        // Tapping it flips isExpanded, which removes the substring cut and the
                        // 10-line cap together.
                        if (isOverflowing || hasManyLines) {
                            androidx.compose.material3.Text(
                                text = if (isExpanded) {
                                    androidx.compose.ui.res.stringResource(R.string.comment_show_less)
                                } else {
                                    androidx.compose.ui.res.stringResource(R.string.comment_show_more)
                                },
                                style = live.vync.core.theme.AppTypography.bodySmall
                                    .copy(
                                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                                    ),
                                color = live.vync.core.theme.AppColors.Secondary,
                                modifier = Modifier.padding(top = 4.dp).clickable {
                                    isExpanded = !isExpanded
                                }
                            )
                        }
                        // Receives the original content, not the translated text, so the button's
                        // blank check follows the source comment. The label switches to
                        // see-original once any translation text exists, and onTranslate decides
                        // what a tap does in each state.
                        if (onTranslate != null) {
                            live.vync.features.home.components.TranslateButton(
                                null,
                                text = comment.content,
                                isTranslating = translation?.isTranslating == true,
                                isTranslated = translation?.text != null,
                                onTranslate = onTranslate
                            )
                        }
                    }
                    // Adds the gap only when both body text and media render. It repeats the media
                    // condition below.
                    if (comment.hasMedia == true && !comment.media.isNullOrEmpty()) {
                        androidx.compose.foundation.layout.Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                    }
                }
                // Media renders only when hasMedia is exactly true and the list is non-empty. A
                // null hasMedia or an empty list hides the grid.
                if (comment.hasMedia == true && !comment.media.isNullOrEmpty()) {
                    // Each comment media item is copied into a FeedMedia. Duration becomes a
                    // Double, and gifs get width and height of 1000 whatever their stored size.
                    live.vync.features.home.components.FeedMediaGrid(
                        media = comment.media.map { m ->
                            live.social.features.home.models.FeedMedia(
                                id = m.id,
                                type = m.type,
                                url = m.url,
                                thumbnailUrl = m.thumbnailUrl,
                                filename = m.filename,
                                size = m.sizeBytes,
                                duration = m.duration?.toDouble(),
                                width = if (m.type == "gif") 1000 else m.width,
                                height = if (m.type == "gif") 1000 else m.height,
                                altText = m.altText,
                                aspectRatio = m.aspectRatio.takeIf { it != null }?.let {
                                    // The aspect ratio is read from the map's "width" and "height"
                                    // keys. A missing key leaves that side null, and a null map
                                    // leaves aspectRatio null.
                                    live.social.features.home.models.AspectRatio(
                                        width = it["width"],
                                        height = it["height"]
                                    )
                                }
                            )
                        },
                        postId = comment.id,
                        isComment = true,
                        onMediaClick = onMediaClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // Fixed gap between the body or media and the action row, present even when both are
            // absent.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.height(4.dp)
            )
            // onMore prefers the replies item's click, then onExpand, then a no-op. The label
            // falls back to the plain reply string. Enabled stays true unless a replies item is
            // present and explicitly disabled.
            live.vync.features.home.components.CommentActionRow(
                likeCount = comment.likesCount,
                liked = comment.hasLiked,
                replyCount = comment.repliesCount,
                // The plus runs the replies item (fetch, reveal more or reply) and carries its label.
                onMore = replyItem?.let { item -> { item.onClick.invoke(); Unit } } ?: onExpand ?: {},
                label = replyItem?.title ?: androidx.compose.ui.res.stringResource(R.string.comment_reply_action),
                onLike = onLike,
                onReply = onReply,
                enabled = replyItem?.enabled != false
            )
        }
    }
}

/** Translate / see-original toggle under a comment; a spinner while the translation loads. */
@Composable
internal fun TranslateButton(
    modifier: Modifier?,
    text: String?,
    isTranslating: Boolean,
    isTranslated: Boolean,
    onTranslate: () -> Unit,
) {
    // Null or blank text draws nothing, even when a translation exists.
    if (text.isNullOrBlank()) return
    // A null modifier falls back to the empty Modifier. Clicks are disabled while a translation
    // loads, so taps during loading do nothing.
    androidx.compose.foundation.layout.Row(
        modifier = (modifier ?: Modifier).clickable(enabled = !isTranslating, onClick = onTranslate).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 14 dp spinner replaces the label entirely, so the row keeps no text while loading.
        if (isTranslating) {
            androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp)
        } else {
            // Shows see-original when a translation is displayed, otherwise translate.
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(if (isTranslated) R.string.feed_see_original else R.string.feed_translate),
                style = live.vync.core.theme.AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
