/*
 * Decodes the image behind the URI held in uriState into bitmapState on the IO dispatcher,
 * re-running whenever the URI value changes; any failure leaves the bitmap null.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun CoverDecodeLaunch(context: Context, uriState: MutableState<Uri?>, bitmapState: MutableState<Bitmap?>) {
    LaunchedEffect(uriState.value) {
        withContext(Dispatchers.IO) {
            try {
                // A null URI makes the !! throw, which the catch turns into a null bitmap, and a
                // null stream also stores null; use closes the stream after decoding.
                bitmapState.value =
                    context.contentResolver.openInputStream(uriState.value!!)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                bitmapState.value = null
            }
        }
    }
}
