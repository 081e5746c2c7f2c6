/*
 * Result handler for a photo pick. When a Uri arrives, it starts a coroutine in the captured scope
 * that runs the pickPhoto block with the store, the chat id, the Uri and the context.
 */
package live.vync.features.messaging.background;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

    public final class PickPhotoLambda implements Function1 {
        public final CoroutineScope launchScope;
        public final ChatBackgroundStore store;
        public final String chatId;
        public final Context context;

        public PickPhotoLambda(CoroutineScope launchScope, ChatBackgroundStore chatBackgroundStore, String chatId, Context context) {
            this.launchScope = launchScope;
            this.store = chatBackgroundStore;
            this.chatId = chatId;
            this.context = context;
        }

        @Override
        public final Object invoke(Object result) {
            Uri uri = (Uri) result;
            // A null Uri means no photo was picked.
            if (uri != null) {
                ChatBackgroundSheetKt$ChatBackgroundSheet$pickPhoto$1$1$1 block = new ChatBackgroundSheetKt$ChatBackgroundSheet$pickPhoto$1$1$1(this.store,
                        this.chatId, uri, this.context, null);
                // launch returns at once: EmptyCoroutineContext keeps the scope's own context and
                // CoroutineStart.DEFAULT schedules the block right away. invoke therefore never
                // waits for the block to finish, and the Job that launch returns is not kept.
                BuildersKt.launch(this.launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            }
            return Unit.INSTANCE;
        }
    }
