package live.vync.features.qr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import live.social.R
import live.vync.core.links.ShareLinkTarget
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.compose.setContent
import javax.inject.Inject
import realtime.RealtimeGate
import live.vync.core.security.AppLockStore
import live.vync.core.theme.VyncTheme

@AndroidEntryPoint
class QrScanActivity : Hilt_QrScanActivity() {

  @Inject
  lateinit var appLockStore: AppLockStore

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    setContent {
      VyncTheme {
        // finish is the close action, so closing the scanner ends this activity.
        QrScanScreen(::finish, ::open)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Close the scanner while the app lock is engaged
    if (appLockStore.armedFlow.value) finish()
  }

  override fun onStop() {
    // Stops caused by a configuration change, or those RealtimeGate says to skip, leave the lock
    // state untouched.
    if (!isChangingConfigurations && !RealtimeGate.isActive(this)) {
      appLockStore.refreshSignedInState()
    }
    super.onStop()
  }

  /**
   * Opens a scanned link in the app's main activity and closes the scanner. Any failure keeps the
   * scanner open (false) and shows a toast.
   */
  fun open(link: ShareLinkTarget): Boolean =
    try {
      val webUri = Uri.parse(LinkUtils.toUrl(link))
      // The explicit main activity gets the link instead of letting the system pick a handler.
      startActivity(Intent(Intent.ACTION_VIEW, webUri).setClassName(this, "live.social.MainActivity"))
      finish()
      true
    } catch (e: Exception) {
      Toast.makeText(this, R.string.common_error_generic, Toast.LENGTH_LONG).show()
      false
    }

  companion object
}
