/*
 * Root response type of ShortsFeedQuery, holding the single ShortsFeed field.
 */
package graphql

import com.apollographql.apollo.api.Query


data class Data(@JvmField val ShortsFeed: ShortsFeed) : Query.Data
