/*
 * Function1 callback that receives a tapped link as a String and forwards it, with the Context, to
 * LinkUtils.checkLinkSecurity. The three MutableStates are not read here; they are wrapped into
 * the callback object passed as the third argument, and invoke returns Unit.
 */
package live.vync.features.home.screens;

import android.content.Context;

import androidx.compose.foundation.contextmenu.n_2;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.LinkUtils;

/** Hands a tapped link to {@link LinkUtils#checkLinkSecurity} together with the screen's link states. */
public final class ContextMenuLambda implements Function1 {
    public final Context context; public final MutableState linkDialogState; public final MutableState linkUrlState; public final MutableState linkTitleState;
    public ContextMenuLambda(Context context, MutableState linkDialogState, MutableState linkUrlState, MutableState linkTitleState) {
        this.context = context; this.linkDialogState = linkDialogState; this.linkUrlState = linkUrlState; this.linkTitleState = linkTitleState;
    }
    /**
     * The cast throws ClassCastException if the argument is not a String.
     */
    @Override public Object invoke(Object obj) { String it = (String) obj;
        LinkUtils.INSTANCE.checkLinkSecurity(context, it,
                new n_2(linkDialogState, linkUrlState, linkTitleState, 14));
        return Unit.INSTANCE;
    }
}
