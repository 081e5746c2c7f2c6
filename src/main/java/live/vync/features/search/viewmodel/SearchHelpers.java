/*
 * Empty class with only a public no-argument constructor and no members.
 */
package live.vync.features.search.viewmodel;

public final class SearchHelpers {
    public SearchHelpers() {
    }
}
