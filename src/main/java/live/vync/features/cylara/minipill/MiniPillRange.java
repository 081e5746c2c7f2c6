/*
 * Float bounds on x and y, used through clampOffset to keep a packed Compose Offset inside a
 * rectangle, with value-based equality.
 */
package live.vync.features.cylara.minipill;

import androidx.compose.ui.geometry.Offset;

import kotlin.ranges.RangesKt;

public final class MiniPillRange {
   public final float minX;
   public final float maxX;
   public final float minY;
   public final float maxY;

   public MiniPillRange(float minX, float maxX, float minY, float maxY) {
      this.minX = minX;
      this.maxX = maxX;
      this.minY = minY;
      this.maxY = maxY;
   }

   /**
    * Unpacks x and y, coerces each into its bounds and repacks them; with x in 0..300 and y in
    * 0..800, (500, -20) becomes (300, 0). coerceIn throws IllegalArgumentException if a minimum
    * exceeds its maximum.
    */
   public final long clampOffset(long offset) {
      // A packed Offset holds x in the high 32 bits and y in the low 32 bits.
      float clampedX = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset >> 32)), this.minX, this.maxX);
      float clampedY = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset & 0xffffffffL)), this.minY, this.maxY);
      long xBits = Float.floatToRawIntBits(clampedX);
      // y's bits are masked to 32 so that a negative int does not sign-extend over the x bits when
      // ORed.
      return Float.floatToRawIntBits(clampedY) & 0xffffffffL | xBits << 32;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MiniPillRange)) {
         return false;
      } else {
         MiniPillRange range = (MiniPillRange)other;
         // Float.compare makes NaN bounds equal and separates 0.0f from -0.0f, consistent with
         // Float.hashCode.
         if (Float.compare(this.minX, range.minX) != 0) {
            return false;
         } else if (Float.compare(this.maxX, range.maxX) != 0) {
            return false;
         } else if (Float.compare(this.minY, range.minY) != 0) {
            return false;
         } else {
            return Float.compare(this.maxY, range.maxY) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the four bounds in field order with multiplier 31.
      return ((Float.hashCode(this.minX) * 31 + Float.hashCode(this.maxX)) * 31 + Float.hashCode(this.minY)) * 31 + Float.hashCode(this.maxY);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MiniPillRange(minX=");
      builder.append(this.minX);
      builder.append(", maxX=");
      builder.append(this.maxX);
      builder.append(", minY=");
      builder.append(this.minY);
      builder.append(", maxY=");
      builder.append(this.maxY);
      builder.append(')');
      return builder.toString();
   }
}
