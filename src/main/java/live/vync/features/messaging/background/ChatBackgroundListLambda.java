/*
 * Fills a lazy list with either the artwork choices or the preset choices for a chat background
 * picker. The constructor that was called decides the variant, and invoke registers one item per
 * entry of the chosen static OPTIONS list. Each item is rendered by an item lambda that receives
 * the chat id, the current background, the store, the coroutine scope and the enabled flag.
 */
package live.vync.features.messaging.background;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.core.media.IndexedFunctionAdapter;
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;

import kotlinx.coroutines.CoroutineScope;

    public final class ChatBackgroundListLambda implements Function1 {
        public final int variant;
        public final ChatBackground background;
        public final CoroutineScope launchScope;
        public final ChatBackgroundStore store;
        public final String chatId;
        public final boolean enabled;

        /**
         * This constructor takes enabled second and selects variant 1, the presets list; the two
         * constructors differ only in parameter order.
         */
        public ChatBackgroundListLambda(ChatBackground chatBackground, boolean enabled, CoroutineScope launchScope, ChatBackgroundStore chatBackgroundStore, String chatId) {
            this.variant = 1;
            this.background = chatBackground;
            this.enabled = enabled;
            this.launchScope = launchScope;
            this.store = chatBackgroundStore;
            this.chatId = chatId;
        }

        /**
         * This constructor takes enabled last and selects variant 0, the artwork list.
         */
        public ChatBackgroundListLambda(ChatBackground chatBackground, CoroutineScope launchScope, ChatBackgroundStore chatBackgroundStore, String chatId, boolean enabled) {
            this.variant = 0;
            this.background = chatBackground;
            this.launchScope = launchScope;
            this.store = chatBackgroundStore;
            this.chatId = chatId;
            this.enabled = enabled;
        }

        @Override
        public final Object invoke(Object lazyListScope) {
            int variant = this.variant;
            // The single argument must be a LazyListScope; any other object makes the cast throw
            // ClassCastException.
            LazyListScope listScope = (LazyListScope) lazyListScope;
            switch (variant) {
                case 0:
                    {
                        // The item count is the list size, so an empty OPTIONS list registers no
                        // items; the two adapters passed next fill the key and content-type slots
                        // of LazyListScope.items.
                        List artworks = AllBucketsFilter.OPTIONS;
                        ComposableDispatch2 keySelector = new ComposableDispatch2(8);
                        listScope.items(artworks.size(), new IndexedFunctionAdapter(27, keySelector, artworks), new IndexedItemAccessor(artworks, 18),
                                (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true,
                                new ArtworkItemLambda(chatId, artworks, background, store, launchScope, this.enabled)));
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Any variant other than 0 reaches this branch, which repeats the artwork
                        // path using the presets list and PresetItemLambda.
                        List presets = ChatBackgroundPresets.OPTIONS;
                        ComposableDispatch2 keySelector = new ComposableDispatch2(7);
                        listScope.items(presets.size(), new IndexedFunctionAdapter(28, keySelector, presets), new IndexedItemAccessor(presets, 19),
                                (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true,
                                new PresetItemLambda(chatId, presets, background, store, launchScope, this.enabled)));
                        return Unit.INSTANCE;
                    }
            }
        }
    }
