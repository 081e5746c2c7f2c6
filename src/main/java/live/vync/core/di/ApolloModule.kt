/*
 * Builds three app-wide ApolloClient instances, one per GraphQL endpoint, all in the same way.
 * Each endpoint URL goes through ServerAddress.resolve, and each client sends its requests over
 * the one injected OkHttpClient, so interceptors and connection pooling configured there apply to
 * all three.
 */
package live.vync.core.di

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import live.vync.core.network.ServerAddress
import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent::class)
object ApolloModule {

    @Provides
    @Singleton
    fun provideMonolithApolloClient(
        client: OkHttpClient,
    ): ApolloClient {
        val builder = ApolloClient.Builder()
        // The literal is not used as-is; the server URL is whatever ServerAddress.resolve returns
        // for it.
        builder.serverUrl(ServerAddress.resolve("https://api.app.example/graphql/"))
        builder.okHttpClient(client)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideShortsApolloClient(
        client: OkHttpClient,
    ): ApolloClient {
        val builder = ApolloClient.Builder()
        // Shorts queries use a versioned path under api rather than a graphql path.
        builder.serverUrl(ServerAddress.resolve("https://api.app.example/api/v1/shorts/query"))
        builder.okHttpClient(client)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideDiscoveryApolloClient(
        client: OkHttpClient,
    ): ApolloClient {
        val builder = ApolloClient.Builder()
        builder.serverUrl(ServerAddress.resolve("https://api.app.example/query"))
        builder.okHttpClient(client)
        return builder.build()
    }
}
