package live.vync.features.cylara.watch

/** Where the shared video shows: nowhere, as the mini thumbnail, or in the room's panel ([WatchModeResolver]). */
enum class LayoutMode {
    NONE,
    MINI,
    PANEL,
}
