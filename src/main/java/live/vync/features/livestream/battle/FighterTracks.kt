package live.vync.features.livestream.battle

import live.vync.features.livestream.components.organisms.LivestreamTrackToggler

/** Puts the fighter's microphone on or off as [media] wants; a refused publish throws, so the caller retries it. */
internal suspend fun publishMicrophone(source: LivestreamTrackToggler, media: FighterMedia) {
    check(source.setMicrophoneEnabled(media.microphone)) { "microphone not published" }
}

/** Puts the fighter's camera on or off as [media] wants; a refused publish throws, so the caller retries it. */
internal suspend fun publishCamera(source: LivestreamTrackToggler, media: FighterMedia) {
    check(source.setCameraEnabled(media.camera)) { "camera not published" }
}
