package live.vync.core.media

/** The album filter of media with no usable bucket id or name (the "Other" entry of [MediaLoader.loadAlbums]). */
object PermissionAccess : MediaPlaybackHook
