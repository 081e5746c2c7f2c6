package androidx.activity

/**
 * Forwards back start (kind 0) and back progress (other kinds) events to the enabled callbacks of [dispatcher].
 */
class x_2(
    private val dispatcher: OnBackPressedDispatcher,
    private val kind: Int,
) : Function1<BackEventCompat, Unit> {

    /**
     * Kind 0 stores its pick in c even when that pick is null, which drops any earlier one.
     * Progress uses c first and otherwise falls back to the last enabled callback in b.
     */
    override fun invoke(backEvent: BackEventCompat) {
        when (kind) {
            0 -> {
                // Select top-most enabled callback, make it the one in progress, notify.
                val callback = dispatcher.b.findLast { it.isEnabled }
                dispatcher.c = callback
                callback?.handleOnBackStarted(backEvent)
            }
            else -> {
                // onBackProgressed
                val activeCallback = dispatcher.c
                    ?: dispatcher.b.findLast { it.isEnabled }
                activeCallback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
