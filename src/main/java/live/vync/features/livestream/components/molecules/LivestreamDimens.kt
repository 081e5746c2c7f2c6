package live.vync.features.livestream.components.molecules

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the livestream action rail and the controls beside it. */
object LivestreamDimens {
    val buttonSize: Dp = 56.dp
    val smallButtonSize: Dp = 44.dp
    val spacing: Dp = 12.dp

    // The rail is exactly one 56 dp button wide.
    val railWidth: Dp = buttonSize
    val itemHeight: Dp = 38.dp
    val indicatorHeight: Dp = 5.dp
    val iconSize: Dp = 20.dp
    val padding: Dp = 12.dp

    /**
     * Builds the rail controls, with More always last. With both flags false the result is
     * GiftBox, Reactions, Share, More. With only showFlip true it is Reactions, Camera (flip),
     * Share, More. With showMediaControls true it is Mic, Video, More, whatever showFlip is.
     */
    fun buildRailActions(showFlip: Boolean, showMediaControls: Boolean): List<CallControl> = buildList {
        if (!showFlip && !showMediaControls) add(CallControl.GiftBox)
        if (showMediaControls) {
            add(CallControl.Mic)
            add(CallControl.Video)
        } else {
            add(CallControl.Reactions)
            if (showFlip) add(CallControl.Camera)
            add(CallControl.Share)
        }
        add(CallControl.More)
    }
}
