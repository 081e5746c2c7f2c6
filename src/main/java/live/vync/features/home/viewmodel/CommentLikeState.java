/*
 * An immutable pair of a liked flag and a like count. Equality and the hash both use the two
 * fields, so two instances holding the same pair compare equal and hash alike.
 */
package live.vync.features.home.viewmodel;

public final class CommentLikeState {
   public final boolean hasLiked;
   public final int likesCount;

   public CommentLikeState(boolean hasLiked, int likesCount) {
      this.hasLiked = hasLiked;
      this.likesCount = likesCount;
   }

   @Override
   public final String toString() {
      return "CommentLikeState(hasLiked=" + this.hasLiked + ", likesCount=" + this.likesCount + ")";
   }

   @Override
   public final int hashCode() {
      // Example: hasLiked true and likesCount 5 give 1231 * 31 + 5 = 38166.
      int result = Boolean.hashCode(this.hasLiked) * 31;
      return Integer.hashCode(this.likesCount) + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommentLikeState)) {
         return false;
      } else {
         CommentLikeState state = (CommentLikeState) other;
         if (this.hasLiked != state.hasLiked) {
            return false;
         }
         return this.likesCount == state.likesCount;
      }
   }
}
