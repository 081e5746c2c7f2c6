/*
 * Restart callback that calls the ChatBackgroundLayer composable again with the background,
 * modifier and flag masks it captured. Compose calls it with a Composer and an int; the int is
 * ignored and the stored masks are used instead.
 */
package live.vync.features.messaging.background;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class ChatBackgroundLayerLambda implements Function2 {
        /**
         * Both switch branches run identical code, so the value does not change behavior here.
         */
        public final int variant;
        public final ChatBackground background;
        public final Modifier modifier;
        public final int changed;
        public final int defaults;

        public ChatBackgroundLayerLambda(ChatBackground chatBackground, Modifier modifier, int changed, int defaults, int variant) {
            this.variant = variant;
            this.background = chatBackground;
            this.modifier = modifier;
            this.changed = changed;
            this.defaults = defaults;
        }

        @Override
        public final Object invoke(Object composerArg, Object num) {
            int variant = this.variant;
            Composer composer = (Composer) composerArg;
            switch (variant) {
                case 0:
                    {
                        // OR-ing 1 sets the lowest bit of the changed mask before
                        // updateChangedFlags adjusts it for the restarted call; defaults is passed
                        // through unchanged.
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                        ChatBackgroundLayerKt.ChatBackgroundLayer(background, modifier, composer, updateChangedFlags, defaults);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                        ChatBackgroundLayerKt.ChatBackgroundLayer(background, modifier, composer, updateChangedFlags, defaults);
                        return Unit.INSTANCE;
                    }
            }
        }
    }
