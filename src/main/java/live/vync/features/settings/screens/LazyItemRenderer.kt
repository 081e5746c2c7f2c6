/*
 * Adds FAQ search results to a lazy list. Each FAQ becomes a preview row that shows the question
 * with its category name, followed by a divider.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import live.vync.features.settings.utils.FAQ
import live.vync.features.settings.utils.HelpCategory

/**
 * Adds one search result row, followed by a divider, for each FAQ
 */
internal fun LazyListScope.lazyItemRenderer(
    items: List<FAQ>,
    categories: List<HelpCategory>
) {
    // No key is passed, so items are identified by their position in the list.
    items(items) { faq ->
        // Find matching category
        val category = categories.find { it.categoryId == faq.category }

        previewSearchResultItem(
            faq = faq,
            categoryName = category?.let { stringResource(it.titleRes) } ?: faq.category
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}
