package live.vync.core.theme

/** Text size steps; [scale] multiplies the system font scale (see [FontScaleManager]). */
enum class AppTextSize(val scale: Float) {
    VERY_SMALL(0.85f),
    SMALL(0.92f),
    NORMAL(1.0f),
    MEDIUM(1.08f),
    LARGE(1.15f);

    companion object {
        val DEFAULT = NORMAL

        /** Unknown or missing names fall back to [DEFAULT]. */
        fun fromName(name: String?): AppTextSize = entries.firstOrNull { it.name == name } ?: DEFAULT
    }
}
