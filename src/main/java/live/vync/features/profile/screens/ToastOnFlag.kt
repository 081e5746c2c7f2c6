/*
 * Shows the given message as a short toast whenever flag turns true, then sets flag back to false
 * so it can fire again.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ToastOnFlag(context: Context, message: String, flag: MutableState<Boolean>) {
    LaunchedEffect(flag.value) {
        if (flag.value) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            flag.value = false
        }
    }
}
