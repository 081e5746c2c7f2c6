package androidx.activity

import android.view.View

/**
 * View lookups: kind 0 gives the parent view, any other kind the [OnBackPressedDispatcherOwner] tag.
 */
class m0_2(
    private val kind: Int,
) : Function1<Any, Any?> {

    /**
     * p1 must be a View. Both kinds return null instead of throwing when the parent is not a View
     * or the tag holds no owner.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        // Parent of the view, if it is a View itself
        0 -> (p1 as View).parent as? View
        // Owner kept in the view's tag
        else -> (p1 as View).getTag(live.social.R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }

    /**
     * These are shared stateless instances, one per kind.
     */
    companion object {
        @JvmField
        val parentLookup = m0_2(0)

        @JvmField
        val ownerLookup = m0_2(1)
    }
}
