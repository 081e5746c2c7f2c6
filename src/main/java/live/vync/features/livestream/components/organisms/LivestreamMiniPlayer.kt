/*
 * Shows a LiveKit video track either full screen or as a draggable 120x160 dp floating card laid
 * over a transparent full-size layer. In card mode the outer Box measures its own size, and a
 * LaunchedEffect uses that size to place the card 16 dp in from the top-right corner unless the
 * caller passes dragOffset. Drags move the raw offsets, clamped between the status bar and
 * navigation bar insets, and animateFloatAsState eases the drawn position toward them. When a drag
 * ends, the final position goes out through onDrag, so a caller can keep it and feed it back as
 * dragOffset. A tap on the card calls onClick and the close button calls onClose.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.livestream.components.molecules.LivestreamVideoView
import livekit.org.webrtc.RendererCommon

/**
 * Mini-player flutuante para streams ao vivo.
 * Pode ser arrastado para qualquer lugar da tela.
 *
 * @param room Sala do LiveKit
 * @param track Track de vídeo
 * @param onClick Callback ao clicar
 * @param onClose Callback ao fechar mini-player
 * @param modifier Modifier
 */
@Composable
fun LivestreamMiniPlayer(
    room: Room,
    track: VideoTrack,
    onClick: () -> Unit,
    onClose: () -> Unit,
    onDrag: ((Offset) -> Unit)? = null,
    dragOffset: Offset? = null,
    isFullScreen: Boolean = false,
    identity: String? = null,
    useFitMode: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Full screen mode skips the drag state, clamping and overlays, and ignores dragOffset and
    // identity.
    if (isFullScreen) {
        val fullScreenMode = if (useFitMode) RendererCommon.ScalingType.SCALE_ASPECT_FIT else RendererCommon.ScalingType.SCALE_ASPECT_FILL
        LivestreamVideoView(
            room = room,
            track = track,
            modifier = modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.Black),
            scaleType = fullScreenMode
        )
        // Returning here means none of the remembered card state below is in composition while
        // full screen, so on return the position starts again from dragOffset or the default
        // corner.
        return
    }
    // Quando useFitMode=true: exibe o vídeo completo (SCALE_ASPECT_FIT)
    // Quando useFitMode=false: recorta para preencher o container (SCALE_ASPECT_FILL)
    val scaleMode = if (useFitMode) RendererCommon.ScalingType.SCALE_ASPECT_FIT else RendererCommon.ScalingType.SCALE_ASPECT_FILL
    // The card size is fixed; the pixel values below feed both the default placement and the drag
    // clamping, because offsets are in pixels.
    val width = 120.dp
    val height = 160.dp
    val density = LocalDensity.current
    // Example: at density 2.75, 120 dp becomes 330 px and 160 dp becomes 440 px.
    val widthPx = with(density) { width.toPx() }
    val heightPx = with(density) { height.toPx() }
    
    // Estado para posição do mini-player (X, Y em pixels)
    // Inicializa no canto superior direito
    var offsetX by remember { mutableFloatStateOf(dragOffset?.x ?: 0f) }
    // The seed is read only on first composition, and later dragOffset changes arrive through the
    // LaunchedEffect. With no dragOffset the card starts at (0, 0) and slides to the corner once
    // the layout size is known.
    var offsetY by remember { mutableFloatStateOf(dragOffset?.y ?: 0f) }
    var isDragging by remember { mutableStateOf(false) }
    // A value of zero stands for "not measured yet"; the default placement waits until both
    // dimensions are positive.
    var screenWidth by remember { mutableFloatStateOf(0f) }
    var screenHeight by remember { mutableFloatStateOf(0f) }
    
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    // Both values are pixel insets, and the bottom of systemBars is taken as the navigation bar
    // height for the lower drag bound.
    val navigationBarHeight = WindowInsets.systemBars.getBottom(density)
    // pointerInput(Unit) never restarts its block, so the gesture lambdas read the callback and
    // insets through these holders to see current values rather than those of the first
    // composition.
    val currentOnDrag by rememberUpdatedState(onDrag)
    val currentStatusBarHeight by rememberUpdatedState(statusBarHeight)
    val currentNavigationBarHeight by rememberUpdatedState(navigationBarHeight)
    
    // Atualiza posição inicial quando tamanho da tela é conhecido
    LaunchedEffect(screenWidth, screenHeight, dragOffset) {
        // Example: width 1080 px, widthPx 330 and 16 dp = 44 px give defaultX = 1080 - 330 - 44 =
        // 706; a 66 px status bar gives defaultY = 66 + 44 = 110. Any size change reruns this and
        // resets to the corner while dragOffset is null.
        if (dragOffset == null && screenWidth > 0 && screenHeight > 0) {
            // Posição padrão: canto superior direito
            val defaultX = screenWidth - widthPx - with(density) { 16.dp.toPx() }
            val defaultY = statusBarHeight.toFloat() + with(density) { 16.dp.toPx() }
            offsetX = defaultX
            offsetY = defaultY
        } else if (dragOffset != null) {
            // Se a posição veio do estado externo, usa ela
            offsetX = dragOffset.x
            // When a caller supplies a position, it wins on every rerun, including after a size
            // change.
            offsetY = dragOffset.y
        }
    }
    
    // Animação suave para a posição
    val animatedOffsetX by animateFloatAsState(
        targetValue = offsetX,
        animationSpec = tween(durationMillis = 300),
        label = "offsetX"
    )
    // Each drag step sets a new target, and the running tween restarts from its current value, so
    // the drawn card trails the finger slightly while the raw offsets lead.
    val animatedOffsetY by animateFloatAsState(
        targetValue = offsetY,
        animationSpec = tween(durationMillis = 300),
        label = "offsetY"
    )
    
    // The bounds used for placement and clamping are this Box's measured size, that is, the space
    // the parent gives it and not the physical display.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color.Transparent)
            .onGloballyPositioned { coordinates ->
                screenWidth = coordinates.size.width.toFloat()
                // onGloballyPositioned runs after layout and again whenever the size or position
                // changes, which keeps the clamp limits current.
                screenHeight = coordinates.size.height.toFloat()
            }
    ) {
        // The lambda form of offset reads the animated values during placement, so the position
        // moves without recomposing the card's content.
        Box(
            modifier = Modifier
                .offset { androidx.compose.ui.unit.IntOffset(animatedOffsetX.toInt(), animatedOffsetY.toInt()) }
                .size(width, height)
                .zIndex(1000f)
                .shadow(8.dp, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(androidx.compose.ui.graphics.Color.Black)
                .border(1.dp, androidx.compose.ui.graphics.Color.White.copy(alpha = 0.2f), RoundedCornerShape(12.dp))
                // click no conteúdo abre a live
                .clickable(onClick = onClick)
                .pointerInput(Unit) {
                    // A drag starts only past touch slop, so short taps still reach clickable.
                    // onDragEnd reports the raw offsets, which the animation may not have reached
                    // yet. Clamp example: height 2400, heightPx 440 and navigation bar 132 give
                    // maxY = 1828 and minY = 66. The maxOf guards keep each range non-empty when
                    // the area is smaller than the card, since coerceIn throws when min exceeds
                    // max.
                    detectDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = {
                            isDragging = false
                            currentOnDrag?.invoke(Offset(offsetX, offsetY))
                        },
                        onDragCancel = { isDragging = false },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            // Mantém o mini-player dentro da tela, entre as barras do sistema
                            val maxX = maxOf(0f, screenWidth - widthPx)
                            val minY = currentStatusBarHeight.toFloat()
                            val maxY = maxOf(minY, screenHeight - heightPx - currentNavigationBarHeight)
                            offsetX = (offsetX + dragAmount.x).coerceIn(0f, maxX)
                            offsetY = (offsetY + dragAmount.y).coerceIn(minY, maxY)
                        }
                    )
                }
        ) {
            // Video
            LivestreamVideoView(
                room = room,
                track = track,
                modifier = Modifier.fillMaxSize(),
                scaleType = scaleMode
            )
            
            // Badge LIVE com fundo vermelho
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .background(Color(0xFFFF3B30), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Texto LIVE
                Text(
                    text = "LIVE",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            
            // Botão fechar
            IconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(32.dp)
                    .pointerInput(Unit) {
                        // Previne propagação de drag
                        detectDragGestures { change, _ -> change.consume() }
                    }
            ) {
                val icon = Icons.Filled.Close
                Icon(
                    imageVector = icon,
                    contentDescription = "Fechar",
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.White
                )
            }
            
            // Handle para expandir (no centro inferior)
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        Color.Black.copy(alpha = 0.5f),
                    )
                    .padding(4.dp)
            ) {
                // The expand handle has no click handler of its own, so a tap on it falls through
                // to the card's clickable and calls onClick.
                val expandIcon = painterResource(R.drawable.ic_maximize)
                
                Icon(
                    painter = expandIcon,
                    contentDescription = "Expand",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.White
                )
            }
        }
    }
}
