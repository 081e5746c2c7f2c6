/*
 * Fixed snapshot of the post gifts UI: the controller plus visible, loading, count and editable
 * values. Each value is set at construction and exposed both as a public final field and as a
 * getter, so any change needs a new instance.
 */
package live.vync.features.postgifts;

public final class PostGiftsState {
   public final PostGiftsController controller;
   public final boolean visible;
   public final boolean loading;
   public final int count;
   public final boolean editable;

   public PostGiftsState(PostGiftsController controller, boolean visible, boolean loading, int count, boolean editable) {
      this.controller = controller;
      this.visible = visible;
      this.loading = loading;
      this.count = count;
      this.editable = editable;
   }

   public final PostGiftsController getController() {
      return this.controller;
   }

   public final boolean getVisible() {
      return this.visible;
   }

   public final boolean getLoading() {
      return this.loading;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean getEditable() {
      return this.editable;
   }
}
