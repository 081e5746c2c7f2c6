/*
 * Holds twelve carousel arguments so they can be passed later to a function of a Composer and an
 * int. The two constructors capture the same values but take the Modifier and the preferred item
 * width in swapped order, and each records in variant which one ran. invoke forwards all twelve,
 * in one fixed order, to CarouselKt.b for variant 0 or CarouselKt.o otherwise. Every field is
 * final, so repeated calls pass the same arguments.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CarouselContentLambda implements Function2 {
    public final CarouselState $carouselState;
    public final Function4 $content;
    public final PaddingValues $contentPadding;
    public final int $display;
    public final int $defaultMask;
    public final TargetedFlingBehavior $flingBehavior;
    public final float $itemSpacing;
    public final Modifier $modifier;
    public final float $preferredItemWidth;
    /**
     * Selects the target in invoke: 0 sends the call to CarouselKt.b, and any other value,
     * including the 1 set by the Modifier-first constructor, sends it to CarouselKt.o.
     */
    public final int variant;
    public final boolean $userScrollEnabled;
    public final float $horizontalArrangement;
    public final float $verticalArrangement;

    /**
     * Variant 1: the Modifier comes before the width, f is the preferred item width and f2 the
     * item spacing.
     */
    public CarouselContentLambda(CarouselState carouselState, Modifier modifier, float f, float f2, TargetedFlingBehavior targetedFlingBehavior, boolean z, float f3, float f4, PaddingValues paddingValues, Function4 function4, int i, int i2) {
        this.variant = 1;
        this.$carouselState = carouselState;
        this.$modifier = modifier;
        this.$preferredItemWidth = f;
        this.$itemSpacing = f2;
        this.$flingBehavior = targetedFlingBehavior;
        this.$userScrollEnabled = z;
        this.$horizontalArrangement = f3;
        this.$verticalArrangement = f4;
        this.$contentPadding = paddingValues;
        this.$content = function4;
        this.$display = i;
        this.$defaultMask = i2;
    }

    /**
     * Variant 0: the same captures as above, with the width given before the Modifier.
     */
    public CarouselContentLambda(CarouselState carouselState, float f, Modifier modifier, float f2, TargetedFlingBehavior targetedFlingBehavior, boolean z, float f3, float f4, PaddingValues paddingValues, Function4 function4, int i, int i2) {
        this.variant = 0;
        this.$carouselState = carouselState;
        this.$preferredItemWidth = f;
        this.$modifier = modifier;
        this.$itemSpacing = f2;
        this.$flingBehavior = targetedFlingBehavior;
        this.$userScrollEnabled = z;
        this.$horizontalArrangement = f3;
        this.$verticalArrangement = f4;
        this.$contentPadding = paddingValues;
        this.$content = function4;
        this.$display = i;
        this.$defaultMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CarouselKt.b(this.$carouselState, this.$preferredItemWidth, this.$modifier, this.$itemSpacing, this.$flingBehavior, this.$userScrollEnabled, this.$horizontalArrangement, this.$verticalArrangement, this.$contentPadding, this.$content, this.$display, this.$defaultMask, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CarouselKt.o(this.$carouselState, this.$preferredItemWidth, this.$modifier, this.$itemSpacing, this.$flingBehavior, this.$userScrollEnabled, this.$horizontalArrangement, this.$verticalArrangement, this.$contentPadding, this.$content, this.$display, this.$defaultMask, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
