/*
 * Acts as a disposable-effect body: on entry it passes the owner and callback to the dispatcher,
 * then returns a result built from the same callback.
 */
package app.compose

import androidx.activity.h0_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class BackCallbackEffect(
    private val dispatcher: h0_2,
    private val owner: LifecycleOwner,
    private val callback: AccountPurger,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        dispatcher.a(owner, callback)
        // Compose disposes this result when the effect leaves composition.
        return AllBucketsFilter(callback, 1)
    }
}
