package app.upload.refusal

/**
 * Returns the [ErrorCode2] whose code equals [refusalName], or null if there is none.
 */
fun findByName(refusalName: String): ErrorCode2? {
    // The match is exact and case-sensitive. If codes repeat, the first entry wins.
    return ErrorCode2.entries.firstOrNull { it.code == refusalName }
}
