/*
 * Declares an empty final class, and EventSubscriptions keeps one private static instance of it.
 */
package live.vync.features.livestream.manager;

public final class EventSubscriptionsCompanion {
}
