/*
 * Pairs a user id, which may be null, with an integer epoch.
 */
package live.vync.features.messaging.viewmodel

data class Owner(val userId: String?, val epoch: Int)
