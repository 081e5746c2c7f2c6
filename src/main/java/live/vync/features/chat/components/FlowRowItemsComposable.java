/*
 * Serves as the three-argument content of a FlowRow, binding one VibeCheckData and passing the
 * FlowRowScope, Composer and int to a tag-chip renderer.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class FlowRowItemsComposable implements Function3 {
    public final VibeCheckData $cardContent;
    // selects which composable invoke() forwards to
    public final int classId;

    public FlowRowItemsComposable(VibeCheckData vibeCheckData, int i) {
        this.classId = i;
        this.$cardContent = vibeCheckData;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        FlowRowScope FlowRow = (FlowRowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        VibeCheckData vibeCheckData = this.$cardContent;
        // Case 0 uses the ShareableVibeCardKt renderer; every other classId uses the
        // VibeCheckCardKt one with the same arguments.
        switch (i) {
            case 0:
                return ShareableVibeCardKt.renderTagChips(vibeCheckData, FlowRow, composer, intValue);
            default:
                return VibeCheckCardKt.renderTagChips(vibeCheckData, FlowRow, composer, intValue);
        }
    }
}
