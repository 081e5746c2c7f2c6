/*
 * Binds one VibeCheckData to a two-argument composable slot and forwards the Composer and int it
 * is called with to one of two card renderers, chosen by classId.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AssistantSlotComposable implements Function2 {
    public final VibeCheckData $content;
    // selects which composable invoke() forwards to
    public final int classId;

    public AssistantSlotComposable(VibeCheckData vibeCheckData, int i) {
        this.classId = i;
        this.$content = vibeCheckData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer p0 = (Composer) obj;
        // The int is unboxed and passed on unchanged; a second argument that is not an Integer
        // throws ClassCastException here.
        int i2 = ((Integer) obj2).intValue();
        VibeCheckData vibeCheckData = this.$content;
        switch (i) {
            case 0:
                return ChatContentKt$handleVibeCheckShare$bitmap$1.shareCardContent(vibeCheckData, p0, i2);
            // Any classId other than 0 lands here.
            default:
                return ShareableVibeCardKt.renderCardContent(vibeCheckData, p0, i2);
        }
    }
}
