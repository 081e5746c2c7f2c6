/*
 * Link tap handler that takes a URL string and asks LinkUtils to check it, passing a callback that
 * holds the sheet, busy and dialog states.
 */
package live.vync.features.home.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.LinkUtils;

public final class StringActionHandler implements Function1 {
    public final Context context;
    public final MutableState sheetState;
    public final MutableState busyState;
    public final MutableState dialogState;

    public StringActionHandler(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.context = context;
        this.sheetState = mutableState;
        this.busyState = mutableState2;
        this.dialogState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String url = (String) obj;
        // A new callback is created for each tap, and each one holds the same three state objects.
        LinkCheckCallback callback = new LinkCheckCallback(this.sheetState, this.busyState, this.dialogState);
        // Returns Unit as soon as checkLinkSecurity returns. When the callback runs depends on
        // LinkUtils.
        LinkUtils.INSTANCE.checkLinkSecurity(this.context, url, callback);
        return Unit.INSTANCE;
    }
}
