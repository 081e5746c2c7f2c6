package live.vync.features.main.navigation

import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import live.social.MainActivity

internal class RestoreOrientationDisposable(
    private val activity: MainActivity,
    private val previous: Int
) : DisposableEffectResult {
    /**
     * An orientation set by anything else in the meantime is kept instead of being overwritten
     * with previous.
     */
    override fun dispose() {
        // Restore the previous orientation only while full-user rotation is still set
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_USER) {
            activity.requestedOrientation = previous
        }
    }
}
