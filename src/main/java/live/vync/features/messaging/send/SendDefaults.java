/*
 * Final class with no members, so it holds no state or behaviour.
 */
package live.vync.features.messaging.send;

public final class SendDefaults {
}
