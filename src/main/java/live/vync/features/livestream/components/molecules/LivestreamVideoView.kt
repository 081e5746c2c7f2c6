/*
 * Shows a LiveKit video track in a SurfaceViewRenderer inside Compose, with a blurred avatar
 * placeholder drawn when no track or renderer initializer is present or when showPlaceholder is
 * set. The Room overload builds a RendererInitializer from the room's EGL context and hands
 * everything to the main overload. The renderer reports each frame resolution back into Compose
 * state. That state decides between aspect-fill and aspect-fit, and for fit it also sets an
 * explicit size box. Remote tracks are registered together with a visibility object that layout
 * callbacks keep updated.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import io.livekit.android.room.Room
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.VideoTrack
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import livekit.org.webrtc.RendererCommon
import livekit.org.webrtc.SurfaceViewRenderer
import live.vync.core.ui.components.UserAvatar

@Composable
fun LivestreamVideoView(
    room: Room?,
    track: VideoTrack?,
    modifier: Modifier = Modifier,
    mirror: Boolean = false,
    avatarUrl: String? = null,
    showPlaceholder: Boolean = false,
    scaleType: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FILL,
    onVideoSize: ((Int, Int) -> Unit)? = null,
    fillFrame: Boolean = false,
) {
    // The initializer is remembered per room, so passing a different Room gives a new initializer,
    // and the key below then rebuilds the renderer.
    LivestreamVideoView(
        rememberVideoRendererInitializer(room),
        track,
        modifier,
        mirror,
        avatarUrl,
        showPlaceholder,
        scaleType,
        onVideoSize,
        fillFrame,
    )
}

@Composable
fun LivestreamVideoView(
    rendererInitializer: RendererInitializer?,
    track: VideoTrack?,
    modifier: Modifier = Modifier,
    mirror: Boolean = false,
    avatarUrl: String? = null,
    showPlaceholder: Boolean = false,
    scaleType: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FILL,
    onVideoSize: ((Int, Int) -> Unit)? = null,
    fillFrame: Boolean = false,
) {
    // The layout preview cannot host a video renderer
    if (LocalView.current.isInEditMode) {
        Box(modifier.fillMaxSize().background(Color.Black))
        return
    }
    Box(modifier.fillMaxSize().background(Color.Black)) {
        if (rendererInitializer != null && track != null) {
            // If the initializer or track changes, all state in this block is dropped and the
            // AndroidView is recreated. The old view goes through onRelease, which removes it from
            // its track and releases it.
            key(rendererInitializer, track) {
                val visibility = remember { LayoutVideoSinkVisibility() }
                // Remembered against the visibility object, so the same callback instance is
                // passed to onGloballyPositioned on every recomposition.
                val onPositioned = remember(visibility) { VisibilityCallback(visibility, 1) }
                DisposableEffect(Unit) {
                    // The visibility object is notified once more when this keyed block leaves
                    // composition, for example when the track changes.
                    onDispose { visibility.notifyChanged() }
                }
                val videoSizeState = remember { mutableStateOf<Pair<Int, Int>?>(null) }
                // The frame callback below is created only once, yet it still calls the newest
                // onVideoSize passed by the caller.
                val currentOnVideoSize = rememberUpdatedState(onVideoSize)
                // Kept stable with no keys because the renderer events object captures it in the
                // factory, which runs only once per view.
                val onFrameResolution = remember {
                    { width: Int, height: Int ->
                        videoSizeState.value = width to height
                        currentOnVideoSize.value?.invoke(width, height)
                    }
                }
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    val maxWidthPx = constraints.maxWidth
                    val maxHeightPx = constraints.maxHeight
                    val videoSize = videoSizeState.value
                    // Fit is chosen only when the caller asks for SCALE_ASPECT_FIT or the aspect
                    // ratios differ by more than 22%. For example, a 16:9 video (1.778) in a 16:10
                    // box (1.6) gives 1 - 0.9 = 0.1, so it fills. The same video in a 4:3 box
                    // (1.333) gives 1 - 0.75 = 0.25, so it fits.
                    val useFill = if (fillFrame) {
                        true
                    } else if (scaleType == RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
                        false
                    } else {
                        val videoWidth = videoSize?.first
                        val videoHeight = videoSize?.second
                        if (videoWidth != null && videoHeight != null && videoWidth > 0 && videoHeight > 0 &&
                            maxWidthPx > 0 && maxHeightPx > 0
                        ) {
                            val videoAspect = videoWidth.toFloat() / videoHeight
                            val containerAspect = maxWidthPx.toFloat() / maxHeightPx
                            // Crop to fill only when the aspect ratios differ by at most 22%
                            1f - min(videoAspect, containerAspect) / max(videoAspect, containerAspect) <= 0.22f
                        } else {
                            // Until the first frame size arrives, or while the constraints are
                            // zero, the video defaults to fill.
                            true
                        }
                    }
                    val effectiveScale = if (useFill) {
                        RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    } else {
                        RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    }
                    val density = LocalDensity.current
                    // In fit mode the view is sized to the video's own aspect ratio and centred by
                    // the parent box. For a 1280x720 frame in a 1080x1920 container, 0.5625 is not
                    // greater than 1.778, so the size becomes 1080 by round(1080 / 1.778) = 608
                    // pixels.
                    val videoModifier = if (!useFill && videoSize != null && maxWidthPx > 0 && maxHeightPx > 0) {
                        // Fit the video frame inside the available space
                        val videoAspect = videoSize.first.toFloat() / videoSize.second
                        val widthPx = maxWidthPx.toFloat()
                        val heightPx = maxHeightPx.toFloat()
                        val (width, height) = if (widthPx / heightPx > videoAspect) {
                            (heightPx * videoAspect).roundToInt() to maxHeightPx
                        } else {
                            maxWidthPx to (widthPx / videoAspect).roundToInt()
                        }
                        Modifier.size(with(density) { width.toDp() }, with(density) { height.toDp() })
                    } else {
                        Modifier.fillMaxSize()
                    }
                    AndroidView(
                        factory = { context ->
                            SurfaceViewRenderer(context).apply {
                                rendererInitializer.initialize(this, object : RendererCommon.RendererEvents {
                                    override fun onFirstFrameRendered() = Unit

                                    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                                        // A rotation of 90 or 270 swaps the reported dimensions,
                                        // so a 1280x720 frame at rotation 90 is recorded as
                                        // 720x1280.
                                        if (rotation % 180 != 0) onFrameResolution(videoHeight, videoWidth) else onFrameResolution(videoWidth, videoHeight)
                                    }
                                })
                                // The factory sets the initial scale and mirror values. The update
                                // block applies them again whenever a recomposition changes
                                // effectiveScale or mirror.
                                setScalingType(effectiveScale)
                                setMirror(mirror)
                                // Only remote tracks take the visibility object, which is tied to
                                // this view's layout through onPositioned.
                                if (track is RemoteVideoTrack) {
                                    track.addRenderer(this, visibility)
                                } else {
                                    track.addRenderer(this)
                                }
                            }
                        },
                        modifier = videoModifier.onGloballyPositioned { onPositioned(it) },
                        onRelease = { view -> track.removeRenderer(view); view.release() },
                        update = { view ->
                            view.setMirror(mirror)
                            view.setScalingType(effectiveScale)
                        },
                    )
                }
            }
        }
        // The placeholder is drawn after the video in the same Box, so when showPlaceholder is
        // true it covers a live video.
        if (showPlaceholder || rendererInitializer == null || track == null) {
            Box(Modifier.fillMaxSize().background(Color(0xFF1C1C23))) {
                // The blurred full-size backdrop is drawn only for a non-blank URL. The centred
                // avatar is always drawn and receives the URL as it is.
                if (!avatarUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().blur(40.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
                UserAvatar(avatarUrl, 96.dp, Modifier.align(Alignment.Center), "Host avatar")
            }
        }
    }
}

/**
 * Remembered per room. A null room returns null, which makes the view show the placeholder. Each
 * renderer is initialised with the room's shared EGL base context and the events callback passed
 * to it.
 */
@Composable
fun rememberVideoRendererInitializer(room: Room?): RendererInitializer? =
    remember(room) {
        if (room != null) {
            RendererInitializer { renderer, events ->
                renderer.init(room.lkObjects.eglBase.eglBaseContext, events)
            }
        } else {
            null
        }
    }
