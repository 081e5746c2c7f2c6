/*
 * Holds a fixed catalog of twenty text style presets and a lookup by id. Each preset is a
 * TextTemplate built with named arguments, so any property an entry leaves out takes the
 * TextTemplate default. Styles mix font weight and style, fill color, outline, shadow, background
 * with opacity, and the animation and particle flags.
 */
package live.vync.features.editor.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As an object, the catalog is a single shared instance whose list is built once, when the object
 * is first accessed.
 */
object TextTemplates {
    /**
     * Every id in this list is distinct. If a duplicate were added, getById would always return
     * the earlier entry and the later one could never be found by id. Some outline entries, such
     * as white_outline and outlined_thin, set the fill color to Color.Transparent while giving an
     * outline color and width.
     */
    val all: List<TextTemplate> = listOf(
        TextTemplate(id = "plain_white", name = "Plain White", fontWeight = FontWeight.Medium, color = Color.White),
        TextTemplate(id = "white_outline", name = "White Outline", outlineColor = Color.White, outlineWidth = 2f, color = Color.Transparent),
        TextTemplate(id = "blue_italic", name = "Blue Italic", fontStyle = FontStyle.Italic, fontWeight = FontWeight.SemiBold, color = Color(0xFF4A90D9)),
        TextTemplate(id = "red_glow", name = "Red Glow", shadowColor = Color(0xFFFF4757), shadowRadius = 12f, color = Color(0xFFFF4757)),
        TextTemplate(id = "gray_solid", name = "Gray Solid", backgroundColor = Color.Gray, backgroundOpacity = 0.8f, color = Color.White),
        TextTemplate(id = "bold_white", name = "Bold White", fontWeight = FontWeight.ExtraBold, fontSize = 28.sp, color = Color.White),
        TextTemplate(id = "italic_white", name = "Italic White", fontStyle = FontStyle.Italic, fontWeight = FontWeight.Medium, color = Color.White),
        TextTemplate(id = "outlined_thin", name = "Outlined Thin", fontWeight = FontWeight.Light, outlineColor = Color.White, outlineWidth = 1f, color = Color.Transparent),
        TextTemplate(id = "neon_pink", name = "Neon Pink", fontStyle = FontStyle.Italic, shadowColor = Color(0xFFFF69B4), shadowRadius = 8f, color = Color(0xFFFF69B4)),
        TextTemplate(id = "glowing_yellow", name = "Glowing", shadowColor = Color(0xFFFFD700), shadowRadius = 16f, color = Color(0xFFFFD700), isAnimated = true),
        TextTemplate(id = "glitch_effect", name = "Glitch", color = Color.Cyan, outlineColor = Color.Magenta, outlineWidth = 1f, isAnimated = true, hasParticles = true),
        TextTemplate(id = "bubble_text", name = "Bubble", fontWeight = FontWeight.Bold, color = Color.White, backgroundColor = Color(0xFF2196F3), backgroundOpacity = 0.9f),
        TextTemplate(id = "split_text", name = "Split", fontWeight = FontWeight.Black, color = Color.White, outlineColor = Color.Black, outlineWidth = 3f),
        TextTemplate(id = "boxed_text", name = "Boxed", backgroundColor = Color.White, color = Color.Black, backgroundOpacity = 1f),
        TextTemplate(id = "cloud_text", name = "Cloud", color = Color(0xFF333333), backgroundColor = Color.White, backgroundOpacity = 0.95f, isAnimated = true, hasParticles = true),
        TextTemplate(id = "speech_bubble", name = "Speech", fontWeight = FontWeight.Medium, color = Color.Black, backgroundColor = Color.White, backgroundOpacity = 1f),
        TextTemplate(id = "hearts_text", name = "Hearts", color = Color(0xFFFF69B4), hasParticles = true, isAnimated = true),
        TextTemplate(id = "gradient_text", name = "Gradient", color = Color(0xFF00D9FF), outlineColor = Color(0xFFFF00FF), outlineWidth = 1f, hasParticles = true),
        TextTemplate(id = "3d_text", name = "3D", fontWeight = FontWeight.ExtraBold, color = Color.White, shadowColor = Color(0xFF333333), shadowOffsetX = 4f, shadowOffsetY = 4f),
        TextTemplate(id = "minimal_text", name = "Minimal", fontWeight = FontWeight.Thin, fontSize = 20.sp, color = Color.White)
    )

    /**
     * Scans the list in order and returns the first match, or null for an unknown or null id. For
     * example, "3d_text" is found at the nineteenth entry, and "missing" returns null.
     */
    fun getById(id: String?): TextTemplate? = all.find { it.id == id }
}
