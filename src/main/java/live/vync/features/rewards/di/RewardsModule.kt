/*
 * Hilt bindings for the rewards feature, installed in the singleton component and marked
 * Singleton, so each API, DAO and repository is built once and shared. Retrofit-created APIs and
 * the database DAO feed two repositories, and the V2 repository takes only its API.
 */
package live.vync.features.rewards.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.database.RewardsDao
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RewardsModule {

    @Provides
    @Singleton
    fun provideRewardsApi(retrofit: Retrofit): RewardsApi {
        // Retrofit builds the implementation from the interface's annotations, using the injected
        // instance's base URL and converters.
        return retrofit.create(RewardsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRewardsDao(database: VyncDatabase): RewardsDao {
        return database.rewardsDao()
    }

    @Provides
    @Singleton
    fun provideRewardsRepository(
        rewardsApi: RewardsApi,
        rewardsDao: RewardsDao,
        ownerScope: OwnerScope,
    ): RewardsRepository {
        // The API and DAO come from the providers above; OwnerScope is not provided in this
        // module, so Hilt must get it from another binding.
        return RewardsRepository(rewardsApi, rewardsDao, ownerScope)
    }

    @Provides
    @Singleton
    fun provideRewardsV2Api(retrofit: Retrofit): RewardsV2Api {
        return retrofit.create(RewardsV2Api::class.java)
    }

    @Provides
    @Singleton
    fun provideRewardsV2Repository(
        api: RewardsV2Api,
    ): RewardsV2Repository {
        return RewardsV2Repository(api)
    }
}
