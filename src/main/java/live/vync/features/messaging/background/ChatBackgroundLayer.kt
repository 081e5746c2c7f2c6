package live.vync.features.messaging.background

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import dagger.hilt.android.EntryPointAccessors
import java.io.File

/**
 * Renders a [ChatBackground] filling its parent. Draws nothing for null (the theme's own).
 */
@Composable
fun ChatBackgroundLayer(
    background: ChatBackground?,
    modifier: Modifier = Modifier,
) {
    // Returning before any theme read or Layout means nothing at all is composed for
    // no background, not even the clipped container.
    if (background == null) return
    val isDark = chatThemeIsDark()
    val baseColor = MaterialTheme.colorScheme.background
    Steady(modifier = modifier) {
        when (background) {
            is Solid -> {
                val preset = findById(background.id)
                val color = when {
                    // An id that matches no preset falls back to the theme background instead of
                    // failing.
                    preset == null -> baseColor
                    isDark -> preset.dark
                    else -> preset.light
                }
                Box(modifier = Modifier.fillMaxSize().background(color))
            }
            is Photo -> {
                val store = rememberChatBackgroundStore()
                // Keyed on the background, so the File is rebuilt only when the selected
                // background changes.
                val file = remember(background) { File(store.backgroundDir, background.fileName) }
                // The base color shows through while the image loads, or if it never loads.
                Box(modifier = Modifier.fillMaxSize().background(baseColor)) {
                    AsyncImage(
                        model = file,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // Tints the photo toward the theme background so bubbles stay readable. Dark
                    // themes use a heavier wash (42% versus 10%).
                    val overlayAlpha = if (isDark) 0.42f else 0.10f
                    Box(modifier = Modifier.fillMaxSize().background(baseColor.copy(alpha = overlayAlpha)))
                }
            }
            // The store makes only solid and photo backgrounds.
            else -> Unit
        }
    }
}

/**
 * Lays out [content] filling and clipped to the parent, measured by a policy that keeps state in
 * a remembered two-element [IntArray].
 */
@Composable
private fun Steady(modifier: Modifier, content: @Composable () -> Unit) {
    // Survives recomposition. Because the measure policy is remembered against this array, the
    // same policy instance and its state are kept.
    val sizeCache = remember { IntArray(2) }
    Layout(
        content = content,
        modifier = modifier.fillMaxSize().clipToBounds(),
        measurePolicy = remember(sizeCache) { WidthFitMeasurePolicy(sizeCache) },
    )
}

/**
 * Returns true when the chat surface should be treated as dark: by the luminance of the theme
 * background, or by the system setting when that background is fully transparent.
 */
@Composable
fun chatThemeIsDark(): Boolean {
    val baseColor = MaterialTheme.colorScheme.background
    // A fully transparent background has no usable luminance, so the system setting decides.
    // Otherwise the cut is 0.5, for example white (1.0) is light and black (0.0) is dark.
    return if (baseColor.alpha == 0f) {
        isSystemInDarkTheme()
    } else {
        baseColor.luminance() < 0.5f
    }
}

/** Returns the background for [conversationId], read again whenever the store's revision changes. */
@Composable
fun rememberChatBackground(conversationId: String): ChatBackground? {
    val store = rememberChatBackgroundStore()
    val rev by store.revisions.collectAsState()
    // rev is only a key here. Each new revision forces getBackground to be read again for the same
    // conversation.
    return remember(store, conversationId, rev) { store.getBackground(conversationId) }
}

@Composable
fun rememberChatBackgroundStore(): ChatBackgroundStore {
    val app = LocalContext.current.applicationContext
    // Keyed on the application context, so the entry-point lookup runs once per call site rather
    // than on every recomposition.
    return remember(app) {
        EntryPointAccessors.fromApplication(app, BackgroundEntryPoint::class.java)
            .chatBackgroundStore()
    }
}
