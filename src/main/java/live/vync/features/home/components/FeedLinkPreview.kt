/*
 * Shows a tappable preview card for a link in the feed. The outer composable gets a resolver from
 * the application's Hilt entry point and reads any cached metadata for the URL. Only when nothing
 * is cached does it resolve the URL in a coroutine keyed to that URL. Both entries go to a
 * stateless content function, which picks either a hero card or a compact row and builds the
 * clipped, clickable modifier that both layouts share. Title and site name come from the resolved
 * entry, and the site name falls back to the URL's host.
 */
package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dagger.hilt.android.EntryPointAccessors
import live.social.R
import live.vync.core.links.HtmlLinkParser
import live.vync.core.links.LinkCardStyle
import live.vync.core.links.LinkMetadataEntry
import live.vync.core.links.LinkPreviewEntryPoint
import live.vync.core.links.LinkPreviewResolver
import live.vync.core.theme.AppTypography

/**
 * Self-resolving composable: uses cached metadata if available,
 * otherwise triggers async resolution via [LinkPreviewResolver].
 */
@Composable
fun FeedLinkPreview(
    url: String,
    onTap: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on the context, so the entry-point lookup runs once for each context and not on every
    // recomposition.
    val resolver = remember(context) {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            LinkPreviewEntryPoint::class.java,
        ).linkPreviewResolver()
    }

    // Both this cache read and the state below are keyed on the URL, so a new URL rereads the
    // cache and discards the entry resolved for the previous URL.
    val cachedEntry = remember(url) { resolver.cachedEntry(url) }
    var resolvedEntry by remember(url) { mutableStateOf(cachedEntry) }

    // A change of URL restarts this effect and cancels any resolve still running for the old URL.
    // When a cached entry exists, nothing is fetched and resolvedEntry keeps the cached value.
    // Otherwise the result is written into state, which triggers recomposition.
    LaunchedEffect(url) {
        if (cachedEntry == null) {
            resolvedEntry = resolver.resolve(url)
        }
    }

    FeedLinkPreviewContent(
        cachedEntry = cachedEntry,
        resolvedEntry = resolvedEntry,
        url = url,
        onTap = onTap,
        modifier = modifier,
    )
}

/**
 * Stateless preview content.
 */
@Composable
internal fun FeedLinkPreviewContent(
    cachedEntry: LinkMetadataEntry?,
    resolvedEntry: LinkMetadataEntry?,
    url: String,
    onTap: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The style depends only on the cached entry. A cached entry with a non-blank imageUrl gives
    // Hero. A null entry, or a null or blank image, gives Compact. Because resolvedEntry is not a
    // key, the style stays Compact even if the resolved entry later brings an image.
    val style = remember(cachedEntry, url) {
        if (!cachedEntry?.imageUrl.isNullOrBlank()) {
            LinkCardStyle.Hero
        } else {
            LinkCardStyle.Compact
        }
    }

    // If extractHost returns null, the full URL string is shown as the site label.
    val siteUrl = remember(url) { HtmlLinkParser.extractHost(url) ?: url }
    // For example, with no resolved siteName and a host of "example.com", the label becomes
    // "EXAMPLE.COM".
    val siteName = resolvedEntry?.siteName ?: siteUrl
    // The hero image comes from the cached entry, which is the same entry whose imageUrl selected
    // the Hero style.
    val imageUrl = cachedEntry?.imageUrl
    val title = resolvedEntry?.title
    val site = siteName.uppercase()

    // clip comes before background and clickable, so the fill and the press ripple both get the
    // 12dp rounded corners. The merging semantics block lets accessibility services read the title
    // and site texts as one element.
    val mod = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colorScheme.surfaceVariant)
        .clickable { onTap(url) }
        .semantics(mergeDescendants = true) {}

    when (style) {
        LinkCardStyle.Hero -> HeroLinkCard(
            imageUrl = imageUrl,
            title = title,
            site = site,
            modifier = mod,
        )

        // The compact row takes its image from resolvedEntry, so it can show a picture that
        // arrives after the first composition. A null image falls back to the link icon.
        LinkCardStyle.Compact -> CompactLinkRow(
            imageUrl = resolvedEntry?.imageUrl,
            title = title,
            site = site,
            modifier = mod,
        )
    }
}

// -- Hero card (image on top) -----------------------------------------------

@Composable
private fun HeroLinkCard(
    imageUrl: String?,
    title: String?,
    site: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image spans the full width at a 2:1 ratio and is cropped to fill. For example, a
        // card 320dp wide gets an image 160dp tall.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            contentScale = ContentScale.Crop,
        )

        // The text block is fixed at HeroImageHeight (64dp), and its lines are centred vertically
        // within it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(HeroImageHeight)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // When there is no title, both the title and its 4dp spacer are left out, so only the
            // centred site label remains.
            if (title != null) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(
                text = site,
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
            )
        }
    }
}

// -- Compact row (icon left + text right) -----------------------------------

@Composable
private fun CompactLinkRow(
    imageUrl: String?,
    title: String?,
    site: String,
    modifier: Modifier,
) {
    // The row height is fixed at CompactRowHeight. The leading box fills that height at a 1:1
    // ratio, so it is a 76dp by 76dp square.
    Row(
        modifier = modifier.height(CompactRowHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Square image/icon filling the row height
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center,
        ) {
            // Only a null URL shows the 24dp link icon. A non-null URL always goes to AsyncImage,
            // whether or not it loads.
            if (imageUrl != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_link),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        // Text content
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            if (title != null) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(
                text = site,
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
            )
        }
    }
}

// -- Constants --------------------------------------------------------------

private val HeroImageHeight = 64.dp
/**
 * This value sets the height of the whole compact row, and with it the side length of the square
 * thumbnail.
 */
private val CompactRowHeight = 76.dp
