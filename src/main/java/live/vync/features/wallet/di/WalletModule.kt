/*
 * Hilt module installed in the singleton component that builds WalletApi from the injected
 * Retrofit instance through retrofit.create.
 */
package live.vync.features.wallet.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.wallet.api.WalletApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class WalletModule {

    companion object {
        /**
         * Scoped Singleton, so each WalletApi injection gets the same instance for the application
         * component.
         */
        @Provides
        @Singleton
        fun provideWalletApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)
    }
}
