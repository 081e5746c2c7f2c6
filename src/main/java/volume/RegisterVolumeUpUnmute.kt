package volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/**
 * Calls [onVolumeUp] each time the media volume is turned up while this is composed (the volume
 * keys or any other control), so a muted player can follow the user's wish to hear it.
 */
@Composable
fun RegisterVolumeUpUnmute(onVolumeUp: () -> Unit) {
    val context = LocalContext.current
    val currentOnVolumeUp = rememberUpdatedState(onVolumeUp)
    DisposableEffect(context) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        var last = audio?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                val now = audio?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: return
                if (now > last) currentOnVolumeUp.value()
                last = now
            }
        }
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        onDispose { context.contentResolver.unregisterContentObserver(observer) }
    }
}
