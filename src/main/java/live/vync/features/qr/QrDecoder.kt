package live.vync.features.qr

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/** Reads the text of a QR code with ZXing, from a camera frame or from a photo's pixels. */
class QrDecoder {
  val hints: Map<DecodeHintType, Any> =
    mapOf(
      DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
      DecodeHintType.TRY_HARDER to true
    )

  private val reader = QRCodeReader()

  /** The code's text, or null when [source] holds no readable QR code. */
  fun decode(source: LuminanceSource, hints: Map<DecodeHintType, *>): String? =
    try {
      reader.decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    } catch (_: ReaderException) {
      null
    } finally {
      reader.reset()
    }

  /** Decodes a frame given as one luminance byte a pixel (the Y plane). */
  fun decode(luminance: ByteArray, width: Int, height: Int): String? =
    decode(PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false), hints)
}
