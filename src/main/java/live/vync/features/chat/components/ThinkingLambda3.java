/*
 * Three-argument composable callback that carries one AssistantThinking and hands it, ahead of the
 * scope, composer and flags, to either the thinking timeline's column body (id 0) or a chat screen
 * list item body (any other id).
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.chat.models.AssistantThinking;

public final class ThinkingLambda3 implements Function3 {
    public final int classId;
    public final AssistantThinking thinking;

    public ThinkingLambda3(AssistantThinking assistantThinking, int i) {
        this.classId = i;
        this.thinking = assistantThinking;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is cast to ColumnScope for id 0 and to LazyItemScope otherwise, so
        // the caller must match the id to the scope it supplies; the flags are unboxed, so a null
        // value throws NullPointerException.
        switch (this.classId) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return ChatContentKt.ThinkingTimeline$lambda$4(this.thinking, scope, composer, intValue);
                }
            default:
                {
                    LazyItemScope scope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return ChatContentKt.ChatScreen$lambda$62$lambda$61$lambda$60$lambda$51$lambda$49$lambda$29$lambda$28(this.thinking, scope, composer, intValue);
                }
        }
    }
}
