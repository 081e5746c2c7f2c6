package app.rewards.model

/** Shop item kinds by the code the server sends; [UNKNOWN] stands for any other code. */
enum class ItemCode(val code: String?) {
    AURA_RING("aura_ring"),
    GOLD_FRAME("gold_frame"),
    SPOTLIGHT("spotlight"),
    BADGE_SUPPORTER("badge_supporter"),
    BADGE_TOP_CONTRIBUTOR("badge_top_contributor"),
    UNKNOWN(null),
}
