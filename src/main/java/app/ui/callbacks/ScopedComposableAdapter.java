/*
 * Adapts a stored action and MutableState to a three-argument Compose content lambda. invoke casts
 * the scope, Composer and Integer it receives and calls one of four feature functions chosen by
 * kind, passing action and state first. The called function's result is returned as is.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;

/**
 * Function3 wrappers that bridge scope/Composer/Int calls to various feature
 * functions, forwarding a stored Function0 action and MutableState.
 */
public final class ScopedComposableAdapter implements Function3 {
    public final int kind;
    public final Function0 action;
    public final MutableState state;

    public ScopedComposableAdapter(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Kinds 0 and 1 need p0 to be a ColumnScope, and kind 2 and every other value need a
        // LazyItemScope. A wrong scope type throws ClassCastException, and a null p2 throws
        // NullPointerException when unboxed to int.
        switch (kind) {
            case 0:
                return ScheduledPostCardKt.rerenderDropdownMenuContent(
                        action, state, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return LoginScreenKt.renderSignUpFooter(
                        action, state, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ShareBottomSheetKt.lazyWhatsAppStatusTile(
                        action, state, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ShareBottomSheetKt.lazyInstagramStoryTile(
                        action, state, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
