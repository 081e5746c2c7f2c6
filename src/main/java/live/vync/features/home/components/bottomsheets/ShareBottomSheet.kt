/*
 * Builds a bottom sheet for sharing a post, profile, community or plain link. A preview card comes
 * first, then an optional row of in-app chats, then either a send button (once any chat is ticked)
 * or tiles for installed external apps plus copy and share pills. The share link is derived once
 * from shareLink or shareTarget and read through linkState when a click happens. When the target
 * is a bare feed id, the post loads asynchronously and unlocks the story and media tiles. Each
 * media share runs in a coroutine that marks its tile as loading, then clears the loading flags
 * through resetLoading and closes the sheet.
 */
package live.vync.features.home.components.bottomsheets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalIsDarkTheme
import live.vync.core.utils.ShareHelper
import live.vync.core.utils.ShareMedia
import live.vync.core.utils.MediaFile
import live.vync.features.home.components.FeedListEntryPoint
import dagger.hilt.android.EntryPointAccessors
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.firstOrNull
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.share.CommunityShare
import live.vync.features.messaging.share.Profile as ProfileShare
import live.vync.features.messaging.share.ShareTarget
import live.vync.features.messaging.share.describeResult
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import messaging.buildConversationHeader

/**
 * shareTarget is either an id or an http(s) URL. sharePayload turns on the in-app chat row and the
 * send button. onMoreChats adds a trailing tile to that row, and onInviteMessage adds an extra
 * pill under the action row. shareLink, when given, overrides the link derived from shareTarget
 * and also turns off feed loading.
 */
