package live.vync.features.cylara.manager

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun CylaRaManager.showToast(message: String) {
    // 0 equals Toast.LENGTH_SHORT. Toast needs a thread with a Looper.
    Toast.makeText(context, message, 0).show();
}

/** Shows [message] as a toast from any thread. */
internal suspend fun CylaRaManager.showMessage(message: String) = withContext(Dispatchers.Main) { showToast(message) }
