/*
 * Renders text revealed from its start by a fraction, in one of several bold looks.
 * AnimatedTextView trims the text and optionally adds a glow to the caller's modifier. With no
 * custom outline or shadow color, it hands off to the private composable for the chosen TextStyle.
 * Otherwise it stacks its own shadow, stroke and fill layers.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import effects.glow
import live.vync.features.editor.models.TextStyle
import kotlin.math.ceil

// ── AnimatedText Render Component ─────────────────────────────────────────────

@Composable
fun AnimatedTextView(
    text: String,
    color: Color,
    fontSize: Float,
    style: TextStyle,
    revealFraction: Float = 1f,
    fontFamily: FontFamily = FontFamily.Default,
    outlineColor: Color = Color.Transparent,
    outlineWidth: Float = 0f,
    shadowColor: Color = Color.Transparent,
    shadowBlur: Float = 0f,
    glowColor: Color = Color.Transparent,
    glowAlpha: Float = 0f,
    glowRadius: Float = 0f,
    modifier: Modifier = Modifier
) {
    // 表示割合に応じて先頭から切り出す
    val revealLen = (text.length * revealFraction.coerceIn(0f, 1f)).let { ceil(it).toInt() }
    // ceil rounds up, so any positive fraction shows at least one character. For example, 5
    // characters at 0.5 gives 2.5, which becomes 3, so "abcde" shows "abc". A fraction of 0 shows
    // nothing.
    val visibleText = text.take(revealLen)

    // A transparent glow color passes the caller's modifier through unchanged. A positive
    // glowAlpha overrides the glow color's own alpha; otherwise that alpha is kept.
    val glowModifier = if (glowColor != Color.Transparent) {
        glow(glowRadius, modifier, glowColor.copy(alpha = if (glowAlpha > 0f) glowAlpha else glowColor.alpha)).padding(8.dp)
    } else modifier

    // Setting either custom color takes the layered branch, which ignores style.
    if (outlineColor == Color.Transparent && shadowColor == Color.Transparent) {
        when (style) {
            TextStyle.PLAIN    -> PlainText(visibleText, color, fontSize, fontFamily, glowModifier)
            TextStyle.NEON     -> NeonText(visibleText, color, fontSize, fontFamily, glowModifier)
            TextStyle.OUTLINE  -> OutlineText(visibleText, color, fontSize, fontFamily, glowModifier)
            TextStyle.SHADOW   -> ShadowText(visibleText, color, fontSize, fontFamily, glowModifier)
            TextStyle.GRADIENT -> GradientText(visibleText, color, fontSize, fontFamily, glowModifier)
        }
    } else {
        // Box draws later children on top, so the shadow is at the bottom, then the stroke, then
        // the fill.
        Box(modifier = glowModifier, contentAlignment = Alignment.TopStart) {
            if (shadowColor != Color.Transparent) {
                Text(visibleText, color = shadowColor, fontSize = fontSize.sp, fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily, modifier = Modifier.offset(2.dp, 2.dp).blur(shadowBlur.dp))
            }
            // An outline needs both a visible color and a positive width. The stroke is centered
            // on the glyph edges, and the fill drawn above covers its inner half. So a width of 2
            // * outlineWidth leaves about outlineWidth showing outside.
            if (outlineColor != Color.Transparent && outlineWidth > 0f) {
                Text(visibleText, color = outlineColor, fontSize = fontSize.sp, fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily, modifier = Modifier,
                    style = androidx.compose.ui.text.TextStyle(drawStyle = Stroke(width = 2 * outlineWidth)))
            }
            // The fill takes no modifier; the Box carries the caller's modifier and glow.
            Text(visibleText, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        }
    }
}

@Composable private fun PlainText(text: String, color: Color, fontSize: Float, fontFamily: FontFamily, modifier: Modifier) {
    Text(text, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, modifier = modifier)
}

/**
 * The shadow is fixed at 80% black, offset 4 by 4 pixels with blur 8, whatever the color argument.
 */
@Composable private fun ShadowText(text: String, color: Color, fontSize: Float, fontFamily: FontFamily, modifier: Modifier) {
    Text(text, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, modifier = modifier,
        style = androidx.compose.ui.text.TextStyle(shadow = Shadow(color = Color.Black.copy(alpha = 0.8f), offset = Offset(4f, 4f), blurRadius = 8f)))
}

/**
 * Four black copies, each shifted 1 dp along a diagonal, peek out around the fill drawn last and
 * form a thin black edge.
 */
@Composable private fun OutlineText(text: String, color: Color, fontSize: Float, fontFamily: FontFamily, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        listOf(-1 to -1, 1 to -1, -1 to 1, 1 to 1).forEach { (dx, dy) ->
            Text(text, color = Color.Black, fontSize = fontSize.sp, fontWeight = FontWeight.Bold,
                fontFamily = fontFamily, modifier = Modifier.offset(dx.dp, dy.dp))
        }
        Text(text, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
    }
}

/**
 * Two copies in the given color, blurred 8 dp then 4 dp, sit behind an unblurred white core, so
 * the color shows only as a halo.
 */
@Composable private fun NeonText(text: String, color: Color, fontSize: Float, fontFamily: FontFamily, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Text(text, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily,
            modifier = Modifier.blur(8.dp))
        Text(text, color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily,
            modifier = Modifier.blur(4.dp))
        Text(text, color = Color.White, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
    }
}

/**
 * The brush replaces the plain color. It runs from color to color at 60% alpha and back to color.
 */
@Composable private fun GradientText(text: String, color: Color, fontSize: Float, fontFamily: FontFamily, modifier: Modifier) {
    Text(text, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, modifier = modifier,
        style = androidx.compose.ui.text.TextStyle(
            brush = Brush.linearGradient(colors = listOf(color, color.copy(alpha = 0.6f), color))))
}
