/*
 * Provides a Compose slot lambda that forwards a community, two flags and three callbacks to one
 * of two settings renderers, chosen by kind. Kind 0 treats its first argument as a column scope
 * and draws card content. Every other kind treats it as a lazy item scope and draws list item
 * content. Both branches pass the same six stored values in the same order, followed by the scope,
 * composer and flags given at call time.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.models.Community;

public final class CommunitySettingsItemContent implements Function3 {
    public final int kind;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Community community;
    public final Function1 onDelete;
    public final boolean isPrivate;
    public final Function1 onToggle;

    public CommunitySettingsItemContent(boolean z11, Function1 lVar, Community community, Function1 lVar2, boolean z12, Function1 lVar3, int i2) {
        this.kind = i2;
        this.enabled = z11;
        this.onSelect = lVar;
        this.community = community;
        this.onDelete = lVar2;
        this.isPrivate = z12;
        this.onToggle = lVar3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // For kind 0 the first argument must be a ColumnScope, and for other kinds a
                // LazyItemScope, or the cast throws.
                ColumnScope cardScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                return CommunitySettingsScreenKt.settingsCardContent(this.enabled, this.onSelect, this.community, this.onDelete, this.isPrivate, this.onToggle, cardScope, composer, intValue);
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                return CommunitySettingsScreenKt.settingsItemContent(this.enabled, this.onSelect, this.community, this.onDelete, this.isPrivate, this.onToggle, lazyItemScope, composer2, intValue2);
        }
    }
}
