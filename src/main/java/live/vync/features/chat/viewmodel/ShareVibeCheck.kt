/*
 * Event that carries vibe check data to be shared.
 */
package live.vync.features.chat.viewmodel

import live.vync.features.chat.components.VibeCheckData

data class ShareVibeCheck(val data: VibeCheckData) : UiEvent
