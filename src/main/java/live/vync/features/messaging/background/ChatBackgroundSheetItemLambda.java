/*
 * Item content callback for a lazy list. It passes the item scope, composer and change mask,
 * together with the captured background, scope, store and chat id, to
 * ChatBackgroundSheetKt.sheetItemContent and returns that call's result.
 */
package live.vync.features.messaging.background;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

    public final class ChatBackgroundSheetItemLambda implements Function3 {
        public final ChatBackground background;
        public final CoroutineScope launchScope;
        public final ChatBackgroundStore store;
        public final String chatId;

        public ChatBackgroundSheetItemLambda(String chatId, ChatBackground chatBackground, ChatBackgroundStore chatBackgroundStore, CoroutineScope launchScope) {
            this.background = chatBackground;
            this.launchScope = launchScope;
            this.store = chatBackgroundStore;
            this.chatId = chatId;
        }

        @Override
        public final Object invoke(Object lazyItemScope, Object composer, Object num) {
            LazyItemScope itemScope = (LazyItemScope) lazyItemScope;
            Composer composerArg = (Composer) composer;
            // Unboxing the third argument throws NullPointerException if it is null and
            // ClassCastException if it is not an Integer.
            int intValue = (Integer) num;
            return ChatBackgroundSheetKt.sheetItemContent(this.background, this.launchScope, this.store, this.chatId, itemScope, composerArg, intValue);
        }
    }
