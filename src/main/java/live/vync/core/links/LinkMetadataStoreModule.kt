package live.vync.core.links

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

/**
 * DI module providing the global [LinkMetadataStore]. Installed in
 * [SingletonComponent] so a single instance is shared across the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object LinkMetadataStoreModule {

    @Provides
    @Singleton
    fun provideLinkMetadataStore(
        @ApplicationContext context: Context,
    ): LinkMetadataStore = LinkMetadataStore(
        cacheDir = File(context.cacheDir, "link_metadata"),
    )
}
