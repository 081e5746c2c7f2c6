/*
 * Abstract base with no members; SuccessState extends it.
 */
package live.vync.features.communities.viewmodel;

public abstract class DataState {
}
