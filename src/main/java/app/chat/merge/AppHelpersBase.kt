@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.merge

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Base type with no-op hooks that subclasses may override.
 */
abstract class AppHelpers() {
    /**
     * variant is ignored, and this behaves like the no-argument constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    open fun onReset() {}

    open fun bindFab(@Suppress("UNUSED_PARAMETER") fab: FloatingActionButton) {}
}
