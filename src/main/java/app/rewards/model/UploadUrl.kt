/*
 * Pairs a key with an upload URL and a map of string fields.
 */
package app.rewards.model

data class UploadUrl(val key: String, val url: String, val fields: Map<String, String>)
