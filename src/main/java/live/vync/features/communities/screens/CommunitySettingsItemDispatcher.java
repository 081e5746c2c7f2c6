/*
 * Routes a three-argument composable call to one of three community settings builders, each given
 * the captured selection callback and community. The first argument is the receiver scope: a
 * ColumnScope for kind 0 and a LazyItemScope for the other kinds, followed by the Composer and a
 * boxed Integer that is unboxed before the call.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.models.Community;

public final class CommunitySettingsItemDispatcher implements Function3 {
    public final int kind;
    public final Function1 onSelect;
    public final Community community;

    /**
     * Kind is the last parameter but is stored first; callers must pass it last.
     */
    public CommunitySettingsItemDispatcher(Function1 onSelect, Community community, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.community = community;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 1 selects the admin item; every value other than 0 and 1 goes to the super admin
        // item, so an unexpected kind still renders that item rather than failing.
        switch (this.kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return CommunitySettingsScreenKt.defaultSettingsSection(this.onSelect, this.community, scope, composer, intValue);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return CommunitySettingsScreenKt.adminSettingsItem(this.onSelect, this.community, scope, composer, intValue);
            }
            default: {
                LazyItemScope scope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return CommunitySettingsScreenKt.superAdminSettingsItem(this.onSelect, this.community, scope, composer, intValue);
            }
        }
    }
}
