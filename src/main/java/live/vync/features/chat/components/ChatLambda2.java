/*
 * Two-argument composable callback that, by classId, forwards the composer and change flags plus a
 * captured target to a starter card body (id 0) or an insight note row body (any other id).
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatLambda2 implements Function2 {
    public final int classId;
    /**
     * Cast to StarterCard for id 0 and to InsightData otherwise; a mismatched id and target throws
     * ClassCastException.
     */
    public final Object target;

    public ChatLambda2(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ChatContentKt.ChatScreen$lambda$62$lambda$61$lambda$60$lambda$51$lambda$49$lambda$4((StarterCard) this.target, (Composer) obj, (Integer) obj2);
            default:
                return InsightCardKt.insightNoteRow$lambda$9((InsightData) this.target, (Composer) obj, (Integer) obj2);
        }
    }
}
