package live.vync.core.utils

import android.content.Context
import live.social.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Shared utility for formatting feed timestamps at various granularities. */
object FeedDateFormatter {

    private val parseCache = lruCache<Long>()
    private val relativeCache = lruCache<String>()
    private val shortCache = lruCache<String>()
    private var currentLocale: Locale? = null
    private var relativeDateLocale: Locale? = null
    private var relativeDateNextMidnight: Long = Long.MIN_VALUE
    /** One ISO-8601 parser a thread ("2024-05-01T10:00:00", read as UTC; fractions and zone suffix ignored). */
    private val dateParser = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /** An access-ordered map that drops its least recently used entry past 64. */
    private fun <V> lruCache(): LinkedHashMap<String, V> = object : LinkedHashMap<String, V>(64, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, V>?): Boolean = size > 64
    }

    /** Parse a timestamp to epoch milliseconds, or null. Caches results. */
    fun parseTimestamp(isoTimestamp: String): Long? {
        // Lookup and store use separate locks and the parse runs unlocked. Two threads may parse
        // the same string, but both store the same value.
        synchronized(parseCache) { parseCache[isoTimestamp] }?.let { return it }
        return try {
            // Failed parses are not cached, so a bad string is reparsed on every call.
            dateParser.get()?.parse(isoTimestamp)?.time?.also {
                synchronized(parseCache) { parseCache[isoTimestamp] = it }
            }
        } catch (_: Exception) { null }
    }

    /**
     * Format a precise relative time for header display:
     * <1m: "Just now", <7d: a short duration, else "MMM d".
     */
    fun formatRelativeTime(context: Context, isoTimestamp: String?): String {
        if (isoTimestamp.isNullOrEmpty()) return ""
        return try {
            val parsed = parseTimestamp(isoTimestamp) ?: return ""
            val diff = System.currentTimeMillis() - parsed
            when {
                // 60_000 ms is one minute. A future timestamp gives a negative diff and also shows
                // "Just now".
                diff < 60_000L -> context.getString(R.string.feed_just_now)
                // 604_800_000 ms is 7 days. A null short duration falls back to "Just now".
                diff < 604_800_000L -> DurationFormatter.toShortDuration(diff, false)
                    ?.let { DurationFormatter.formatDurations(context, listOf(it)) }
                    ?: context.getString(R.string.feed_just_now)
                else -> formatMonthDay(parsed, isoTimestamp)
            }
        } catch (_: Exception) { "" }
    }

    /**
     * Format a feed item's age from its timestamp:
     * "Just now", minutes, hours, days, or a short date.
     */
    fun formatFeedAge(context: Context, isoTimestamp: String): String {
        if (isoTimestamp.isEmpty()) return ""
        val parsed = parseTimestamp(isoTimestamp) ?: return ""
        return when (val relative = toRelativeTime(System.currentTimeMillis(), parsed)) {
            // Only results older than the day buckets reach the absolute-date branch.
            is RelativeJustNow -> context.getString(R.string.feed_just_now)
            is RelativeMinutes -> context.resources.getQuantityString(R.plurals.feed_age_minutes, relative.count, relative.count)
            is RelativeHours -> context.resources.getQuantityString(R.plurals.feed_age_hours, relative.count, relative.count)
            is RelativeDays -> context.resources.getQuantityString(R.plurals.feed_age_days, relative.count, relative.count)
            else -> {
                val locale = Locale.getDefault()
                val now = System.currentTimeMillis()
                synchronized(relativeCache) {
                    // Invalidate on locale change or new year
                    if (relativeDateLocale != locale || now >= relativeDateNextMidnight) {
                        relativeCache.clear()
                        relativeDateLocale = locale
                        // Next Jan 1 midnight so all "d MMM" entries flush once a year
                        relativeDateNextMidnight = Calendar.getInstance().apply {
                            timeInMillis = now
                            add(Calendar.YEAR, 1)
                            set(Calendar.MONTH, Calendar.JANUARY)
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis
                    }
                    relativeCache[isoTimestamp]?.let { return it }
                }
                // Same-year dates omit the year, which is why the cache must flush at the year
                // boundary.
                val format = if (
                    Calendar.getInstance().apply { timeInMillis = parsed }.get(Calendar.YEAR) ==
                    Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR)
                ) "d MMM" else "d MMM yyyy"
                // Formatting runs outside the lock. A concurrent flush may drop this entry, but it
                // is recomputed on the next call.
                val result = SimpleDateFormat(format, locale).format(Date(parsed))
                synchronized(relativeCache) { relativeCache[isoTimestamp] = result }
                result
            }
        }
    }

    /**
     * The bucket of an age: under a minute just now, then whole minutes, hours and days up to a
     * week; null past that (a date is shown).
     */
    fun toRelativeTime(now: Long, then: Long): RelativeTime? {
        val diff = now - then
        return when {
            diff < 60_000L -> RelativeJustNow.INSTANCE
            diff < 3_600_000L -> RelativeMinutes((diff / 60_000L).toInt())
            diff < 86_400_000L -> RelativeHours((diff / 3_600_000L).toInt())
            diff < 604_800_000L -> RelativeDays((diff / 86_400_000L).toInt())
            else -> null
        }
    }

    /**
     * Format a timestamp to "h:mm a" in device timezone. Returns "" on parse error.
     */
    fun formatTimeOfDay(isoTimestamp: String?): String {
        if (isoTimestamp.isNullOrEmpty()) return ""
        return try {
            // Parsing is not cached here, unlike parseTimestamp.
            val date = dateParser.get()?.parse(isoTimestamp) ?: return ""
            SimpleDateFormat("h:mm a", Locale.getDefault()).apply {
                // Output uses the device zone; the parsed instant depends on the parser's own
                // settings.
                timeZone = TimeZone.getDefault()
            }.format(date)
        } catch (_: Exception) { "" }
    }

    /** Format epoch milliseconds to "MMM d", cached by timestamp string. Invalidates on locale change. */
    fun formatMonthDay(parsedEpochSec: Long, isoTimestamp: String): String {
        val locale = Locale.getDefault()
        synchronized(shortCache) {
            // Any locale change clears every cached entry, not just those for the old locale.
            if (currentLocale != locale) { shortCache.clear(); currentLocale = locale }
            shortCache[isoTimestamp]?.let { return it }
        }
        // The Long is used as epoch milliseconds by Date.
        val result = SimpleDateFormat("MMM d", locale).format(Date(parsedEpochSec))
        synchronized(shortCache) { shortCache[isoTimestamp] = result }
        return result
    }
}

fun formatRelativeTime(context: Context, isoTimestamp: String?): String = FeedDateFormatter.formatRelativeTime(context, isoTimestamp)

fun formatFeedAge(context: Context, isoTimestamp: String): String = FeedDateFormatter.formatFeedAge(context, isoTimestamp)
