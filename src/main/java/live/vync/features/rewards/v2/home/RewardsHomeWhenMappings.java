/*
 * Builds three lookup tables in the static initializer. They turn RewardStatus, GoalPeriod and
 * MissionState ordinals into 1-based case numbers for switching on those enums. Each table is
 * sized from values(), so any ordinal that gets no assignment keeps the default 0.
 */
package live.vync.features.rewards.v2.home;

import rewards.GoalPeriod;
import rewards.GoalPeriodCompanion;
import rewards.MissionState;
import rewards.MissionStateCompanion;
import rewards.RewardStatus;
import rewards.RewardStatusCompanion;

public abstract class RewardsHomeWhenMappings {
  /**
   * Indexed by RewardStatus ordinal; with four constants the table reads [1, 2, 3, 4].
   */
  public static final int[] $EnumSwitchMapping$0;
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;

  static {
    int[] statusMapping = new int[RewardStatus.values().length];
    // Each slot is set in its own try block. A NoSuchFieldError from reading the companion
    // therefore skips only that slot, leaving it 0, and class initialization still finishes.
    try {
      RewardStatusCompanion companion = RewardStatus.Companion;
      statusMapping[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      RewardStatusCompanion companion = RewardStatus.Companion;
      statusMapping[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      RewardStatusCompanion companion = RewardStatus.Companion;
      statusMapping[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      RewardStatusCompanion companion = RewardStatus.Companion;
      statusMapping[3] = 4;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = statusMapping;
    // Same pattern for GoalPeriod: index 0 maps to 1 and index 1 maps to 2, and any further
    // constant maps to 0.
    int[] periodMapping = new int[GoalPeriod.values().length];
    try {
      GoalPeriodCompanion companion = GoalPeriod.Companion;
      periodMapping[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      GoalPeriodCompanion companion = GoalPeriod.Companion;
      periodMapping[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$1 = periodMapping;
    int[] missionMapping = new int[MissionState.values().length];
    try {
      MissionStateCompanion companion = MissionState.Companion;
      missionMapping[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      MissionStateCompanion companion = MissionState.Companion;
      missionMapping[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      MissionStateCompanion companion = MissionState.Companion;
      missionMapping[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$2 = missionMapping;
  }
}
