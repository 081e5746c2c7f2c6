/*
 * One callback class that serves three roles, fixed by the constructor used. Kind 0 renders a
 * slider row, kind 1 handles a drag gesture that moves an item within its container, and kind 2
 * renders a collapsing cover bar. Every constructor fills the same generic slots. invoke casts the
 * slots back according to kind, so each constructor and its matching switch branch must agree on
 * what goes in which slot.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.cover.CollapsingCoverBarKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class PanelContentLambda implements Function2 {

    /**
     * 0 comes from the slider constructor, 1 from the drag constructor and 2 from the cover-bar
     * constructor. invoke sends anything other than 0 or 1 to the cover bar.
     */
    public final int kind;

    public final Object first;

    /**
     * The changed flags for kinds 0 and 2, and the top inset in pixels for kind 1.
     */
    public final int firstInt;

    /**
     * The defaults mask for kinds 0 and 2, and the bottom inset for kind 1.
     */
    public final int secondInt;

    /**
     * The slider value, the item height, or the first cover-bar size.
     */
    public final float firstFloat;

    /**
     * The second slider value, the item width, or the second cover-bar size.
     */
    public final float secondFloat;

    /**
     * Holds onValueChange, onPositionChange or fourthContent, depending on kind.
     */
    public final Function callback;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public PanelContentLambda(
            String label,
            ImageVector icon,
            float value,
            ClosedFloatingPointRange range,
            float secondValue,
            Function1 onValueChange,
            Function0 firstAction,
            Function0 secondAction,
            int changed,
            int defaults) {
        super();
        kind = 0;
        first = label;
        second = icon;
        firstFloat = value;
        third = range;
        secondFloat = secondValue;
        callback = onValueChange;
        fourth = firstAction;
        fifth = secondAction;
        firstInt = changed;
        secondInt = defaults;
    }

    public PanelContentLambda(
            Density density,
            int topInset,
            int bottomInset,
            float itemHeight,
            float itemWidth,
            Function1 onPositionChange,
            MutableFloatState containerHeight,
            MutableFloatState containerWidth,
            MutableFloatState offsetX,
            MutableFloatState offsetY) {
        super();
        kind = 1;
        first = density;
        firstInt = topInset;
        secondInt = bottomInset;
        firstFloat = itemHeight;
        secondFloat = itemWidth;
        callback = onPositionChange;
        second = containerHeight;
        third = containerWidth;
        fourth = offsetX;
        fifth = offsetY;
    }

    public PanelContentLambda(
            Function0 stateProvider,
            float firstSize,
            Function3 firstContent,
            float secondSize,
            Function2 secondContent,
            Function3 thirdContent,
            Function3 fourthContent,
            Modifier modifier,
            int changed,
            int defaults) {
        super();
        kind = 2;
        // Slots are not filled in parameter order here. The state provider goes into fourth and
        // fourthContent into callback. The default branch of invoke reads them back using the same
        // mapping.
        fourth = stateProvider;
        firstFloat = firstSize;
        first = firstContent;
        secondFloat = secondSize;
        second = secondContent;
        third = thirdContent;
        callback = fourthContent;
        fifth = modifier;
        firstInt = changed;
        secondInt = defaults;
    }

    @Override
    public final Object invoke(Object arg, Object secondArg) {
        // For kinds 0 and 2 the two arguments are a Composer and a changed Integer. For kind 1
        // they are a PointerInputChange and a drag Offset.
        switch (kind) {
            case 0:
                {
                    String label = (String) first;
                    ImageVector icon = (ImageVector) second;
                    ClosedFloatingPointRange range = (ClosedFloatingPointRange) third;
                    Function1 onValueChange = (Function1) callback;
                    Function0 firstAction = (Function0) fourth;
                    Function0 secondAction = (Function0) fifth;
                    Composer composer = (Composer) arg;
                    ((Integer) secondArg).intValue();
                    // The low bit is forced on before updateChangedFlags. For example, changed 4
                    // becomes 5.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt | 1);
                    ControlSectionCardKt.PremiumSliderRow(label, icon, firstFloat, range, secondFloat, onValueChange,
                            firstAction, secondAction, composer, updateChangedFlags, secondInt);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Density density = (Density) first;
                    Function1 onPositionChange = (Function1) callback;
                    FloatState containerHeight = (MutableFloatState) second;
                    FloatState containerWidth = (MutableFloatState) third;
                    MutableFloatState offsetX = (MutableFloatState) fourth;
                    MutableFloatState offsetY = (MutableFloatState) fifth;
                    PointerInputChange change = (PointerInputChange) arg;
                    Offset offset = (Offset) secondArg;
                    // Consumed first, so the drag is marked handled before the item moves.
                    change.consume();
                    // 16 dp converted to pixels, so with a density of 3 the margin is 48 px.
                    float margin = density.toPx_0680j_4(Dp.constructor_impl(16));
                    // With a top inset of 60 and a 48 px margin, minY is 108.
                    float minY = firstInt + margin;
                    // With a container height of 800, a bottom inset of 40, an item height of 100
                    // and a 48 px margin, maxY is 612. If the container is too small and maxY
                    // falls below minY, coerceIn throws IllegalArgumentException.
                    float maxY = containerHeight.getFloatValue() - secondInt - firstFloat - margin;
                    // The horizontal lower bound is the margin alone, and no inset is subtracted
                    // on the right.
                    float maxX = containerWidth.getFloatValue() - secondFloat - margin;
                    float currentX = offsetX.getFloatValue();
                    // Offset packs x in the high 32 bits and y in the low 32 bits
                    float x = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset.unbox_impl() >> 32))
                            + currentX, margin, maxX);
                    float currentY = offsetY.getFloatValue();
                    float y = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset.unbox_impl() & 0xffffffffL))
                            + currentY, minY, maxY);
                    offsetX.setFloatValue(x);
                    offsetY.setFloatValue(y);
                    // The callback is optional. When present, it gets the clamped position read
                    // back from the states, not the raw drag delta.
                    if (onPositionChange != null) {
                        float newX = offsetX.getFloatValue();
                        float newY = offsetY.getFloatValue();
                        long xBits = Float.floatToRawIntBits(newX);
                        // The y bits are masked to 32 bits so that a negative y cannot sign-extend
                        // over the x bits, which are shifted into the high half.
                        onPositionChange.invoke(Offset.box_impl(Offset.constructor_impl(Float.floatToRawIntBits(newY)
                                & 0xffffffffL | xBits << 32)));
                    }
                    return Unit.INSTANCE;
                }
            // Runs for kind 2 and for any other value than 0 or 1.
            default:
                {
                    Function0 stateProvider = (Function0) fourth;
                    Function3 firstContent = (Function3) first;
                    Function2 secondContent = (Function2) second;
                    Function3 thirdContent = (Function3) third;
                    Function3 fourthContent = (Function3) callback;
                    Modifier modifier = (Modifier) fifth;
                    Composer composer = (Composer) arg;
                    ((Integer) secondArg).intValue();
                    // firstInt is adjusted as in kind 0, and secondInt is passed unchanged as the
                    // defaults mask.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt | 1);
                    CollapsingCoverBarKt.CollapsingCoverBar_VUP9l70(stateProvider, firstFloat, firstContent,
                            secondFloat, secondContent, thirdContent, fourthContent, modifier, composer,
                            updateChangedFlags, secondInt);
                    return Unit.INSTANCE;
                }
        }
    }
}
