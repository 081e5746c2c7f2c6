package live.vync.features.rewards.v2.share

import java.util.HashSet
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.features.rewards.v2.looks.isRewardsV2Looks
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.rewards.v2.RewardsV2Repository

/**
 * Reports opens of share links, fire-and-forget: never blocks and ignores
 * failures. Dropped unless the flag is on and the user is signed in.
 */
@Singleton
class ShareOpenReporter @Inject constructor(
    private val repository: RewardsV2Repository,
    private val remoteConfig: RemoteConfigService,
    private val authRepository: AuthRepository,
    @Named("ApplicationScope") private val scope: CoroutineScope,
) {

    /**
     * Guarded by locking on itself because report and clearReported may run on different threads.
     */
    private val reportedLinks = HashSet<String>()

    /** Forgets the reported links so they can be reported again. */
    fun clearReported() = synchronized(reportedLinks) { reportedLinks.clear() }

    fun report(shareLink: String) {
        // Trimmed, so links that differ only by surrounding whitespace count as one.
        val link = shareLink.trim()
        if (link.isEmpty()) return
        // These checks come before marking, so a link dropped while signed out or flagged off can
        // still be reported later.
        if (!remoteConfig.isRewardsV2Looks() || !authRepository.isAuthenticated()) return
        // Report each distinct link only once.
        if (!synchronized(reportedLinks) { reportedLinks.add(link) }) return
        scope.launch {
            try {
                repository.openShareLink(link)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Reporting is best-effort.
            }
        }
    }
}
