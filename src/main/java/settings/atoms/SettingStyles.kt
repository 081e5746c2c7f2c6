package settings.atoms

/** The colour style of a settings icon: the tint and circle behind it. */
enum class SettingIconStyle {
    Profile,
    Danger,
    Security,
    Default,
}

/** The size of a settings switch. */
enum class SwitchSize {
    Medium,
}

/** The colour style of a settings switch. */
enum class SwitchStyle {
    Default,
}
