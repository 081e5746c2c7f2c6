package com.vyncnewv2.core.design

import android.view.SoundEffectConstants
import android.view.View

/** The system's own UI sounds, played through a view (silent when the user turned touch sounds off). */
object SystemSounds {
    /** The tap sound of a control that moves the user on, such as a sheet's primary button. */
    fun navigation(view: View) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
