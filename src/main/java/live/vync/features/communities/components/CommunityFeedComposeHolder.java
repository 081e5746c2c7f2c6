/*
 * Wraps a ComposeView as the RecyclerView row that CommunityComposeAdapter creates and then fills
 * with placeholder content in onBindViewHolder.
 */
package live.vync.features.communities.components;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class CommunityFeedComposeHolder extends RecyclerView.ViewHolder {
    public final ComposeView composeView;

    public CommunityFeedComposeHolder(ComposeView composeView) {
        super(composeView);
        this.composeView = composeView;
    }
}
