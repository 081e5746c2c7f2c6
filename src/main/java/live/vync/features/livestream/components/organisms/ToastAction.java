/*
 * Shows a short toast with the captured message when invoked. Both kinds run the same code, so
 * $kind does not change behaviour.
 */
package live.vync.features.livestream.components.organisms;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastAction implements Function0 {
    public final int $kind;
    public final Context context;
    public final String message;

    public ToastAction(Context context, String str, int i) {
        this.$kind = i;
        this.context = context;
        this.message = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                String str = this.message;
                // 0 is Toast.LENGTH_SHORT. The context must be able to show a toast from the
                // calling thread.
                Toast.makeText(this.context, str, 0).show();
                return Unit.INSTANCE;
            default:
                String str2 = this.message;
                Toast.makeText(this.context, str2, 0).show();
                return Unit.INSTANCE;
        }
    }
}
