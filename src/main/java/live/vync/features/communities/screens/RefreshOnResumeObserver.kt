/*
 * Observes a lifecycle and calls refresh(false, false) on the view model for each ON_RESUME after
 * the first. The skip flag is a Ref.BooleanRef supplied by the caller, so its value lives outside
 * this observer and can be read or reset by whoever created it.
 */
package live.vync.features.communities.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import live.vync.features.communities.viewmodel.CommunityDetailViewModel

// Reloads the community on every resume except the first one
class RefreshOnResumeObserver(
    private val hasResumed: Ref.BooleanRef,
    private val viewModel: CommunityDetailViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (hasResumed.element) {
                viewModel.refresh(false, false)
            }
            hasResumed.element = true
        }
    }
}
