package live.vync.features.messaging.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no members. It is installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MessagingEntryPoint
