package live.vync.features.video.components

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no members; installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoFeedEntryPoint
