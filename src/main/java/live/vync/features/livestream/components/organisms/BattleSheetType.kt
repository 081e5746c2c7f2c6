package live.vync.features.livestream.components.organisms

/** The battle sheet the livestream screen shows, if any. */
enum class BattleSheetType { NONE, HOSTS, HOST, CHALLENGE, INVITE, PENDING, RESULT }
