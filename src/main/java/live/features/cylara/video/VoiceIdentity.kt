package live.features.cylara.video

/** Identity of a member shown as voice only. */
data class VoiceIdentity(override val identity: String) : IdentityProvider {
    /**
     * The prefix tells a voice identity from a camera one with the same string.
     */
    override fun toString(): String = "Voice(identity=$identity)"
}
