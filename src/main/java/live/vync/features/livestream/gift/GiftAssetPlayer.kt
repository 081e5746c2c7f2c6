package live.vync.features.livestream.gift

import android.util.Log
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts playback of the gift asset file unless playback was already started
 * or is running; a missing file is logged and reported through [onMissing].
 */
internal class GiftAssetPlayer(
    private val started: AtomicBoolean,
    private val asset: GiftPlayback,
    private val onMissing: () -> Unit,
) : (AnimView) -> Unit {
    override fun invoke(animView: AnimView) {
        val assetPath = asset.assetPath
        // The started flag is shared with the caller and is only read here, never set.
        if (!started.get()) {
            if (!animView.isRunning()) {
                val file = File(assetPath)
                // isFile is false for a missing path or a directory. Either case goes to onMissing
                // instead of startPlay.
                if (file.isFile) {
                    animView.startPlay(file)
                } else {
                    Log.w("GiftOverlay", "gift asset missing: $assetPath")
                    onMissing()
                }
            }
        }
    }
}
