/*
 * Holds the shared body of the feed list's trailing loading row: a full-width box with 16dp
 * padding and a white progress spinner centred in it.
 */
@file:JvmName("ProfileFeedListSingletonsKt")

package live.vync.features.profile.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppColors

/**
 * Kept as one top-level value, so every list receives the same lambda instance instead of a new
 * one on each call.
 */
internal val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
	loadingItemContent(this)
}

@Composable
private fun loadingItemContent(scope: LazyItemScope) {
	Box(
		modifier = Modifier.fillMaxWidth().padding(16.dp),
		contentAlignment = Alignment.Center,
	) {
		CircularProgressIndicator(color = AppColors.White)
	}
}
