package live.social;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the view-with-fragment component for a fragment's views: view() sets the view, build() makes it. */
public final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
  private View view;

  @Override
  public ViewWithFragmentCBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl();
  }
}