@Composable
fun ShareBottomSheet(
    shareTarget: String,
    captionText: String? = null,
    onClose: () -> Unit,
    onMoreChats: (() -> Unit)? = null,
    onInviteMessage: (() -> Unit)? = null,
    shareLink: String? = null,
    sharePayload: ShareTarget? = null
) {
    val context = LocalContext.current

    // Keyed on context, so it is rechecked only if the context changes; it feeds hasAnyOption and
    // the last app tile.
    val arattaiBusinessInstalled = remember(context) { ShareHelper.isArattaiInstalled(context) }

    // Only a plain feed id (not a link, profile or community) gets feed-based sharing
    val isFeedShare = shareLink == null &&
        sharePayload !is ProfileShare &&
        sharePayload !is CommunityShare &&
        !shareTarget.startsWith("http")

    val initialLink = shareLink
        ?: if (!shareTarget.startsWith("http://") && !shareTarget.startsWith("https://")) {
            ShareHelper.buildShareUrl(shareTarget)
        } else {
            shareTarget
        }

    // Every share action reads linkState.value at click time rather than capturing the string.
    val linkState = rememberUpdatedState(initialLink)
    // Starts at null and relaunches when shareTarget or isFeedShare changes. For non-feed shares
    // it stays null, so the preview uses its fallbacks and the feed-only tiles never appear. A
    // failed load also leaves it null.
    val feedState = produceState<Feed?>(null, shareTarget, isFeedShare) {
        if (isFeedShare) {
            value = loadSharedFeed(context, shareTarget)
        }
    }
    // Stays null until the feed arrives, and also when the post has no media. While it is null,
    // onShareMedia does nothing and the post and Facebook story tiles are not emitted.
    val shareAsset = feedState.value?.let { buildShareAsset(it) }

    // These remember calls have no keys, so each installed-app check runs once while the sheet
    // stays in composition and does not refresh if an app is installed while the sheet is open.
    val instagramInstalled = remember { ShareHelper.isPackageInstalled(context, "com.instagram.android") }
    val facebookInstalled = remember { ShareHelper.isPackageInstalled(context, "com.facebook.katana") }
    // The Facebook story tile needs both the app and a non-null app id from
    // ShareHelper.getFacebookAppId. Without the id, only the post and link tiles can show.
    val facebookStoryAvailable = remember {
        facebookInstalled && ShareHelper.getFacebookAppId(context) != null
    }
    val whatsappInstalled = remember { ShareHelper.isPackageInstalled(context, "com.whatsapp") }
    val twitterInstalled = remember { ShareHelper.isPackageInstalled(context, "com.twitter.android") }
    val arattaiInstalled = remember { ShareHelper.isPackageInstalled(context, "com.aratai.chat") }

    // When this is false, the apps label and row are skipped entirely, but the copy and share
    // pills still render.
    val hasAnyOption = whatsappInstalled || instagramInstalled || facebookInstalled || twitterInstalled ||
        arattaiInstalled || arattaiBusinessInstalled

    val isDarkTheme = LocalIsDarkTheme.current

    // Both this call and PeopleRow's default hiltViewModel() use the nearest ViewModelStoreOwner
    // and the default key, so they resolve to the same instance. The conversations shown in the
    // row are therefore the ones this instance shares to.
    val conversationListViewModel: ConversationListViewModel = hiltViewModel()
    // Sends the payload to the ticked chats and says in a toast how it landed.
    val sendSharePayload: suspend (Context, List<String>, ShareTarget) -> Unit = { ctx, ids, payload ->
        val result = conversationListViewModel.shareToConversations(payload, ids)
        Toast.makeText(ctx, describeResult(ctx, result), Toast.LENGTH_SHORT).show()
    }

    // Holds conversation ids as strings, matching conversation.id.toString() in PeopleRow. As a
    // snapshot list, every toggle recomposes both the row and the send-area condition below.
    val selectedConversations = remember { mutableStateListOf<String>() }
    // Dims the send button and disables its click while the send coroutine runs.
    val isSending = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Names the media destination whose tile shows a spinner; null means none. WhatsApp status
    // uses its own flag because it is not shared through a MediaFile destination here.
    val pendingDestination = remember { mutableStateOf<MediaFile?>(null) }
    val whatsappStatusLoading = remember { mutableStateOf(false) }
    // Remembered without keys because it only writes the two remembered holders above. Each share
    // coroutine calls it after the helper returns and before onClose.
    val resetLoading: () -> Unit = remember {
        {
            pendingDestination.value = null
            whatsappStatusLoading.value = false
        }
    }

    // Non-null only for a feed share with the app installed and the feed loaded. The story tile at
    // the bottom and this handler both test the same value, so the tile appears only when the
    // handler has a feed to share.
    val instagramStoryFeed = if (isFeedShare && instagramInstalled) feedState.value else null
    // Rebuilt whenever any key changes, so the captured feed, scope and onClose stay current.
    // pendingDestination is set before launching so the story tile shows a spinner while
    // shareStoryCard suspends. The last argument passes whether the post has any video media.
    val onInstagramStory: () -> Unit =
        remember(instagramStoryFeed, coroutineScope, context, linkState, isDarkTheme, onClose) {
            {
                if (instagramStoryFeed != null) {
                    pendingDestination.value = MediaFile.INSTAGRAM_STORY
                    coroutineScope.launch {
                        ShareHelper.shareStoryCard(context, instagramStoryFeed, linkState.value, instagramStoryFeed.hasVideo())
                        resetLoading()
                        onClose()
                    }
                }
            }
        }

    // Same gating as the Instagram story value, but for the WhatsApp status tile.
    val whatsappStatusFeed = if (isFeedShare && whatsappInstalled) feedState.value else null
    // Mirrors onInstagramStory, except that it raises whatsappStatusLoading instead of
    // pendingDestination. resetLoading clears both flags, so the spinner stops once
    // shareStoryCardToWhatsApp returns.
    val onWhatsAppStatus: () -> Unit =
        remember(whatsappStatusFeed, coroutineScope, context, linkState, isDarkTheme, onClose) {
            {
                if (whatsappStatusFeed != null) {
                    whatsappStatusLoading.value = true
                    coroutineScope.launch {
                        ShareHelper.shareStoryCardToWhatsApp(context, whatsappStatusFeed, linkState.value, whatsappStatusFeed.hasVideo())
                        resetLoading()
                        onClose()
                    }
                }
            }
        }

    // Serves the Instagram post, Facebook story and Facebook post tiles. Recording the destination
    // lets only the tile whose MediaFile matches pendingDestination spin. Clicks made before
    // shareAsset exists are ignored.
    val onShareMedia: (MediaFile) -> Unit =
        remember(shareAsset, coroutineScope, context, linkState, onClose) {
            { destination ->
                if (shareAsset != null) {
                    pendingDestination.value = destination
                    coroutineScope.launch {
                        ShareHelper.shareMedia(context, shareAsset, linkState.value, destination)
                        resetLoading()
                        onClose()
                    }
                }
            }
        }

    // Height of the apps section, kept as minimum height of the send button area
    val appsSectionHeight = remember { mutableIntStateOf(0) }
    // Converts the measured pixel height to dp for heightIn. Example: 480 px at density 3.0
    // becomes 160.dp.
    val density = LocalDensity.current

    // Content order is the preview, then the optional chat row, then either the send area or the
    // apps column, then a bottom spacer. The close button and the wrapper's own dismissal both
    // call onClose.
    BottomSheetWrapper(onClose) {
        // url falls back to the resolved link, so the preview still has a subtitle when neither
        // the post content nor the caption has text.
        SharePreview(
            feed = feedState.value,
            caption = captionText,
            url = linkState.value,
            onDismiss = onClose
        )

        // Without a payload this row is not composed, so selectedConversations stays empty and the
        // send area below never replaces the apps column.
        if (sharePayload != null) {
            // Toggling adds an id only when it is absent and removes it otherwise, so the list
            // never holds duplicates.
            PeopleRow(
                selected = selectedConversations,
                onToggle = { id ->
                    if (id in selectedConversations) selectedConversations.remove(id)
                    else selectedConversations.add(id)
                },
                onNewChat = onMoreChats
            )
        }

        // Ticking the first chat swaps the apps column for the send area, and unticking all chats
        // brings it back. The minimum height reuses the last measured apps height so the sheet
        // does not shrink. Before any measurement the value is 0, which sets no minimum.
        if (selectedConversations.isNotEmpty() && sharePayload != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = with(density) { appsSectionHeight.intValue.toDp() }),
                contentAlignment = Alignment.TopCenter
            ) {
                // Example: with three chats ticked, the share_send_to_count string is formatted
                // with 3. While a send is running, the sending label replaces it.
                val actionLabel = if (isSending.value) stringResource(R.string.share_sending)
                                  else stringResource(R.string.share_send_to_count, selectedConversations.size)
                Text(
                    text = actionLabel,
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(
                            if (isSending.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
                            else MaterialTheme.colorScheme.primary
                        )
                        .clickable(enabled = !isSending.value) {
                            // toList copies the ids at click time, so toggling during the send
                            // does not change the recipients. sendSharePayload shows the result
                            // toast. isSending is cleared and the sheet closes only after the
                            // suspend call returns.
                            coroutineScope.launch {
                                isSending.value = true
                                sendSharePayload(context, selectedConversations.toList(), sharePayload)
                                isSending.value = false
                                onClose()
                            }
                        }
                        .padding(vertical = 14.dp)
                )
            }
        } else {
            // Records the column's pixel height on every size change, so the send area can take
            // the same minimum height when it replaces this column.
            Column(modifier = Modifier.onSizeChanged { appsSectionHeight.intValue = it.height }) {
                if (hasAnyOption) {
                    SectionLabel(stringResource(R.string.share_to_apps))
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The status tile appears only with a loaded feed. The chat tile switches
                        // to the "chats" label only when the status tile is beside it; otherwise
                        // it uses the plain app name. Both WhatsApp text shares include the
                        // caption.
                        if (whatsappInstalled) {
                            if (whatsappStatusFeed != null) {
                                item {
                                    AppTile(
                                        R.drawable.social_whatsapp,
                                        stringResource(R.string.share_whatsapp_status),
                                        isSending = whatsappStatusLoading.value
                                    ) { onWhatsAppStatus() }
                                }
                            }
                            item {
                                AppTile(
                                    R.drawable.social_whatsapp,
                                    stringResource(
                                        if (whatsappStatusFeed != null) R.string.share_whatsapp_chats
                                        else R.string.share_whatsapp
                                    )
                                ) { ShareHelper.shareTextToPackage("com.whatsapp", linkState.value, captionText, context) }
                            }
                        }
                        // Tile order is story, then post, then a link tile. The link tile is
                        // labelled as chats when either media tile is present. The caption is
                        // passed as null here, unlike the WhatsApp, X and later text shares.
                        if (instagramInstalled) {
                            if (instagramStoryFeed != null) {
                                item {
                                    AppTile(
                                        R.drawable.social_instagram,
                                        stringResource(R.string.share_instagram_story),
                                        isSending = pendingDestination.value == MediaFile.INSTAGRAM_STORY
                                    ) { onInstagramStory() }
                                }
                            }
                            if (shareAsset != null) {
                                item {
                                    AppTile(
                                        R.drawable.social_instagram,
                                        stringResource(R.string.share_instagram_post),
                                        isSending = pendingDestination.value == MediaFile.INSTAGRAM_POST
                                    ) { onShareMedia(MediaFile.INSTAGRAM_POST) }
                                }
                            }
                            item {
                                AppTile(
                                    R.drawable.social_instagram,
                                    stringResource(
                                        if (instagramStoryFeed == null && shareAsset == null) R.string.share_instagram
                                        else R.string.share_instagram_chats
                                    )
                                ) { ShareHelper.shareTextToPackage("com.instagram.android", linkState.value, null, context) }
                            }
                        }
                        // The story tile needs facebookStoryAvailable and a shareAsset, the post
                        // tile needs a shareAsset, and the plain link tile shows whenever the app
                        // is installed. Link shares to this app also pass no caption.
                        if (facebookInstalled) {
                            if (facebookStoryAvailable && shareAsset != null) {
                                item {
                                    AppTile(
                                        R.drawable.social_facebook,
                                        stringResource(R.string.share_facebook_story),
                                        isSending = pendingDestination.value == MediaFile.FACEBOOK_STORY
                                    ) { onShareMedia(MediaFile.FACEBOOK_STORY) }
                                }
                            }
                            if (shareAsset != null) {
                                item {
                                    AppTile(
                                        R.drawable.social_facebook,
                                        stringResource(R.string.share_facebook_post),
                                        isSending = pendingDestination.value == MediaFile.FACEBOOK_POST
                                    ) { onShareMedia(MediaFile.FACEBOOK_POST) }
                                }
                            }
                            item {
                                AppTile(
                                    R.drawable.social_facebook,
                                    stringResource(R.string.share_facebook)
                                ) { ShareHelper.shareTextToPackage("com.facebook.katana", linkState.value, null, context) }
                            }
                        }
                        // tinted makes AppTile paint the icon with onSurface. Every other tile
                        // passes Color.Unspecified, which keeps the drawable's own colours.
                        if (twitterInstalled) {
                            item {
                                AppTile(
                                    R.drawable.social_twitter,
                                    stringResource(R.string.share_x),
                                    tinted = true
                                ) { ShareHelper.shareTextToPackage("com.twitter.android", linkState.value, captionText, context) }
                            }
                        }
                        // These two tiles use the same icon and differ only in their label and
                        // target package. Each is gated by its own install check.
                        if (arattaiInstalled) {
                            item {
                                AppTile(
                                    R.drawable.social_arattai,
                                    stringResource(R.string.share_arattai)
                                ) { ShareHelper.shareTextToPackage("com.aratai.chat", linkState.value, captionText, context) }
                            }
                        }
                        if (arattaiBusinessInstalled) {
                            item {
                                AppTile(
                                    R.drawable.social_arattai,
                                    stringResource(R.string.share_arattai_business)
                                ) { ShareHelper.shareTextToPackage("com.arattai.business", linkState.value, captionText, context) }
                            }
                        }
                    }
                }

                // Action row: Copy link + Share
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Copies the current link and then closes the sheet.
                    PillAction(
                        iconRes = R.drawable.ic_copy,
                        label = stringResource(R.string.share_copy_link),
                        modifier = Modifier.weight(1f),
                        onClick = {
                            ShareHelper.copyLink(context, linkState.value, true)
                            onClose()
                        }
                    )
                    // Unlike copy, this does not call onClose, so the sheet stays open behind
                    // whatever the helper opens.
                    PillAction(
                        iconRes = R.drawable.ic_share,
                        label = stringResource(R.string.share_more),
                        modifier = Modifier.weight(1f),
                        onClick = { ShareHelper.shareTextWithDescription(context, linkState.value, captionText) }
                    )
                }
                // Requests the close first and then runs the caller's callback, so the callback
                // runs after the sheet has been asked to dismiss.
                if (onInviteMessage != null) {
                    PillAction(
                        iconRes = R.drawable.ic_envelope,
                        label = stringResource(R.string.share_invite_message),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 16.dp),
                        onClick = {
                            onClose()
                            onInviteMessage()
                        }
                    )
                }
            }
        }
        // Adds bottom spacing after whichever section is showing.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Heading above the chat row and the apps row. The horizontal padding matches the 20.dp content
 * padding of the rows beneath it.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.labelLarge,
        modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 10.dp)
    )
}

