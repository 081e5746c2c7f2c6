/*
 * Sets or clears the keep-screen-on window flag for an Activity context.
 */
package live.social

import android.app.Activity
import android.content.Context
import android.view.WindowManager

/** Toggle `FLAG_KEEP_SCREEN_ON` on the host Activity. */
public fun setKeepScreenOn(context: Context, keepOn: Boolean) {
    // Non-Activity contexts, such as the application context, and a missing window silently do
    // nothing.
    val activity = context as? Activity ?: return
    val window = activity.window ?: return
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
