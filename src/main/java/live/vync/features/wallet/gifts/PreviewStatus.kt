package live.vync.features.wallet.gifts

/** Whether a gift preview failed to load; a playing preview carries its playback instead. */
enum class PreviewStatus { Idle, Loading, Failed }
