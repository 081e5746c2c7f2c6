/*
 * Renders the settings screen that lists the user's own comments, driven by the view model's state
 * flow. MyCommentsScreen collects that state and shows a loading view, a failure view with retry,
 * an empty view, or a lazy list of MyCommentCard items. Each card shows the post it belongs to
 * and, for replies, the parent comment, both through ContextLine, and then the user's own text.
 * While the loaded state reports more pages, scrolling near the end asks the model for the next
 * page. Tapping a card whose post is available navigates to that post's comments route.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import live.social.R
import live.vync.core.theme.AppTypography.currentTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.core.utils.formatFeedAge
import live.vync.features.settings.api.MyComment
import live.vync.features.settings.api.MyCommentContext
import live.vync.features.settings.viewmodel.MyCommentsViewModel
import live.vync.features.settings.viewmodel.MyCommentsViewModel.UiState.Failed
import live.vync.features.settings.viewmodel.MyCommentsViewModel.UiState.Loaded as CommentsLoadedState
import live.vync.features.settings.viewmodel.MyCommentsViewModel.UiState.Loading

import app.ui.footers.VyncIllustratedEmptyState
import app.ui.footers.VyncLoadingState

import androidx.navigation.NavController

/**
 * Draws one piece of context, a post or a parent comment: either a single italic placeholder line,
 * or an optional avatar beside a one-line title and a content snippet capped at maxLines. The
 * caller's modifier goes on whichever root is drawn, so padding set by the caller applies in both
 * cases.
 */
@Composable
private fun ContextLine(
    context: MyCommentContext,
    title: String,
    unavailableText: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    if (!context.available) {
        Text(
            text = unavailableText,
            modifier = modifier,
            style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Returning early keeps the author and content of unavailable context from showing, even
        // when they are present.
        return
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // No placeholder is drawn when the author is null, so the title column then starts at the
        // left edge of the row.
        context.author?.let { author ->
            UserAvatar(avatarUrl = author.avatarUrl, size = 24.dp)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = currentTypography().labelMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Null, empty or whitespace-only content is skipped, so the title is shown alone and
            // no empty text line takes up space.
            context.content?.takeIf { it.isNotBlank() }?.let { content ->
                Text(
                    text = content,
                    style = LocalTextStyle.current,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Card for one comment, laid out top to bottom as the post context, the optional parent-reply
 * context, then a header reading "You" with the age and the comment body.
 */
@Composable
private fun MyCommentCard(
    comment: MyComment,
    onClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val post = comment.post
    // Only an available post can be opened.
    val clickModifier = if (post.available) {
        // The click modifier is chained after clip and background but before padding, so the
        // ripple and the tap area cover the whole rounded card, padding included.
        Modifier.clickable { onClick(post.id) }
    } else {
        Modifier
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .then(clickModifier)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // When the post has no author, the label falls back to the generic form that takes no name
        // argument.
        val postLabel = post.author?.let {
            stringResource(R.string.my_comments_on_post_by, it.displayName)
        } ?: stringResource(R.string.my_comments_on_post)
        ContextLine(
            context = post,
            title = postLabel,
            unavailableText = stringResource(R.string.my_comments_post_unavailable),
            maxLines = 2,
        )
        // Only replies carry a parent; top-level comments skip this block entirely.
        comment.parent?.let { parent ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // fillMaxHeight works here only because the Row is sized with IntrinsicSize.Min.
                // That makes the accent bar exactly as tall as the ContextLine beside it. Without
                // it, the bar would take the full height the Row is allowed.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(2.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)),
                )
                val replyLabel = parent.author?.let {
                    stringResource(R.string.my_comments_replying_to, it.displayName)
                } ?: stringResource(R.string.my_comments_replying)
                ContextLine(
                    context = parent,
                    title = replyLabel,
                    unavailableText = stringResource(R.string.my_comments_comment_unavailable),
                    maxLines = 3,
                    modifier = Modifier.padding(start = 10.dp),
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.my_comments_you),
                    style = currentTypography().labelMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The separator and the formatted age are added only when a timestamp exists;
                // otherwise the header reads just "You".
                comment.createdAt?.let { createdAt ->
                    Text(
                        text = " · ${formatFeedAge(context, createdAt)}",
                        style = currentTypography().labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // If the content is blank and there is no media, nothing is drawn under the header.
            if (comment.content.isNotBlank()) {
                Text(
                    text = comment.content,
                    style = currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            } else if (comment.hasMedia) {
                Text(
                    text = stringResource(R.string.my_comments_media_only),
                    style = currentTypography().bodyMedium.copy(
                        fontStyle = FontStyle.Italic,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Entry point for the screen. The view model comes from Hilt by default, and the navigator handles
 * both the back action inside BaseSettingsScreen and opening a post.
 */
@Composable
fun MyCommentsScreen(
    navigator: NavController,
    model: MyCommentsViewModel = hiltViewModel<MyCommentsViewModel>(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    BaseSettingsScreen(
        title = stringResource(R.string.my_comments_title),
        navigator = navigator,
    ) {
        // Binding the state to a local val lets the Loaded branch smart-cast and read its
        // comments.
        when (val value = state) {
            Loading -> VyncLoadingState()
            // Retry passes reset = true; the paging call below passes false.
            Failed -> VyncIllustratedEmptyState(
                title = stringResource(R.string.my_comments_error_title),
                description = stringResource(R.string.my_comments_error_description),
                primaryActionTitle = stringResource(R.string.shared_retry),
                onPrimaryAction = { model.load(reset = true) },
            )
            is CommentsLoadedState -> {
                // The empty view appears only after a successful load returned no comments. Paging
                // is never triggered from this branch.
                if (value.comments.isEmpty()) {
                    VyncIllustratedEmptyState(
                        title = stringResource(R.string.my_comments_empty_title),
                        description = stringResource(R.string.my_comments_empty_description),
                    )
                } else {
                    val listState = rememberLazyListState()
                    // True once the last visible item is near the end of the list.
                    val shouldLoadMore by remember {
                        derivedStateOf {
                            val layoutInfo = listState.layoutInfo
                            // Example: with 20 items and the last visible index at 17, 17 >= 20 -
                            // 3 gives true. With fewer than 3 items the condition is always true,
                            // so the next page is requested at once if hasMore is set.
                            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                            lastVisibleIndex >= layoutInfo.totalItemsCount - 3
                        }
                    }
                    // Keying on the list size as well as the flag restarts the effect after each
                    // page arrives. If the flag is still true (the user is still near the end),
                    // the next page is requested again. The state is read fresh from the model
                    // rather than from the captured value.
                    LaunchedEffect(shouldLoadMore, value.comments.size) {
                        val current = model.state.value
                        if (shouldLoadMore && current is CommentsLoadedState && current.hasMore) {
                            model.load(false)
                        }
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Items are keyed by comment id, so ids must be unique within the list.
                        // The post id is put into the "comments/" route string as it is, without
                        // escaping.
                        items(items = value.comments, key = { it.id }) { comment ->
                            MyCommentCard(
                                comment = comment,
                                onClick = { postId -> navigator.navigate("comments/$postId") },
                            )
                        }
                    }
                }
            }
        }
    }
}
