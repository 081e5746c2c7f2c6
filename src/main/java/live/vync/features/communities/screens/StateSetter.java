/*
 * Writes its single argument into one stored MutableState, with kind choosing the cast and any
 * check. The kinds cover Float, Boolean, Integer, String, IntSize, User, AnimationKeyframe and a
 * form object, and most of them store the value unchanged. Two kinds do more. Kind 6 calls
 * Timber.tag and ErrorReporter.d before writing the Integer. Kind 12 keeps the previous state when
 * the String is longer than 50 characters. In every kind a wrong argument type throws
 * ClassCastException before setValue, so the state keeps its old value.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import reporting.ErrorReporter;
import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel2;
import live.vync.features.editor.cinema.animation.AnimationKeyframe;

public final class StateSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * The argument order is state then kind.
     */
    public StateSetter(MutableState mutableState, int i2) {
        this.kind = i2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument throws NullPointerException in kinds 0 to 7, kind 12 and the IntSize
        // kinds. Kinds 8 to 11, 13 to 23, 25 and 26 store it as null.
        switch (kind) {
            case 0: {
                // The value is unboxed and reboxed to the same Float; a Double argument fails the
                // cast instead of being converted.
                float fl = ((Float) p1).floatValue();
                state.setValue(Float.valueOf(fl));
                return Unit.INSTANCE;
            }
            case 1: {
                // This is the same Boolean write as kinds 3 and 5, kept as separate kinds so that
                // each call site has its own number.
                boolean f = ((Boolean) p1).booleanValue();
                state.setValue(Boolean.valueOf(f));
                return Unit.INSTANCE;
            }
            case 2: {
                float fl = ((Float) p1).floatValue();
                state.setValue(Float.valueOf(fl));
                return Unit.INSTANCE;
            }
            case 3: {
                boolean fl = ((Boolean) p1).booleanValue();
                state.setValue(Boolean.valueOf(fl));
                return Unit.INSTANCE;
            }
            case 4: {
                float fl = ((Float) p1).floatValue();
                state.setValue(Float.valueOf(fl));
                return Unit.INSTANCE;
            }
            case 5: {
                boolean fl = ((Boolean) p1).booleanValue();
                state.setValue(Boolean.valueOf(fl));
                return Unit.INSTANCE;
            }
            case 6: {
                int i = ((Integer) p1).intValue();
                // Timber.tag only sets the tag for the next Timber log call on this thread.
                Timber.tag("CommunityDetailScreen");
                // The Integer is written after this call, so if ErrorReporter.d throws, the state
                // keeps its old value.
                ErrorReporter.d();
                state.setValue(Integer.valueOf(i));
                return Unit.INSTANCE;
            }
            case 7: {
                float f = ((Float) p1).floatValue();
                state.setValue(Float.valueOf(f));
                return Unit.INSTANCE;
            }
            case 8: {
                // The object reference itself is stored, so later changes made to that object are
                // visible through the state.
                CommunityModerationViewModel2 form = (CommunityModerationViewModel2) p1;
                state.setValue(form);
                return Unit.INSTANCE;
            }
            case 9: {
                User user = (User) p1;
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 10: {
                User user = (User) p1;
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 11: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 12: {
                String label = (String) p1;
                // Input longer than 50 characters is ignored.
                if (label.length() <= 50) {
                    state.setValue(label);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                // Kinds 11, 13 to 23 and 26 are identical plain String writes with no length
                // limit.
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 14: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 15: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 16: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 17: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 18: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 19: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 20: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 21: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 22: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 23: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 24: {
                // IntSize packs width and height into one long; unboxing and reboxing keeps both
                // values unchanged.
                long size = ((IntSize) p1).unbox_impl();
                state.setValue(IntSize.box_impl(size));
                return Unit.INSTANCE;
            }
            case 25: {
                // The keyframe is stored as passed, with no check on its contents.
                AnimationKeyframe frame = (AnimationKeyframe) p1;
                state.setValue(frame);
                return Unit.INSTANCE;
            }
            case 26: {
                String title = (String) p1;
                state.setValue(title);
                return Unit.INSTANCE;
            }
            case 27: {
                long size = ((IntSize) p1).unbox_impl();
                state.setValue(IntSize.box_impl(size));
                return Unit.INSTANCE;
            }
            case 28: {
                long size = ((IntSize) p1).unbox_impl();
                state.setValue(IntSize.box_impl(size));
                return Unit.INSTANCE;
            }
            // Kind 29, and any kind without its own case, is treated as an IntSize write, the same
            // as kinds 24, 27 and 28.
            default: {
                long size = ((IntSize) p1).unbox_impl();
                state.setValue(IntSize.box_impl(size));
                return Unit.INSTANCE;
            }
        }
    }
}
