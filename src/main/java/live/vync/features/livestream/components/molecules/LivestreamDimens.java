package live.vync.features.livestream.components.molecules;

import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LivestreamDimens {
    public static final float buttonSize = Dp.constructor_impl(56);
    public static final float smallButtonSize = Dp.constructor_impl(44);
    public static final float spacing;
    public static final float railWidth;
    public static final float itemHeight;
    public static final float indicatorHeight;
    public static final float iconSize;
    public static final float padding;

    static {
        float f = 12;
        spacing = Dp.constructor_impl(f);
        // The rail is exactly one 56 dp button wide.
        railWidth = buttonSize;
        itemHeight = Dp.constructor_impl(38);
        indicatorHeight = Dp.constructor_impl(5);
        iconSize = Dp.constructor_impl(20);
        padding = Dp.constructor_impl(f);
        Dp.constructor_impl(360);
    }

    /**
     * Builds the rail controls, with MORE always last. With both flags false the result is GIFT,
     * REACT, SHARE, MORE. With only showFlip true it is REACT, FLIP, SHARE, MORE. With
     * showMediaControls true it is MIC, CAM, MORE, whatever showFlip is.
     */
    public static final List buildRailActions(boolean showFlip, boolean showMediaControls) {
        List actions = CollectionsKt.createListBuilder();
        if (!showFlip && !showMediaControls) {
            actions.add(CallControl.GIFT);
        }
        if (showMediaControls) {
            actions.add(CallControl.MIC);
            actions.add(CallControl.CAM);
        } else {
            actions.add(CallControl.REACT);
            if (showFlip) {
                actions.add(CallControl.FLIP);
            }
            actions.add(CallControl.SHARE);
        }
        actions.add(CallControl.MORE);
        return CollectionsKt.build(actions);
    }
}
