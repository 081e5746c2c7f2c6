/*
 * Declares an empty final class with no fields or methods at all.
 */
package live.vync.features.rewards.v2.promote;

public final class PromoteNoOp {
}
