/*
 * Holds a ComposeView as the row view of a RecyclerView.ViewHolder and keeps a typed reference to
 * it, so an adapter can set the row's composable content.
 */
package live.vync.features.communities.components;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class CommunityComposeHolder extends RecyclerView.ViewHolder {
    public final ComposeView composeView;

    public CommunityComposeHolder(ComposeView composeView) {
        super(composeView);
        this.composeView = composeView;
    }
}
