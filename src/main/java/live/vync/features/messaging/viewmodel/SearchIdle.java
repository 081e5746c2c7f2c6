/*
 * SearchState subtype with no fields, used through the one shared INSTANCE.
 */
package live.vync.features.messaging.viewmodel;

public final class SearchIdle extends SearchState {
   public static final SearchIdle INSTANCE = new SearchIdle();
}
