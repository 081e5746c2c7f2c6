package live.vync.core.settings

/** When videos start by themselves; [prefValue] is what the playback preferences store. */
enum class AutoplayMode(val prefValue: String) {
    ALWAYS("always"),
    WIFI_ONLY("wifi_only"),
    NEVER("never");

    companion object {
        val all: List<AutoplayMode> get() = entries
    }
}
