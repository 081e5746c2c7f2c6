/*
 * Two-argument callback that writes its inputs into the first two captured MutableState holders
 * and then sets the third to true. Kind 0 expects a List and a non-null Integer, while any other
 * kind expects two Strings and stores them in the same holders.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateAction implements Function2 {
    public final int kind;
    public final MutableState users;
    public final MutableState totalCount;
    public final MutableState isLoading;

    public StateUpdateAction(MutableState users, MutableState totalCount, MutableState isLoading, int kind) {
        this.kind = kind;
        this.users = users;
        this.totalCount = totalCount;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                List userList = (List) first;
                Integer count = (Integer) second;
                // Acts as a null check: a null count throws here, before any holder is written, so
                // the three holders are never partly updated.
                count.getClass();
                this.users.setValue(userList);
                this.totalCount.setValue(count);
                this.isLoading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                // The holders are untyped, so this branch puts Strings where kind 0 puts a List
                // and an Integer; readers must match the kind in use.
                String feeds = (String) first;
                String total = (String) second;
                this.users.setValue(feeds);
                this.totalCount.setValue(total);
                this.isLoading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
