/*
 * Produces one of six contents from a stored boolean, with the int kind choosing which. Kinds 0 to
 * 4 read the arguments as a Composer and an Integer and forward the boolean to a toggle, mic,
 * sound or checkmark composable. The default reads them as a parent ViewGroup and a
 * ChatViewHolderHost, inflates a dynamic text item and returns a new GPHDynamicTextViewHolder
 * styled by the boolean.
 */
package live.vync.features.cylara.game.ui.lobby;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.DynamicTextItemBinding;

import constraint.ConstraintLayoutParams;

import kotlin.jvm.functions.Function2;

import live.social.R;
import live.vync.features.cylara.game.ui.table.GameTableKt;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.settings.screens.LanguageSettingsScreenKt;

import viewholder.ChatViewHolderHost;
import viewholder.GPHDynamicTextViewHolder;

public final class AlreadyAnsweredEvent implements Function2 {
    /**
     * The flag passed to every variant; in the view holder variant it chooses between the rounded
     * background and the hidden text layout.
     */
    public final boolean $enableReadReceipts;

    // Selects which content is produced
    public final int enableReadReceipts;

    /**
     * Kind and flag go into crossed field names: kind is stored in enableReadReceipts and the flag
     * in $enableReadReceipts.
     */
    public AlreadyAnsweredEvent(boolean enabled, int kind) {
        this.enableReadReceipts = kind;
        this.$enableReadReceipts = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.enableReadReceipts;
        boolean enabled = this.$enableReadReceipts;
        // Any kind above 4 or below 0 reaches the view holder branch, so the arguments must then
        // be a ViewGroup and a ChatViewHolderHost, or the casts throw.
        switch (kind) {
            case 0:
                return LobbyScreenKt.toggleContent(enabled, (Composer) p1, (Integer) p2);
            case 1:
                return GameTableKt.micIconContent(enabled, (Composer) p1, (Integer) p2);
            case 2:
                return WatchTheatreControlsKt.SoundToggleIcon(enabled, (Composer) p1, (Integer) p2);
            case 3:
                return WatchTheatreControlsKt.MicIcon(enabled, (Composer) p1, (Integer) p2);
            case 4:
                return LanguageSettingsScreenKt.renderSelectedCheckmark(enabled, (Composer) p1, (Integer) p2);
            default:
                // Builds the dynamic text item holder: rounded text background when enabled, hidden text otherwise
                ViewGroup viewGroup = (ViewGroup) p1;
                ChatViewHolderHost chatViewHolderHost = (ChatViewHolderHost) p2;
                // Inflating against the parent with attachToRoot false lets the item take layout
                // parameters from the parent without being added to it.
                DynamicTextItemBinding gphDynamicTextItemBinding = DynamicTextItemBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gph_dynamic_text_item, viewGroup, false));
                LinearLayout clGphLayout = (LinearLayout) gphDynamicTextItemBinding.textLayout;
                ((ImageView) gphDynamicTextItemBinding.loaderView).setBackgroundResource(R.drawable.gph_ic_loader);
                View ratioView = (View) gphDynamicTextItemBinding.ratioView;
                ViewGroup.LayoutParams layoutParams = ratioView.getLayoutParams();
                ConstraintLayoutParams ratioParams = (ConstraintLayoutParams) layoutParams;
                if (enabled) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // Eight values give each of the four corners an x and a y radius of 60 pixels.
                    gradientDrawable.setCornerRadii(new float[]{60.0f, 60.0f, 60.0f, 60.0f, 60.0f, 60.0f, 60.0f, 60.0f});
                    gradientDrawable.setColor(-921103);
                    clGphLayout.setBackground(gradientDrawable);
                    // With the H prefix the height is derived from the width: for a view 300 px
                    // wide, 2:2 gives a height of 300 and the 3:2 below gives 200.
                    ratioParams.dimensionRatio = "H,2:2";
                } else {
                    clGphLayout.setVisibility(8);
                    ratioParams.dimensionRatio = "H,3:2";
                }
                // Reassigning the edited params makes the ratio change take effect on the next
                // layout.
                ratioView.setLayoutParams(ratioParams);
                return new GPHDynamicTextViewHolder((ConstraintLayout) gphDynamicTextItemBinding.root, chatViewHolderHost, 2);
        }
    }
}
