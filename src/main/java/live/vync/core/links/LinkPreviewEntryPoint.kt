package live.vync.core.links

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point installed in [SingletonComponent]; link preview cards read the resolver through it. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LinkPreviewEntryPoint {
    fun linkPreviewResolver(): LinkPreviewResolver
}
