package live.social.features.cylara

/** Exactly two names. */
data class TwoListeners(val first: String, val second: String) {
    /**
     * The output is labelled "Two", not TwoListeners, so searching logs for the class name won't
     * match.
     */
    override fun toString(): String = "Two(first=$first, second=$second)"
}
