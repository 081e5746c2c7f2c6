/*
 * Single-method factory building a FrameRenderer from an image source and bounds.
 */
package app.frames;

import android.graphics.Rect;

import app.frames.image.ImageSource;

public interface RendererFactory {
  FrameRenderer createRenderer(ImageSource source, Rect bounds);
}
