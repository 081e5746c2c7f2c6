/*
 * Exposes one shared, memberless Outcome through INSTANCE; equality stays by identity.
 */
package live.vync.features.settings.viewmodel;

public final class EmptyState2 extends Outcome {
    public static final EmptyState2 INSTANCE = new EmptyState2();
}
