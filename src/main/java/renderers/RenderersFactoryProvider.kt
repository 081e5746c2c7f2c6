package renderers

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory

/** The renderers feed players are built with: the default ones, falling back to another decoder when one fails to start. */
object RenderersFactoryProvider {
    @JvmStatic
    fun create(context: Context): RenderersFactory =
        DefaultRenderersFactory(context).setEnableDecoderFallback(true)
}
