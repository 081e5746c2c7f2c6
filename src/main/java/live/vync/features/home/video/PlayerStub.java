/*
 * Declares no members, so it carries no state or behaviour.
 */
package live.vync.features.home.video;

public final class PlayerStub {
}
