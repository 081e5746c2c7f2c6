/*
 * Renders a tappable preview card for a URL in a chat message. LinkPreviewCard gets a resolver
 * through the Hilt application entry point and seeds its state from that resolver's cached entry
 * for the url. When no cached entry exists, it resolves the url inside a coroutine. Whatever entry
 * it holds, even null, goes to LinkPreviewCardContent, which draws an optional image, a site label
 * and a title, using the host and the raw url while metadata is missing. extractUrl separately
 * pulls the first http or https URL out of message text.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dagger.hilt.android.EntryPointAccessors
import live.social.R
import live.vync.core.links.HtmlLinkParser
import live.vync.core.links.LinkMetadataEntry
import live.vync.core.links.LinkPreviewEntryPoint
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTheme

@Composable
fun LinkPreviewCard(
    url: String,
    isMine: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered per context so the entry point lookup runs once, not on every recomposition.
    val resolver =
        remember(context) {
            EntryPointAccessors
                .fromApplication(
                    context.applicationContext,
                    LinkPreviewEntryPoint::class.java,
                ).linkPreviewResolver()
        }
    // Start from the cached entry if there is one; resolve it only when missing.
    var entry by remember(url) { mutableStateOf(resolver.cachedEntry(url)) }
    // Keyed on url, so a new url restarts the effect and the effect is cancelled when the card
    // leaves composition. Because entry is also keyed on url, it has already been reset to the new
    // url's cached value before this runs.
    LaunchedEffect(url) {
        if (entry == null) {
            // Assigning entry recomposes the card with the resolved metadata. A null result leaves
            // the fallback layout in place.
            entry = resolver.resolve(url)
        }
    }

    LinkPreviewCardContent(
        entry = entry,
        url = url,
        isMine = isMine,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Stateless: the layout depends only on its arguments, so it can be drawn for any entry, including
 * null, without a resolver. The title shows entry.title in semibold, or the raw url in normal
 * weight when there is no title.
 */
@Composable
internal fun LinkPreviewCardContent(
    entry: LinkMetadataEntry?,
    url: String,
    isMine: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Own messages get a translucent Secondary background with white text. Other messages get a
    // scrim background with black text.
    val bgColor =
        if (isMine) {
            AppColors.Secondary.copy(alpha = 0.15f)
        } else {
            AppColors.ScrimOverlay.copy(alpha = 0.8f)
        }
    val textColor = if (isMine) AppColors.White else AppColors.Black

    // Clip comes before background so the fill has rounded corners. Clickable comes before padding
    // so taps on the padded edge also fire onClick with the url.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(bgColor)
                .clickable { onClick(url) }
                .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Image
        entry?.imageUrl?.let { imgUrl ->
            val context = LocalContext.current
            // Drawn only when the entry has an imageUrl. It is cropped to a fixed 140dp height so
            // cards keep the same image height.
            AsyncImage(
                model = ImageRequest
                    .Builder(context)
                    .data(imgUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = entry.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(10.dp))
        }

        // Site name or domain
        val siteName = entry?.siteName ?: HtmlLinkParser.extractHost(url)
        // The label uses the metadata siteName, else the host taken from the url. The whole row
        // and its spacer are skipped when both are null.
        if (siteName != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_link),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = if (isMine) AppColors.White.copy(alpha = 0.8f) else AppColors.Secondary,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = siteName.uppercase(),
                    style = AppTheme.currentTypography().labelSmall,
                    color = if (isMine) AppColors.White.copy(alpha = 0.8f) else AppColors.Secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.height(6.dp))
        }

        // Title
        Text(
            text = entry?.title ?: url,
            style =
                AppTheme.currentTypography().bodyMedium.copy(
                    fontWeight = if (entry?.title != null) FontWeight.SemiBold else FontWeight.Normal,
                ),
            color = textColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** Extract the first URL from a text string. */
internal fun extractUrl(text: String): String? {
    val regex = Regex("""(https?://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])""")
    // Returns only the leftmost match, or null when the text has no URL.
    return regex.find(text)?.value
}
