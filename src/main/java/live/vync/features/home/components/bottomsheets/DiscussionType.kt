package live.vync.features.home.components.bottomsheets

/** The kind of discussion room the composer starts: voice only, or with cameras. */
enum class DiscussionType { AUDIO, VIDEO }
