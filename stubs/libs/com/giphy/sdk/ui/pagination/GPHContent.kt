// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): what a
// GIF grid shows. Only the members the app calls.
package com.giphy.sdk.ui.pagination

/** The GIFs a grid asks GIPHY for: the trending ones, or those matching [query]. */
class GPHContent private constructor(val query: String?) {
    companion object {
        val trendingGifs: GPHContent = GPHContent(null)

        fun searchQuery(query: String): GPHContent = GPHContent(query)
    }
}
