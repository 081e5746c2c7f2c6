package live.features.cylara.video;

public interface IdentityProvider {

    /**
     * Must not return null; Kotlin callers treat the identity as non-null.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getIdentity();
}
