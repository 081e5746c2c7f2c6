/*
 * Wraps a flag and either a callback or a MutableState as a two-argument composable, forwarding
 * the Composer and int to one of two drawer pieces in AssistantDrawerContentKt.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DrawerComposable implements Function2 {
    // selects which composable invoke() forwards to
    public final int classId;
    public final boolean $enabled;
    /**
     * Holds a Function0 when classId is 0 and a MutableState when it is 1; invoke casts it back on
     * that basis.
     */
    public final Object $onDismiss;

    /**
     * The second parameter's type decides the variant, which keeps $onDismiss's runtime type in
     * step with classId.
     */
    public DrawerComposable(boolean z, Function0 function0) {
        this.classId = 0;
        this.$onDismiss = function0;
        this.$enabled = z;
    }

    public DrawerComposable(boolean z, MutableState mutableState) {
        this.classId = 1;
        this.$enabled = z;
        this.$onDismiss = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer p0 = (Composer) obj;
        int i2 = ((Integer) obj2).intValue();
        Object obj3 = this.$onDismiss;
        switch (i) {
            case 0:
                return AssistantDrawerContentKt.renderDialogCancelButton((Function0) obj3, this.$enabled, p0, i2);
            default:
                // The argument order differs from case 0: the flag comes first here.
                return AssistantDrawerContentKt.renameConversationField(this.$enabled, (MutableState) obj3, p0, i2);
        }
    }
}
