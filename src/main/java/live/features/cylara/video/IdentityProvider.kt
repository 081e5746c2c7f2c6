package live.features.cylara.video

interface IdentityProvider {
    /**
     * Must not be null; callers treat the identity as non-null.
     */
    val identity: String
}
