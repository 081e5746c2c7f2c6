/*
 * Two-argument composable callback carrying one string, which it passes with the composer and
 * flags to a chat screen body (id 0), a tag text body (id 1) or a trait chip body (any other id).
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatStringLambda2 implements Function2 {
    public final int classId;
    public final String text;

    public ChatStringLambda2(String str, int i) {
        this.classId = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null flags argument throws NullPointerException
        // for every id.
        int intValue = (Integer) obj2;
        switch (classId) {
            case 0:
                return ChatContentKt.ChatScreen$lambda$62$lambda$61$lambda$60$lambda$56$lambda$55$lambda$53(composer, intValue, this.text);
            case 1:
                return TagTextComposables.rememberRenderTagText$lambda$1(composer, intValue, this.text);
            default:
                return VibeCheckCardKt.TraitChip$lambda$4(composer, intValue, this.text);
        }
    }
}
