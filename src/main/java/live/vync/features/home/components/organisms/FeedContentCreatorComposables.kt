/*
 * Provides the feed composer's slot content: an AI compose icon, a remove-quote button icon and a
 * link preview under a spacer. Each slot exists twice, as a composable function and as a lambda
 * stored on the object that just calls it. Because the object creates each lambda once, every
 * caller passes the same instance rather than building a new lambda at each call site. The link
 * preview is the only slot that keeps state, a remembered handler tied to the current context.
 */
package live.vync.features.home.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.cylara.game.motion.FeedbackEventHandler
import live.vync.features.home.components.FeedLinkPreview

/** Compose slot lambdas for [FeedContentCreator]. */
internal object FeedContentCreatorComposables {

    @Composable
    fun aiComposeIconContent() {
        // Tinted with the theme's primary color so the entry point follows the active color
        // scheme.
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = stringResource(R.string.ai_compose_entry),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    @Composable
    fun removeQuoteIconContent() {
        // Modifier order matters: the circle background is drawn over the full 26dp before the 5dp
        // padding shrinks the glyph, leaving a 16dp cross inside a 26dp circle.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.feed_composer_remove_quote),
            modifier = Modifier
                .size(26.dp)
                .background(AppColors.ScrimOverlay.copy(alpha = 0.9f), CircleShape)
                .padding(5.dp),
            tint = AppColors.Black,
        )
    }

    /**
     * Both lambdas are held on the object, so the same references are reused across recompositions
     * and callers.
     */
    val aiComposeIcon: @Composable () -> Unit = { aiComposeIconContent() }
    val removeQuoteIcon: @Composable () -> Unit = { removeQuoteIconContent() }

    @Composable
    fun linkPreviewContent(url: String) {
        val context = LocalContext.current
        // Adds 12dp of height before the preview in whatever layout the caller places this slot
        // in.
        Spacer(Modifier.height(12.dp))
        // Remembered per context so the link handler is not recreated on every recomposition.
        val analyticsEventHandler = remember(context) { FeedbackEventHandler(context, 5) }
        // Link events raised by the preview are forwarded one by one to the remembered handler's
        // invoke.
        FeedLinkPreview(
            url,
            { analyticsEventHandler.invoke(it) },
            Modifier.fillMaxWidth(),
        )
    }

    val linkPreview: @Composable (String) -> Unit = { url -> linkPreviewContent(url) }
}
