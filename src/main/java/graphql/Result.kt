package graphql

import app.model.ShortsFeedFields

/**
 * __typename is required, and the fragment's fields are grouped under shortsFeedFields rather than
 * flattened.
 */
data class Result(
    val __typename: String,
    val shortsFeedFields: ShortsFeedFields,
)
