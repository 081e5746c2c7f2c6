/*
 * Renders a horizontal rail of clip cards for the home screen, fed by the clips list collected
 * from HomeClipsRailViewModel, and draws nothing until that list is non-empty. One saveable index
 * marks the active card and is written from two sides: the row's first visible item as the user
 * scrolls, and the shared SingleFeedPlayer's activeKey, which also scrolls the row to the matching
 * card. Cards and player are linked by keys of the form "rail:<feed id>", which ClipCard passes to
 * FeedVideoView and the player collector searches for. Each card shows an inline video when the
 * feed has a playable video entry and a cropped thumbnail otherwise, plus an optional views chip
 * and a caption.
 */
@file:JvmName("HomeClipsRailKt")

package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.snapshotFlow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dagger.hilt.android.EntryPointAccessors
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.home.models.Feed
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.home.viewmodel.HomeClipsRailViewModel
import thumbnails.thumbnailUrl

/**
 * Home "Clips" rail: a horizontal row of clip cards in which the active card
 * previews its video inline.
 */
@Composable
fun HomeClipsRail(
  onSelect: (feedId: String) -> Unit,
  modifier: Modifier = Modifier,
  viewModel: HomeClipsRailViewModel = hiltViewModel(),
) {
  // Lifecycle-aware collection, so the list stops updating while the screen is below the started
  // state; every later decision reads this snapshot.
  val clips by viewModel.clips.collectAsStateWithLifecycle()
  val context = LocalContext.current

  // Keyed on Unit, so it starts once when the rail enters composition, not on each recomposition;
  // it sits before the empty check so loading begins while nothing is drawn.
  LaunchedEffect(Unit) { viewModel.loadOnce() }
  // While empty, the list state, player lookup and both collectors below are never created; they
  // appear on the first composition that has clips.
  if (clips.isEmpty()) return

  val listState = rememberLazyListState()
  // Looked up once through the Hilt entry point on the application context and kept across
  // recompositions, so every card and collector here talks to the same player instance.
  val player: SingleFeedPlayer = remember {
    EntryPointAccessors.fromApplication(
      context.applicationContext,
      HomeClipsRailEntryPoint::class.java,
    ).singleFeedPlayer()
  }

  // Inline preview playback: only the active card plays; the others show
  // their thumbnail.
  val feedsForActive = rememberUpdatedState(clips)
  // Holds a list index, not a feed id; rememberSaveable keeps it across configuration changes, and
  // 0 makes the first card active until scrolling says otherwise.
  val centerFeedId = rememberSaveable { mutableIntStateOf(0) }
  // snapshotFlow emits only when firstVisibleItemIndex actually changes, and the effect restarts
  // only if listState itself is replaced.
  LaunchedEffect(listState) {
    snapshotFlow { listState.firstVisibleItemIndex }.collect { idx ->
      // The first visible card is the active one, unless the list is at its end and the active
      // card lies further along, where it cannot become the first visible card.
      if (!listState.canScrollForward && centerFeedId.intValue > idx) return@collect
      // Example with five cards, the row at its end showing cards 2 to 4, and card 4 active: idx 2
      // arrives, canScrollForward is false and 4 > 2, so card 4 stays active; scrolling back to
      // idx 1 lets the row scroll forward again, so card 1 becomes active.
      centerFeedId.intValue = idx
    }
  }

  // Follow the shared player: when it switches to another rail card,
  // make that card the active one and scroll it into view.
  LaunchedEffect(player, listState) {
    // Repeated emissions of the same key are ignored, so a key that is already handled does not
    // trigger another lookup or scroll.
    var lastKey: String? = null
    player.activeKey.collect { key ->
      if (key == lastKey) return@collect
      lastKey = key
      // Reads the latest list through the updated-state holder, because this collector is started
      // once and would otherwise keep the first list; keys without the "rail:" form, or for feeds
      // no longer listed, give -1.
      val index = feedsForActive.value.indexOfFirst { "rail:${it.id}" == key }
      // Skipping the card that is already active avoids a redundant scroll. The index is set again
      // after the scroll, since the first-visible collector may change it while scrolling.
      if (index < 0 || index == centerFeedId.intValue) return@collect
      centerFeedId.intValue = index
      // Suspends until the scroll finishes, so later keys from the player wait until this one is
      // done.
      listState.animateScrollToItem(index)
      centerFeedId.intValue = index
    }
  }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(top = FeedItemSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Section label.
    Row(
      modifier = Modifier.padding(start = ItemSpacingSmall, end = ItemSpacingSmall, bottom = 10.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      Icon(
        painter = painterResource(id = R.drawable.ic_video),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurface,
      )
      Text(
        text = stringResource(id = R.string.home_clips_rail_title),
        modifier = Modifier.padding(start = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
      )
    }

    // Items are not keyed, so a card's active state follows its position in the list rather than
    // the feed id.
    LazyRow(
      modifier = Modifier.fillMaxWidth(),
      state = listState,
      contentPadding = PaddingValues(horizontal = ItemSpacingSmall),
      horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      itemsIndexed(clips) { index, feed ->
        ClipCard(feed = feed, isActive = index == centerFeedId.intValue, onClick = { onSelect(feed.id) })
      }
    }
    Spacer(Modifier.height(FeedItemSpacing))
    FeedDivider()
  }
}

/**
 * Card is 180 by 240 dp, a 3:4 portrait frame shared by the video and the thumbnail.
 */
private val CardW = 180.dp
private val CardH = 240.dp

@Composable
private fun ClipCard(
  feed: Feed,
  isActive: Boolean,
  onClick: () -> Unit,
) {
  val thumbnail = feed.thumbnailUrl()
  // Falls back to the post content when the title is null or blank; when both are missing, title
  // is null and no title line is drawn.
  val title = feed.title?.takeIf { it.isNotBlank() } ?: feed.content?.takeIf { it.isNotBlank() }
  // A null or blank full name gives way to the username, and a missing user ends as an empty
  // string.
  val authorName = feed.user?.full_name.orEmpty().ifBlank { feed.user?.username ?: "" }
  val views = feed.views ?: 0
  // Window bounds recorded after layout; the click handler below ignores taps until the card has
  // been positioned at least once.
  var rect by remember { mutableStateOf<androidx.compose.ui.geometry.Rect?>(null) }

  Column(
    modifier = Modifier
      .width(CardW)
      .clickable { if (rect != null) onClick() },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Box(
      modifier = Modifier
        .size(CardW, CardH)
        .onGloballyPositioned { rect = it.boundsInWindow() }
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colorScheme.surfaceVariant),
      contentAlignment = Alignment.TopStart,
    ) {
      // Preview the first playable video; fall back to the thumbnail when
      // the feed has none.
      val firstVideoUrl = feed.media
        ?.firstOrNull { it.type == "video" && !(it.hlsManifestUrl ?: it.url).isNullOrBlank() }
        ?.let { it.hlsManifestUrl ?: it.url }
      // A media entry qualifies only with type "video" and a non-blank URL; the HLS manifest is
      // preferred over the plain URL both in that check and in the value used.
      if (firstVideoUrl != null) {
        // This key must match the "rail:" format the activeKey collector searches for, or player
        // changes will not move the rail.
        FeedVideoView(
          videoKey = "rail:${feed.id}",
          url = firstVideoUrl,
          thumbnailUrl = thumbnail,
          isActive = isActive,
          modifier = Modifier.fillMaxSize(),
          squareCorners = false,
        )
      } else {
        AsyncImage(
          model = ImageRequest.Builder(LocalContext.current)
            .data(thumbnail)
            .crossfade(false)
            .size(540, 720) // 3x card size
            .build(),
          contentDescription = null,
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop,
        )
      }

      // Views chip top-right.
      if (views > 0) {
        // A null view count was turned into 0 above, so the chip is hidden for both missing and
        // zero counts.
        Row(
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(8.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color.Black.copy(alpha = 0.55f))
            .padding(horizontal = 7.dp, vertical = 3.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Icon(
            painter = painterResource(id = R.drawable.ic_eye),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.White,
          )
          val viewsLabel = when {
            // Compact counts drop a trailing zero decimal: 1_234 becomes "1.2K", and 2_000 formats as
            // "2.0K", which becomes "2K".
            views >= 1_000_000 -> String.format("%.1fM", views / 1_000_000f).replace(Regex("[.,]0(?=M)"), "")
            // String.format uses the default locale, so the decimal separator may be a comma; the
            // regex accepts either before stripping ".0" or ",0".
            views >= 1_000 -> String.format("%.1fK", views / 1_000f).replace(Regex("[.,]0(?=K)"), "")
            else -> views.toString()
          }
          Text(
            text = viewsLabel,
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            maxLines = 1,
            style = AppTypography.currentTypography().labelSmall,
          )
        }
      }
    }

    // Caption under the card: the title if present, then the author name.
    if (title != null) {
      // minLines = 2 reserves two lines even for short titles, so cards with titles keep the same
      // height and their author lines line up.
      Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
    // Always drawn, even when empty; it sits 2 dp under a title, or 8 dp under the card when there
    // is no title.
    Text(
      text = authorName,
      modifier = Modifier.padding(top = if (title != null) 2.dp else 8.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = AppTypography.currentTypography().labelSmall,
    )
  }
}
