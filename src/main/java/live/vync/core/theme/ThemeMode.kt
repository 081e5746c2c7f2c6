package live.vync.core.theme

/** Light, dark, or following the device; [ThemeManager] stores it by name. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
