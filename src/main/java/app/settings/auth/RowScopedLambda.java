/*
 * Wraps one of six row-scoped content functions behind a three-argument callback. It passes a
 * captured label and active flag along with the row scope, Composer and changed flags it receives,
 * and the kind chosen at construction picks the target.
 */
package app.settings.auth;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.auth.components.AuthPrimaryButtonKt;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.rewards.v2.shop.ShopRewardsCard;
import app.communities.preview.CreateWizardScaffoldKt;

public final class RowScopedLambda implements Function3 {

    /**
     * Values 0 to 4 select a named case. Any other value uses the wizard target in the default
     * branch.
     */
    public final int kind;

    public final String label;

    public final boolean active;

    public RowScopedLambda(boolean active, String label, int kind) {
        this.kind = kind;
        this.active = active;
        this.label = label;
    }

    /**
     * Shorter form with kind fixed at 3, the publish-or-next label. Its arguments come in label,
     * active order, the reverse of the three-argument constructor.
     */
    public RowScopedLambda(String label, boolean active) {
        this.kind = 3;
        this.label = label;
        this.active = active;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object chrome) {
        int kind = this.kind;
        RowScope scope = (RowScope) receiver;
        Composer rowComposer = (Composer) composer;
        // Unboxing here means a null or non-Integer third argument fails before any target runs.
        int changed = (Integer) chrome;
        switch (kind) {
            case 0:  return TwoFactorReauthFormKt.ReauthButtonContent(label, active, scope, rowComposer, changed);
            case 1:  return AuthPrimaryButtonKt.authPrimaryButtonContent(label, active, scope, rowComposer, changed);
            case 2:  return CommunityModerationScreenKt.showDecisionButtonLabel(label, active, scope, rowComposer, changed);
            case 3:  return FeedContentCreatorKt.publishOrNextLabel(label, active, scope, rowComposer, changed);
            case 4:  return ShopRewardsCard.buttonContent(label, active, scope, rowComposer, changed);
            default: return CreateWizardScaffoldKt.wizardProgressOrLabel(label, active, scope, rowComposer, changed);
        }
    }
}
