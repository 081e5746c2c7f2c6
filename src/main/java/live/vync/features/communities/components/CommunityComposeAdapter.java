/*
 * Runs a RecyclerView whose rows are ComposeViews that all show one shared placeholder composable.
 * Calling setVisible switches the row count between zero and placeholderCount and sends the
 * matching change notification, so the list animates in or out.
 */
package live.vync.features.communities.components;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

// Shows a fixed number of placeholder rows while visible, none otherwise.
public final class CommunityComposeAdapter extends RecyclerView.Adapter {
    public final int placeholderCount = 5;
    public boolean visible;

    /**
     * Reads the item count before and after the flag changes, so the notification covers exactly
     * the rows that appeared or went away. Example: turning visible from false to true gives
     * before 0 and after 5, so notifyItemRangeInserted(0, 5) is sent.
     */
    public final void setVisible(boolean value) {
        // Returning early when the value is unchanged avoids sending a notification with nothing
        // in it.
        if (this.visible == value) {
            return;
        }
        int before = getItemCount();
        this.visible = value;
        int after = getItemCount();
        if (before == 0 && after > 0) {
            notifyItemRangeInserted(0, after);
            return;
        }
        if (before > 0 && after == 0) {
            notifyItemRangeRemoved(0, before);
        } else {
            if (before == after && after > 0) {
                notifyItemRangeChanged(0, after);
                return;
            }
            // When both counts are nonzero but differ, only the overlapping prefix is reported as
            // changed.
            int c = Math.min(before, after);
            notifyItemRangeChanged(0, c);
        }
    }

    @Override
    public final int getItemCount() {
        return this.visible ? this.placeholderCount : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ComposeView view = new ComposeView(parent.getContext(), null, 0, 6, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row fills the list's
        // width and sizes its height to the composable.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new CommunityFeedComposeHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityFeedComposeHolder composeHolder = (CommunityFeedComposeHolder) holder;
        // Every position gets the same placeholder content, so position is never read.
        composeHolder.composeView.setContent((Function2) CommunityFeedPlaceholders.placeholderItem);
    }
}