/**
 * Fills the 64.dp tile width so centred text stays centred under the icon; longer names are cut to
 * one line with an ellipsis.
 */
@Composable
private fun TileLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTypography.bodySmall,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
    )
}

/**
 * The leading image is the first media item if there is one, else the author's avatar, else a
 * tinted share icon. The title and subtitle then fall back in turn to generic text and to the
 * link.
 */
@Composable
private fun SharePreview(
    feed: Feed?,
    caption: String?,
    url: String,
    onDismiss: () -> Unit
) {
    val colors = MaterialTheme.colorScheme

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(14.dp))
                .background(colors.surfaceVariant)
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val firstMedia = feed?.media?.firstOrNull()
            // Example: a first media item with a null thumbnailUrl and a set smallUrl uses
            // smallUrl. A post with an empty media list gives null here and falls through to the
            // avatar branch.
            val src = firstMedia?.let { it.thumbnailUrl ?: it.smallUrl ?: it.url }
            if (src != null) {
                AsyncImage(
                    model = src,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(10.dp))
                )
            } else if (feed?.user != null) {
                val avatarUrl = feed.user.display_avatar_url ?: feed.user.avatar_url
                // Falls back to an empty string when both names are null, so MessageAvatar always
                // receives a non-null name.
                val name = feed.user.full_name ?: feed.user.username ?: ""
                MessageAvatar(avatarUrl, name, 44)
            } else {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.primary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colors.primary
                    )
                }
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A blank full_name falls through to username. If username is also null, the let
                // yields null and the share_title string is used; with no user at all, share_title
                // is used as well.
                val title = feed?.user?.let { user ->
                    user.full_name?.takeIf { !it.isBlank() } ?: user.username
                } ?: stringResource(R.string.share_title)
                Text(
                    text = title,
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = colors.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Example: content "" and caption "Look" gives "Look". If both are null or blank,
                // the link is shown instead.
                val subtitle = listOf(feed?.content, caption).firstOrNull { !it.isNullOrBlank() } ?: url
                Text(
                    text = subtitle,
                    style = AppTypography.bodySmall,
                    color = colors.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // Calls the same onDismiss passed from ShareBottomSheet, which is onClose.
        IconButton(onClick = onDismiss) {
            Icon(
                painter = painterResource(R.drawable.ic_close_alt),
                contentDescription = stringResource(R.string.messaging_close),
                tint = colors.onSurface
            )
        }
    }
}

