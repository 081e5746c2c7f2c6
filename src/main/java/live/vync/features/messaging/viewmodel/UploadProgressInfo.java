/*
 * Immutable value describing upload progress through six counters and flags. equals, hashCode and
 * toString all cover the same six fields in the same order. The short constructor fills progress
 * and byte counts with zero and uses a bit mask to choose default values for the other two
 * arguments.
 */
package live.vync.features.messaging.viewmodel;

/** Snapshot of the current upload state. */
public final class UploadProgressInfo {
   /**
    * Stored as given; no range is checked.
    */
   public final int progress;
   public final long bytesUploaded;
   public final long totalBytes;
   public final boolean isCompressing;
   public final int fileCount;
   public final int uploadedCount;

   public UploadProgressInfo(int progress, long bytesUploaded, long totalBytes, boolean isCompressing, int fileCount, int uploadedCount) {
      this.progress = progress;
      this.bytesUploaded = bytesUploaded;
      this.totalBytes = totalBytes;
      this.isCompressing = isCompressing;
      this.fileCount = fileCount;
      this.uploadedCount = uploadedCount;
   }

   // Bits 8 and 16 of the mask select the defaults for isCompressing and fileCount.
   public UploadProgressInfo(boolean isCompressing, int fileCount, int defaultsMask) {
      // Bits other than 8 and 16 are ignored. For example, (true, 3, 24) gives progress 0, 0 bytes
      // of 0, isCompressing false, fileCount 1 and uploadedCount 0; with mask 0 it keeps true and
      // 3.
      this(0, 0L, 0L, (defaultsMask & 8) != 0 ? false : isCompressing, (defaultsMask & 0x10) != 0 ? 1 : fileCount, 0);
   }

   public final long getBytesUploaded() {
      return this.bytesUploaded;
   }

   public final int getFileCount() {
      return this.fileCount;
   }

   public final long getTotalBytes() {
      return this.totalBytes;
   }

   public final int getUploadedCount() {
      return this.uploadedCount;
   }

   @Override
   public final boolean equals(Object other) {
      // Every field must match exactly, including the long byte counts, so two snapshots that
      // differ in any counter are unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof UploadProgressInfo)) {
         return false;
      } else {
         UploadProgressInfo info = (UploadProgressInfo)other;
         if (this.progress != info.progress) {
            return false;
         } else if (this.bytesUploaded != info.bytesUploaded) {
            return false;
         } else if (this.totalBytes != info.totalBytes) {
            return false;
         } else if (this.isCompressing != info.isCompressing) {
            return false;
         } else if (this.fileCount != info.fileCount) {
            return false;
         } else {
            return this.uploadedCount == info.uploadedCount;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field is folded in with a factor of 31, in the same order equals checks them. For the
      // (true, 3, 24) example, the hash is 1237 after isCompressing, then 1188788 after fileCount
      // and uploadedCount.
      int hash = Integer.hashCode(this.progress);
      hash = hash * 31 + Long.hashCode(this.bytesUploaded);
      hash = hash * 31 + Long.hashCode(this.totalBytes);
      hash = hash * 31 + Boolean.hashCode(this.isCompressing);
      int withCount = (hash * 31 + Integer.hashCode(this.fileCount)) * 31;
      return Integer.hashCode(this.uploadedCount) + withCount;
   }

   @Override
   public final String toString() {
      // The output lists all six fields in declaration order, for example
      // "UploadProgressInfo(progress=0, bytesUploaded=0, totalBytes=0, isCompressing=false,
      // fileCount=1, uploadedCount=0)".
      StringBuilder builder = new StringBuilder("UploadProgressInfo(progress=");
      builder.append(this.progress);
      builder.append(", bytesUploaded=");
      builder.append(this.bytesUploaded);
      builder.append(", totalBytes=").append(this.totalBytes).append(", isCompressing=");
      StringBuilder tail = builder.append(this.isCompressing).append(", fileCount=").append(this.fileCount).append(", uploadedCount=");
      return tail.append(this.uploadedCount).append(")").toString();
   }
}
