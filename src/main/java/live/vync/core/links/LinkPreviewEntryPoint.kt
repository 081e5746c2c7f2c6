package live.vync.core.links

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point installed in [SingletonComponent]. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LinkPreviewEntryPoint
