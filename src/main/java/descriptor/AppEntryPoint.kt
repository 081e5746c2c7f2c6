package descriptor

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.communities.repository.CommunitiesRepository

/** Hilt entry point the community edit screens read their repository from. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getRepo(): CommunitiesRepository
}
