/*
 * Renders the post composer screen without storing state of its own. Text, title draft, post type,
 * media, poll data and quoted feed all arrive as parameters, and each edit goes out through a
 * callback, so the caller must pass updated values back before the screen changes.
 * FeedContentCreator stacks a header with back and submit actions, a scrollable body, and a bottom
 * bar for switching post type. The body holds the community selector, the title and content
 * fields, a section picked by the postType string, and an optional quote card. It places smaller
 * private composables for the community selector, the orientation chip and the discussion, go-live
 * and upload buttons, and @file:JvmName fixes the JVM class name as FeedContentCreatorKt.
 */
@file:JvmName("FeedContentCreatorKt")

package live.vync.features.home.components.organisms

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.rememberSyncedTextFieldState
import live.vync.features.home.components.PollOptionsInput
import live.vync.features.home.components.QuotedFeedCard
import live.vync.features.home.composer.ComposerLinkPreview
import live.social.features.home.models.Feed
import live.social.features.home.models.PollOptionRequest
import live.vync.features.home.viewmodel.CommunitySelection
import live.vync.features.mentions.MentionFetcher
import app.config2.MediaPreviewGrid
import app.config2.PostTypeBottomBar

/**
 * Shows where the post will go: a fixed "posting to" label, a 32 dp circular image and the target
 * name with a chevron, all in one row whose taps go to onClick. A null selection counts as the
 * personal feed, so the user's avatar and the personal-feed label show until a community is
 * picked.
 */
@Composable
private fun CommunitySelectorButton(
    communitySelection: CommunitySelection?,
    avatarUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val typography = AppTypography.currentTypography
    val cs = MaterialTheme.colorScheme
    
    // A null selection falls back to true, so before any selection exists the row reads as the
    // personal feed.
    val isPersonalFeed = communitySelection?.isPersonalFeed ?: true
    val communityName = communitySelection?.community?.name
    // The personal feed shows the caller's avatarUrl instead of a community image; either value
    // can be null, which the image branch below handles.
    val communityImage = if (isPersonalFeed) avatarUrl else communitySelection?.community?.image

    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed prefix label, trimmed to one line so a long translation cannot push the image and
        // name out of the row.
        Text(
            text = stringResource(R.string.feed_composer_posting_to),
            style = typography.bodySmall,
            color = cs.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The outer box fixes the 32 dp size. The inner box clips to a circle and paints
        // surfaceVariant behind the image, so the circle shows while the image loads.
        Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(cs.surfaceVariant),
                contentAlignment = Alignment.TopStart
            ) {
                // With a URL, Coil loads it with a crossfade and uses the placeholder drawable
                // both while loading and on error. With no URL the same placeholder is drawn
                // directly, so the slot is never empty.
                if (communityImage != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(communityImage)
                            .crossfade(true)
                            .placeholder(R.drawable.il_avatar_placeholder)
                            .error(R.drawable.il_avatar_placeholder)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.il_avatar_placeholder),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The personal feed label wins. For a community selection with no community name, a
            // prompt to select a community shows instead; for example, isPersonalFeed false with
            // community null gives the select prompt.
            val label = if (isPersonalFeed) {
                stringResource(R.string.feed_composer_personal_feed)
            } else {
                communityName ?: stringResource(R.string.feed_composer_select_community)
            }

            Text(
                text = label,
                style = typography.bodySmall,
                color = cs.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // The chevron is decorative and has no content description; its tint matches the
            // secondary label colour.
            Image(
                painter = painterResource(R.drawable.ic_chevron_down_outline),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(cs.onSurfaceVariant)
            )
        }
    }
}

/**
 * Read-only pill that states the capture orientation from the current configuration. Because it
 * reads LocalConfiguration, it recomposes with a new label when the device rotates. Any
 * orientation other than landscape, including undefined, shows the portrait label.
 */
