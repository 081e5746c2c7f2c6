package live.vync.core.media

/** The album filter of all media (the Recents entry of [MediaLoader.loadAlbums]). */
object MediaListState : MediaPlaybackHook
