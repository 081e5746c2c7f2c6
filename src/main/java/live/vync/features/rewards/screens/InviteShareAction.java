/*
 * Click action for a loaded invite. Variant 0 copies the invite code and shows a short toast; any
 * other variant opens a share of the invite link.
 */
package live.vync.features.rewards.screens;

import android.content.Context;
import android.widget.Toast;

import app.livestream.host.InvitesLoadedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.R;
import live.vync.core.utils.ShareHelper;

public final class InviteShareAction implements Function0 {
    public final Context $context;
    public final InvitesLoadedState $invite;
    public final int variant;

    public InviteShareAction(Context context, InvitesLoadedState invitesLoadedState, int variant) {
        this.variant = variant;
        this.$context = context;
        this.$invite = invitesLoadedState;
    }

    @Override
    public final Object invoke() {
        if (this.variant != 0) {
            // Shares the link, not the code, and passes null as the description.
            ShareHelper.INSTANCE.shareTextWithDescription(this.$context, this.$invite.link, null);
        } else {
            // Copies the code rather than the link. The toast duration 0 is Toast.LENGTH_SHORT.
            ShareHelper.copyLink(this.$context, this.$invite.code, false);
            Toast.makeText(this.$context, this.$context.getString(R.string.invite_copied), 0).show();
        }
        return Unit.INSTANCE;
    }
}
