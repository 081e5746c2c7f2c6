/*
 * Implements one Compose content lambda in two shapes, chosen by which constructor is used. The
 * first sets kind 0 and, when invoked with a composer and flags, forwards a pager state, coroutine
 * scope, community, view model, callbacks and several states to the community header renderer. The
 * second sets kind 1 and forwards a list state, padding values, a profile state and many callbacks
 * to the profile feed list renderer. The fields are loosely typed so both shapes can share them,
 * and each branch casts them back to what its own constructor stored. Field names follow the first
 * shape, so under kind 1 most fields hold callbacks.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;


import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.profile.components.ProfileFeedListKt;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.viewmodel.ProfileState;

public final class CommunityScreenContent2 implements Function2 {
    /**
     * Kind 0 is the header shape and kind 1 the feed list shape. Only the constructors set it, and
     * each one fills every field with the types its branch in invoke casts to.
     */
    public final int kind;
    public final Function2 onEvent;
    public final Function1 onAction;
    public final Object context;
    public final Function onOpen;
    /**
     * Declared as the shared ScrollableState supertype so it can hold either the pager state (kind
     * 0) or the lazy list state (kind 1).
     */
    public final ScrollableState listState;
    /**
     * Holds the coroutine scope for kind 0 and the padding values for kind 1.
     */
    public final Object scope;
    public final State state;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;
    public final Object extra5;
    public final Object extra6;
    public final MutableState expanded;
    public final Object viewModel;
    /**
     * Holds a Community for kind 0 but a one-argument callback for kind 1.
     */
    public final Object community;
    public final String communityId;
    public final Object dialogState;
    public final Function onBack;

    /**
     * Header shape: sets kind 0 and stores its nineteen arguments so invoke can pass them to the
     * header renderer in this same order.
     */
    public CommunityScreenContent2(PagerState pagerState, CoroutineScope coroutineScope, Function1 function1, String str, Community community, Function0 function0, Function0 function02, Context context, Function2 function2, CommunityDetailViewModel communityDetailViewModel, MutableState mutableState, State state, MutableState mutableState2, State state2, State state3, State state4, State state5, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 0;
        this.listState = pagerState;
        this.scope = coroutineScope;
        this.onAction = function1;
        this.communityId = str;
        this.community = community;
        this.onBack = function0;
        this.onOpen = function02;
        this.context = context;
        this.onEvent = function2;
        this.viewModel = communityDetailViewModel;
        this.expanded = mutableState;
        this.state = state;
        this.dialogState = mutableState2;
        this.extra3 = state2;
        this.extra4 = state3;
        this.extra5 = state4;
        this.extra6 = state5;
        this.extra1 = mutableState3;
        this.extra2 = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object objComposer, Object objIntValue) {
        switch (this.kind) {
            // Unboxes the Compose flags and returns whatever the header renderer returns, so that
            // call's result is this lambda's result.
            case 0:
                Composer composer = (Composer) objComposer;
                int iIntValue = ((Number) objIntValue).intValue();
                return CommunityDetailScreenKt.renderCommunityHeader(
                        (PagerState) this.listState,
                        (CoroutineScope) this.scope,
                        this.onAction,
                        this.communityId,
                        (Community) this.community,
                        (Function0) this.onBack,
                        (Function0) this.onOpen,
                        (Context) this.context,
                        this.onEvent,
                        (CommunityDetailViewModel) this.viewModel,
                        this.expanded,
                        this.state,
                        (MutableState) this.dialogState,
                        (State) this.extra3,
                        (State) this.extra4,
                        (State) this.extra5,
                        (State) this.extra6,
                        (MutableState) this.extra1,
                        (MutableState) this.extra2,
                        composer,
                        iIntValue);
            default:
                Composer composer2 = (Composer) objComposer;
                int iIntValue2 = ((Number) objIntValue).intValue();
                // Feed list shape: every field is read back in the order the second constructor
                // filled it. For example, extra6 holds the profile state, and expanded holds the
                // mutable state that comes last in that constructor.
                return ProfileFeedListKt.profileFeedListContent(
                        (LazyListState) this.listState,
                        (PaddingValues) this.scope,
                        this.state,
                        this.onAction,
                        (Function1) this.community,
                        (Function1) this.onBack,
                        (Function3) this.onOpen,
                        (Function1) this.context,
                        this.communityId,
                        (Function1) this.viewModel,
                        this.onEvent,
                        (Function2) this.dialogState,
                        (Function1) this.extra1,
                        (Function1) this.extra2,
                        (Function2) this.extra3,
                        (Function1) this.extra4,
                        (Function3) this.extra5,
                        (ProfileState) this.extra6,
                        this.expanded,
                        composer2,
                        iIntValue2);
        }
    }

    /**
     * Feed list shape: sets kind 1 and spreads its nineteen arguments over the same fields the
     * header shape uses.
     */
    public CommunityScreenContent2(LazyListState lazyListState, PaddingValues paddingValues, State state, Function1 function1, Function1 function12, Function1 function13, Function3 function3, Function1 function14, String str, Function1 function15, Function2 function2, Function2 function22, Function1 function16, Function1 function17, Function2 function23, Function1 function18, Function3 function32, ProfileState profileState, MutableState mutableState) {
        this.kind = 1;
        this.listState = lazyListState;
        this.scope = paddingValues;
        this.state = state;
        this.onAction = function1;
        this.community = function12;
        this.onBack = function13;
        this.onOpen = function3;
        this.context = function14;
        this.communityId = str;
        this.viewModel = function15;
        this.onEvent = function2;
        this.dialogState = function22;
        this.extra1 = function16;
        this.extra2 = function17;
        this.extra3 = function23;
        this.extra4 = function18;
        this.extra5 = function32;
        this.extra6 = profileState;
        this.expanded = mutableState;
    }
}
