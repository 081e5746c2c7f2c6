/*
 * Empty type with no members; UploadUnavailableRefusal is the implementation shown here.
 */
package live.vync.features.rewards.v2;

public interface RewardsRefusalMarker {
}
