/*
 * Holds the captured arguments for one of nine scoped composable contents and supplies them when
 * invoked with a receiver, a Composer and an int mask. Constructors store a kind in a, a flag in b
 * and up to five objects in d, e, f, g and c. invoke switches on a, casts those slots back, and
 * returns the result of the matching content function. The receiver p1 changes type with the case:
 * ContextMenuColors, AnimatedVisibilityScope, LazyGridItemScope, ColumnScope or LazyItemScope.
 * Kinds 3, 5 and 7, and any value that reaches the default branch, can only be set through the two
 * constructors that take kind as a parameter.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.auth.screens.RegisterScreenKt;
import live.vync.features.editor.cinema.animation.AnimationPresetPickerKt;
import live.vync.features.editor.cinema.animation.OverlayAnimationData;
import live.vync.features.editor.cinema.animation.OverlayAnimationState2;
import live.vync.features.livestream.components.molecules.LivestreamChatFooterKt;
import live.vync.features.livestream.components.molecules.LiveMoreSheetComponents;
import live.vync.features.livestream.models.LivestreamMessage;
import live.vync.features.messaging.background.ChatBackground;
import live.vync.features.messaging.background.ChatBackgroundSheetKt;
import live.vync.features.messaging.background.ChatBackgroundStore;
import live.vync.features.messaging.components.organisms.MessageInputKt;
import live.vync.features.messaging.stickers.StickerPicker;
import live.vync.features.settings.screens.ChangePasswordScreenKt;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel;

import kotlinx.coroutines.CoroutineScope;
import app.compose.ActivityCallback;

public final class g_2 implements Function3 {
    // selects which composable call invoke makes
    public final int a;
    /**
     * The single boolean that each callee takes; where it sits in the argument list differs by
     * case.
     */
    public final boolean b;
    /**
     * d, e, f, g and c are untyped slots whose meaning depends on a; c is filled last by the
     * generic constructors but holds the first Function0 in kind 4.
     */
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object c;

    /**
     * Generic constructor: the objects fill the slots in the order d, e, f, g, c and the flag goes
     * to b; the caller must choose a kind whose case casts each slot to the type that was passed.
     */
    public g_2(int kind, Object first, Object second, Object third, Object fourth, Object fifth, boolean flag) {
        this.a = kind;
        this.b = flag;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.c = fifth;
    }

    /**
     * Generic constructor that types the last two slots: g receives a MutableState and c a State,
     * matching the default case's casts; case 3 casts c to MutableState, so for kind 3 the State
     * passed must be a MutableState.
     */
    public g_2(Object first, boolean flag, Object second, Object third, MutableState firstState, State secondState, int kind) {
        this.a = kind;
        this.d = first;
        this.b = flag;
        this.e = second;
        this.f = third;
        this.g = firstState;
        this.c = secondState;
    }

    /**
     * Kind 1: fn is kept in c and state4 in g, and case 1 reads c before g, so the call keeps this
     * parameter order.
     */
    public g_2(boolean isFocused, AuthViewModel viewModel, State state1, MutableState state2, Function0 fn, State state4) {
        this.a = 1;
        this.b = isFocused;
        this.d = viewModel;
        this.e = state1;
        this.f = state2;
        this.c = fn;
        this.g = state4;
    }

    /**
     * Kind 2: the flag is third both in this signature and in the call made by case 2.
     */
    public g_2(State state1, AuthViewModel viewModel, boolean navigated, State state3, MutableState state4, State state5) {
        this.a = 2;
        this.d = state1;
        this.e = viewModel;
        this.b = navigated;
        this.f = state3;
        this.g = state4;
        this.c = state5;
    }

    /**
     * Kind 6: the objects fill d, e, f, g, c in parameter order and the flag goes to b; case 6
     * passes them back in that same order.
     */
    public g_2(ChatBackground background, CoroutineScope coroutineScope, ChatBackgroundStore store, String s, ActivityCallback activityCallback, boolean valid) {
        this.a = 6;
        this.d = background;
        this.e = coroutineScope;
        this.f = store;
        this.g = s;
        this.c = activityCallback;
        this.b = valid;
    }

    /**
     * Kind 4: fn1 goes to c, the slot that every other fixed constructor fills last.
     */
    public g_2(Function0 fn1, Function0 fn2, boolean isValid, Function0 fn3, Function0 fn4, Function0 fn5) {
        this.a = 4;
        this.c = fn1;
        this.d = fn2;
        this.b = isValid;
        this.e = fn3;
        this.f = fn4;
        this.g = fn5;
    }

    /**
     * Kind 0: case 0 reads d, e, f, b, g, c, which matches this parameter order.
     */
    public g_2(Function2 fn, ContextMenuScope scope, Modifier modifier, boolean valid, Function3 fn3, Function0 fn4) {
        this.a = 0;
        this.d = fn;
        this.e = scope;
        this.f = modifier;
        this.b = valid;
        this.g = fn3;
        this.c = fn4;
    }

    /**
     * invoke unboxes p3 to an int in every case, so a null mask throws NullPointerException; the
     * mask reaches each callee unchanged.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.a) {
            case 0:
                Function2 function2 = (Function2) this.d;
                ContextMenuScope scope = (ContextMenuScope) this.e;
                Modifier modifier = (Modifier) this.f;
                Function3 function3 = (Function3) this.g;
                Function0 function0 = (Function0) this.c;
                // The menu colors come from the receiver argument rather than from a slot, so they
                // can differ from one call to the next while the captured arguments stay fixed.
                ContextMenuColors colors = (ContextMenuColors) p1;
                Composer composer = (Composer) p2;
                int _changed = (Integer) p3;
                return ContextMenuScope.a(function2, scope, modifier, this.b, function3, function0, colors, composer, _changed);
            case 1:
                AuthViewModel viewModel = (AuthViewModel) this.d;
                State state1 = (State) this.e;
                MutableState state2 = (MutableState) this.f;
                Function0 fn = (Function0) this.c;
                State state4 = (State) this.g;
                AnimatedVisibilityScope scope2 = (AnimatedVisibilityScope) p1;
                Composer composer2 = (Composer) p2;
                int _changed2 = (Integer) p3;
                return LoginScreenKt.loginAnimatedContent(this.b, viewModel, state1, state2, fn, state4, scope2, composer2, _changed2);
            case 2:
                State state1_2 = (State) this.d;
                AuthViewModel viewModel2 = (AuthViewModel) this.e;
                State state2_2 = (State) this.f;
                MutableState state3 = (MutableState) this.g;
                State state5 = (State) this.c;
                AnimatedVisibilityScope scope3 = (AnimatedVisibilityScope) p1;
                Composer composer3 = (Composer) p2;
                int _changed3 = (Integer) p3;
                return RegisterScreenKt.registerAnimatedContent(state1_2, viewModel2, this.b, state2_2, state3, state5, scope3, composer3, _changed3);
            case 3:
                OverlayAnimationState2 state2_3 = (OverlayAnimationState2) this.d;
                OverlayAnimationData data = (OverlayAnimationData) this.e;
                Function1 fn1 = (Function1) this.f;
                MutableState mutableState1 = (MutableState) this.g;
                MutableState mutableState2 = (MutableState) this.c;
                LazyGridItemScope gridScope = (LazyGridItemScope) p1;
                Composer composer4 = (Composer) p2;
                int _changed4 = (Integer) p3;
                // Passes d, the flag, e, f, g, c, which is the parameter order of the generic
                // constructor that types g and c.
                return AnimationPresetPickerKt.presetNoneItemLambda(state2_3, this.b, data, fn1, mutableState1, mutableState2, gridScope, composer4, _changed4);
            case 4:
                // The local names here are shifted by one from the constructor's (fn5 holds fn1,
                // and so on), but the order passed, c, d, b, e, f, g, equals the constructor's
                // parameter order.
                Function0 fn5 = (Function0) this.c;
                Function0 fn1_2 = (Function0) this.d;
                Function0 fn2 = (Function0) this.e;
                Function0 fn3 = (Function0) this.f;
                Function0 fn4 = (Function0) this.g;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer5 = (Composer) p2;
                int _changed5 = (Integer) p3;
                return LiveMoreSheetComponents.moreSheetColumnContent(fn5, fn1_2, this.b, fn2, fn3, fn4, columnScope, composer5, _changed5);
            case 5:
                Function2 function2_2 = (Function2) this.d;
                LivestreamMessage message = (LivestreamMessage) this.e;
                ClipboardManager clipboardManager = (ClipboardManager) this.f;
                ChatMessageMapper chatMessageMapper = (ChatMessageMapper) this.g;
                MutableState mutableState8 = (MutableState) this.c;
                ColumnScope columnScope2 = (ColumnScope) p1;
                Composer composer6 = (Composer) p2;
                int _changed6 = (Integer) p3;
                // The flag comes first, ahead of d, e, f, g, c, so the flag that the first generic
                // constructor takes last is passed first in this call.
                return LivestreamChatFooterKt.chatFooterColumnContent(this.b, function2_2, message, clipboardManager, chatMessageMapper, mutableState8, columnScope2, composer6, _changed6);
            case 6:
                ChatBackground background = (ChatBackground) this.d;
                CoroutineScope coroutineScope = (CoroutineScope) this.e;
                ChatBackgroundStore store = (ChatBackgroundStore) this.f;
                String s = (String) this.g;
                ActivityCallback activityCallback = (ActivityCallback) this.c;
                ColumnScope columnScope3 = (ColumnScope) p1;
                Composer composer7 = (Composer) p2;
                int _changed7 = (Integer) p3;
                return ChatBackgroundSheetKt.backgroundSheetColumnContent(background, coroutineScope, store, s, activityCallback, this.b, columnScope3, composer7, _changed7);
            case 7:
                MutableState mutableState3 = (MutableState) this.d;
                StickerPicker picker = (StickerPicker) this.e;
                Function1 fn1_3 = (Function1) this.f;
                Function1 fn2_2 = (Function1) this.g;
                Function1 fn3_2 = (Function1) this.c;
                AnimatedVisibilityScope scope4 = (AnimatedVisibilityScope) p1;
                Composer composer8 = (Composer) p2;
                int _changed8 = (Integer) p3;
                // Same order as case 5: the flag first, then d, e, f, g, c.
                return MessageInputKt.messageInputAnimatedContent(this.b, mutableState3, picker, fn1_3, fn2_2, fn3_2, scope4, composer8, _changed8);
            // Catches every kind not listed, including any out-of-range value given to a generic
            // constructor; d is cast to PasswordSecurityViewModel, so slots holding other types
            // throw ClassCastException.
            default:
                PasswordSecurityViewModel viewModel3 = (PasswordSecurityViewModel) this.d;
                MutableState mutableState5 = (MutableState) this.e;
                MutableState mutableState6 = (MutableState) this.f;
                MutableState mutableState7 = (MutableState) this.g;
                State state8 = (State) this.c;
                LazyItemScope lazyScope = (LazyItemScope) p1;
                Composer composer9 = (Composer) p2;
                int _changed9 = (Integer) p3;
                return ChangePasswordScreenKt.changePasswordItemContent(viewModel3, this.b, mutableState5, mutableState6, mutableState7, state8, lazyScope, composer9, _changed9);
        }
    }
}
