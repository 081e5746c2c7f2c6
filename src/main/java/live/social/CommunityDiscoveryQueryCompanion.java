/*
 * Empty holder used as the query's static Companion; it has no members.
 */
package live.social;

public final class CommunityDiscoveryQueryCompanion {
}
