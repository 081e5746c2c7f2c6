package livecontent

/** A scheduled room whose start time is at or before now. */
object StartsInNow

/** A scheduled room whose start time can't be read; its label stays empty. */
object StartsInHidden
