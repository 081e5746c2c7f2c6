/*
 * Packs several unrelated one-argument callbacks into one Function1 and picks one by the action
 * number fixed at construction. Each branch casts the argument to the type it needs, so a
 * mismatched argument throws ClassCastException.
 */
package app.upload.refusal

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GPHMediaTypeView
import com.giphy.sdk.ui.views.GPHTouchInterceptor
import com.giphy.sdk.ui.views.GiphyGridView
import com.giphy.sdk.ui.views.GiphySearchBar
import com.google.android.material.textfield.l_2
import live.social.R
import live.vync.features.chat.models.cleanLine
import picker.GiphyMediaType
import picker.GiphySelection
import serial.JsonBuilder

/** Several small callbacks in one class; [action] selects which one runs. */
class MultiActionFunction(private val action: Int) : Function1<Any?, Any?> {

    /**
     * Building from a grid view selects action 25, which returns Unit.
     */
    constructor(view: GiphyGridView) : this(25)

    override fun invoke(o: Any?): Any? {
        return when (action) {
            0 -> {
                // Makes the JSON builder accept unknown keys and lenient syntax.
                val builder = o as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            // Odd actions 1 to 7 yield a 700 ms fade-in, and even actions 2 to 8 yield the
            // matching fade-out.
            1, 3, 5, 7 -> fadeIn(tween(700))
            2, 4, 6, 8 -> fadeOut(tween(700))
            11 -> {
                SmartGridRecyclerView.Q1
                Unit
            }
            // Compares ordinals, so only user-profile selections give true.
            12 -> (o as GiphySelection).mediaType.ordinal == GiphyMediaType.UserProfile.ordinal
            // Integer division truncates toward zero: 10 gives 2 and -5 gives -1.
            13 -> (o as Int) / 4
            14 -> cleanLine(o as String)
            15 -> {
                // Builds an image view showing the live-mic drawable, hidden from accessibility
                // services.
                val view = ImageView(o as Context)
                view.setImageResource(R.drawable.avd_mic_live)
                view.importantForAccessibility = 2
                view.addOnAttachStateChangeListener(l_2(view, 4))
                view
            }
            23 -> {
                GPHMediaTypeView.p0
                Unit
            }
            24 -> {
                GPHTouchInterceptor.w
                Timber.Forest
                ErrorReporter.report()
                Unit
            }
            9, 10, 16, 17, 18, 19, 20, 21, 22, 25 -> Unit
            else -> {
                GiphySearchBar.w0
                Unit
            }
        }
    }
}
