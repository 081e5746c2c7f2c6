package app.rewards.model

/** The app a promotion was shared on, by the server's [value]; anything else reads as UNKNOWN. */
enum class PromotionApp(val value: String) {
    INSTAGRAM("instagram"),
    FACEBOOK("facebook"),
    X("x"),
    YOUTUBE("youtube"),
    LINKEDIN("linkedin"),
    THREADS("threads"),
    SNAPCHAT("snapchat"),
    WHATSAPP("whatsapp"),
    TELEGRAM("telegram"),
    UNKNOWN("unknown"),
}
