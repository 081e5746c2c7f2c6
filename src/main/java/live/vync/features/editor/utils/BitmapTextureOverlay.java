/*
 * Wraps one Bitmap as a Media3 texture overlay. Its GL texture is created and filled lazily on the
 * first getTextureId call and reused for every later frame, since the image never changes. release
 * frees the texture and clears the upload flag, so a later getTextureId creates and uploads it
 * again. These calls touch GL state and need a current GL context on the calling thread.
 */
package live.vync.features.editor.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.media3.common.util.Size;
import androidx.media3.effect.TextureOverlay;

public final class BitmapTextureOverlay extends TextureOverlay {
    public final Bitmap bitmap;
    public boolean uploaded;
    public int textureId;

    public BitmapTextureOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final int getTextureId(long presentationTimeUs) {
        // Zero marks that no texture exists yet, since glGenTextures never hands out the name 0.
        if (this.textureId == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            this.textureId = ids[0];
        }
        // The upload happens once, and presentationTimeUs is ignored because the content is fixed.
        if (!this.uploaded) {
            GLES20.glBindTexture(3553, this.textureId);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLUtils.texImage2D(3553, 0, this.bitmap, 0);
            this.uploaded = true;
        }
        return this.textureId;
    }

    @Override
    public final Size getTextureSize(long presentationTimeUs) {
        return new Size(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public final void release() {
        int id = this.textureId;
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            this.textureId = 0;
        }
        this.uploaded = false;
    }
}
