package live.vync.features.cylara.minipill;

/**
 * Immutable pair of floats, fractionX and fractionY, with value-based equals, hashCode and
 * toString.
 */
public final class MiniPillFraction {
   public final float fractionX;
   public final float fractionY;

   public MiniPillFraction(float fractionX, float fractionY) {
      this.fractionX = fractionX;
      this.fractionY = fractionY;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MiniPillFraction)) {
         return false;
      } else {
         MiniPillFraction fraction = (MiniPillFraction)other;
         // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as unequal to -0.0f.
         if (Float.compare(this.fractionX, fraction.fractionX) != 0) {
            return false;
         } else {
            return Float.compare(this.fractionY, fraction.fractionY) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines both floats with multiplier 31; Float.hashCode follows the same bit comparison as
      // equals, so equal instances hash equally.
      return Float.hashCode(this.fractionX) * 31 + Float.hashCode(this.fractionY);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MiniPillFraction(x=");
      builder.append(this.fractionX);
      builder.append(", y=");
      builder.append(this.fractionY);
      builder.append(')');
      return builder.toString();
   }
}
