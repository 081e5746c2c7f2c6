package live.social.features.cylara

/** What the room chat drawer's header offers: nothing (comments off), collapsing or expanding. */
enum class ChatExpandState {
    NONE,
    COLLAPSE,
    EXPAND,
}
