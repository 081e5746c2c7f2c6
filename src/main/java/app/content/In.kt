package app.content

import java.time.Duration

/**
 * Wraps a java.time.Duration; data-class equality compares the wrapped duration.
 */
data class In(val duration: Duration)
