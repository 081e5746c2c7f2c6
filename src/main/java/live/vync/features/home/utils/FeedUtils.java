/*
 * Declares no members, so it carries no state or behaviour.
 */
package live.vync.features.home.utils;

public final class FeedUtils {
}
