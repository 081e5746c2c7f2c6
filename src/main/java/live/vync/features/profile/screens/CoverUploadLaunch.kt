/*
 * Decodes a picked image URI into bitmapState off the main thread each time the URI changes,
 * skipping the work while the URI is null.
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
fun CoverUploadLaunch(context: Context, uriState: MutableState<Uri?>, bitmapState: MutableState<Bitmap?>) {
    LaunchedEffect(uriState.value) {
        if (uriState.value != null) {
            // Decode the picked image off the main thread
            withContext(Dispatchers.IO) {
                try {
                    bitmapState.value =
                        context.contentResolver.openInputStream(uriState.value!!)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    // A null stream stores null, but a thrown exception only prints the stack
                    // trace, so bitmapState keeps whatever bitmap it held before.
                    e.printStackTrace()
                }
            }
        }
    }
}
