/*
 * Gives a lazy-list item lambda that shows a placeholder card when no tracks match the current
 * search: a dimmed search icon, a title and a hint to try another keyword or category.
 */
@file:JvmName("EmptyTracksStateKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import live.social.R

/**
 * It is stored as a value, so callers pass one shared lambda and do not declare a new one.
 */
val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
    renderEmptyState()
}

@Composable
private fun LazyItemScope.renderEmptyState() {
    // The icon is dimmed more (alpha 0.22) than the subtitle (alpha 0.48).
    showPickerStateCard(
        icon = Icons.Filled.Search,
        tint = Color.White.copy(alpha = 0.22f),
        title = stringResource(R.string.editor_no_matching_tracks),
        subtitleTint = Color.White.copy(alpha = 0.48f),
        subtitle = stringResource(R.string.editor_try_another_keyword_or_category)
    )
}
