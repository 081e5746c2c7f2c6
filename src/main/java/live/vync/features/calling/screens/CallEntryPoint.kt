package live.vync.features.calling.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.calling.api.CallingApi

/**
 * Hilt entry point on the singleton component for the call screen.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CallEntryPoint {
    fun callingApi(): CallingApi
}
