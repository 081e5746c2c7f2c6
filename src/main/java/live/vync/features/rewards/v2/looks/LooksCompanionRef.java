/*
 * Declares an empty final class that holds no state or behaviour.
 */
package live.vync.features.rewards.v2.looks;

public final class LooksCompanionRef {
}
