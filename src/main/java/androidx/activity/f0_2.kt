/*
 * Undoes one callback's registration with an OnBackPressedDispatcher. If the callback is c, the
 * one chosen when a back gesture started, it first gets handleOnBackCancelled and c is cleared.
 * Then this cancellable is detached, and enabledChangedCallback runs once and is dropped.
 */
package androidx.activity

/**
 * [Cancellable] that removes [callback] from [dispatcher] when [cancel] is called.
 */
class f0_2(
    private val dispatcher: OnBackPressedDispatcher,
    private val callback: OnBackPressedCallback,
) : Cancellable {

    override fun cancel() {
        dispatcher.b.remove(callback)
        if (dispatcher.c == callback) {
            callback.handleOnBackCancelled()
            dispatcher.c = null
        }
        callback.removeCancellable(this)
        val onEnabledChanged = callback.enabledChangedCallback
        if (onEnabledChanged != null) {
            onEnabledChanged.invoke()
        }
        callback.enabledChangedCallback = null
    }
}
