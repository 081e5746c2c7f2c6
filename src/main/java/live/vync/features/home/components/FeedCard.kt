/*
 * Draws one post as a Compose column and turns each tap into a call on the handlers it is given.
 * Apart from folding state it holds no data. FeedCard reads the post and uses the anonymity and
 * reveal flags to decide which author to show. It hands the text to FeedText, the media to
 * FeedMediaGrid, the poll to PollCard and the quoted post to QuotedFeedCard. FeedText keeps the
 * only local state: whether the text is unfolded, and whether the folded layout ran past its line
 * limit. The action row builds like, comment, repost and quote actions, the last three through
 * CountAction, and each allow flag switches its action off only when it is explicitly false.
 */
package live.vync.features.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.home.components.atoms.SpeculationButton
import live.social.features.home.models.Feed
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.VyncAvatar
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RichTextParser

/**
 * One post: who reposted it, author line (or "Anonymous" with a guess button) with time and place, title, text with
 * tappable links, mentions and hashtags, media, poll, the quoted post (as [QuotedFeedCard]), and the like / comment /
 * repost / share / save row.
 * [isDetail] shows the whole text (the thread screen); elsewhere long text folds until expanded.
 * Reactions and the playing state are carried for the callers that pass them; this card shows
 * neither. A tap on the like count hands [onActivity] the activity's likes tab.
 */
