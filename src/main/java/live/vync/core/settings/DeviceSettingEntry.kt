package live.vync.core.settings

/** The home screen logo, in the order the device settings list shows them; [key] is stored. */
enum class DeviceSettingEntry(val key: String) {
    IMAGE("image"),
    TEXT("text"),
    HOLOGRAM("hologram");

    companion object {
        @JvmField val DEFAULT: DeviceSettingEntry = HOLOGRAM
    }
}
