/*
 * Declares an abstract base type with no members, which explore state classes extend.
 */
package live.vync.features.explore.viewmodel;

public abstract class ExploreStateBase {
}
