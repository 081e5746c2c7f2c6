package live.vync.core.links

/** How a link preview card is laid out: a large image over the title, or a row with a thumbnail. */
enum class LinkCardStyle { Hero, Compact }
