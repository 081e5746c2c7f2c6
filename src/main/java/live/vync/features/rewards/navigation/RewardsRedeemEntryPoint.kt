package live.vync.features.rewards.navigation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.config.RemoteConfigService
import live.vync.core.storage.RewardsOnboardingStore

/**
 * Hilt entry point exposing the singleton dependencies used by the rewards redeem flow.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RewardsRedeemEntryPoint {
    fun rewardsRedeemHolder(): RewardsRedeemHolder
    fun remoteConfigService(): RemoteConfigService
    fun rewardsOnboardingStore(): RewardsOnboardingStore
}
