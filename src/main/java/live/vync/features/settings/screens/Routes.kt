package live.vync.features.settings.screens

/** The routes the activity screen opens, as the app's navigation graph names them. */
object Routes {
    const val ACTIVITY_COMMENTS = "my_comments"
    const val ACTIVITY_HIDDEN = "hidden_feeds"
    const val ACTIVITY_TIME = "time_management"
    const val ACTIVITY_SEARCHES = "search_history"
}