@Composable
private fun CaptureOrientationChip(modifier: Modifier = Modifier) {
    val typography = AppTypography.currentTypography
    val cs = MaterialTheme.colorScheme
    val config = LocalConfiguration.current
    val labelRes = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        R.string.feed_composer_capture_landscape
    else
        R.string.feed_composer_capture_portrait
    // The order of clip, then background, then padding makes the pill colour fill the rounded
    // shape, with the 12/6 dp padding inside it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(cs.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same video drawable the go-live button uses, shrunk to 14 dp and tinted to match the
        // label.
        Image(
            painter = painterResource(R.drawable.ic_video),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(cs.onSurfaceVariant)
        )
        Text(
            text = stringResource(labelRes),
            style = typography.bodySmall,
            color = cs.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Full-width 48 dp pill on the primary colour with white single-line text. The caller's modifier
 * comes first, so a weight passed in splits the row and fillMaxWidth then fills the weighted slot.
 */
@Composable
private fun DiscussionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    val typography = AppTypography.currentTypography
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // White is fixed, not taken from the scheme, so it relies on the primary colour being dark
        // enough for contrast.
        Text(
            text = text,
            style = typography.bodySmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Composer screen body. postType is a plain string key ("post", "image", "quote", "poll", "video",
 * "discussion") that picks the header title, whether the submit button shows, and which section
 * sits under the content field. Unknown keys get the post title and no extra section.
 * onUploadImages and onUploadVideo default to onUploadClick, so one handler can serve both
 * buttons.
 */
@Composable
internal fun FeedContentCreator(
    text: String,
    draftText: String,
    postType: String,
    communitySelection: CommunitySelection?,
    mediaFiles: List<MediaFile>,
    feed: Feed?,
    isQuoteUnavailable: Boolean = false,
    isEditable: Boolean,
    avatarUrl: String? = null,
    pollQuestion: String = "",
    pollOptions: List<PollOptionRequest> = emptyList(),
    onTextChange: (String) -> Unit,
    mentionFetcher: MentionFetcher,
    onDraftChange: (String) -> Unit,
    onPostTypeSelected: (String) -> Unit,
    onMediaListChange: (List<MediaFile>) -> Unit,
    onImagesPicked: ((List<Uri>) -> Unit)? = null,
    onCommunityClick: () -> Unit,
    onAiComposeClick: () -> Unit = {},
    onUploadClick: () -> Unit,
    onUploadImages: () -> Unit = onUploadClick,
    onUploadVideo: () -> Unit = onUploadClick,
    onMediaClick: (MediaFile) -> Unit = {},
    onGoLiveClick: () -> Unit = {},
    isLiveStarting: Boolean = false,
    onAudioDiscussionClick: () -> Unit = {},
    onVideoDiscussionClick: () -> Unit = {},
    onPollQuestionChange: (String) -> Unit = {},
    onPollOptionsChange: (List<PollOptionRequest>) -> Unit = {},
    onQuoteChange: (String) -> Unit = {},
    onRemoveQuote: () -> Unit = {},
    onPostClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = AppTypography.currentTypography
    val cs = MaterialTheme.colorScheme
    // Can be null when no keyboard controller is available, which is why every hide call below
    // uses the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Content means non-blank text or at least one media file. For example, "   " with no media
    // gives false and disables the header button. The title draft and the poll fields are not
    // counted.
    val hasContent = text.trim().isNotEmpty() || mediaFiles.isNotEmpty()

    // Hides the keyboard before going live
    val onGoLive = {
        keyboardController?.hide()
        onGoLiveClick()
    }

    // Splits the screen into the header, a weighted middle area and the bottom bar. The weight
    // keeps the bottom bar pinned to the bottom while the middle scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(cs.background),
            verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Weight 1 gives the back button and title the leftover width, so the submit button on
            // the right keeps its natural size.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // 40 dp circular back target whose tap goes straight to onBackClick, with no
                // confirmation or keyboard handling here.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(cs.surfaceVariant)
                        .clickable(onClick = onBackClick),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = stringResource(R.string.common_back),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(cs.onSurfaceVariant)
                    )
                }
                // Title mapping: "video" shows the live title and "discussion" its own title.
                // "post", "image", "quote", "poll" and any other key show the post title.
                Text(
                    text = when (postType) {
                        "post" -> stringResource(R.string.feed_composer_type_post)
                        "image" -> stringResource(R.string.feed_composer_type_post)
                        "quote" -> stringResource(R.string.feed_composer_type_post)
                        "video" -> stringResource(R.string.feed_composer_type_live)
                        "discussion" -> stringResource(R.string.feed_composer_type_discussion)
                        else -> stringResource(R.string.feed_composer_type_post)
                    },
                    style = typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = cs.onBackground,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Submit shows only for post, image, poll and quote. Video and discussion start
            // through their own buttons in the body instead.
            if (postType == "post" || postType == "image" || postType == "poll" || postType == "quote") {
                // Disabled until hasContent is true. A click first dismisses the keyboard, then
                // calls onPostClick.
                TextButton(
                    onClick = {
                        keyboardController?.hide()
                        onPostClick()
                    },
                    enabled = hasContent
                ) {
                    // Poll shows the publish label and the other three show next. The colour is
                    // switched by hand so the text dims together with the disabled state.
                    Text(
                        text = if (postType == "poll") stringResource(R.string.feed_composer_publish) else stringResource(R.string.common_next),
                        style = typography.bodyMedium.copy(
                            fontWeight = FontWeight.Medium
                        ),
                        color = if (hasContent) cs.primary else cs.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Weight 1 gives this area all the height between the header and the bottom bar; the inner
        // column scrolls within that height.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()

        ) {
            // ── Scrollable composer area ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                // ── Metadata Row: Posting To ──
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 lets the selector take the row width minus the AI compose icon
                    // button at the end.
                    CommunitySelectorButton(
                        communitySelection = communitySelection,
                        avatarUrl = avatarUrl,
                        onClick = onCommunityClick,
                        modifier = Modifier.weight(1f)
                    )


                    // Passes the tap straight to onAiComposeClick; the pencil icon has no content
                    // description.
                    IconButton(
                        onClick = onAiComposeClick
                    ) {
                        Icon(imageVector = Icons.Default.Create, contentDescription = null)
                    }

                }

                Spacer(modifier = Modifier.height(12.dp))

                // The border is transparent and the background matches the screen, so this card
                // only adds rounded clipping and 16 dp inner padding around the fields.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(cs.background)
                        .border(1.dp, Color.Transparent, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                ) {
                    // ── Title Field ──
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Title state is bound to draftText and onDraftChange through
                        // rememberSyncedTextFieldState. The counter beside it reads draftText, not
                        // this state, so it changes once the caller passes the new draft back.
                        val state = rememberSyncedTextFieldState(draftText, onDraftChange)

                        // The maxLength(140) input transformation stops input past 140 characters.
                        // The field's height runs from 40 to 100 dp, and ImeAction.Next asks the
                        // keyboard for a next key.
                        BasicTextField(
                            state = state,
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 40.dp, max = 100.dp),
                            inputTransformation = InputTransformation.maxLength(140),
                            textStyle = typography.bodyMedium.copy(
                                color = cs.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            ),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Next
                            ),
                            decorator = TitlePlaceholderDecorator(draftText)
                        )
                        // Character counter; for example, a 37-character draft shows "37 / 140".
                        Text(
                            text = "${draftText.length} / 140",
                            style = typography.bodySmall,
                            color = cs.onSurfaceVariant,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // ── Content Field ──
                    MentionTextField(
                        text,
                        onTextChange,
                        mentionFetcher,
                        Modifier
                            .fillMaxWidth()
                            .heightIn(
                                min = if (postType == "post") 120.dp else 100.dp,
                                max = if (postType == "post") 300.dp else 200.dp
                            ),
                        typography.bodyMedium.copy(color = cs.onSurface, fontSize = 14.sp),
                        KeyboardOptions(imeAction = ImeAction.Default),
                        maxLength = 5000,
                        onImagesReceived = onImagesPicked,
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.TopStart) {
                                // The placeholder shows only while text is empty and sits under
                                // the field in the same top-start box; a single space already
                                // hides it.
                                if (text.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.feed_composer_content_placeholder),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = AppTypography.currentTypography.bodyMedium.copy(fontSize = 14.sp)
                                    )
                                }
                                // The editable field itself must be called inside the decoration
                                // box, or no input area is drawn.
                                innerTextField()
                            }
                        }
                    )

                    // ── URL Preview ──
                    ComposerLinkPreview(
                        text = text,
                        type = postType,
                        isDisabled = mediaFiles.isNotEmpty(),
                        content = {}
                    )

                    // Section chosen by post type: poll inputs for "poll", media for
                    // post/image/quote, action buttons for "video" and "discussion", and nothing
                    // for unknown keys.
                    when (postType) {
                        "poll" -> {
                            Spacer(modifier = Modifier.height(16.dp))
                            // Each edit builds a new list from pollOptions and sends it to
                            // onPollOptionsChange, leaving pollOptions itself untouched. An edit
                            // replaces the item at index with a copy holding the new text, add
                            // appends an empty option, and remove drops that index. For example,
                            // [A, B] with remove(0) sends [B].
                            PollOptionsInput(
                                question = pollQuestion,
                                options = pollOptions.map { it.text },
                                onQuestionChange = onPollQuestionChange,
                                onOptionChange = { index, it ->
                                    onPollOptionsChange(pollOptions.toMutableList().apply { this[index] = pollOptions[index].copy(text = it) })
                                },
                                onAddOption = {
                                    onPollOptionsChange(pollOptions + PollOptionRequest(text = ""))
                                },
                                onRemoveOption = { index ->
                                    onPollOptionsChange(pollOptions.toMutableList().apply { removeAt(index) })
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        "post", "image", "quote" -> {
                            // ── Media Preview Grid ──
                            if (mediaFiles.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(16.dp))
                                // Removing sends mediaFiles minus that item; List minus drops only
                                // the first equal element, so exact duplicates go one at a time.
                                MediaPreviewGrid(
                                    mediaFiles = mediaFiles,
                                    onMediaRemove = { media -> onMediaListChange(mediaFiles - media) },
                                    onMediaClick = onMediaClick,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }

                            // ── Media Upload Buttons ──
                            val isVideoUploaded = mediaFiles.any { it.type == MediaType.VIDEO }
                            // Upload buttons only while below 10 items and no video is attached
                            if (mediaFiles.size < 10 && !isVideoUploaded) { 
                                // Upload buttons appear below 10 items. For example, 9 images
                                // still show them, a 10th hides them, and any attached video hides
                                // them whatever the count.
                                Spacer(modifier = Modifier.height(16.dp))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The images button uses a vector icon and the video button a
                                    // drawable; UploadButton draws resId first if both are given.
                                    UploadButton(
                                        onClick = onUploadImages,
                                        text = stringResource(R.string.feed_composer_upload_images),
                                        vector = Icons.Default.AddCircle,
                                        resId = null,
                                        modifier = Modifier.weight(1f)
                                    )
                                    UploadButton(
                                        onClick = onUploadVideo,
                                        text = stringResource(R.string.feed_composer_upload_video),
                                        vector = null,
                                        resId = R.drawable.ic_photo_stack,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                            }
                        }
                        "video" -> {
                            Spacer(modifier = Modifier.height(16.dp))

                            // The orientation chip sits centred above the go-live button, so the
                            // user sees the capture orientation before starting.
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                //capture orientation
                                CaptureOrientationChip()
                            }
                            Spacer(Modifier.height(8.dp))
                            // onGoLive hides the keyboard and then calls onGoLiveClick.
                            // isLiveStarting disables the button and swaps in a spinner.
                            GoLiveButton(
                                onClick = onGoLive,
                                modifier = Modifier.fillMaxWidth(),
                                isStarting = isLiveStarting
                            )

                        }
                        "discussion" -> {
                            Spacer(modifier = Modifier.height(16.dp))
                            // ── Audio / Video Discussion ──
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The audio and video buttons split the row equally by weight and
                                // forward taps directly, with no keyboard handling.
                                DiscussionButton(
                                    onClick = onAudioDiscussionClick,
                                    text = stringResource(R.string.feed_composer_audio_discussion),
                                    modifier = Modifier.weight(1f)
                                )

                                DiscussionButton(
                                    onClick = onVideoDiscussionClick,
                                    text = stringResource(R.string.feed_composer_video_discussion),
                                    modifier = Modifier.weight(1f)
                                )

                            }
                        }
                        else -> {
                        }
                    }
                }

                // Defined once as a composable lambda, so the quote card and the unavailable
                // notice share the same close button with different placement modifiers.
                val removeQuoteButton: @Composable (Modifier) -> Unit = { buttonModifier ->
                    IconButton(
                        onClick = onRemoveQuote,
                        modifier = buttonModifier.size(36.dp)
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }

                // ── Embedded Quote Card (below content) ──
                if (feed != null) {
                    // A present feed takes priority, and the notice shows only when feed is null.
                    // While either is shown, the bottom bar disables the video, discussion and
                    // poll types.
                    Spacer(modifier = Modifier.height(12.dp))
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // Selecting inside the card sends its value to onQuoteChange. The close
                        // button is drawn after the card, so it lies on top at the top-end corner.
                        QuotedFeedCard(
                            feed = feed,
                            onFeedSelect = { onQuoteChange(it) },
                            modifier = Modifier.fillMaxWidth()
                        )

                        // Remove button (top end)
                        removeQuoteButton(
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                        )

                    }
                } else if (isQuoteUnavailable) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Outlined notice for a quote that cannot be shown; it still carries the close
                    // button so the user can remove it through onRemoveQuote.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, cs.outlineVariant, RoundedCornerShape(12.dp))
                            .padding(start = 14.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(R.string.feed_composer_quote_unavailable),
                            style = typography.bodyMedium,
                            color = cs.onSurfaceVariant,
                            modifier = Modifier.weight(1f)
                        )
                        removeQuoteButton(Modifier)
                    }
                }
            }

        }

        // ── Bottom Bar ──
        PostTypeBottomBar(
            selectedKey = postType,
            onSelect = onPostTypeSelected,
            disabledKeys = if (feed != null || isQuoteUnavailable) listOf("video", "discussion", "poll") else emptyList(),
            modifier = Modifier.fillMaxWidth()
        )



    }
}

