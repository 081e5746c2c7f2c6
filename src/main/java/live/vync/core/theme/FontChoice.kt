package live.vync.core.theme

/** The app fonts a user can pick; [AppTypography] holds one family and typography for each. */
enum class FontChoice {
    VYNC_SANS,
    INTER,
}
