package live.vync.core.settings

/** What the fourth bottom tab opens, in the order the device settings list shows them; [key] is stored. */
enum class DeviceSettingUpdate(val key: String) {
    CLIPS("clips"),
    MESSAGES("messages");

    companion object {
        val options: List<DeviceSettingUpdate> get() = entries
        @JvmField val fallback: DeviceSettingUpdate = CLIPS
    }
}
