/*
 * Shows each non-null message in errorState as a short toast, then resets the state to null.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ErrorToast(errorState: MutableState<String?>, context: Context) {
    LaunchedEffect(errorState.value) {
        val error = errorState.value
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            // Resetting to null lets the same text show again when it is set a second time.
            errorState.value = null
        }
    }
}