/**
 * Pill button that starts a live stream. While isStarting is true, clicks are disabled and a
 * spinner with the starting label replaces the video icon and the go-live label; the caller must
 * set it back to false to enable the button again.
 */
@Composable
private fun GoLiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isStarting: Boolean = false
) {
    val typography = AppTypography.currentTypography
    // Only the click is gated by isStarting; the shape and primary background stay the same in
    // both states.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.primary)
            .clickable(enabled = !isStarting, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isStarting) {
                // A 20 dp white spinner, the same size as the video icon it replaces, so the row's
                // height does not jump between states.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White
                )
                Text(
                    text = stringResource(R.string.feed_composer_starting_live),
                    style = typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_video),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                Text(
                    text = stringResource(R.string.feed_composer_go_live),
                    style = typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Pill with an add icon and a media label on the scrim overlay colour. The icon's content
 * description equals the visible label.
 */
@Composable
private fun MediaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = AppTypography.currentTypography
    val cs = MaterialTheme.colorScheme
    // clickable comes before clip, background and padding, so the touch area is the whole box
    // including the 12 dp vertical padding.
    Box(
        modifier = modifier.clickable(onClick = onClick)
            .clip(RoundedCornerShape(50))
            .background(AppColors.ScrimOverlay)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.AddCircle,
                contentDescription = stringResource(R.string.feed_media),
                modifier = Modifier.size(20.dp),
                tint = cs.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.feed_media),
                style = typography.bodyMedium,
                color = cs.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * 160 dp tall tile with an icon above a label. resId is drawn if it is non-null, otherwise vector.
 * If both are null, only the spacer and text show.
 */
@Composable
private fun UploadButton(
    onClick: () -> Unit,
    text: String,
    vector: ImageVector? = null,
    resId: Int? = null,
    modifier: Modifier = Modifier
) {
    val typography = AppTypography.currentTypography
    val cs = MaterialTheme.colorScheme
    // The border and clip use the same 12 dp radius, so the outline follows the clipped
    // surfaceVariant fill.
    Box(
        modifier = modifier
            .height(160.dp)
            .clickable(onClick = onClick)
            .border(1.dp, cs.outlineVariant, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(cs.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            if (resId != null) {
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(cs.onSurfaceVariant)
                )
            } else if (vector != null) {
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = cs.onSurfaceVariant
                )
            }
            // The 24 dp gap stays even when no icon is drawn, so labels line up across tiles of
            // the same height.
            Spacer(Modifier.height(24.dp))
            Text(
                text = text,
                style = typography.bodySmall,
                color = cs.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
