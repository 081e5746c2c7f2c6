/*
 * Pairs a required user id with a username that may be null.
 */
package live.vync.features.cylara.realtime

data class GiftReceiver(val userId: String, val username: String?)
