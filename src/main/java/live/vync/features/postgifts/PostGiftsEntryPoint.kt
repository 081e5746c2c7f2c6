package live.vync.features.postgifts

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no accessors; it is only installed in the singleton component.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
internal interface PostGiftsEntryPoint
