/*
 * Shows a full-screen reveal that replaces an anonymous handle with a person's avatar and names,
 * then offers a share action and a close button. One launched coroutine runs the timeline: each
 * animateTo that is not wrapped in launch suspends until it finishes, so those steps run in order,
 * while each launch starts an animation that runs alongside the following steps. The timeline
 * writes to the remembered Animatable and state holders, and the layout reads them mostly inside
 * graphicsLayer or Canvas draw blocks, so animated values change drawing without moving layout.
 * Tapping the outer box anywhere calls onDismiss from the first frame, and onShareLink is called
 * only from the share pill.
 */
package live.vync.features.home.components.atoms

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors

@Composable
fun RevealIdentityOverlay(
    anonName: String,
    realCombinedName: String,
    realAvatarUrl: String?,
    onShareLink: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val view = LocalView.current
    val context = LocalContext.current
    val accent = AppColors.Secondary
    // Fixed colours used with the theme accent in the vignette, the burst dots, the ring and the
    // gradients below.
    val accentDark = Color(0xFF9C27B0)
    val shadowColor = Color(0xFFFFD700)

    // Each Animatable starts at its hidden value (alpha 0, a small scale, or an 8 dp offset) and
    // the timeline drives it once to its shown value; the question mark's values alone start
    // visible and are driven down.
    val mainAlpha = remember { Animatable(0f) }
    val questionScale = remember { Animatable(1f) }
    val questionShake = remember { Animatable(0f) }
    val questionAlpha = remember { Animatable(1f) }
    val labelAlpha = remember { Animatable(0f) }
    val glowScale = remember { Animatable(0f) }
    val glowAlpha = remember { Animatable(0f) }
    val avatarScale = remember { Animatable(0.3f) }
    val avatarAlpha = remember { Animatable(0f) }
    val realNameAlpha = remember { Animatable(0f) }
    val nameScale = remember { Animatable(0.5f) }
    val nameAlpha = remember { Animatable(0f) }
    val displayNameAlpha = remember { Animatable(0f) }
    val displayNameOffset = remember { Animatable(8f) }
    val shareAlpha = remember { Animatable(0f) }
    val shareScale = remember { Animatable(0.8f) }
    val vignetteAlpha = remember { Animatable(0f) }
    val ringRotation = remember { Animatable(0f) }
    // Stays zero until the question mark has collapsed; it is read during composition, so setting
    // it to 1 adds the burst Canvas.
    val animationPhaseState = remember { mutableIntStateOf(0) }
    // Becomes true only as the last timeline step, so the close icon appears after the share pill
    // has faded in.
    val showCloseButton = remember { mutableStateOf(false) }
    val isOverlayActive = remember { mutableStateOf(true) }
    // Milliseconds since the burst's first frame, written each frame and read in the burst draw
    // block, so only that Canvas redraws.
    val burstElapsedMillis = remember { mutableStateOf(0L) }

    // Keyed on Unit, so the timeline runs once per entry into composition and is cancelled, along
    // with every child launch, when the overlay leaves it.
    LaunchedEffect(Unit) {
        // Darken the screen and show the waiting label
        launch { mainAlpha.animateTo(1f, tween(300)) }
        // The dim layer fades in a launched child while this call suspends for the same 300 ms, so
        // both finish together before the label's 400 ms fade starts.
        vignetteAlpha.animateTo(1f, tween(300))
        labelAlpha.animateTo(1f, tween(400))

        // Shake the question mark, then collapse it
        repeat(3) {
            // Values are degrees for rotationZ: three swings between -8 and 8 at 50 ms each take
            // 300 ms, plus 50 ms to settle at zero.
            questionShake.animateTo(-8f, tween(50))
            questionShake.animateTo(8f, tween(50))
        }
        questionShake.animateTo(0f, tween(50))
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Scale and alpha shrink together over 250 ms; only the alpha call suspends, and since
        // both take the same time the next step begins as the mark vanishes.
        launch { questionScale.animateTo(0f, tween(250)) }
        questionAlpha.animateTo(0f, tween(250))

        // Reveal burst, driven by the elapsed frame time
        animationPhaseState.intValue = 1
        // Counts from the first frame time rather than using a tween: it loops until elapsed
        // reaches 1200, and the last value may overshoot, which the draw block clamps. It runs in
        // parallel with the glow and avatar steps.
        launch {
            val start = withFrameMillis { it }
            var elapsed = 0L
            while (elapsed < 1200L) {
                elapsed = withFrameMillis { it } - start
                burstElapsedMillis.value = elapsed
            }
        }
        launch { glowScale.animateTo(1f, tween(600)) }
        // Alpha peaks at 300 ms and is back to zero at 1200 ms, matching the burst length, while
        // the scale grows over the first 600 ms.
        launch {
            glowAlpha.animateTo(1f, tween(300))
            glowAlpha.animateTo(0f, tween(900))
        }

        // Avatar with its rotating ring
        launch { avatarScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy)) }
        // The avatar's bouncy scale runs in the background; only this 300 ms fade holds back the
        // name steps, so they may start while the spring is still settling.
        avatarAlpha.animateTo(1f, tween(300))
        launch {
            // An infinite repeat never completes, so this child keeps turning the ring 360 degrees
            // every 4 s until the effect scope is cancelled.
            ringRotation.animateTo(
                360f,
                infiniteRepeatable(tween(4000, easing = LinearEasing))
            )
        }

        // Name texts
        realNameAlpha.animateTo(1f, tween(300))
        launch { nameScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy)) }
        nameAlpha.animateTo(1f, tween(300))
        launch { displayNameOffset.animateTo(0f, tween(300)) }
        displayNameAlpha.animateTo(1f, tween(300))

        // Share button, then allow closing
        launch { shareScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy)) }
        shareAlpha.animateTo(1f, tween(300))
        // Counting only the steps that suspend, 300+400+350+250+300+300+300+300+300 ms, this is
        // reached about 2.8 s after the timeline starts.
        showCloseButton.value = true
    }

    DisposableEffect(Unit) {
        onDispose { isOverlayActive.value = false }
    }

    // Tapping anywhere on the overlay calls onDismiss, not just the close icon. Offscreen
    // compositing draws the whole overlay into its own buffer before it is blended onto the
    // screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onDismiss)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
        contentAlignment = Alignment.Center
    ) {
        // Only the dim layer's alpha is animated; its 0.85 black is fixed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = mainAlpha.value }
                .background(Color.Black.copy(alpha = 0.85f))
        )

        // Vignette
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = vignetteAlpha.value }
        ) {
            // The gradient reaches transparent at 70% of the larger side from the centre; on a
            // 1000×2000 px canvas that is 1400 px, past each corner at about 1118 px.
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        shadowColor.copy(alpha = 0.12f),
                        accentDark.copy(alpha = 0.18f),
                        accent.copy(alpha = 0.08f),
                        Color.Transparent
                    ),
                    center = center,
                    radius = size.maxDimension * 0.7f
                )
            )
        }

        // Center glow
        Canvas(
            modifier = Modifier
                .size(300.dp)
                .graphicsLayer {
                    // Scale and alpha come from separate Animatables, so the glow grows from a
                    // point while it flashes and fades.
                    scaleX = glowScale.value
                    scaleY = glowScale.value
                    alpha = glowAlpha.value
                }
        ) {
            // Radius is half of the 300 dp square, so before the layer scale the circle fills the
            // canvas.
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.35f), Color.Transparent)
                ),
                radius = size.minDimension / 2f
            )
        }

        // Reveal burst
        if (animationPhaseState.intValue > 0) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // With 600 ms elapsed, progress is 0.5: dots sit 0.3 of the smaller side from the
                // centre, at half opacity, with a radius of 3 dp; at progress 1 they are fully
                // transparent but the Canvas stays.
                val progress = (burstElapsedMillis.value / 1200f).coerceIn(0f, 1f)
                val colors = listOf(shadowColor, accent, accentDark)
                val distance = size.minDimension * 0.6f * progress
                // 24 dots, 15 degrees apart, cycle through the three colours by index modulo 3.
                for (i in 0 until 24) {
                    val angle = i * (2 * PI / 24)
                    drawCircle(
                        color = colors[i % colors.size].copy(alpha = 1f - progress),
                        radius = 4.dp.toPx() * (1f - progress * 0.5f),
                        center = Offset(
                            center.x + cos(angle).toFloat() * distance,
                            center.y + sin(angle).toFloat() * distance
                        )
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Scaling the glyph to zero in its graphics layer leaves its layout space, so the
            // column below does not shift when it vanishes.
            Text(
                text = "?",
                color = accent,
                fontSize = 56.sp,
                fontWeight = FontWeight.Black,
                modifier = Modifier.graphicsLayer {
                    scaleX = questionScale.value
                    scaleY = questionScale.value
                    rotationZ = questionShake.value
                    alpha = questionAlpha.value
                }.drawBehind {
                    // Drawn after the graphics layer in the chain, so the faint halo scales,
                    // rotates and fades with the glyph; its radius reaches past the text bounds.
                    drawCircle(
                        color = Color.White.copy(alpha = 0.06f),
                        radius = size.maxDimension * 0.75f
                    )
                }
            )

            Text(
                text = stringResource(R.string.reveal_overlay_wait_over),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .graphicsLayer { alpha = labelAlpha.value }
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .size(82.dp)
                    .graphicsLayer {
                        scaleX = avatarScale.value
                        scaleY = avatarScale.value
                        alpha = avatarAlpha.value
                    },
                contentAlignment = Alignment.Center
            ) {
                Canvas(
                    modifier = Modifier
                        .size(82.dp)
                        .rotate(ringRotation.value)
                ) {
                    // Radius is inset by 2 dp so the 3 dp stroke, centred on that radius, stays
                    // inside the 82 dp canvas: with a 41 dp half-size the stroke spans 37.5 to
                    // 40.5 dp.
                    drawCircle(
                        brush = Brush.sweepGradient(listOf(accent, accentDark, accent)),
                        radius = size.minDimension / 2f - 2.dp.toPx(),
                        style = Stroke(width = 3.dp.toPx())
                    )
                }

                if (realAvatarUrl != null) {
                    // Keyed on the URL, so the request is rebuilt only when the URL changes; it
                    // asks for a 240×240 pixel load with crossfade turned off.
                    val avatarRequest = remember(realAvatarUrl) {
                        ImageRequest.Builder(context)
                            .data(realAvatarUrl)
                            .crossfade(false)
                            .size(240, 240)
                            .build()
                    }
                    AsyncImage(
                        model = avatarRequest,
                        contentDescription = stringResource(R.string.reveal_overlay_avatar_cd),
                        modifier = Modifier
                            .size(74.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Without an avatar URL, a gradient circle shows the anonymous handle's first
                    // character.
                    Box(
                        modifier = Modifier
                            .size(74.dp)
                            .clip(CircleShape)
                            .background(
                                Brush.linearGradient(
                                    listOf(accent, accentDark)
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // For anonName "mia" this shows "M"; an empty name falls back to "?".
                        Text(
                            text = anonName.firstOrNull()?.toString()?.uppercase() ?: "?",
                            color = Color.White,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.reveal_overlay_it_was),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                modifier = Modifier.graphicsLayer { alpha = realNameAlpha.value }
            )

            Spacer(modifier = Modifier.height(6.dp))

            // Shows the anonymous handle with an @ prefix; the real name, when shown, follows
            // below.
            Text(
                text = "@$anonName",
                color = accent,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.graphicsLayer {
                    scaleX = nameScale.value
                    scaleY = nameScale.value
                    alpha = nameAlpha.value
                }
            )

            // Hidden when blank or identical to the handle: with anonName "mia" and
            // realCombinedName "mia", only "@mia" shows. The timeline still animates this Text's
            // values either way.
            if (!realCombinedName.isBlank() && realCombinedName != anonName) {
                Text(
                    text = realCombinedName,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .graphicsLayer {
                            alpha = displayNameAlpha.value
                            // The offset goes from 8 dp to 0 and is converted to pixels inside the
                            // layer, so the name slides up as it fades in.
                            translationY = displayNameOffset.value.dp.toPx()
                        }
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Only this pill calls onShareLink, after a key-press haptic.
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = shareScale.value
                        scaleY = shareScale.value
                        alpha = shareAlpha.value
                    }
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.horizontalGradient(
                            listOf(accent, accentDark.copy(alpha = 0.8f))
                        )
                    )
                    .clickable {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onShareLink()
                    }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Rounded.Send,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.reveal_overlay_tap_to_share),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // Read during composition, so the icon enters the layout only once the timeline sets the
        // flag; it calls the same onDismiss as the backdrop.
        if (showCloseButton.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }
    }
}
