package live.vync.core.di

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

    /**
     * The three providers differ only in endpoint; each starts from a fresh builder and takes the
     * same singleton OkHttpClient.
     */
    @Provides
    @Singleton
    fun provideMonolithApolloClient(
        client: OkHttpClient,
    ): a8.e_2 {
        val builder = a8.c_2()
        builder.j = ServerAddress.resolve("https://api.app.example/graphql/")
        l8.c_2.a(builder, client)
        // Runs once per provider; @Singleton keeps the built client for the component's lifetime.
        return builder.a()
    }

    @Provides
    @Singleton
    fun provideShortsApolloClient(
        client: OkHttpClient,
    ): a8.e_2 {
        val builder = a8.c_2()
        builder.j = ServerAddress.resolve("https://api.app.example/api/v1/shorts/query")
        l8.c_2.a(builder, client)
        return builder.a()
    }

    @Provides
    @Singleton
    fun provideDiscoveryApolloClient(
        client: OkHttpClient,
    ): a8.e_2 {
        val builder = a8.c_2()
        builder.j = ServerAddress.resolve("https://api.app.example/query")
        l8.c_2.a(builder, client)
        return builder.a()
    }
}
