/*
 * An empty sealed interface; its subtypes must share this package and module.
 */
package live.vync.features.messaging.share

sealed interface ShareTarget
