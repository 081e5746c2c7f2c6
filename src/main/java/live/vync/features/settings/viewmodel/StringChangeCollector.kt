/*
 * Calls AccountPrivacyViewModel.update(0) only when an emitted string differs from the last one
 * seen. That last value is kept in a shared holder.
 */
package live.vync.features.settings.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class StringChangeCollector(
    private val lastValue: Ref.ObjectRef<String?>,
    private val viewModel: AccountPrivacyViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value != lastValue.element) {
            lastValue.element = value
            viewModel.update(0)
        }
    }
}
