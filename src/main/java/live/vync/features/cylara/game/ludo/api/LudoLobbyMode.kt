package live.vync.features.cylara.game.ludo.api

/** Ludo lobby modes. Wire format on the API: lowercase string under `mode`. */
enum class LudoLobbyMode(val wire: String) {
    /**
     * The enum constructor sends `wire`, not the constant name.
     */
    CLASSIC("classic"),
    QUICK("quick"),
}
