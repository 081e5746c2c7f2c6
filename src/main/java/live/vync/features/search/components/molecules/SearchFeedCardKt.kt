/*
 * Renders one search result as a feed-style card in Compose: a header with avatar, name,
 * verification badges, handle and relative time, then a title and linkified body with an optional
 * translate toggle, then one media preview. Taps on the card go to onClick, while taps on the
 * avatar go to onUserClick with a username. When isUserAnonymous is true, the card hides the
 * avatar image, name, badges and handle. Translation state is read from the item: the card only
 * reports taps through onTranslate and shows translatedContent and isTranslating, so the caller
 * must pass an updated item to change what appears. TranslateButton draws that toggle.
 */
@file:JvmName("SearchFeedCardKt")

package live.vync.features.search.components.molecules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest


import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RichTextParser
import live.vync.features.search.models.SearchResultItem

/**
 * Feed-style card for a search result; video media shows its still with a play badge.
 */
@Composable
fun SearchFeedCard(
    item: SearchResultItem,
    onClick: () -> Unit,
    onUserClick: (String) -> Unit,
    onTranslate: ((feedId: String, content: String) -> Unit)? = null,
    autoplay: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // ctx is read once and reused for date formatting and for both Coil image requests.
    val ctx = LocalContext.current
    // isUserAnonymous is nullable, and only an explicit true counts as anonymous, so null is
    // treated as a named user.
    val isAnonymous = item.isUserAnonymous == true
    // The formatted time is cached with createdAt as the only key, so it is recomputed when the
    // timestamp changes but not as time passes while the card stays composed. A null createdAt
    // gives an empty string, which later hides both the time and its separator dot.
    val displayTime = remember(item.createdAt) {
        item.createdAt?.let { FeedDateFormatter.formatRelativeTime(ctx, it) }.orEmpty()
    }

    // Background and clickable come before padding, so the ripple and the tap area also cover the
    // padded edges of the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ─── Header: avatar + name + handle + time ───
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The avatar is tappable only for a non-anonymous user with a username, taking
            // userUsername before username; otherwise the bare Modifier adds nothing. Because this
            // clickable is nested inside the card's clickable, a tap on the avatar goes to
            // onUserClick instead of onClick.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .then(
                        if (!isAnonymous && (item.userUsername ?: item.username) != null) {
                            Modifier.clickable {
                                // The !! cannot throw here, because the condition above checked
                                // this same elvis expression for null.
                                onUserClick((item.userUsername ?: item.username)!!)
                            }
                        } else {
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // takeIf turns the URL into null for anonymous users, so they always get the local
                // placeholder and never a network image.
                val avatarUrl = item.userAvatarUrl.takeIf { !isAnonymous }
                if (avatarUrl != null) {
                    // The placeholder drawable is used for both loading and error, so a failed
                    // load looks the same as having no avatar.
                    AsyncImage(
                        model = ImageRequest.Builder(ctx)
                            .data(avatarUrl)
                            .crossfade(true)
                            .placeholder(R.drawable.il_avatar_placeholder)
                            .error(R.drawable.il_avatar_placeholder)
                            .build(),
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.il_avatar_placeholder),
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // weight(1f) gives the name column whatever width is left after the fixed 40dp avatar
            // and the 12dp gap.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = when {
                            // The name falls back from userFullName to userUsername to the
                            // anonymous label. item.username is not part of this chain, although
                            // the avatar click does use it.
                            isAnonymous -> stringResource(R.string.feed_anonymous)
                            else -> item.userFullName
                                ?: item.userUsername
                                ?: stringResource(R.string.feed_anonymous)
                        },
                        style = AppTypography.currentTypography.titleSmall.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    if (!isAnonymous) {
                        // Each search badge is mapped to the auth model's VerificationBadge, with
                        // type passed as badge_type and name kept as is. A null list is passed on
                        // as null.
                        live.vync.core.components.VerificationBadges(
                            badges = item.userVerificationBadges?.map {
                                live.vync.features.auth.models.VerificationBadge(badge_type = it.type, name = it.name)
                            },
                            modifier = Modifier,
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // A handle appears only when userUsername is set; a value in item.username
                    // alone produces no handle.
                    if (!isAnonymous && item.userUsername != null) {
                        Text(
                            text = "@" + item.userUsername,
                            style = AppTypography.currentTypography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The dot separator appears only when both a handle and a time are shown, as
                    // in "@ann · 2h". With only a time, the time is drawn alone.
                    if (displayTime.isNotEmpty()) {
                        if (!isAnonymous && item.userUsername != null) {
                            Text(
                                text = "·",
                                style = AppTypography.currentTypography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        Text(
                            text = displayTime,
                            style = AppTypography.currentTypography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // ─── Body: title → content ───
        val title = item.title
        // The body is the first non-null of content, body and summary. Only null falls through, so
        // a blank content string still wins over a non-blank body, and the blank check below then
        // hides the body entirely.
        val body = item.content ?: item.body ?: item.summary
        // The 8dp gap after the title is added only when a body will also render, so a title-only
        // card has no trailing space.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (!body.isNullOrBlank()) Spacer(Modifier.height(8.dp))
        }
        if (!body.isNullOrBlank()) {
            // Show the translation when available, otherwise the original content.
            val displayContent = item.translatedContent ?: body
            // The colors are read outside remember so they can act as its keys, which means a
            // theme change rebuilds the linkified text.
            val linkColor = MaterialTheme.colorScheme.primary
            val baseColor = MaterialTheme.colorScheme.onSurface
            val annotated = remember(displayContent, linkColor, baseColor) {
                RichTextParser.buildLinkifiedText(
                    input = displayContent,
                    linkColor = linkColor,
                    textColor = baseColor,
                )
            }
            // maxLines 3 with an ellipsis truncates the annotated text, so any links past the
            // third line are not shown.
            Text(
                text = annotated,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.currentTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // Only shown when the caller wired a handler and the feed id is known.
            if (onTranslate != null && item.feedId != null) {
                // The original body is sent back, not the translated text, so the caller always
                // translates from the source. isTranslated is derived from whether
                // translatedContent is present, so it flips the label once the caller supplies the
                // translation.
                TranslateButton(
                    isTranslating = item.isTranslating == true,
                    isTranslated = item.translatedContent != null,
                    onClick = { onTranslate(item.feedId, body) },
                )
            }
        }

        // ─── Media: the thumbnail, with a play badge on videos ───
        val firstMedia = item.mediaInfo?.firstOrNull()
        // For a video, the thumbnail is preferred and the video URL is the fallback; for other
        // types the order is reversed. If there is no first mediaInfo entry, or it has neither
        // URL, the first mediaUrls entry is used instead. For example, a video whose thumbnailUrl
        // is null loads from its url.
        val mediaUrl = firstMedia?.let {
            if (it.type == "video") it.thumbnailUrl ?: it.url else it.url ?: it.thumbnailUrl
        } ?: item.mediaUrls?.firstOrNull()
        // The count comes from mediaInfo when it is non-null and from mediaUrls otherwise, so an
        // empty mediaInfo list gives 0 even when mediaUrls has entries.
        val mediaCount = (item.mediaInfo ?: item.mediaUrls)?.size ?: 0
        // Only the first media entry decides whether the play badge appears, using an exact match
        // on "video".
        val isVideo = firstMedia?.type == "video"

        // Without a URL, neither the 12dp spacer nor the media box is drawn.
        if (mediaUrl != null) {
            Spacer(Modifier.height(12.dp))
            // heightIn limits the preview box to at most 200dp. Clipping to the rounded shape
            // trims both the image and the overlay badges at the corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart,
            ) {
                // FeedVideoView (another autoplay version) is not built: a video shows its still with a play badge.
                AsyncImage(
                    model = ImageRequest.Builder(ctx)
                        .data(mediaUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.il_avatar_placeholder)
                        .error(R.drawable.il_avatar_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop,
                )
                // The play badge is centered over the still at a fixed 28dp, whatever size the
                // image is drawn at.
                if (isVideo) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(28.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
                // The badge counts the media items after the first one: with 4 items it reads
                // "3+". A single item shows no badge.
                if (mediaCount > 1) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    ) {
                        Text(
                            text = "${mediaCount - 1}+",
                            color = MaterialTheme.colorScheme.surface,
                            style = AppTypography.currentTypography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a row with a 16dp status icon, a 4dp gap and a label, all tinted with the primary color,
 * and the whole row is tappable.
 */
@Composable
private fun TranslateButton(
    isTranslating: Boolean,
    isTranslated: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isTranslating only swaps the icon for a spinner. The label still follows isTranslated,
        // so while the first translation is loading, the spinner sits beside the feed_translate
        // label.
        if (isTranslating) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.primary,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_translate),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
        }
        Spacer(Modifier.width(4.dp))
        // The label shows feed_see_original once a translation exists and feed_translate
        // otherwise, so the same tap toggles between the two views.
        Text(
            text = stringResource(
                if (isTranslated) R.string.feed_see_original else R.string.feed_translate,
            ),
            style = AppTypography.currentTypography.bodySmall.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
