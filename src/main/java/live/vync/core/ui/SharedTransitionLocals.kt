package live.vync.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shared-element bounds for [key]: none are applied, so the modifier comes back unchanged. */
@Composable
fun Modifier.optionalSharedBounds(key: String): Modifier = this
