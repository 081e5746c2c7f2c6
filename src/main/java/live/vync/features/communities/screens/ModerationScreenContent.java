/*
 * Composable content lambda for the moderation screen. It holds the selected tab, the report,
 * member, banned and log lists, the UI state, the view model, the navigator, the action callback
 * and the pending-action state. On each call it forwards all of them, with the composer and change
 * flags, to ModerationScreenParts.moderationContent.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import navigation.SettingsNavigator;

/**
 * The MutableState and State holders are kept rather than their values, so moderationContent gets
 * the holders themselves on every call.
 */
public final class ModerationScreenContent implements Function2 {
    public final MutableState selectedTab;
    public final List reportItems;
    public final List memberItems;
    public final List bannedItems;
    public final State uiState;
    public final CommunityModerationViewModel viewModel;
    public final List logItems;
    public final SettingsNavigator navigator;
    public final Function1 onAction;
    public final MutableState pendingAction;

    /**
     * The parameter order here differs from both the field order and the argument order of
     * moderationContent. Callers must follow this signature exactly: pendingAction and uiState
     * come right after selectedTab.
     */
    public ModerationScreenContent(MutableState selectedTab, MutableState pendingAction, State uiState,
            List reportItems, List memberItems, List bannedItems, List logItems, Function1 onAction,
            CommunityModerationViewModel viewModel, SettingsNavigator navigator) {
        this.selectedTab = selectedTab;
        this.reportItems = reportItems;
        this.memberItems = memberItems;
        this.bannedItems = bannedItems;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.logItems = logItems;
        this.navigator = navigator;
        this.onAction = onAction;
        this.pendingAction = pendingAction;
    }

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 is unboxed from Integer, so a null value throws here. Whatever moderationContent
        // returns is passed back unchanged.
        int changed = (Integer) p2;
        return ModerationScreenParts.moderationContent(selectedTab, reportItems, memberItems, bannedItems, uiState,
                viewModel, logItems, navigator, onAction, pendingAction, composer, changed);
    }
}
