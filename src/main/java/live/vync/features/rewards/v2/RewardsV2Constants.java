/*
 * Final class that declares no members, so it holds nothing.
 */
package live.vync.features.rewards.v2;

public final class RewardsV2Constants {
}
