/*
 * Reads a picked photo on the IO dispatcher, then acts on the result back on the caller's
 * dispatcher. No text shows one toast, and text that LinkUtils.parseLink rejects shows another. A
 * parsed link goes through handleScannedCode with the same handled flag, throttle timestamp and
 * counter the live camera uses, so a photo result and a camera result cannot both be accepted.
 */
package live.vync.features.qr

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.links.ShareLinkTarget

internal class QrScanReadPhoto(
  private val context: Context,
  private val uri: Uri,
  private val readingPhoto: MutableState<Boolean>,
  private val handled: AtomicBoolean,
  private val lastDetectionTime: TimestampHolder,
  private val view: View,
  private val onValidCode: (ShareLinkTarget) -> Boolean,
  private val noCodeCount: MutableIntState,
  private val scanner: MutableState<CameraScanner?>
) {
  suspend operator fun invoke() {
    val text = withContext(Dispatchers.IO) { QrScanPhotoTextLoader(context, uri)() }

    // Reading is done, so the photo button is enabled again.
    readingPhoto.value = false

    when {
      text == null ->
          Toast.makeText(context, R.string.qr_scan_no_code_in_photo, Toast.LENGTH_LONG)
            .show()

      // Only null versus non-null matters here; handleScannedCode parses the text again itself.
      LinkUtils.parseLink(text) == null ->
          Toast.makeText(context, R.string.qr_scan_not_vync, Toast.LENGTH_LONG).show()

      else ->
          handleScannedCode(view, noCodeCount, scanner, text, handled, onValidCode, lastDetectionTime)
    }
  }
}
