/*
 * Singleton LoadStatus that ProfileStateCollector sets on loading results when showLoading is on.
 */
package live.vync.features.profile.viewmodel;

public final class LoadingState extends LoadStatus {
    public static final LoadingState INSTANCE = new LoadingState();
}
