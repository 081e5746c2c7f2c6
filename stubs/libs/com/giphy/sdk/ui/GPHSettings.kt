// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses). Only
// the members the app calls.
package com.giphy.sdk.ui

import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.themes.GPHTheme

/** How a GIPHY picker dialog looks and what it offers. */
data class GPHSettings(
    val theme: GPHTheme = GPHTheme.Dark,
    val renditionType: RenditionType? = null,
    val selectedContentType: GPHContentType = GPHContentType.gif,
    val mediaTypeConfig: Array<GPHContentType> = arrayOf(selectedContentType),
)
