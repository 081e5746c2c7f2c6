/*
 * Moves the selection for one slot among a container's children when a child is clicked, storing
 * the chosen position on the owner. The previous holder is deselected and made clickable again,
 * and the new indicator is marked selected and made unclickable.
 */
package app.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class SelectionListener implements View.OnClickListener {

  public SelectionListener(int kind, CenterPoolKt owner, LinearLayout container, int position, ImageView indicator) {
    this.kind = kind;
    this.owner = owner;
    this.container = container;
    this.position = position;
    this.indicator = indicator;
  }
    public final int kind;
    public final CenterPoolKt owner;
    public final LinearLayout container;
    public final int position;  public final ImageView indicator;

  @Override
  public void onClick(View view) {
    View prevView;
    View selectedView;
    // Kind 0 drives firstSelection; any other kind drives secondSelection. Each slot keeps its own
    // previous position.
    if (kind == 0) {
      int prevPos = owner.firstSelection;
      // A stored -1 means nothing was selected yet, so no child is looked up and the deselect step
      // below is skipped.
      prevView = (prevPos == -1) ? null : this.container.getChildAt(prevPos);
      owner.firstSelection = this.position;
      selectedView = indicator;
    } else {
      int prevPos  = owner.secondSelection;
      prevView = (prevPos == -1) ? null : this.container.getChildAt(prevPos);
      owner.secondSelection = this.position;
      selectedView = indicator;
      
    }
    if (prevView != null) {
      prevView.setSelected(false);
      prevView.setClickable(true);
    }
    // Making the selected view unclickable stops repeat clicks on it from firing this handler
    // again until another item takes the selection.
    selectedView.setClickable(false);
    selectedView.setSelected(true);
    // Runs last, so the owner sees the updated positions and view states.
    owner.onSelectionChanged();
  }
}
