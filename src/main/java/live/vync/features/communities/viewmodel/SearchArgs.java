/*
 * Final class with no fields or methods; it carries no data.
 */
package live.vync.features.communities.viewmodel;

public final class SearchArgs {
}
