/*
 * Builds ISO-8601 UTC timestamps a given number of milliseconds before now and checks the text
 * FeedDateFormatter gives for each age. It also calls the parsing and relative-time helpers
 * directly.
 */
package live.vync.core.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feed timestamps: ISO text is read as UTC and an age falls in minutes, hours, days, or a date. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedDateFormatterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Formats now minus millis with a literal Z and a UTC zone, so the formatter must read it as
     * UTC to get the intended age.
     */
    private fun isoAgo(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() - millis))

    @Test
    fun agesFallInTheirBuckets() {
        assertEquals("Just now", FeedDateFormatter.formatFeedAge(context, isoAgo(10_000L)))
        // The extra 5 seconds and minutes keep each age just past a whole unit, so the expected
        // counts are 5 minutes, 1 hour and 3 days.
        assertEquals("5 minutes ago", FeedDateFormatter.formatFeedAge(context, isoAgo(5 * 60_000L + 5_000L)))
        assertEquals("1 hour ago", FeedDateFormatter.formatFeedAge(context, isoAgo(61 * 60_000L)))
        assertEquals("3 days ago", FeedDateFormatter.formatFeedAge(context, isoAgo(3 * 86_400_000L + 60_000L)))
        // A week or more shows a date instead.
        assertNull(FeedDateFormatter.toRelativeTime(8 * 86_400_000L, 0L))
    }

    @Test
    fun isoTextIsReadAsUtcAndBadTextGivesNothing() {
        // One day after the epoch, written without a fractional second; 86,400,000 ms shows the
        // text is taken as UTC.
        assertEquals(86_400_000L, FeedDateFormatter.parseTimestamp("1970-01-02T00:00:00Z"))
        assertNull(FeedDateFormatter.parseTimestamp("yesterday"))
        assertEquals("", FeedDateFormatter.formatFeedAge(context, "yesterday"))
    }
}
