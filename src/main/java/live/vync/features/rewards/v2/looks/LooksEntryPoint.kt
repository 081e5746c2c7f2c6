package live.vync.features.rewards.v2.looks

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LooksEntryPoint {
    fun looksRepository(): LooksRepository
}