/**
 * A 64.dp column with a 56.dp circle on top. While isSending is true, a small progress indicator
 * takes the icon's place in the circle. The whole column is the click target.
 */
@Composable
private fun AppTile(
    @DrawableRes iconRes: Int,
    label: String,
    tinted: Boolean = false,
    isSending: Boolean = false,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(64.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            if (isSending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = if (tinted) MaterialTheme.colorScheme.onSurface else Color.Unspecified
                )
            }
        }
        TileLabel(label)
    }
}

/**
 * The caller's modifier comes first in the chain, so weight or outer padding applies outside the
 * clip, background and click area.
 */
@Composable
private fun PillAction(
    @DrawableRes iconRes: Int,
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.bodyMedium
        )
    }
}

/**
 * Collects the view model state and asks it to load conversations. It shows a spinner until the
 * state is a ConversationListSuccess, and only then lists the filtered chats with an optional
 * trailing "more chats" tile.
 */
@Composable
private fun PeopleRow(
    selected: List<String>,
    onToggle: (String) -> Unit,
    onNewChat: (() -> Unit)?,
    viewModel: ConversationListViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the load is requested once each time the row enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadConversations(false) }
    val successState = state as? ConversationListSuccess
    // The filter reruns only when the conversations list from the success state changes.
    val conversations = remember(successState?.conversations) {
        filterShareableConversations(successState?.conversations ?: emptyList())
    }

    SectionLabel(stringResource(R.string.share_send_on_vync))
    // Any state that is not a success, including errors, shows the spinner, and the early return
    // skips the list.
    if (successState == null) {
        Box(modifier = Modifier.fillMaxWidth().height(84.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
        }
        return
    }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Ids are turned into strings the same way as in onToggle, so the selected check and the
        // toggle refer to the same keys.
        items(conversations) { conversation ->
            val conversationId = conversation.id.toString()
            PersonTile(
                conversation = conversation,
                currentUserId = successState.currentUserId,
                selected = conversationId in selected,
                onClick = { onToggle(conversationId) }
            )
        }
        // Appended after the conversations only when the caller provided onNewChat.
        if (onNewChat != null) {
            item {
                Column(
                    modifier = Modifier
                        .width(64.dp)
                        .clickable(onClick = onNewChat),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.size(22.dp)
                        )
                    }
                    TileLabel(stringResource(R.string.share_more_chats))
                }
            }
        }
    }
}

