/*
 * Renders text as a QR code with ZXing, saves it as a PNG in the cache directory, and invokes
 * QrScanPhotoTextLoader on that file's Uri. It checks the decoded text, a code with inverted
 * colours, and a null result for a blank image or a missing file. NATIVE graphics mode makes
 * bitmap pixels and PNG compression real.
 */
package live.vync.features.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import live.vync.core.links.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanPhotoTextLoaderTest {
  private val context = ApplicationProvider.getApplicationContext<Context>()

  /** A PNG of [text] as a QR code, dark on light unless [inverted]. */
  private fun qrPhoto(text: String, inverted: Boolean = false): Uri {
    // A 400 by 400 bit matrix; a set bit marks a dark module.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
    val dark = if (inverted) Color.WHITE else Color.BLACK
    val light = if (inverted) Color.BLACK else Color.WHITE
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
      bitmap.setPixel(x, y, if (matrix[x, y]) dark else light)
    }
    // Text hash and inversion in the name keep each generated photo in its own file.
    val file = File(context.cacheDir, "qr-${text.hashCode()}-$inverted.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
  }

  @Test
  fun photoOfProfileCodeOpensThatProfile() {
    // The loader is invoked as a function and returns the decoded text, or null.
    val text = QrScanPhotoTextLoader(context, qrPhoto("https://socialapp.example/alice"))()
    assertEquals("https://socialapp.example/alice", text)
    // The same text must parse as a link to alice's profile.
    assertEquals(Profile("alice"), LinkUtils.parseLink(text!!))
  }

  @Test
  fun invertedCodeIsReadOnTheSecondTry() {
    assertEquals("https://socialapp.example/profile/bob", QrScanPhotoTextLoader(context, qrPhoto("https://socialapp.example/profile/bob", inverted = true))())
  }

  @Test
  fun photoWithoutCodeOrUnreadableGivesNull() {
    val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    val file = File(context.cacheDir, "blank.png")
    file.outputStream().use { blank.compress(Bitmap.CompressFormat.PNG, 100, it) }
    assertNull(QrScanPhotoTextLoader(context, Uri.fromFile(file))())
    // A file that was never written also gives null instead of throwing.
    assertNull(QrScanPhotoTextLoader(context, Uri.fromFile(File(context.cacheDir, "missing.png")))())
  }
}
