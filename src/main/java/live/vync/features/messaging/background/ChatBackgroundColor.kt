/*
 * Pairs a string id with one color for the light theme and one for the dark theme.
 */
package live.vync.features.messaging.background

import androidx.compose.ui.graphics.Color

data class ChatBackgroundColor(
    val id: String,
    val light: Color,
    val dark: Color,
)
