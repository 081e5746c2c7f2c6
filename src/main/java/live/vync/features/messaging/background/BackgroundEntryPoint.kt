package live.vync.features.messaging.background

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no accessors, so nothing is obtained from the singleton component through it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BackgroundEntryPoint
