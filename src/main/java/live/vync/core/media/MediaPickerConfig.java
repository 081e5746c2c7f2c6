/*
 * Immutable value holding five picker options, with equals, hashCode and toString all built from
 * the five fields in declaration order. Two configs with the same five values are equal and hash
 * alike. A second constructor fills the options from a bitmask.
 */
package live.vync.core.media;

/**
 * Configuration options for the media picker.
 */
public final class MediaPickerConfig {
   public final boolean allowMultiple;
   /**
    * No range check is applied, so zero or negative values are stored as given.
    */
   public final int maxSelection;
   public final boolean allowImages;
   public final boolean allowVideos;
   public final boolean allowCamera;

   public MediaPickerConfig(boolean allowMultiple, int maxSelection, boolean allowImages, boolean allowVideos, boolean allowCamera) {
      this.allowMultiple = allowMultiple;
      this.maxSelection = maxSelection;
      this.allowImages = allowImages;
      this.allowVideos = allowVideos;
      this.allowCamera = allowCamera;
   }

   // Mask bit 1 forces allowMultiple to true, bit 2 sets maxSelection to 10;
   // allowImages is always true, bits 8 and 16 turn on allowVideos and allowCamera.
   public MediaPickerConfig(boolean allowMultiple, int maxSelection, int defaultsMask) {
      // Example: mask 3 with (false, 4) gives allowMultiple true, maxSelection 10, images true,
      // videos false and camera false. Mask 24 with (false, 4) keeps false and 4 and turns on
      // videos and camera. Bit 4 is never read.
      this((defaultsMask & 1) != 0 ? true : allowMultiple, (defaultsMask & 2) != 0 ? 10 : maxSelection, true, (defaultsMask & 8) != 0, (defaultsMask & 16) != 0);
   }

   @Override
   public String toString() {
      return "MediaPickerConfig(allowMultiple=" + this.allowMultiple + ", maxSelection=" + this.maxSelection + ", allowImages=" + this.allowImages + ", allowVideos=" + this.allowVideos + ", allowCamera=" + this.allowCamera + ")";
   }

   @Override
   public int hashCode() {
      // A fold with multiplier 31 over the same five fields that equals compares, so equal configs
      // always hash alike.
      int result = Boolean.hashCode(this.allowMultiple);
      result = result * 31 + Integer.hashCode(this.maxSelection);
      result = result * 31 + Boolean.hashCode(this.allowImages);
      result = result * 31 + Boolean.hashCode(this.allowVideos);
      result = result * 31 + Boolean.hashCode(this.allowCamera);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaPickerConfig)) {
         return false;
      } else {
         MediaPickerConfig config = (MediaPickerConfig)other;
         if (this.allowMultiple != config.allowMultiple) {
            return false;
         } else if (this.maxSelection != config.maxSelection) {
            return false;
         } else if (this.allowImages != config.allowImages) {
            return false;
         } else if (this.allowVideos != config.allowVideos) {
            return false;
         } else {
            return this.allowCamera == config.allowCamera;
         }
      }
   }
}
