/*
 * Writes each emitted value into a produce-state scope, transformed by index. The value is passed
 * through, reduced to a user id, unwrapped from a successful network result, or narrowed to one
 * field of a video or panel state.
 */
package ui.state

import androidx.compose.runtime.ProduceStateScope
import streams.StreamCollector
import live.vync.features.auth.models.User
import live.vync.features.livestream.panel.LivestreamPanelState
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.features.cylara.video.DiscussionVideoState

class ValueEmitter(val scope: ProduceStateScope<Any?>, val index: Int) : StreamCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.index) {
            0 -> {scope.value = value}
            1 -> {scope.value = (value as User?)?.id}
            2 -> {scope.value = (value as User?)?.id}
            3 -> {
                // Results other than NetworkSuccess, including null, leave the previous scope
                // value in place.
                val result = value as BaseResult?
                if (result is NetworkSuccess) scope.value = result.data
            }
            4 -> {scope.value = (value as DiscussionVideoState).localCamera.enabled}
            5 -> {scope.value = value as LivestreamPanelState}
            else -> {scope.value = (value as LivestreamPanelState).cohostsCanKick}
        }
    }
}