@Composable
fun FeedCard(
    feed: Feed,
    isDetail: Boolean,
    playingState: State<Boolean>?,
    expanded: Boolean,
    currentUserId: String?,
    onClick: () -> Unit,
    onUserClick: (String) -> Unit,
    onHashtagClick: (String) -> Unit,
    onLike: () -> Unit,
    onSave: () -> Unit,
    onComment: (() -> Unit)?,
    onShare: (String, String) -> Unit,
    onVote: (String, String) -> Unit,
    onSendToChat: (String, String, String?) -> Unit,
    onRepost: (String) -> Unit,
    onMentionClick: (String) -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onVideoClick: (String) -> Unit,
    onMore: ((String) -> Unit)?,
    onReact: (String, String, String?) -> Unit,
    onLinkClick: (String) -> Unit,
    onEdit: ((String) -> Unit)?,
    onCommunityClick: (String) -> Unit,
    onSpeculate: (() -> Unit)?,
    onQuote: (() -> Unit)?,
    compact: Boolean,
    modifier: Modifier = Modifier,
    onActivity: ((tab: Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The author counts as hidden only while the post is anonymous and isRevealed is not true, so
    // a null reveal flag keeps the author hidden.
    val isAnonymous = feed.isUserAnonymous == true && feed.isRevealed != true
    val author = feed.user
    // The shown name falls back from full name to username to an empty string; a hidden author
    // always shows the anonymous label.
    val authorName = if (isAnonymous) stringResource(R.string.feed_anonymous) else author?.full_name ?: author?.username.orEmpty()
    // The relative time is worked out once per createdAt value and reused on later recompositions,
    // so it does not move forward while that key stays the same.
    val time = remember(feed.createdAt) { FeedDateFormatter.formatRelativeTime(context, feed.createdAt) }
    // In the thread view (isDetail) the card itself is not tappable. Compact mode halves the
    // vertical inset, from 12dp to 6dp.
    Column(
        modifier
            .clickable(enabled = !isDetail, onClick = onClick)
            .padding(
                horizontal = FeedCardComponents.ItemSpacingSmall,
                vertical = if (compact) FeedCardComponents.FeedItemSpacing / 2 else FeedCardComponents.FeedItemSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The repost line appears only when repostedBy is set, and it names the reposter by full
        // name, else by username.
        feed.repostedBy?.let { by ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(painterResource(R.drawable.ic_repost), null, Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    stringResource(R.string.feed_reposted_by, by.full_name ?: by.username.orEmpty()),
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A hidden author gets an empty image url and an avatar that ignores taps. Otherwise
            // display_avatar_url is preferred over avatar_url, and the avatar opens the profile
            // only when the author id is known.
            VyncAvatar(
                name = authorName,
                imageUrl = if (isAnonymous) "" else author?.display_avatar_url ?: author?.avatar_url.orEmpty(),
                size = 40.dp,
                modifier = Modifier.clickable(enabled = !isAnonymous && author?.id != null) { author?.id?.let(onUserClick) },
            )
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(authorName, style = AppTypography.bodyLarge, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val community = feed.communityDetails
                Row {
                    // Time and location name are joined by " · "; a missing location leaves just
                    // the time.
                    Text(listOfNotNull(time, feed.location?.name).joinToString(" · "), style = AppTypography.bodySmall, color = AppColors.SlateGrey)
                    // The community name, when set, trails the same line and is tappable on its
                    // own with the community id.
                    if (community != null) {
                        Text(
                            " · ${community.name}",
                            style = AppTypography.bodySmall,
                            color = AppColors.Accent,
                            maxLines = 1,
                            modifier = Modifier.clickable { onCommunityClick(community.id) },
                        )
                    }
                }
            }
            // The pill shows for a post flagged anonymous in two cases: when the viewer already
            // made a guess, even after the reveal, or while the author is still hidden, a guess
            // handler is given and the viewer is not the author. A revealed post with no guess
            // shows no pill.
            val guess = feed.userSpeculation
            // The guess pill: "Guess who?" with the count while the author is hidden, then the user's guess, and once
            // the post is revealed whether it was right.
            if (feed.isUserAnonymous == true && (guess?.guessedUser != null || (isAnonymous && onSpeculate != null && author?.id != currentUserId))) {
                // onSpeculate may be null when the pill only shows an existing guess, so the tap
                // goes through a safe call and then does nothing.
                SpeculationButton(feed.speculationCount, guess, feed.isRevealed == true, onClick = { onSpeculate?.invoke() })
            }
            // The menu button exists only when a menu handler is passed; it receives the post id.
            if (onMore != null) {
                IconButton(onClick = { onMore(feed.id) }) {
                    Icon(painterResource(R.drawable.ic_more_horizontal), contentDescription = stringResource(R.string.feed_more_options))
                }
            }
        }
        // A blank title is skipped rather than drawn as an empty line.
        feed.title?.takeIf { it.isNotBlank() }?.let { Text(it, style = AppTypography.bodyLarge, fontWeight = FontWeight.Medium) }
        // Translated content wins over the original when present. The text is never folded in the
        // thread view or when the caller marks it expanded.
        FeedText(feed.translatedContent ?: feed.content.orEmpty(), isDetail || expanded, onHashtagClick, onMentionClick, onLinkClick)
        val media = feed.media.orEmpty()
        // An empty media list draws no grid; the nsfw flag becomes the grid's spoiler blur.
        if (media.isNotEmpty()) {
            FeedMediaGrid(
                media = media,
                feedId = feed.id,
                spoiler = feed.nsfw == true,
                onMediaClick = onImageClick,
                onVideoClick = onVideoClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // A vote carries the poll id, or the post id when the poll has none.
        feed.poll?.let { poll -> PollCard(poll, onVote = { optionId -> onVote(poll.id ?: feed.id, optionId) }) }
        // A tap on the quoted post runs this card's own onClick, not a handler for the quoted
        // post.
        feed.parentFeed?.let { parent -> QuotedFeedCard(parent, onFeedSelect = { onClick() }, onUserSelect = onUserClick) }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Likes are off only when allowLikes is explicitly false. The like button's share
            // action sends the post id, its text and the author's username to chat.
            LikeButton(
                liked = feed.hasLiked == true,
                count = feed.likes ?: 0,
                onLike = onLike,
                // A tap on the count opens who liked the post (the activity's first tab).
                onLongPress = onActivity?.let { open -> { open(0) } },
                onShare = { onSendToChat(feed.id, feed.content.orEmpty(), author?.username) },
                enabled = feed.allowLikes != false,
            )
            // With no comment handler, a tap on comments falls back to the card's own onClick.
            CountAction(R.drawable.ic_comment, feed.comments ?: 0, R.string.feed_action_comment, feed.allowComments != false) {
                (onComment ?: onClick)()
            }
            // allowReposts gates both the repost action and the quote action.
            CountAction(R.drawable.ic_repost, feed.reposts ?: 0, R.string.feed_menu_repost, feed.allowReposts != false) {
                onRepost(feed.id)
            }
            if (onQuote != null) {
                // The quote action appears only when a quote handler is passed.
                CountAction(R.drawable.ic_quote, feed.quotes ?: 0, R.string.feed_action_quote, feed.allowReposts != false, onQuote)
            }
            // The weighted spacer pushes edit, share and save to the row's end.
            Spacer(Modifier.weight(1f))
            // Edit shows only on the viewer's own post: the author id must be non-null and equal
            // to currentUserId, so a null viewer id never matches.
            if (onEdit != null && author?.id != null && author.id == currentUserId) {
                TextButton(onClick = { onEdit(feed.id) }) { Text(stringResource(R.string.feed_action_edit)) }
            }
            // Share hands over the id and the original content, not the translated text.
            IconButton(onClick = { onShare(feed.id, feed.content.orEmpty()) }, enabled = feed.allowShares != false) {
                Icon(painterResource(R.drawable.ic_share), contentDescription = stringResource(R.string.feed_action_share))
            }
            // The bookmark is filled only when isSaved is true; no allow flag gates the save tap.
            IconButton(onClick = onSave) {
                Icon(
                    painterResource(if (feed.isSaved == true) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark),
                    contentDescription = stringResource(R.string.feed_action_save),
                )
            }
        }
    }
}

/** Post text; mentions, hashtags and links call their handlers. Folded to six lines until "show more". */
@Composable
private fun FeedText(
    text: String,
    expanded: Boolean,
    onHashtagClick: (String) -> Unit,
    onMentionClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // Blank text renders nothing at all, including no "show more".
    if (text.isBlank()) return
    val colors = MaterialTheme.colorScheme
    // The linkified text is rebuilt only when the text or the onSurface colour changes, so a theme
    // switch restyles it.
    val annotated = remember(text, colors.onSurface) {
        RichTextParser.buildLinkifiedText(text, AppColors.Accent, colors.onSurface)
    }
    // Keyed on text and expanded, so a new text or a change of expanded starts over from expanded.
    // The value is kept across configuration changes.
    var showAll by rememberSaveable(text, expanded) { mutableStateOf(expanded) }
    // overflows is written only from a folded layout, so once the text is unfolded it keeps the
    // last folded answer.
    var overflows by remember(text) { mutableStateOf(false) }
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        style = AppTypography.bodyLarge,
        maxLines = if (showAll) Int.MAX_VALUE else FOLDED_LINES,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { if (!showAll) overflows = it.hasVisualOverflow },
    ) { offset ->
        val tag = annotated.getStringAnnotations(offset, offset).firstOrNull() ?: return@ClickableText
        // Only the first annotation at the tapped offset counts, and a tap on plain text returns
        // early. Hashtag and mention items lose their leading sign, and any other tag is treated
        // as a link.
        when (tag.tag) {
            "HASHTAG" -> onHashtagClick(tag.item.removePrefix("#"))
            "MENTION" -> onMentionClick(tag.item.removePrefix("@"))
            else -> onLinkClick(tag.item)
        }
    }
    // "Show more" appears only while the text is folded and the folded layout really ran past
    // FOLDED_LINES. Tapping it unfolds the text until the text or expanded changes.
    if (!showAll && overflows) {
        Text(
            stringResource(R.string.feed_show_more),
            color = AppColors.Accent,
            style = AppTypography.bodyMedium,
            modifier = Modifier.clickable { showAll = true },
        )
    }
}

/**
 * Line limit for folded post text.
 */
private const val FOLDED_LINES = 6

/**
 * An icon action with a count. The whole padded row is the tap target, and the label doubles as
 * the icon's content description. The count is hidden at zero or below, so an action with no
 * activity shows only its icon.
 */
@Composable
private fun CountAction(icon: Int, count: Int, label: Int, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.clickable(enabled = enabled, onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), contentDescription = stringResource(label), modifier = Modifier.size(20.dp))
        if (count > 0) {
            Spacer(Modifier.width(4.dp))
            Text(count.toString(), style = AppTypography.bodySmall)
        }
    }
}
