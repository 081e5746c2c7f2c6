package contextutils

import android.content.Context
import android.content.ContextWrapper
import live.social.MainActivity

/** The MainActivity that [context] belongs to, unwrapping context wrappers; null when there is none. */
fun findMainActivity(context: Context): MainActivity? {
    var current: Context? = context
    while (current != null) {
        if (current is MainActivity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
