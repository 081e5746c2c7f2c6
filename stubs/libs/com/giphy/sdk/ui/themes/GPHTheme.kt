// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses). Only
// the members the app calls.
package com.giphy.sdk.ui.themes

/** The look of a GIPHY picker. */
enum class GPHTheme { Dark }
