/*
 * A zero-argument action bound to a GroupMembersViewModel and the string kept in $query. Id 0
 * calls leaveGroup with that string. Any other id reloads participants, but holds back around role
 * changes.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.GroupMembersViewModel;

public final class GroupMemberActionLambda implements Function0 {
    public final String $query;
    public final int classId;
    public final GroupMembersViewModel $viewModel;

    public GroupMemberActionLambda(GroupMembersViewModel groupMembersViewModel, String str, int i) {
        this.classId = i;
        this.$viewModel = groupMembersViewModel;
        this.$query = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.$query;
        GroupMembersViewModel groupMembersViewModel = this.$viewModel;
        switch (this.classId) {
            case 0:
                groupMembersViewModel.leaveGroup(str);
                return Unit.INSTANCE;
            default:
                // While a role update is running, the reload is only flagged through
                // refreshAfterRoleUpdate. Otherwise the last role-change time is read and cleared,
                // and the reload is skipped if fewer than 3000 units of roleTimeSource have passed
                // since that time. For example, with a change at 10000 and now 11500, the
                // difference is 1500, so there is no reload. Because the time was cleared, the
                // next call does reload.
                if (groupMembersViewModel.roleUpdateInProgress) {
                    groupMembersViewModel.refreshAfterRoleUpdate = true;
                } else {
                    Long lastChangeTime = groupMembersViewModel.lastRoleChangeTime;
                    groupMembersViewModel.lastRoleChangeTime = null;
                    if (lastChangeTime == null || ((Number) groupMembersViewModel.roleTimeSource.invoke()).longValue() - lastChangeTime.longValue() >= 3000) {
                        GroupMembersViewModel.reloadParticipants(groupMembersViewModel, str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
