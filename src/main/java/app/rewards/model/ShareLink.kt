/*
 * Pairs a token string with its URL string.
 */
package app.rewards.model

data class ShareLink(val token: String, val url: String)
