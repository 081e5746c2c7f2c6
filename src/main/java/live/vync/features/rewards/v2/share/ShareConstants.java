/*
 * Declares an empty final class with no members or constructor logic.
 */
package live.vync.features.rewards.v2.share;

public final class ShareConstants {
}
