/*
 * Shows a horizontal row of news cards fed by NewsViewModel's article flow and opens a tapped
 * article's url with an ACTION_VIEW intent. NewsCarousel asks the view model to load when first
 * composed and draws nothing until the list has entries. Each NewsCardDefault draws one article's
 * optional image, optional source and title. The file annotation fixes the JVM class name that
 * holds these top-level functions.
 */
@file:JvmName("NewsCarouselKt")

package live.vync.features.explore.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.explore.models.NewsArticle
import live.vync.features.explore.viewmodel.NewsViewModel

/**
 * The explore tab's news: the articles for the device's country and language, side by side. A
 * card opens its article in the browser. Nothing shows while there are no articles.
 */
@Composable
fun NewsCarousel(modifier: Modifier = Modifier, viewModel: NewsViewModel = hiltViewModel()) {
    // The delegated read recomposes this function whenever the list changes; collection pauses
    // while the lifecycle is below STARTED.
    val articles by viewModel.articlesFlow.collectAsStateWithLifecycle()
    // Keyed on the view model, so it restarts only when a different instance is passed in.
    LaunchedEffect(viewModel) { viewModel.loadIfNeeded() }
    // Returning early leaves no header or padding behind while the list is empty.
    if (articles.isEmpty()) return
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.explore_news_header),
            style = AppTypography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards are keyed by url, so each card keeps its state when articles shift position.
            items(articles, key = { it.url }) { article -> NewsCardDefault(article) }
        }
    }
}

/** One article: its picture, source and title. */
@Composable
fun NewsCardDefault(article: NewsArticle) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .width(240.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable {
                // runCatching swallows a failure to start the activity, such as no app handling
                // the url; the tap then does nothing.
                runCatching {
                    // NEW_TASK lets the intent start even when LocalContext does not hold an
                    // Activity.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(article.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            },
    ) {
        // A card without an image shows only its text block, so card heights can differ.
        if (article.imageUrl != null) {
            AsyncImage(
                model = article.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(120.dp),
            )
        }
        Column(modifier = Modifier.padding(12.dp)) {
            // The source line is skipped when null and limited to one line.
            article.source?.let {
                Text(text = it, style = AppTypography.labelSmall, color = MaterialTheme.colorScheme.primary, maxLines = 1)
            }
            // Titles longer than three lines end in an ellipsis.
            Text(
                text = article.title,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
