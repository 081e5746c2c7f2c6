/*
 * Adapts four composable content routines to Function3 so they can be passed as slot content. The
 * constructor overload fixes the variant, and invoke casts the scope, Composer and Integer changed
 * flags from the caller and forwards them with the captured fields. Variants 0, 1 and 3 expect a
 * ColumnScope as first argument, and variant 2 expects a LazyItemScope.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.feed.reports.CommunityRole;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.profile.models.Community;

public final class CommunityScreenContentLambda implements Function3 {
    public final int variant;
    public final Object subject;
    public final Object extra;
    public final boolean flag;
    public final boolean secondFlag;
    public final Object related;

    /**
     * Variant 3 takes a string and two callbacks: the first Function0 is stored in related and the
     * second in extra.
     */
    public CommunityScreenContentLambda(String str, Function0 function0, Function0 function02, boolean z, boolean z2) {
        this.variant = 3;
        this.subject = str;
        this.flag = z;
        this.secondFlag = z2;
        this.related = function0;
        this.extra = function02;
    }

    /**
     * Variant 2 stores the role in related and the view model in extra, a different slot layout
     * from variant 1.
     */
    public CommunityScreenContentLambda(Community community, CommunityRole communityRole, boolean z, boolean z2, CommunitySettingsViewModel viewModel) {
        this.variant = 2;
        this.subject = community;
        this.related = communityRole;
        this.flag = z;
        this.secondFlag = z2;
        this.extra = viewModel;
    }

    /**
     * Variant 0 keeps the state in subject, the first Function0 in related and the second in
     * extra.
     */
    public CommunityScreenContentLambda(boolean z, MutableState mutableState, Function0 function0, boolean z2, Function0 function02) {
        this.variant = 0;
        this.flag = z;
        this.subject = mutableState;
        this.related = function0;
        this.secondFlag = z2;
        this.extra = function02;
    }

    /**
     * Variant 1 stores the role in subject and the community in extra, the reverse of variant 2.
     */
    public CommunityScreenContentLambda(CommunityRole communityRole, Community community, boolean z, boolean z2, Function0 function0) {
        this.variant = 1;
        this.subject = communityRole;
        this.extra = community;
        this.flag = z;
        this.secondFlag = z2;
        this.related = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The third argument must be a non-null Integer; a null would throw
                // NullPointerException when unboxed.
                return CommunityPeopleScreenKt.actionSheetContent(this.flag, (MutableState) this.subject, (Function0) this.related, this.secondFlag, (Function0) this.extra, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return CommunitySettingsScreenKt.roleSheetContent((CommunityRole) this.subject, (Community) this.extra, this.flag, this.secondFlag, (Function0) this.related, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return CommunitySettingsScreenKt.communitySettingsItem((Community) this.subject, (CommunityRole) this.related, this.flag, this.secondFlag, (CommunitySettingsViewModel) this.extra, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variant 3 and any unknown variant reach the battle sheet content.
            default:
                return BattleSheetsKt.battleSheetContent((String) this.subject, this.flag, this.secondFlag, (Function0) this.related, (Function0) this.extra, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
