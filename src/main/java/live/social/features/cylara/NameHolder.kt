package live.social.features.cylara

/** A single name. */
data class NameHolder(val name: String) {
    /**
     * The output is labelled "One", not NameHolder, so searching logs for the class name won't
     * match.
     */
    override fun toString(): String = "One(name=$name)"
}
