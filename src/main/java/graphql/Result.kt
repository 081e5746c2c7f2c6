/*
 * One feed result: its GraphQL __typename plus the ShortsFeedFields fragment data.
 */
package graphql

import app.model.ShortsFeedFields

data class Result(
    @JvmField val __typename: String,
    @JvmField val shortsFeedFields: ShortsFeedFields,
)
