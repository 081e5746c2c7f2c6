package live.vync.features.cylara.watch

/** Which list the watch-together theatre shows under the video. */
enum class WatchMode {
    CHAT,
    PEOPLE,
}
