/*
 * Keeps the latest room level progress, cohost limit and level-up event in state flows that
 * observers collect. Callers push data through submitProgress or recordLevel, and both pass it to
 * applyProgress, which stores whichever progress AppUtils.pickHigherProgress returns. Every
 * mutation runs under one lock. highestLevel is shared by both entry points and decides when
 * recordLevel emits a new event.
 */
package live.vync.features.cylara.level

import app.support.AppUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class RoomLevelStore @Inject constructor() {
  private val lock = Any()

  private val progressState = MutableStateFlow<RoomLevelProgress?>(null)
  val progressFlow: StateFlow<RoomLevelProgress?> = progressState.asStateFlow()

  private val maxCohostsState = MutableStateFlow<Int?>(null)
  val maxCohostsFlow: StateFlow<Int?> = maxCohostsState.asStateFlow()

  private val eventState = MutableStateFlow<RoomLevelUp?>(null)
  val eventFlow: StateFlow<RoomLevelUp?> = eventState.asStateFlow()

  private var highestLevel = 0
  /**
   * Starts at 1 and is not reset by clear, so each event gets a new id and a repeated level still
   * yields a distinct flow value.
   */
  private var eventCounter = 1L

  fun clear() {
    synchronized(lock) {
      progressState.value = null
      maxCohostsState.value = null
      eventState.value = null
      highestLevel = 0
    }
  }

  fun submitProgress(progress: RoomLevelProgress?, maxCohosts: Int?): Unit? {
    synchronized(lock) {
      if (progress != null) {
        highestLevel = maxOf(highestLevel, progress.level)
      }
      applyProgress(progress)
      // Leaves the previous limit when maxCohosts is null. Otherwise it sets the limit after
      // applyProgress, so this argument overrides the progress's own limit.
      return maxCohosts?.let { maxCohostsState.value = it }
    }
  }

  fun recordLevel(level: Int, maxCohosts: Int?, progress: RoomLevelProgress?): Boolean {
    synchronized(lock) {
      // Without explicit progress, the cached progress is moved up to the new level when it lags behind.
      val nextProgress =
        progress ?: progressState.value?.takeIf { it.level < level }?.copy(level = level, badgeTier = maxCohosts)
      applyProgress(nextProgress)
      if (AppUtils.isLevelUp(level, highestLevel)) {
        highestLevel = level
        eventState.value =
          RoomLevelUp(
            id = eventCounter++,
            level = level,
            badgeTier = maxCohosts,
            progress = progressState.value,
          )
        return true
      }
    }
    return false
  }

  // The cohost limit is only taken over when the incoming progress is the one that was kept.
  private fun applyProgress(progress: RoomLevelProgress?) {
    val resolved = AppUtils.pickHigherProgress(progressState.value, progress)
    progressState.value = resolved
    if (resolved === progress && resolved != null) {
      resolved.maxCohosts?.let { maxCohostsState.value = it }
    }
  }
}
