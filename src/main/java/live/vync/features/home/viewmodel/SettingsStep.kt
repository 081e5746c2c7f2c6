package live.vync.features.home.viewmodel

/** The composer's two pages: writing the post, then its settings before publishing. */
enum class SettingsStep { CONTENT, SETTINGS }
