/*
 * Implements one function object whose behaviour is chosen by kind, with description as its only
 * captured string. Most kinds treat the argument as a Compose semantics receiver, set its content
 * description (kinds 1 and 8 also give it the button role) and return Unit. Other kinds treat the
 * argument as a state value and return an updated copy: CylaRaState for room role, name,
 * microphone and hand-raise changes, CommunityPeopleState for member removal, and Feed for a poll
 * vote. Kind 11 returns a Boolean instead. Each kind must receive an argument of the matching
 * type, because every branch casts it and a wrong type throws ClassCastException.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import live.vync.features.cylara.manager.CylaRaState
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.communities.viewmodel.CommunityPeopleState
import live.social.features.home.models.Feed

/**
 * Both fields are fixed at construction, so an instance always runs the same branch with the same
 * string.
 */
internal class TableSemanticsLambda(
    private val description: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(semantics: Any?): Any? {
        // Kinds not listed fall to the else branch and act like the plain content description
        // kinds.
        when (kind) {
            0 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            1 -> {
                semantics as SemanticsPropertyReceiver
                semantics.contentDescription = description
                semantics.role = Role.Button
            }
            2 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            3 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            4 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            5 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            6 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            7 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            8 -> {
                semantics as SemanticsPropertyReceiver
                semantics.contentDescription = description
                semantics.role = Role.Button
            }
            9 -> {
                val state = semantics as CylaRaState
                // The viewer is promoted to speaker only when description equals the room id and
                // the viewer is audience; every other state, including a speaker in that room,
                // comes back unchanged.
                if (state.roomId == description && state.currentUserRole == CylaRaRole.AUDIENCE) {
                    return state.copy(currentUserRole = CylaRaRole.SPEAKER)
                }
                return state
            }
            10 -> {
                val state = semantics as CylaRaState
                return state.copy(roomName = description ?: state.roomName)
            }
            11 -> {
                // Works as a predicate over map entries; the entry value must be an
                // AudioParticipantInfo, or the cast throws.
                val entry = semantics as Map.Entry<*, *>
                val participant = entry.value as AudioParticipantInfo
                return participant.identity == description
            }
            12 -> {
                val state = semantics as CylaRaState
                // The microphone is turned off only for the matching room id.
                if (state.roomId == description) return state.copy(isMicrophoneEnabled = false)
                return state
            }
            13 -> {
                val state = semantics as CylaRaState
                // Removes every hand raise whose id equals description; if none match, the copy
                // holds an equal list. Kind 14 does the same.
                val updatedHandRaisedUsers = state.handRaisedUsers.filterNot { it.handRaiseId == description }
                return state.copy(
                    handRaisedUsers = updatedHandRaisedUsers,
                )
            }
            14 -> {
                val state = semantics as CylaRaState
                val handRaisedUsers = state.handRaisedUsers.filterNot { it.handRaiseId == description }
                return state.copy(
                    handRaisedUsers = handRaisedUsers,
                )
            }
            15 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            16 -> {
                val state = semantics as CommunityPeopleState
                // All members with that id are dropped, including duplicates.
                val updatedMembers = state.members.filterNot { it.id == description }
                return state.copy(members = updatedMembers)
            }
            17 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            18 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            19 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            20 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            21 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            22 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            23 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            24 -> {
                val feed = semantics as Feed
                // A feed without a poll is returned as is.
                val poll = feed.poll ?: return feed
                // Example: option A has 2 votes, option B has null, and description is B. B
                // becomes 1, A stays 2, totalVotes goes from 5 to 6, and B is recorded as the
                // user's vote. totalVotes and userVotedOptionId change even when no option id
                // matches.
                val updatedOptions = poll.options?.map { option ->
                    if (option.id == description) {
                        option.copy(voteCount = (option.voteCount ?: 0) + 1)
                    } else {
                        option
                    }
                }
                return feed.copy(
                    poll = poll.copy(
                        options = updatedOptions,
                        totalVotes = (poll.totalVotes ?: 0) + 1,
                        userVotedOptionId = description,
                    ),
                )
            }
            25 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            26 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            27 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            28 -> (semantics as SemanticsPropertyReceiver).contentDescription = description
            else -> (semantics as SemanticsPropertyReceiver).contentDescription = description
        }

        // Only the semantics branches reach this line; the state branches have already returned.
        return Unit
    }
}
