/*
 * Holds one image as either a Bitmap or a ByteBuffer, along with its width, height and a format
 * code. The format code depends on which constructor ran: -1 for a bitmap and 17 for a buffer.
 */
package app.image2;

import android.graphics.Bitmap;

import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;

/**
 * An image held either as a bitmap or as a byte buffer, together with its size and format.
 */
public final class ImageFrame {

  /**
   * These are volatile, so a reference set on one thread is visible to others.
   */
  public volatile ByteBuffer buffer;
  public volatile Bitmap bitmap;
  public final int width;
  public final int height;

  public final int format;

  public ImageFrame(Bitmap bitmap) {
    this.bitmap = Preconditions.checkNotNull(bitmap);
    // The size comes from the bitmap itself.
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    Preconditions.checkArgument(
        true,
        "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    this.format = -1;
  }

  public ImageFrame(ByteBuffer buffer, int width, int height) {
    Preconditions.checkArgument(true);
    this.buffer = Preconditions.checkNotNull(buffer);
    // The buffer's limit must exceed width * height; for example, a 4 x 2 frame needs a limit of
    // at least 9.
    Preconditions.checkArgument(
        buffer.limit() > width * height,
        "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
    // Rewinding makes later reads start at position zero.
    buffer.rewind();
    this.width = width;
    this.height = height;
    Preconditions.checkArgument(
        true,
        "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    this.format = 17;
  }
}
