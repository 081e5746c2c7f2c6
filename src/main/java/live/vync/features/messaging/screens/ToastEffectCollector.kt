/*
 * Collects a UI event flow, shows each message event as a short toast and calls onDone when the
 * idle state arrives. Kind 0 reads values as SearchState and any other kind reads them as
 * ViewState, so a value of the wrong type throws on the cast.
 */
package live.vync.features.messaging.screens

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.messaging.viewmodel.IdleState
import live.vync.features.messaging.viewmodel.SearchIdle
import live.vync.features.messaging.viewmodel.SearchState
import live.vync.features.messaging.viewmodel.ShowMessageEvent
import live.vync.features.messaging.viewmodel.ShowMessageUiEvent
import live.vync.features.messaging.viewmodel.ViewState

class ToastEffectCollector(
    val context: Context,
    val onDone: () -> Unit,
    val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> when (val state = value as SearchState) {
                is ShowMessageUiEvent -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                SearchIdle.INSTANCE -> onDone()
            }
            else -> when (val state = value as ViewState) {
                is ShowMessageEvent -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                IdleState.INSTANCE -> onDone()
            }
        }
    }
}
