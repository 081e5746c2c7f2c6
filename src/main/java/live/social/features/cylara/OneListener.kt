package live.social.features.cylara

/** A single name. */
data class OneListener(val name: String) {
    /**
     * The output is labelled "One", not OneListener, so searching logs for the class name won't
     * match.
     */
    override fun toString(): String = "One(name=$name)"
}
