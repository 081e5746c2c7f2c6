// Stand-in for the VAP animation player's view (com.tencent.qgame:animplayer, not served on Maven Central).
// It renders nothing: a started animation ends on the next frame.
package com.tencent.qgame.animplayer

import android.content.Context
import android.widget.FrameLayout
import java.io.File

open class AnimView(context: Context) : FrameLayout(context) {
    @Volatile private var running = false

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        running = true
        post { running = false }
    }
}
