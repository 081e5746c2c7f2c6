package live.vync.features.editor.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Immutable text style preset; as a data class, copy() makes variants and equality compares every
 * field. Outline, shadow and background colors default to null, their sizes, offsets and opacity to
 * 0f.
 */
data class TextTemplate(
    val id: String,
    val name: String,
    val previewText: String = "TEXT",
    val fontFamily: FontFamily = FontFamily.Default,
    val fontWeight: FontWeight = FontWeight.Normal,
    val fontStyle: FontStyle = FontStyle.Normal,
    val fontSize: TextUnit = 24.sp,
    val color: Color = Color.White,
    val outlineColor: Color? = null,
    val outlineWidth: Float = 0f,
    val shadowColor: Color? = null,
    val shadowRadius: Float = 0f,
    val shadowOffsetX: Float = 0f,
    val shadowOffsetY: Float = 0f,
    val backgroundColor: Color? = null,
    val backgroundOpacity: Float = 0f,
    val isAnimated: Boolean = false,
    val hasParticles: Boolean = false,
    val isPremium: Boolean = false
)