/**
 * The avatar and display name come from buildConversationHeader for the viewer, remembered per
 * conversation and user id. Selection is shown by a 2.dp ring around a 52-size avatar inside a
 * 60.dp box, plus a check badge in the bottom-end corner.
 */
@Composable
private fun PersonTile(
    conversation: Conversation,
    currentUserId: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val header = remember(conversation, currentUserId) { conversation.buildConversationHeader(currentUserId) }
    val primary = MaterialTheme.colorScheme.primary
    // The ring is drawn in both states, transparent when the chat is not selected.
    val ringColor = if (selected) primary else Color.Transparent

    Column(
        modifier = Modifier
            .width(64.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(60.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .border(2.dp, ringColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                MessageAvatar(header.avatarUrl, header.displayName, 52)
            }

            if (selected) {
                // The badge border uses surfaceContainerHigh so the check circle is outlined where
                // it overlaps the avatar.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(primary)
                        .border(2.dp, MaterialTheme.colorScheme.surfaceContainerHigh, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_checkmark),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary,
                        modifier = Modifier.size(11.dp)
                    )
                }
            }
        }
        TileLabel(header.displayName)
    }
}

/**
 * True if any media item has type "video"; null or empty media gives false.
 */
private fun Feed.hasVideo(): Boolean = media.orEmpty().any { it.type == "video" }

