// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): a GIF
// or sticker as the SDK hands it to a picker's callback. Only the members the app calls.
package com.giphy.sdk.core.models

/** One GIF or sticker, known by its GIPHY id. */
open class Media(val id: String = "")
