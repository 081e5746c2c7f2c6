/*
 * Packs three composable content lambdas from different screens into one Function3, so each can be
 * handed to a container that supplies a scope, a Composer and a changed mask. The kind field fixes
 * which call is made, and receiver and second are cast to the types that call needs. Kind 0 draws
 * the communities feed's pull-to-refresh indicator, kind 1 a leave item on the community settings
 * screen, and any other kind a message item on the chat screen. In every case, flag is passed
 * through as the second argument.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.messaging.screens.ChatScreenKt;
import live.vync.features.messaging.viewmodel.SuccessState;
import app.feed.reports.CommunityRole;

// Composable content lambdas of three screens; kind selects which one is rendered.
public final class ScreenContentLambda implements Function3 {
    /**
     * Its meaning depends on kind; this class only forwards it and never reads it itself.
     */
    public final boolean flag;
    /**
     * Second captured value: PaddingValues for kind 0 and a MutableState for the other kinds. A
     * mismatch fails with ClassCastException when invoke runs.
     */
    public final Object second;
    public final int kind;
    /**
     * First captured value: a PullToRefreshState, a CommunityRole or a SuccessState, depending on
     * kind.
     */
    public final Object receiver;

    public ScreenContentLambda(int kind, Object receiver, boolean flag, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.flag = flag;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    PullToRefreshState pullToRefreshState = (PullToRefreshState) this.receiver;
                    PaddingValues paddingValues = (PaddingValues) this.second;
                    // The scope argument differs by kind: a BoxScope here, and a LazyItemScope in
                    // the two list item branches.
                    BoxScope boxScope = (BoxScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // The changed mask is forwarded as received, with no updateChangedFlags step.
                    int changed = (Integer) changedArg;
                    return CommunitiesFeedRecyclerViewKt.pullToRefreshIndicator(pullToRefreshState, this.flag, paddingValues, boxScope, composer, changed);
                }
            case 1:
                {
                    CommunityRole communityRole = (CommunityRole) this.receiver;
                    MutableState mutableState = (MutableState) this.second;
                    LazyItemScope item = (LazyItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return CommunitySettingsScreenKt.settingsLeaveItem(communityRole, this.flag, mutableState, item, composer, changed);
                }
            default:
                {
                    SuccessState successState = (SuccessState) this.receiver;
                    MutableState mutableState = (MutableState) this.second;
                    LazyItemScope item = (LazyItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return ChatScreenKt.renderMessageItem(successState, this.flag, mutableState, item, composer, changed);
                }
        }
    }
}
