package live.vync.features.home.screens

import android.graphics.ImageDecoder

/**
 * The header callback of the composer's image decode (loadComposerBitmap): kind 0 asks for a mutable
 * bitmap, which the image editor draws on.
 */
class MutableBitmapHeaderListener(private val kind: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        if (kind == 0) decoder.isMutableRequired = true
    }
}
