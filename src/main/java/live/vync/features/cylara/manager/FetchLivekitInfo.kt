/*
 * Fetches LiveKit info for a room through the repository, or returns null without any repository
 * call when the viewer count is not wanted.
 */
package live.vync.features.cylara.manager

import live.vync.core.network.BaseResult
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun fetchLivekitInfo(
    repository: CylaRaRepository,
    roomId: String,
    shouldFetchViewerCount: Boolean
): BaseResult<*>? =
    if (shouldFetchViewerCount) repository.getLivekitInfo(roomId) else null
