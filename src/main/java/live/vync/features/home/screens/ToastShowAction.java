/*
 * One-argument callback that shows the captured message as a long toast in the captured context;
 * both kinds take the same path.
 */
package live.vync.features.home.screens;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToastShowAction implements Function1 {
    public final int kind;
    public final Context context;
    public final String message;

    public ToastShowAction(Context context, String message, int kind) {
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        switch (this.kind) {
            case 0:
                // Duration 1 is Toast.LENGTH_LONG, and the text shown is the captured message.
                Toast.makeText(context, message, 1).show();
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, message, 1).show();
                return Unit.INSTANCE;
        }
    }
}
