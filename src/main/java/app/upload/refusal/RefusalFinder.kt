package app.upload.refusal

/**
 * Returns the [VideoRefusalCode] whose code equals [refusalName], or null if there is none.
 */
fun findByName(refusalName: String): VideoRefusalCode? {
    // The match is exact and case-sensitive. If codes repeat, the first entry wins.
    return VideoRefusalCode.entries.firstOrNull { it.code == refusalName }
}
