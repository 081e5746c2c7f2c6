/*
 * Column-scope content lambda with two shapes, one for the hand-raised users sheet and one for a
 * user menu, selected by the kind field that each constructor sets. Fields are typed loosely as
 * Object or Function so one class can hold either set of arguments, and invoke casts them back
 * according to kind. The caller supplies the ColumnScope, the Composer and the changed flags,
 * which are forwarded unchanged.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.components.UserMenuBottomSheetKt;

public final class ColumnContentLambda implements Function3 {
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and a Function0 for kind 1; items, labels, onAction and state
     * likewise change type with kind, so each cast in invoke holds only for the matching
     * constructor.
     */
    public final Object modifier;
    public final Object onAction;
    public final Function onLongPress;
    public final Function onSelect;
    public final Object items;
    public final Object labels;
    public final Object state;
    public final boolean expanded;
    public final Function0 onClick;

    /**
     * Kind 0 constructor for the hand-raised sheet; invoke passes these values to
     * handRaisedSheetContent in this same order.
     */
    public ColumnContentLambda(List items, Map labels, boolean expanded, Function0 onClick, Function1 onSelect, Function1 onLongPress, Function1 onAction, Modifier modifier, State state) {
        this.kind = 0;
        this.items = items;
        this.labels = labels;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onAction = onAction;
        this.modifier = modifier;
        this.state = state;
    }

    /**
     * Kind 1 constructor: every slot is a Function0 except onAction, which is a String, and the
     * expanded flag. The field names follow the kind 0 shape, so read these values by position;
     * invoke passes them to userMenuOptions in constructor order.
     */
    public ColumnContentLambda(Function0 onClick, Function0 items, Function0 labels, Function0 onSelect, boolean expanded, Function0 onLongPress, String onAction, Function0 modifier, Function0 state) {
        this.kind = 1;
        this.onClick = onClick;
        this.items = items;
        this.labels = labels;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.onLongPress = onLongPress;
        this.onAction = onAction;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only the two constructors set kind, to 0 or 1, so the default branch is always the kind
        // 1 user-menu path.
        switch (this.kind) {
            case 0: {
                List items = (List) this.items;
                Map labels = (Map) this.labels;
                Function1 onSelect = (Function1) this.onSelect;
                Function1 onLongPress = (Function1) this.onLongPress;
                Function1 onAction = (Function1) this.onAction;
                Modifier modifier = (Modifier) this.modifier;
                State state = (State) this.state;
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // onClick and expanded are already typed fields and need no cast.
                return HandRaisedUsersBottomSheetKt.handRaisedSheetContent(items, labels, this.expanded, this.onClick, onSelect, onLongPress, onAction, modifier, state, scope, composer, intValue);
            }
            default: {
                Function0 items = (Function0) this.items;
                Function0 labels = (Function0) this.labels;
                Function0 onSelect = (Function0) this.onSelect;
                Function0 onLongPress = (Function0) this.onLongPress;
                String onAction = (String) this.onAction;
                Function0 modifier = (Function0) this.modifier;
                Function0 state = (Function0) this.state;
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return UserMenuBottomSheetKt.userMenuOptions(this.onClick, items, labels, onSelect, this.expanded, onLongPress, onAction, modifier, state, scope, composer, intValue);
            }
        }
    }
}
