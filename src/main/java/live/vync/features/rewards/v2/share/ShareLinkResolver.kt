package live.vync.features.rewards.v2.share

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import live.vync.core.config.RemoteConfigService
import live.vync.features.rewards.v2.looks.isRewardsV2Looks
import live.vync.core.network.NetworkSuccess
import live.vync.core.utils.ShareHelper
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.rewards.v2.RewardsV2Repository

/**
 * Resolves a share link: prefers the one created by the server, but any
 * failure, disabled flag, signed-out user or timeout falls back to the
 * locally built link.
 */
@Singleton
class ShareLinkResolver @Inject constructor(
    private val repository: RewardsV2Repository,
    private val remoteConfig: RemoteConfigService,
    private val authRepository: AuthRepository,
) {

    /**
     * The fallback is built first so every early return and every catch branch can hand it back.
     */
    suspend fun resolve(looksId: String): String {
        val fallback = ShareHelper.buildShareUrl(looksId)
        if (!remoteConfig.isRewardsV2Looks() || !authRepository.isAuthenticated()) return fallback
        return try {
            val result = withTimeout(RESOLVE_TIMEOUT_MS) {
                repository.createShareLink(looksId)
            }
            if (result is NetworkSuccess) result.data.url.ifBlank { fallback } else fallback
        } catch (e: TimeoutCancellationException) {
            fallback  // resolution timed out
        } catch (e: CancellationException) {
            throw e   // respect scope cancellation
        } catch (e: Exception) {
            fallback
        }
    }

    private companion object {
        /**
         * The server gets 1.5 seconds.
         */
        const val RESOLVE_TIMEOUT_MS = 1_500L
    }
}
