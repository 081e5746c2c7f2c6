/*
 * Provides a Compose slot lambda that holds three untyped values and passes them to one of three
 * renderers picked by kind, along with the scope, composer and flags given at call time. Kind 0
 * draws community card content in a column, and kind 1 draws community item content in a lazy
 * list; both read the values as a community, a string and a settings view model. Every other kind
 * reads them as three mutable states for the purpose card. The stored values must match the types
 * the chosen kind expects, or the casts throw.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.profile.models.Community;

public final class CommunitySettingsSectionContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order matters. The values fill first, second and third, and each branch casts them
     * by position.
     */
    public CommunitySettingsSectionContent(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ColumnScope cardScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                return CommunitySettingsScreenKt.communityCardContent((Community) this.first, (String) this.second, (CommunitySettingsViewModel) this.third, cardScope, composer, intValue);
            case 1:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                return CommunitySettingsScreenKt.communityItemContent((Community) this.first, (String) this.second, (CommunitySettingsViewModel) this.third, lazyItemScope, composer2, intValue2);
            default:
                ColumnScope cardScope2 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                return EditCommunityPurposeScreenKt.purposeCardContent((MutableState) this.first, (MutableState) this.second, (MutableState) this.third, cardScope2, composer3, intValue3);
        }
    }
}
