package live.vync.core.settings

/** What the enter key does in a chat, in the order the device settings list shows them; [key] is stored. */
enum class DeviceSettingRemoval(val key: String) {
    NEW_LINE("newline"),
    SEND_MESSAGE("send");

    companion object {
        @JvmField val DEFAULT: DeviceSettingRemoval = SEND_MESSAGE
    }
}
