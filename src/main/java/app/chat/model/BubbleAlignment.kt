package app.chat.model

/**
 * Where a bubble sits in a run of messages from one sender: alone, first, in the middle or last.
 * BubbleShape picks its corners by this order.
 */
enum class BubbleAlignment {
    SINGLE,
    FIRST,
    MIDDLE,
    LAST,
}
