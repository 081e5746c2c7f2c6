// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): the
// callback of a GIF grid. Only the members the app calls.
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

/** Told how many results a grid shows and which one the user picked. */
interface GPHGridCallback {
    fun contentDidUpdate(resultCount: Int)

    fun didSelectMedia(media: Media)
}
