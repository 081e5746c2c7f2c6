package live.vync.features.calling.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point on the singleton component. It declares no accessors.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CallEntryPoint
