package live.vync.features.livestream.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.gift.GiftCatalog

/**
 * Hilt module for gift-related dependencies.
 *
 * Provides:
 * - [GiftAssetCache]
 * - [GiftCatalog]
 */
@Module
@InstallIn(SingletonComponent::class)
object GiftModule {

    /**
     * Provides a singleton [GiftAssetCache] rooted at the app's internal files directory.
     */
    @Provides
    @Singleton
    fun provideGiftAssetCache(@ApplicationContext context: Context): GiftAssetCache =
        GiftAssetCache(context.filesDir)

    /**
     * Provides a singleton [GiftCatalog] backed by `gifts/manifest.json`
     * in the app's internal files directory.
     */
    @Provides
    @Singleton
    fun provideGiftCatalog(
        @ApplicationContext context: Context,
        cache: GiftAssetCache,
    ): GiftCatalog {
        // Resolves to filesDir/gifts/manifest.json, under the same root as the cache. Building the
        // File neither creates the directory nor checks that the manifest exists.
        val file = File(context.filesDir, "gifts")
            .resolve("manifest.json")
        // Hilt passes the same singleton cache that provideGiftAssetCache returns, so the catalog
        // and other consumers share one instance.
        return GiftCatalog(
            cache,
            file,
        )
    }
}
