package live.social.features.cylara

/** Two names plus a count of further people. */
data class ManyListeners(val first: String, val second: String, val more: Int) {
    /**
     * The output is labelled "Many", not ManyListeners, so searching logs for the class name won't
     * match.
     */
    override fun toString(): String = "Many(first=$first, second=$second, more=$more)"
}
