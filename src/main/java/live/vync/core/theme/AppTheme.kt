package live.vync.core.theme

/** The app's typography, under the name the screens import it by. */
typealias AppTheme = AppTypography