/** The post as the feed repository has it (cache first, then the server), or null. */
private suspend fun loadSharedFeed(context: Context, feedId: String): Feed? {
    // The repository is fetched through a Hilt entry point on the application context, since this
    // top-level function has no injection of its own.
    val repository = EntryPointAccessors.fromApplication(context.applicationContext, FeedListEntryPoint::class.java)
        .feedRepository()
    return runCatching {
        // Takes the first NetworkSuccess the flow emits and skips any other emissions before it.
        // The result is null if the flow ends without a success or if the data is not a Feed, and
        // runCatching turns any thrown error into null.
        repository.getFeedDetails(feedId).firstOrNull { it is NetworkSuccess }?.let { (it as NetworkSuccess).data as? Feed }
    }.getOrNull()
}

/** The post's first media as a file to hand to another app, with the author's handle for the watermark. */
private fun buildShareAsset(feed: Feed): ShareMedia? {
    // A post without media gives null, which hides the post and Facebook story tiles.
    val media = feed.media?.firstOrNull() ?: return null
    // The video flag uses the same "video" type test as hasVideo. The author's username may be
    // null.
    return ShareMedia(media.url, media.type == "video", feed.user?.username)
}

/** The chats a post can go to: active ones that are not pending requests and where the viewer may write. */
private fun filterShareableConversations(conversations: List<Conversation>): List<Conversation> =
    conversations.filter { it.isActive && !it.isUnacceptedRequest && it.canReply != false }
