package graphql

import app.context.elements.w_2

/**
 * The property name ShortsFeed mirrors the capitalised root field in the query document.
 */
data class Data(val ShortsFeed: ShortsFeed) : w_2
