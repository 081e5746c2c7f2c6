/*
 * Provides two shared item bodies for the profile media grid: a centred empty-state message and a
 * centred progress spinner. Each is a top-level lambda value that forwards to a private
 * composable, so callers pass the same instance as grid item content each time.
 */
@file:JvmName("ProfileMediaGridSingletonsKt")

package live.vync.features.profile.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

internal val noMediaLambda: @Composable LazyGridItemScope.() -> Unit = {
	noMediaContent(this)
}

internal val progressLambda: @Composable LazyGridItemScope.() -> Unit = {
	progressContent(this)
}

@Composable
private fun noMediaContent(scope: LazyGridItemScope) {
	// The text fills the cell's width, is centre-aligned and has 32dp of vertical padding, so the
	// profile_no_media string sits centred in the cell.
	Text(
		text = stringResource(R.string.profile_no_media),
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 32.dp),
		color = MaterialTheme.colorScheme.onSurfaceVariant,
		style = AppTypography.bodyMedium,
		textAlign = TextAlign.Center,
	)
}

@Composable
private fun progressContent(scope: LazyGridItemScope) {
	Box(
		modifier = Modifier.fillMaxWidth().padding(16.dp),
		contentAlignment = Alignment.Center,
	) {
		// Unlike the feed list's spinner, this one sets no colour, so the theme default applies.
		CircularProgressIndicator()
	}
}
