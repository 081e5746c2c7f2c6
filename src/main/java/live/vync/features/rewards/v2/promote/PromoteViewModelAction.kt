/*
 * Bundles several PromoteViewModel operations into one Function0 callable reference. invoke casts
 * the bound receiver to PromoteViewModel and picks a branch by actionIndex. Each branch updates
 * uiState before or instead of calling into the ViewModel.
 */
package live.vync.features.rewards.v2.promote

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Action für [PromoteViewModel] — Callable-Reference auf die ViewModel-Methoden.
 *
 * [actionIndex] entscheidet, welche der drei Methoden ausgeführt wird.
 */
internal class PromoteViewModelAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // submit
                val vm = receiver as PromoteViewModel
                // Reads a snapshot; submission proceeds only with an app and image chosen and
                // nothing already submitting.
                val state = vm.state.value
                val app = state.selectedApp
                val image = state.imageUri
                if (app != null && image != null && !state.submitting) {
                    // Sets submitting before launching, so a second invoke is ignored; it also
                    // clears any old message.
                    vm.uiState.update { it.copy(submitting = true, messageRes = null) }
                    vm.viewModelScope.launch { vm.submit(app, image) }
                }
            }
            1 -> {
                // removeImage
                val vm = receiver as PromoteViewModel
                // While submitting, the image stays in place.
                vm.uiState.update { if (it.submitting) it else it.copy(imageUri = null) }
            }
            else -> {
                // loadList
                val vm = receiver as PromoteViewModel
                // Any index other than 0 or 1 lands here and resets the error flag before
                // reloading.
                vm.uiState.update { it.copy(listLoading = true, listError = false) }
                vm.loadList()
            }
        }
    }
}
