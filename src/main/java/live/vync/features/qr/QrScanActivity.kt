package live.vync.features.qr

import android.os.Bundle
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
        qrScanScreenSimple(::finish, ::open)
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
    if (!isChangingConfigurations && !RealtimeGate.shouldSkipLock(this)) {
      appLockStore.refreshSignedInState()
    }
    super.onStop()
  }

  companion object
}
