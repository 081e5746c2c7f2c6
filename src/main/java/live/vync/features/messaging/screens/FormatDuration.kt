package live.vync.features.messaging.screens

/** Whole seconds as m:ss, e.g. 75 gives "1:15"; a negative value counts as 0. */
fun formatDuration(seconds: Int): String {
    val total = seconds.coerceAtLeast(0)
    return "%d:%02d".format(total / 60, total % 60)
}
