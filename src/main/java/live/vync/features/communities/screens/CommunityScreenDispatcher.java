/*
 * Puts four composable bodies from the community people and settings screens behind one
 * two-argument function type, chosen by kind. invoke takes a Composer and a boxed Integer and
 * passes them, together with the two captured objects cast to the types that branch needs, to the
 * matching screen function.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;

public final class CommunityScreenDispatcher implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CommunityScreenDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 gives people list content, 1 button content and 2 dialog content; any other kind,
        // including a negative one, falls through to the confirm dialog, so first and second must
        // match the chosen branch's casts or a ClassCastException follows.
        switch (this.kind) {
            case 0:
                return CommunityPeopleScreenKt.peopleListContent((List) this.first, (Function1) this.second, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CommunitySettingsScreenKt.buttonContent((Function0) this.first, (State) this.second, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CommunitySettingsScreenKt.dialogContent((MutableState) this.first, (State) this.second, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CommunitySettingsScreenKt.confirmDialogContent((MutableState) this.first, (CommunitySettingsViewModel) this.second, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
