package live.vync.features.cylara.people

/**
 * One page of departed room participants, with the cursor for the next
 * page (`null` when there are no more pages).
 */
data class DepartedPage(
    val people: List<DepartedPerson>,
    val nextCursor: String?,
)
