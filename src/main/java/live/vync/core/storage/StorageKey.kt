package live.vync.core.storage

/** Which banners a [DismissedBannerStore] set holds; the name is the stored key. */
enum class StorageKey { Event, Poll }
