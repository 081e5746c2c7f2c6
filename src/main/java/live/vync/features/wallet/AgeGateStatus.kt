package live.vync.features.wallet

/** Why converting is closed to the signed-in user: no birthday on file yet, or under 18. */
enum class AgeGateStatus { NeedsBirthday, UnderAge }
