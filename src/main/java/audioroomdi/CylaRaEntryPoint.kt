package audioroomdi

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.cylara.repository.CylaRaRepository

/**
 * Hilt entry point installed in the singleton component: the audio rooms' repository, which the
 * livestream route ends or leaves an active room through.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CylaRaEntryPoint {
    fun cylaRaRepository(): CylaRaRepository
}
