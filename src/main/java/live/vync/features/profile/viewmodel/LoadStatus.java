/*
 * Empty abstract base for load statuses; LoadingState is one singleton subclass of it.
 */
package live.vync.features.profile.viewmodel;

public abstract class LoadStatus {
}
