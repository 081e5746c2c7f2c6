/*
 * Supplies lazy list item content as a Compose three-argument function (item scope, Composer,
 * change flags). It passes a captured context, a link state and a link string to one of three
 * share sheet item functions chosen by kind.
 */
package live.vync.features.home.components.bottomsheets;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class LazyItemContentLambda implements Function3 {
    public final int kind;
    public final Context context;
    public final State linkState;
    public final String link;

    public LazyItemContentLambda(int i, Context context, State state, String str) {
        this.kind = i;
        this.context = context;
        this.linkState = state;
        this.link = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unlike the conversation wrappers, this class passes the incoming Integer on as the
        // change flags.
        LazyItemScope items = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (this.kind) {
            case 0:
                return ShareBottomSheetKt.shareOptionItem(this.context, this.linkState, this.link, items, composer, intValue);
            case 1:
                return ShareBottomSheetKt.firstScreenRowContent(this.context, this.linkState, this.link, items, composer, intValue);
            // Any kind other than 0 or 1 renders through LazyArattaiTile.
            default:
                return ShareBottomSheetKt.LazyArattaiTile(this.context, this.linkState, this.link, items, composer, intValue);
        }
    }
}
