/*
 * Builds a zero-argument supplier whose result depends on kind. Kind 0 calls the captured callback
 * with an empty string. Kind 1 creates state holding the conversation title, with a null title
 * becoming empty. Any other kind reads a stored flag, which defaults to false.
 */
package live.vync.features.chat.components

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import live.vync.features.chat.models.Conversation

class DrawerStateSupplier(
    private val captured: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (captured as (String) -> Unit).invoke("")
            Unit
        }
        1 -> mutableStateOf((captured as Conversation).title ?: "")
        else -> mutableStateOf(
            (captured as Context).getSharedPreferences("vync_prefs", 0)
                .getBoolean("assistant_drawer_name_them_dismissed", false)
        )
    }
}
