/*
 * Lets code that Hilt does not inject obtain the LivestreamRepository binding from the singleton
 * component.
 */
package app.di.entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.livestream.repository.LivestreamRepository

/**
 * Hilt entry point on the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PreferencesEntryPoint {
    fun livestreamRepository(): LivestreamRepository
}
