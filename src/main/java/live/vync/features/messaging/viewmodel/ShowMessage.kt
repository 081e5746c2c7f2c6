/*
 * Carries a text message as one kind of CreateGroupEvent.
 */
package live.vync.features.messaging.viewmodel

data class ShowMessage(
    val message: String,
) : CreateGroupEvent()
