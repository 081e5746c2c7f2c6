/*
 * Bundles one flag and two untyped values behind a single two-argument composable covering six
 * screen pieces: a rename confirm button, a community delete confirm button, a tab-bar label, a
 * message delete body, the notifications top bar and an active-session row. classId picks the
 * piece, and invoke casts $target and $viewModel to the types that piece needs. It forwards the
 * Composer and int unchanged. In most cases the field names do not describe what the fields hold,
 * so the casts in invoke are the reference for each slot.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.home.components.VyncTabBarKt;
import live.social.features.messaging.models.Message;
import live.vync.features.messaging.screens.ChatScreenKt;
import live.vync.features.notifications.screens.NotificationsScreenKt;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;
import live.vync.features.settings.api.SessionItem;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;

public final class MultiScreenComposable implements Function2 {
    public final boolean $flag;
    /**
     * Its type depends on classId: Function1 for 0 and 2, CommunitySettingsViewModel for 1,
     * Message for 3, Function0 for 4 and SessionItem for the default.
     */
    public final Object $target;
    public final Object $viewModel;
    // selects which composable invoke() forwards to
    public final int classId;

    /**
     * The caller supplies classId first. Both Object arguments must match the casts of that case,
     * or invoke throws ClassCastException.
     */
    public MultiScreenComposable(int i, Object obj, boolean z, Object obj2) {
        this.classId = i;
        this.$target = obj;
        this.$flag = z;
        this.$viewModel = obj2;
    }

    /**
     * Fills the same slots as the first constructor but takes classId last, and requires the first
     * argument to be a Kotlin Function.
     */
    public MultiScreenComposable(Function function, Object obj, boolean z, int i) {
        this.classId = i;
        this.$target = function;
        this.$viewModel = obj;
        this.$flag = z;
    }

    /**
     * Fixes classId to 2 and stores the String in $viewModel and the callback in $target, which is
     * crossed over relative to the parameter order but matches the casts in case 2.
     */
    public MultiScreenComposable(String str, boolean z, Function1 function1) {
        this.classId = 2;
        this.$flag = z;
        this.$target = function1;
        this.$viewModel = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    Function1 onDismiss = (Function1) this.$target;
                    MutableState conversationId = (MutableState) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    // $flag goes third here and in case 4, but second in cases 1, 2, 3 and the
                    // default; check each callee's order when editing.
                    return AssistantDrawerContentKt.renameDialogConfirmButton(onDismiss, conversationId, this.$flag, p0, i);
                }
            case 1:
                {
                    CommunitySettingsViewModel viewModel = (CommunitySettingsViewModel) this.$target;
                    State showDeleteDialog = (State) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    return CommunitySettingsScreenKt.deleteConfirmButton(viewModel, this.$flag, showDeleteDialog, p0, i);
                }
            case 2:
                {
                    Function1 function1 = (Function1) this.$target;
                    String text = (String) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    return VyncTabBarKt.invokeVyncTabItemLabel(text, this.$flag, function1, p0, i);
                }
            case 3:
                {
                    Message message = (Message) this.$target;
                    MutableState shareContent = (MutableState) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    return ChatScreenKt.renderDeleteBody(message, this.$flag, shareContent, p0, i);
                }
            case 4:
                {
                    Function0 function0 = (Function0) this.$target;
                    NotificationsViewModel notificationsViewModel = (NotificationsViewModel) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    return NotificationsScreenKt.NotificationsTopBar(function0, notificationsViewModel, this.$flag, p0, i);
                }
            // Any classId outside 0 to 4 renders a session row, so a mismatched id surfaces as a
            // ClassCastException on these casts.
            default:
                {
                    SessionItem session = (SessionItem) this.$target;
                    Function0 onRevoke = (Function0) this.$viewModel;
                    Composer p0 = (Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    return ActiveSessionsScreenKt.sessionRowContent(session, this.$flag, onRevoke, p0, i);
                }
        }
    }
}
