/*
 * Fills the people sheet's lazy list in a fixed order: a place section, then the stage, listening
 * and left sections, then paging controls. Each person section appears only when its list is
 * non-empty, and it pairs a label item with one row per person, keyed by personKey. The loading
 * flag of participantsState decides which item closes the list: the load-more item when loading is
 * false, the spinner when it is true. At most one of the two ever appears.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ColorScheme
import live.social.features.cylara.CylaRaMode
import live.social.features.cylara.RoomPeople
import live.vync.features.cylara.people.HistoryState

class PeopleSheetListBuilder(
    val roomState: RoomPeople,
    val leftPeople: ArrayList<Any?>,
    val participantsState: HistoryState,
    val placeActions: CylaRaMode,
    val onPlaceAction: (Any?) -> Unit,
    val onPrimaryAction: (Any?) -> Unit,
    val onSecondaryAction: (Any?) -> Unit,
    val onDismiss: () -> Unit,
    val onReset: () -> Unit,
    val sectionKey: String,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
    val colors: ColorScheme,
    val onMore: () -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val isLoading = participantsState.loading

        // The place item is always emitted first, even when every person list is empty.
        scope.item(key = "place") {
            PlaceSection(
                placeActions,
                roomState,
                onPlaceAction,
                onPrimaryAction,
                onSecondaryAction,
                onDismiss,
                onReset
            )
        }

        val onStage = roomState.onStage
        val listeningPeople = roomState.listening

        if (onStage.isNotEmpty()) {
            scope.item(key = "stage-label") { StageSectionLabel(roomState) }
            // Keys from personKey must be unique within the lazy list, and stable keys let rows
            // keep their state when people move between sections.
            scope.items(onStage, key = { personKey(it) }) { participant ->
                ParticipantItem(participant, sectionKey, onSecondaryAction, expanded, onItemClick)
            }
        }

        if (listeningPeople.isNotEmpty()) {
            scope.item(key = "listening-label") { ListeningSectionLabel(roomState) }
            // Listening rows use the themed item and receive colors in place of onItemClick.
            scope.items(listeningPeople, key = { personKey(it) }) { participant ->
                ThemedParticipantItem(participant, sectionKey, onSecondaryAction, expanded, colors)
            }
        }

        if (leftPeople.isNotEmpty()) {
            scope.item(key = "left-label") { LeftSectionLabel(leftPeople) }
            scope.items(leftPeople, key = { personKey(it) }) { person ->
                LeftParticipantItem(person)
            }
        }

        // Offer loading further pages only while idle and more history remains.
        if (leftPeople.isNotEmpty() && !isLoading && !participantsState.exhausted) {
            scope.item(key = "left-more") { LoadMoreLeftItem(participantsState, onMore) }
        }
        if (isLoading) {
            // The spinner shows whenever loading is true, even when leftPeople is empty, unlike
            // the load-more item.
            scope.item(key = "left-spinner", content = RoomPeopleSheetSingletons.progressItemLambda)
        }
    }
}
