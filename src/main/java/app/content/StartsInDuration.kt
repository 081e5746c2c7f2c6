package app.content

import java.time.Duration

/**
 * A scheduled room that starts in [duration] from now; data-class equality compares the duration.
 */
data class StartsInDuration(val duration: Duration)
