package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Tells whether the configuration of the given resources is in night mode.
 */
class NightModeCheck : Function1<Resources, Boolean> {
    override fun invoke(resources: Resources): Boolean {
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        @JvmField
        val instance = NightModeCheck()
    }
}
