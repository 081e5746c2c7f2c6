/*
 * Final class with no members: it declares no constants or methods.
 */
package live.vync.features.communities.viewmodel;

public final class CommunityConstants {
}
