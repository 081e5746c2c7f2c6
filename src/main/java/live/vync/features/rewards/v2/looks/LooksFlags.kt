package live.vync.features.rewards.v2.looks

import live.vync.core.config.RemoteConfigService

/** Looks (auras, frames, badges) and share links ride on the rewards v2 flag. */
fun RemoteConfigService.isRewardsV2Looks(): Boolean = rewardsV2Flow.value

/** Whether looks are on, read afresh on each call. */
fun looksEnabled(remoteConfig: RemoteConfigService): Boolean = remoteConfig.isRewardsV2Looks()
