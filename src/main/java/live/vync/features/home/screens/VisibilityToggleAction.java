/*
 * Writes one fixed change into a single MutableState, chosen by mode from 29 numbered cases plus a
 * default. Most cases set Boolean true, Boolean false or null. Case 1 sets EmptyState, case 2 and
 * the default flip the current Boolean, case 15 flips based on LandscapeRoomOverlayKt.isVisible,
 * and cases 23 and 24 write through LivestreamChatFooterKt.setFlag. Because mode fixes the type of
 * value written, the state passed in must accept what that case writes.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.components.molecules.LandscapeRoomOverlayKt;
import live.vync.features.livestream.components.molecules.LivestreamChatFooterKt;

public final class VisibilityToggleAction implements Function0 {
    /**
     * Any mode above 28, or any negative mode, falls into the default toggle.
     */
    public final int mode;
    public final MutableState state;

    public VisibilityToggleAction(MutableState state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0, 5, 7, 12, 14, 20, 21, 22, 26 and 28 all set false.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Replaces whatever the state held with the EmptyState singleton.
                this.state.setValue(EmptyState.INSTANCE);
                return Unit.INSTANCE;
            case 2: {
                MutableState state = this.state;
                // Unboxing throws if the state holds null or a non-Boolean; otherwise true becomes
                // false and false becomes true.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 3:
                // Modes 3, 6, 8, 9, 10 and 11 all clear the state to null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                // Modes 4, 13, 16, 17, 18, 19, 25 and 27 all set true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15: {
                MutableState state = this.state;
                // The new value is the negation of what isVisible reports for this state, not a
                // direct read of getValue.
                state.setValue(!LandscapeRoomOverlayKt.isVisible(state));
                return Unit.INSTANCE;
            }
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                // Cases 23 and 24 write false and true through setFlag instead of setValue.
                LivestreamChatFooterKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 24:
                LivestreamChatFooterKt.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default: {
                MutableState state = this.state;
                // Same negation as case 2, applied to every mode not listed above.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
        }
    }
}
