// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): a GIF
// or sticker as the SDK hands it to a picker's callback. Only the members the app calls.
package com.giphy.sdk.core.models

/** One GIF or sticker, known by its GIPHY id, with its renditions. */
open class Media(val id: String = "", val images: Images = Images())

/** The renditions of a [Media]; any may be missing. */
class Images(
    val original: Image? = null,
    val originalStill: Image? = null,
    val fixedHeight: Image? = null,
    val fixedHeightStill: Image? = null,
)

/** One rendition: where its GIF is and its size in pixels. */
class Image(val gifUrl: String? = null, val width: Int = 0, val height: Int = 0)
