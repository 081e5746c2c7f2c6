/*
 * Adapts one captured value into a four-argument lambda, with variant choosing what the arguments
 * mean. Variants 0, 2 and any other value treat them as scope, index, composer and changed int,
 * and forward them with the captured State, List or Brush first to
 * MediaPickerBottomSheetKt.gridItemContent, ChatMediaReviewKt.mediaPage or
 * UserProfileSkeletonKt.skeletonGridItem. Variant 1 treats them as three strings and a Long and
 * passes them to a captured Function4.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.organisms.ChatMediaReviewKt;
import live.vync.features.profile.components.UserProfileSkeletonKt;

public final class MediaPickerDelegate implements Function4 {
    public final int variant;
    /**
     * Its type depends on variant: a State for 0, a Function4 or null for 1, a List for 2 and a
     * Brush for any other value. A mismatch throws ClassCastException in invoke.
     */
    public final Object captured;

    public MediaPickerDelegate(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (variant) {
            case 0:
                return MediaPickerBottomSheetKt.gridItemContent((State) this.captured, (LazyGridItemScope) first,
                        (Integer) second, (Composer) third, (Integer) fourth);
            case 1:
                {
                    Function4 handler = (Function4) this.captured;
                    String firstText = (String) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    Long number = (Long) fourth;
                    // A null handler makes this variant a no-op that still returns Unit.
                    if (handler != null) {
                        handler.invoke(firstText, secondText, thirdText, number);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                return ChatMediaReviewKt.mediaPage((List) this.captured, (PagerScope) first, (Integer) second,
                        (Composer) third, (Integer) fourth);
            default:
                return UserProfileSkeletonKt.skeletonGridItem((Brush) this.captured, (LazyGridItemScope) first,
                        (Integer) second, (Composer) third, (Integer) fourth);
        }
    }
}
