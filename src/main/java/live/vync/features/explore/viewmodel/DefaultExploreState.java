/*
 * Holds the single shared instance of the default explore state.
 */
package live.vync.features.explore.viewmodel;

public final class DefaultExploreState extends ExploreStateBase {
   public static final DefaultExploreState INSTANCE = new DefaultExploreState();
}
