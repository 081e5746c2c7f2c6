package live.features.cylara.video

/** Identity of a member shown with camera video. */
data class CameraIdentity(override val identity: String) : IdentityProvider {
    /**
     * The prefix tells a camera identity from a voice one with the same string.
     */
    override fun toString(): String = "Camera(identity=$identity)"
}
