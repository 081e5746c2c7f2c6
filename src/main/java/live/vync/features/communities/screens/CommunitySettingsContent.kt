/*
 * Builds the rows of a community settings lazy list by adding items to the given LazyListScope in
 * a fixed top-to-bottom order. Two independent inputs pick the rows: the isOwnerView and
 * isModeratorView flags, and currentRole. They are never checked against each other, so an owner
 * view with a MEMBER role gets both the owner section and the membership row. Each row either
 * wraps a content object built from the constructor values in a composable lambda, or reuses a
 * fixed row from SettingsComposableSingletons.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import common.StateToggleContent
import live.vync.features.communities.components.CommunityInfoContent
import live.vync.features.communities.components.MembershipActionContent
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.profile.models.Community
import app.feed.reports.CommunityRole

/** Builds the community settings list; which items appear depends on the view flags and [currentRole]. */
@OptIn(ComposeCompilerApi::class)
class CommunitySettingsContent(
    val isOwnerView: Boolean,
    val isModeratorView: Boolean,
    val currentRole: CommunityRole?,
    val community: Community,
    val canEdit: Boolean,
    val canModerate: Boolean,
    val viewModel: CommunitySettingsViewModel,
    val onAction: (Any?) -> Unit,
    val onMemberAction: (Any?) -> Unit,
    val onRoleChange: (Any?) -> Unit,
    val communityId: String,
    val inviteDialogState: MutableState<*>,
    val queryState: MutableState<*>,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Every build starts with this header row, whatever the flags or role.
        // composableLambdaInstance wraps the content object under a fixed integer key with
        // tracking on. The cast gives it the composable item type that item() expects, and the
        // same pattern repeats for each wrapped row below.
        scope.item(
            content = composableLambdaInstance(
                -1255779777, true, ScreenItemContent(2, community, currentRole)
            ) as @Composable LazyItemScope.() -> Unit
        )

        // The overview row is skipped only in the owner view, so it still shows when both flags
        // are false.
        if (!isOwnerView) {
            scope.item(
                content = composableLambdaInstance(
                    37825284, true, CommunityOverviewContent(community, currentRole, canEdit, canModerate, viewModel)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Either view flag adds the actions row. The same onAction, onMemberAction and
        // onRoleChange callbacks are handed to it in both cases.
        if (isModeratorView || isOwnerView) {
            scope.item(
                content = composableLambdaInstance(
                    1843229485,
                    true,
                    SettingsActionsContent(
                        isModeratorView, onAction, community, onMemberAction, isOwnerView, onRoleChange, 1
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Owner view only
        if (isOwnerView) {
            // The owner view adds a static section row and then the edit form, always as a pair
            // and in this order.
            scope.item(content = SettingsComposableSingletons.ownerViewSection)
            scope.item(
                content = composableLambdaInstance(
                    -1680763019, true, CommunityEditContent(community, communityId, viewModel, 1)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Role checks start here and ignore the view flags. A null role is not OWNER, so a user
        // with no role still gets the three info rows: the top and bottom singletons around
        // CommunityInfoContent.
        if (currentRole != CommunityRole.OWNER) {
            scope.item(content = SettingsComposableSingletons.memberInfoTop)
            scope.item(
                content = composableLambdaInstance(
                    -335008812, true, CommunityInfoContent(community, 7)
                ) as @Composable LazyItemScope.() -> Unit
            )
            scope.item(content = SettingsComposableSingletons.memberInfoBottom)
        }

        // Shown to everyone except owners and moderators.
        val isOwnerOrMod = currentRole == CommunityRole.OWNER
                || currentRole == CommunityRole.MODERATOR
        // Worked case: role MEMBER with both flags false yields the header, overview, three info
        // rows, this action button and the membership row, seven items in all. With a null role
        // the membership row is dropped, leaving six.
        if (!isOwnerOrMod) {
            scope.item(
                content = composableLambdaInstance(
                    1585524810, true, CommunityActionButtonContent(onAction, community, 1)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Moderator view only
        if (isModeratorView) {
            scope.item(content = SettingsComposableSingletons.moderatorViewSection)
            scope.item(
                content = composableLambdaInstance(
                    -1938467694, true, CommunityActionButtonContent(onAction, community, 2)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Only the OWNER role reaches the role section and the toggle that receives
        // inviteDialogState. An OWNER in the owner view gets the header, actions, owner section,
        // edit form, role section and this toggle, six items.
        if (currentRole == CommunityRole.OWNER) {
            scope.item(content = SettingsComposableSingletons.ownerRoleSection)
            scope.item(
                content = composableLambdaInstance(
                    -592713487, true, StateToggleContent(inviteDialogState, 4)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Null and OWNER roles skip this row; MODERATOR and MEMBER get it together with canEdit
        // and queryState.
        if (currentRole == CommunityRole.MODERATOR || currentRole == CommunityRole.MEMBER) {
            scope.item(
                content = composableLambdaInstance(
                    1327820135, true, MembershipActionContent(1, currentRole, canEdit, queryState)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
