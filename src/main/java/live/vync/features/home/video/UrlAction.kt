package live.vync.features.home.video

/** What [PlayerWebViewClient] does with a navigation of the player's WebView. */
enum class UrlAction {
    /** The WebView loads the URL itself. */
    STAY,

    /** The URL opens outside the app and the load is cancelled. */
    OPEN_OUTSIDE,

    /** The load is cancelled. */
    IGNORE,
}
