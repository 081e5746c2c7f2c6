/*
 * Semantics block that gives a node an accessibility content description and a selected state,
 * both taken from the captured values.
 */
package live.vync.features.messaging.background;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

    public final class ContentDescriptionLambda implements Function1 {
        public final String description;
        public final boolean selected;

        public ContentDescriptionLambda(String description, boolean selected) {
            this.description = description;
            this.selected = selected;
        }

        @Override
        public final Object invoke(Object semanticsPropertyReceiver) {
            SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) semanticsPropertyReceiver;
            // Both properties are set on the same receiver, so accessibility services read the
            // description together with whether the node is selected.
            SemanticsPropertiesKt.setContentDescription(receiver, this.description);
            SemanticsPropertiesKt.setSelected(receiver, this.selected);
            return Unit.INSTANCE;
        }
    }
