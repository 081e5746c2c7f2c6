/*
 * Identifies a reported room; the host user id and record id may be absent.
 */
package live.vync.features.livestream.manager

data class ReportedRoom(val roomId: String, val hostUserId: String?, val recordId: String?)
