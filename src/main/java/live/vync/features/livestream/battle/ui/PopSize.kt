package live.vync.features.livestream.battle.ui

/** Size of a score pop, by how many points the gift added. */
enum class PopSize { SMALL, MEDIUM, LARGE }
