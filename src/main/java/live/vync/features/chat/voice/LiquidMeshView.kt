package live.vync.features.chat.voice

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.sin

/**
 * Chooses the AGSL shader path on API 33 and up, where RuntimeShader exists, and otherwise falls
 * back to Canvas drawing; both paths clamp amplitude to 0..1.
 */
@Composable
fun LiquidMeshView(amplitude: Float, modifier: Modifier = Modifier) {
    if (Build.VERSION.SDK_INT >= 33) {
        ShaderMesh(amplitude, modifier)
    } else {
        CanvasMesh(amplitude, modifier)
    }
}

@Composable
private fun CanvasMesh(amplitude: Float, modifier: Modifier) {
    // Converts frame nanoseconds to seconds. The loop suspends until each frame, so time updates
    // once per frame until this leaves composition. Because time is read inside the draw lambda,
    // each update redraws.
    val time by produceState(0f) {
        while (true) {
            withInfiniteAnimationFrameNanos { value = it / 1_000_000_000f }
        }
    }

    Canvas(
        modifier = modifier.background(backgroundColor),
    ) {
        // Violet is drawn first and teal over it. Their phases (0.2 and 1.4) differ, so the two
        // blobs drift on separate paths.
        drawLiquidBlob(
            color = violetColor,
            time = time,
            intensity = amplitude,
            phase = 0.2f,
        )
        drawLiquidBlob(
            color = tealColor,
            time = time,
            intensity = amplitude,
            phase = 1.4f,
        )
    }
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
private fun ShaderMesh(amplitude: Float, modifier: Modifier) {
    // The shader and brush are created once and kept across recompositions; each draw mutates the
    // shader's uniforms in place, and the same brush is reused.
    val shader = remember { RuntimeShader(LiquidMeshShader) }
    val shaderBrush = remember { ShaderBrush(shader) }
    val time by produceState(0f) {
        while (true) {
            withInfiniteAnimationFrameNanos { value = it / 1_000_000_000f }
        }
    }

    // Uniforms must be set before drawRect. iResolution has to be the current size because the
    // shader places the blob centers from it.
    Canvas(
        modifier = modifier,
        onDraw = {
            shader.setFloatUniform("iTime", time)
            shader.setFloatUniform("iAmplitude", amplitude.coerceIn(0f, 1f))
            shader.setFloatUniform(
                "iResolution",
                size.width,
                size.height,
            )
            drawRect(brush = shaderBrush)
        },
    )
}

private fun DrawScope.drawLiquidBlob(
    color: Color,
    time: Float,
    intensity: Float,
    phase: Float,
) {
    // The sine swings the center between 0.28 and 0.72 of the width. The cosine on the next line
    // keeps it between 0.3 and 0.7 of the height.
    val centerX = size.width * (0.5f + 0.22f * sin(time * 0.7f + phase))
    val centerY = size.height * (0.5f + 0.2f * cos(time * 0.9f + phase))
    // For a minDimension of 400, amplitude 0 gives a radius of 128 and amplitude 1 gives 208.
    // Values above 1 are clamped to 1.
    val radius = size.minDimension * (0.32f + 0.2f * intensity.coerceIn(0f, 1f))
    // The gradient fades from 55% alpha at the center to transparent at the radius. The circle
    // uses that same radius, so nothing shows past the fade.
    val gradient = Brush.radialGradient(
        colors = listOf(color.copy(alpha = 0.55f), Color.Transparent),
        center = Offset(centerX, centerY),
        radius = radius,
    )

    drawCircle(
        brush = gradient,
        radius = radius,
        center = Offset(centerX, centerY),
    )
}

/**
 * These colors appear as 0..1 channels in the shader's half3 constants, so a change here must be
 * repeated there.
 */
private val backgroundColor = Color(0xFF0A0A12)
private val violetColor = Color(0xFF7C4DFF)
private val tealColor = Color(0xFF00D6C2)

/**
 * AGSL for [ShaderMesh]: the same two drifting violet and teal blobs as [CanvasMesh] on the dark
 * background, each a radial falloff whose radius grows with iAmplitude.
 */
private const val LiquidMeshShader = """
uniform float iTime;
uniform float iAmplitude;
uniform float2 iResolution;

half3 blob(float2 p, float phase, half3 color, float minSide) {
    float2 center = iResolution * float2(0.5 + 0.22 * sin(iTime * 0.7 + phase), 0.5 + 0.2 * cos(iTime * 0.9 + phase));
    float radius = minSide * (0.32 + 0.2 * iAmplitude);
    float falloff = clamp(1.0 - distance(p, center) / radius, 0.0, 1.0);
    return color * half(0.55 * falloff);
}

half4 main(float2 fragCoord) {
    float minSide = min(iResolution.x, iResolution.y);
    half3 color = half3(0.039, 0.039, 0.071);
    color += blob(fragCoord, 0.2, half3(0.486, 0.302, 1.0), minSide);
    color += blob(fragCoord, 1.4, half3(0.0, 0.839, 0.761), minSide);
    return half4(color, 1.0);
}
"""
