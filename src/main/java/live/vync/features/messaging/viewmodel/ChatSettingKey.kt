package live.vync.features.messaging.viewmodel

/** The per-conversation switch that [ChatSettingsViewModel.updateSetting] changes. */
enum class ChatSettingKey {
    PIN,
    MUTE,
    ARCHIVE,
    AUTO_DELETE,
    NOTIFICATION_PREFERENCE,
    READ_RECEIPTS,
    ALLOW_CALLS,
}
