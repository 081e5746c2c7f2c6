package live.vync.features.home.video

/** How much a pooled player's video matters; the pool recycles the least important first. */
enum class PlaybackPriority { LOW, MEDIUM, HIGH }
