package app.settings.ui

/** The trailing control of a settings row; SettingItem reads the row's value according to it. */
enum class SettingItemType {
    Arrow,
    Switch,
    Text,
    Custom,
}
