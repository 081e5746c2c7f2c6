/*
 * Calling this action throws a NullPointerException every time, with no other effect.
 */
package live.vync.features.home.viewmodel

internal class DeleteFeedAction {
    suspend operator fun invoke(): Unit = throw NullPointerException()
}
