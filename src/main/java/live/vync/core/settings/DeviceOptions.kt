package live.vync.core.settings

/** Bottom bar design, in the order the device settings list shows them; [key] is stored. */
enum class DeviceOptions(val key: String) {
    FLOATING("floating"),
    MATERIAL("material");

    companion object {
        val options: List<DeviceOptions> get() = entries
        @JvmField val fallback: DeviceOptions = FLOATING
    }
}
