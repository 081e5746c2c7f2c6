/*
 * Immutable cache key for one frame of an image, pairing an ImageCacheKey with a frame index.
 * Equality, hashing and the string form all use both parts.
 */
package app.frames;

import app.cache.ImageCacheKey;
import app.chat.merge.ToStringHelper;
import app.util.ObjectsHelper;

import app.cache.CacheKey;

public final class FrameCacheKey implements CacheKey {
  
  public final ImageCacheKey imageCacheKey;
  public final int frameIndex;
  
  public FrameCacheKey(
      ImageCacheKey imageCacheKey,
      int frameIndex) {
    this.imageCacheKey = imageCacheKey;
    this.frameIndex = frameIndex;
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (obj instanceof FrameCacheKey) {
      FrameCacheKey that = (FrameCacheKey) obj;
      // Both parts must match. imageCacheKey is dereferenced here and in hashCode, so a null one
      // throws NullPointerException.
      return frameIndex == that.frameIndex
          && imageCacheKey.equals(that.imageCacheKey);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // For example, an image key hash of 7 with frame 3 gives 7 * 1013 + 3 = 7094.
    return imageCacheKey.hashCode() * 1013 + frameIndex;
  }

  @Override
  public final String toString() {
    ToStringHelper helper = ObjectsHelper.toStringHelper(this);
    helper.add(imageCacheKey, "imageCacheKey");
    helper.add(frameIndex, "frameIndex");
    return helper.toString();
  }
}
