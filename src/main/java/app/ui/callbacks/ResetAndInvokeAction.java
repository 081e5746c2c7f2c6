/*
 * Runs a click-style callback chosen by kind. Most kinds first write a reset value into the shared
 * Compose MutableState and then call the stored action, so the action already sees the reset.
 * Other kinds hand both values to the auth navigator, act only while the state holds a value, or
 * record the state's Rect with a timestamp in ViewportTracker first.
 */
package app.ui.callbacks;

import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import app.chat.ui.ConversationRowActionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.navigation.AuthNavigatorKt;
import live.vync.features.calling.screens.ReconnectState;
import live.vync.features.home.components.ViewportTracker;

/**
 * Function0 callbacks, selected by kind, that mostly reset a Compose MutableState
 * and then invoke an action callback.
 */
public final class ResetAndInvokeAction implements Function0 {
    /**
     * Called after the state write; every kind that invokes it unconditionally needs it to be
     * non-null.
     */
    public final Function0 action;
    /**
     * Writing this makes composables that read it recompose. Kind 17 stores a ReconnectState, kind
     * 20 reads a Rect, kinds 11, 18 and 19 store null, and the rest store false.
     */
    public final MutableState state;
    /**
     * Values outside 0 to 24, negatives included, take the default branch, which behaves like kind
     * 0.
     */
    public final int kind;

    public ResetAndInvokeAction(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 to 4 reset through ConversationRowActionsKt.setState rather than
                // setValue, still before the action runs.
                ConversationRowActionsKt.setState(state, false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                ConversationRowActionsKt.setState(state, false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                ConversationRowActionsKt.setState(state, false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                ConversationRowActionsKt.setState(state, false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                // note: sets to null
                state.setValue(null);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                // The navigator helper's return value is passed back instead of Unit.INSTANCE.
                return AuthNavigatorKt.onNavigatorAction(action, state);
            }
            case 17: {
                state.setValue(ReconnectState.DISCONNECTED);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                MutableState st2 = state;
                // The state is cleared either way. If it holds a value, the action runs and the
                // state becomes null, so an immediate second call does nothing.
                if (st2.getValue() != null) {
                    action.invoke();
                }
                st2.setValue(null);
                return Unit.INSTANCE;
            }
            case 19: {
                MutableState st3 = state;
                if (st3.getValue() != null) {
                    action.invoke();
                }
                st3.setValue(null);
                return Unit.INSTANCE;
            }
            case 20: {
                // A state value other than a Rect or null throws ClassCastException before
                // anything is stored. uptimeMillis counts milliseconds since boot, excluding deep
                // sleep, so wall-clock changes do not affect it.
                ViewportTracker.lastRect = (Rect) state.getValue();
                ViewportTracker.lastTimestamp = SystemClock.uptimeMillis();
                action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                state.setValue(false);
                Function0 cb = action;
                // Only this kind allows a null action; the state is still reset to false and the
                // call returns normally.
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            }
            default:
                state.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
