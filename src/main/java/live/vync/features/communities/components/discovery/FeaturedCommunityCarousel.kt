/*
 * Shows featured communities as a horizontally paged carousel that advances on its own, with a dot
 * row marking the current page. FeaturedCommunityCarousel owns the pager state and runs the
 * auto-advance loop only while the screen is resumed and motion is not reduced. Each page is
 * handed to FeaturedHeroSlide, which draws the cover, a darkening gradient, a badge and the text
 * block. A tap reports the community id, and a long press reports the whole Community, but only
 * when a long-press handler was supplied.
 */
package live.vync.features.communities.components.discovery

import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.discovery.SpacingTokens
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.profile.models.Community
import modifiers.roundedCorners

@Composable
fun FeaturedCommunityCarousel(
    list: List<Community>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: ((Community) -> Unit)? = null
) {
    // With no communities nothing is drawn at all, so no pager, timer or indicator row is created.
    if (list.isEmpty()) return

    // The page count is a lambda reading list.size, so the pager follows a list that grows or
    // shrinks between recompositions.
    val pagerState = rememberPagerState(pageCount = { list.size })

    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading the lifecycle as state recomposes this function when the screen enters or leaves
    // RESUMED, which flips isResumed below and restarts the timer effect.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateAsState()

    // 🔹 Accessibility: respect reduced motion
    val reduceMotion = remember(ctx) {
        // This runs once per context, so a change to these system settings while the carousel is
        // shown is not seen until the context changes.
        val am = ctx.getSystemService(AccessibilityManager::class.java)
        val touchExploration = am?.isTouchExplorationEnabled == true
        // When the setting is absent the scale is taken as 1, meaning normal animation.
        val animScale = Settings.Global.getFloat(
            ctx.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        // Motion counts as reduced only when touch exploration is on or animations are fully off;
        // a scale of 0.5 still lets the carousel advance.
        touchExploration || animScale == 0f
    }

    val isResumed = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)

    // Auto-advance every 3000ms; pause on drag; pause when app backgrounded; skip if reduce motion
    LaunchedEffect(pagerState, list.size, reduceMotion, isResumed) {
        // Any change to these keys cancels the running loop and starts a new one, so returning
        // here leaves the pager still until the conditions allow motion again.
        if (list.size <= 1 || reduceMotion || !isResumed) return@LaunchedEffect
        val everyMs = 3000L
        // The first wait comes before the first move, so the opening page stays up for a full
        // interval.
        delay(everyMs)
        while (true) {
            // A drag in progress skips this tick without resetting the timer, so the next attempt
            // comes one interval later.
            if (!pagerState.isScrollInProgress) {
                // The modulo wraps the last page to the first; with 4 pages, page 3 goes to (3 +
                // 1) % 4 = 0.
                val next = (pagerState.currentPage + 1) % pagerState.pageCount
                // This suspends until the scroll animation ends, so the real period is 3000 ms
                // plus the animation time.
                pagerState.animateScrollToPage(next)
            }
            delay(everyMs)
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.carouselHeight),
            contentPadding = PaddingValues(horizontal = SpacingTokens.contentPadding),
            pageSpacing = SpacingTokens.pageSpacing
        ) { page ->
            val item = list[page]
            // The handlers look up list[page] when they fire rather than capturing item, so they
            // use whatever entry sits at that index at click time.
            FeaturedHeroSlide(
                community = item,
                onClick = { onClick(list[page].id) },
                onLongClick = if (onLongClick != null) {
                    { onLongClick(list[page]) }
                } else {
                    // Passing null instead of an empty lambda tells the slide that no long-press
                    // handler exists.
                    null
                }
            )
        }

        // A single community gets no indicator row, matching the loop above, which never runs for
        // one page.
        if (list.size > 1) {
            addSpacerHeight(10, Modifier)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // There is one dot per community, and reading currentPage here recomposes the row
                // whenever the settled page changes.
                repeat(list.size) { i ->
                    val isActive = pagerState.currentPage == i
                    // The active dot is drawn 2 dp larger and in the primary color; the others use
                    // the theme color from LocalThemeColor.
                    val dotSize = if (isActive) 8.dp else 6.dp
                    val base = Modifier
                        .padding(horizontal = 3.dp)
                        .size(dotSize)
                    val modifier = base.clip(CircleShape)
                    val color = if (isActive) MaterialTheme.colorScheme.primary else LocalThemeColor.current
                    Box(modifier.background(color))
                }
            }
        }
    }
}

@Composable
private fun FeaturedHeroSlide(
    community: Community,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickableWithOptionalLongPress(onClick = onClick, onLongClick = onLongClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The cover is preferred, and the community image is used only when there is no cover;
        // with both null the bundled placeholder is shown.
        val bgData = community.cover ?: community.image
        if (bgData != null) {
            // The image is requested at 1080 by 540 and cropped to fill the slide, and the
            // placeholder covers both loading and a failed load.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bgData)
                    .size(1080, 540)
                    .crossfade(true)
                    .placeholder(R.drawable.il_cover_placeholder)
                    .error(R.drawable.il_cover_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Fallback to bundled placeholder cover so the slide never stays empty
            Image(
                painter = painterResource(id = R.drawable.il_cover_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Bottom gradient for legibility
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.10f),
                        0.45f to Color.Black.copy(alpha = 0.35f),
                        1f to Color.Black.copy(alpha = 0.80f)
                    )
                )
        )

        // Featured badge - rounded small chip
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp)
                .roundedCorners(12.dp)
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 10.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The badge is pinned to the top start corner with 12 dp of inset, so it stays clear
            // of the text block at the bottom.
            Text(
                text = stringResource(R.string.communities_featured),
                color = Color.White,
                style = AppTypography.currentTypography.labelSmall.copy(fontWeight = FontWeight.Medium)
            )
        }

        // Text block: name, description, members
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(14.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Long names are cut to one line with an ellipsis so the block keeps a steady height
            // at the slide's bottom edge.
            Text(
                text = community.name,
                color = Color.White,
                style = AppTypography.currentTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            val description = community.description
            // A null, empty or whitespace-only description drops both its spacer and its text,
            // leaving the name only 6 dp above the member line.
            if (!description.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = description,
                    color = Color.White.copy(alpha = 0.85f),
                    style = AppTypography.currentTypography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.height(6.dp))
            // The shown count is the stored value: memberCount wins over followersCount,
            // and with both null it reads 0; a memberCount of 41 shows 41.
            val count = community.memberCount ?: community.followersCount ?: 0
            // The chosen count is passed through formatCount before it is placed into the
            // total_members string.
            Text(
                text = stringResource(R.string.total_members, formatCount(count)),
                color = Color.White.copy(alpha = 0.85f),
                style = AppTypography.currentTypography.bodySmall
            )
        }
    }
}
