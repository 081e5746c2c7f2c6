package live.vync.features.livestream.battle.ui

/** How the livestream screen lays out a battle: choosing a host, challenging, invited, pending, or live. */
enum class BattleLayoutMode { HOST, CHALLENGE, INVITED, PENDING, LIVE }
