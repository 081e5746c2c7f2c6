package live.vync.features.home.viewmodel

/** The composer's link-preview policies; [None] leaves the post's links to the preview the composer shows. */
enum class WebLinkPolicy { None }
