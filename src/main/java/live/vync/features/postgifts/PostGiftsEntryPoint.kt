package live.vync.features.postgifts

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands composables the app's single [PostGiftsController]; installed in the singleton component.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
internal interface PostGiftsEntryPoint {
    fun postGiftsController(): PostGiftsController
}
