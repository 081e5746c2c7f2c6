package androidx.activity

import android.content.res.Resources

/**
 * Tells whether the configuration of the given resources is in night mode.
 */
class k0_2 : Function1<Resources, Boolean> {
    override fun invoke(resourceManager: Resources): Boolean {
        // 48 masks the night bits of uiMode, and 32 means night mode is on.
        return (resourceManager.configuration.uiMode and 48) == 32
    }

    companion object {
        @JvmField
        val instance = k0_2()
    }
}
