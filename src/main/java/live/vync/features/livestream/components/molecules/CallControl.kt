package live.vync.features.livestream.components.molecules

/** The buttons of the livestream action rail; JoinStages marks where the rail's content slot goes. */
enum class CallControl {
    GiftBox,
    Reactions,
    Camera,
    Share,
    More,
    Mic,
    Video,
    JoinStages,
}
