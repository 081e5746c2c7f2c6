/*
 * Pairs detail text with an optional title, marked immutable for Compose.
 */
package live.vync.features.chat.models

import androidx.compose.runtime.Immutable

@Immutable
data class ThoughtStep(
    val title: String?,
    val detail: String,
)
