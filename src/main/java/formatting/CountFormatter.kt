package formatting

/** Short counts for coin and gift totals: 999, 1.5K, 15K, 1.2M (decimals truncated). */
object CountFormatter {
    fun formatCount(count: Int): String {
        if (count >= 1_000_000) {
            val millions = count / 100_000 / 10.0
            return (if (millions % 1.0 == 0.0) millions.toInt().toString() else millions.toString()) + "M"
        }
        // From 10_000 up only whole thousands are shown: 15_999 gives "15K".
        if (count >= 10_000) return "${count / 1000}K"
        if (count >= 1000) {
            val thousands = count / 100 / 10.0
            return (if (thousands % 1.0 == 0.0) thousands.toInt().toString() else thousands.toString()) + "K"
        }
        return count.toString()
    }
}
