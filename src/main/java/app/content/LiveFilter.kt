package app.content

/** The filters of the Live tab, as chips in this order. */
enum class LiveFilter {
    All,
    Audio,
    Video,
    Upcoming,
}
