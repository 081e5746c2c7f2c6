/*
 * Marker interface for routing outcomes; RouteHere implements it.
 */
package live.vync.features.account;

public interface NotificationRouteDecision {
}
