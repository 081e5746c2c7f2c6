/*
 * Returns the current value of the remote config's rewards-v2 flow each time it is invoked with no
 * arguments.
 */
package live.vync.features.rewards.v2.looks;

import kotlin.jvm.functions.Function0;

import live.vync.core.config.RemoteConfigService;

public final class LooksFlagSupplier implements Function0 {
  // Selects which call site this shared lambda class serves; all read the same flag.
  public final int $switch_field;
  public final RemoteConfigService config;

  public LooksFlagSupplier(RemoteConfigService config, int i) {
    this.$switch_field = i;
    this.config = config;
  }

  @Override
  public final Object invoke() {
    switch (this.$switch_field) {
      case 0:
        // getValue reads the flow's value at call time, so each invoke sees the latest config
        // rather than a captured copy.
        return this.config.getRewardsV2Flow().getValue();
      case 1:
        return this.config.getRewardsV2Flow().getValue();
      case 2:
        return this.config.getRewardsV2Flow().getValue();
      // Selectors other than 0, 1 or 2 still read the same value.
      default:
        return this.config.getRewardsV2Flow().getValue();
    }
  }
}
