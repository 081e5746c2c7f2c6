/*
 * Interface declaring no methods, so implementing it adds no behavior.
 */
package live.vync.features.communities.viewmodel;

public interface ViewModelTag {
}
