/*
 * Stores two ints, a Modifier and a changed bitmask, and replays one composable with them when
 * invoked with a Composer and an Integer. Indices 0 to 4 set bit 0 of the stored flags, pass them
 * through updateChangedFlags and return Unit. Any other index, including the fixed 5 from the
 * four-argument constructor, takes a different path: the raw flags go in as the second argument
 * and the callee's own result is returned.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.CommentSkeletonKt;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.messaging.components.molecules.MessageListSkeletonKt;
import live.vync.features.settings.components.organisms.TextSizeCardKt;

public final class FlaggedComposableFunction2 implements Function2 {
    public final int changedFlags;
    public final int index;
    public final Modifier modifier;
    /**
     * First int handed to the callee; in the default branch it comes before the flags, in the
     * others before the Modifier.
     */
    public final int primary;
    /**
     * Passed last in every branch.
     */
    public final int secondary;

    public FlaggedComposableFunction2(int primary, int changedFlags, int secondary, int index, Modifier modifier) {
        this.index = index;
        this.primary = primary;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.secondary = secondary;
    }

    /**
     * Fixes index 5, which no numbered case matches, so instances built this way always take the
     * default branch.
     */
    public FlaggedComposableFunction2(int value, int changedFlags, int secondary, Modifier modifier) {
        this.index = 5;
        this.primary = value;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.index) {
            case 0: {
                ((Integer)p1).intValue();
                // For stored flags 4 the callee receives updateChangedFlags(5); the default branch
                // skips this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PointsPillHolder.PointsPill(this.primary, this.modifier, (Composer)p0, updateChangedFlags, this.secondary);
                return (Object)Unit.INSTANCE;
            }
            case 1: {
                ((Integer)p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommentSkeletonKt.CommentSkeletonList(this.primary, this.modifier, (Composer)p0, updateChangedFlags, this.secondary);
                return (Object)Unit.INSTANCE;
            }
            case 2: {
                ((Integer)p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommentSkeletonKt.CommentSkeleton(this.primary, this.modifier, (Composer)p0, updateChangedFlags, this.secondary);
                return (Object)Unit.INSTANCE;
            }
            case 3: {
                ((Integer)p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LivestreamTheatreKt.LiveVideoBadges(this.primary, this.modifier, (Composer)p0, updateChangedFlags, this.secondary);
                return (Object)Unit.INSTANCE;
            }
            case 4: {
                ((Integer)p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MessageListSkeletonKt.MessageSkeletonRow(this.primary, this.modifier, (Composer)p0, updateChangedFlags, this.secondary);
                return (Object)Unit.INSTANCE;
            }
            default: {
                ((Integer)p1).getClass();
                // Argument order differs from the other branches: primary, raw changedFlags,
                // modifier, Composer, secondary, and the result is whatever updateStepDots returns
                // rather than Unit.
                return (Object)TextSizeCardKt.updateStepDots(this.primary, this.changedFlags, this.modifier, (Composer)p0, this.secondary);
            }
        }
    }
}
