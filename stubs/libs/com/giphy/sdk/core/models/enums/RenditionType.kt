// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses). Only
// the members the app calls.
package com.giphy.sdk.core.models.enums

/** Which rendition a picker's grid shows. */
enum class RenditionType { fixedHeightStill }
