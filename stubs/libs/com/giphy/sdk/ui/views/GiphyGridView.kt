// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): the
// GIF grid view. No GIPHY service is here, so every content it is given has no results: the grid
// stays empty and reports 0 to its callback. Only the members the app calls.
package com.giphy.sdk.ui.views

import android.content.Context
import android.widget.FrameLayout
import com.giphy.sdk.ui.pagination.GPHContent

/** A grid of GIFs for [content]; a pick goes to [callback]. */
class GiphyGridView(context: Context) : FrameLayout(context) {
    var callback: GPHGridCallback? = null

    var content: GPHContent? = null
        set(value) {
            field = value
            callback?.contentDidUpdate(0)
        }
}
