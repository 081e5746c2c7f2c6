package live.vync.features.cylara.manager

import android.widget.Toast

private fun CylaRaManager.showToast(message: String) {
    // 0 equals Toast.LENGTH_SHORT. Toast needs a thread with a Looper.
    Toast.makeText(context, message, 0).show();
}
