/*
 * Renders a photo through one GLES 2.0 shader program that applies mask-based background
 * replacement, then brightness, contrast and saturation, then a colour lookup table, and draws a
 * rotated quad that fills the view each frame. Callers set the public fields and raise the dirty
 * and release flags. drawScene, running on the GL thread, turns those flags into texture uploads
 * or deletions and passes the values to the shader as uniforms. onSurfaceCreated must run first,
 * because drawScene does nothing while program is 0, and onSurfaceChanged supplies the view size
 * that the draws and the overlay maths use. When pendingCallback is set, onDrawFrame first renders
 * the scene offscreen at source resolution, reads it back, draws stroke, sticker and text
 * overlays, applies a crop, and posts the result to the main looper before drawing the normal
 * onscreen frame.
 */
package render.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.n_2;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.ColorKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import live.vync.features.auth.screens.ScreenActionLambda;
import live.vync.features.editor.components.DrawingPath;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.editor.models.StickerOverlay;
import live.vync.features.editor.models.TextOverlay;

import app.chat.merge.AppHelpers;

/**
 * Implements the GLSurfaceView renderer callbacks, so its three overrides run on that view's GL
 * thread, and the public fields are how callers hand state to that thread.
 */
public final class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * Each location field holds what onSurfaceCreated looked up by name; a name that the linked
     * program does not use yields -1, which GLES ignores in glUniform calls.
     */
    public int texelSizeLocation;
    public int blurRadiusLocation;
    /**
     * GL name of the mask texture, 0 when none exists; drawScene creates it from maskBitmap and
     * deletes it when releaseMaskTexture is set.
     */
    public int maskTexture;
    public Bitmap maskBitmap;
    /**
     * Requests a re-upload of maskBitmap; drawScene clears it only when maskBitmap is non-null, so
     * the request stays pending while the bitmap is null.
     */
    public boolean maskDirty = false;
    public int texCoordLocation;
    public int textureLocation;
    public int positionLocation;
    public int lutLocation;
    public int filterIntensityLocation;
    public int brightnessLocation;
    public int saturationLocation;
    public int contrastLocation;
    public int rotationLocation;
    public int aspectRatioLocation;
    public int sourceTexture;
    /**
     * Texture made from backgroundBitmap; drawScene binds it to the shader's uLutTexture sampler
     * on unit 1 and sets filter intensity to 1 whenever this texture and backgroundBitmap both
     * exist.
     */
    public int backgroundTexture;
    /**
     * Texture made from lutBitmap; drawScene binds it to the shader's uBackgroundImage sampler on
     * unit 3, and background mode 3 falls back to 0 while this is 0.
     */
    public int lutTexture;
    /**
     * Linked program name; it is 0 until onSurfaceCreated stores it, and drawScene returns without
     * drawing while it is 0.
     */
    public int program;
    public Bitmap sourceBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap lutBitmap;
    /**
     * Rotation in degrees: drawScene converts it to radians for uRotation, and the export path
     * rounds it to decide whether width and height swap.
     */
    public float rotation = 0f;

    /**
     * The neutral value is 1 for all three: the shader multiplies RGB by brightness, scales each
     * channel's distance from 0.5 by contrast, and blends from grey by saturation, so contrast 2
     * turns 0.7 into 0.9.
     */
    public float brightness = 1f;
    public float contrast = 1f;
    public float saturation = 1f;

    /**
     * Each flag asks drawScene to upload its bitmap into the matching texture on the GL thread;
     * each is cleared once the upload has been tried, and backgroundDirty is cleared even when
     * backgroundBitmap is null.
     */
    public boolean sourceDirty;
    public boolean backgroundDirty;
    public boolean lutDirty;

    /**
     * When non-null, the next onDrawFrame builds an export bitmap for it, then clears this field
     * and all three overlay lists, even if sourceBitmap was null and nothing was posted.
     */
    public ScreenActionLambda pendingCallback;

    /**
     * Only the export path reads the overlay lists; their positions are laid out against the view
     * size and scaled to the export bitmap.
     */
    public List<TextOverlay> textOverlays = CollectionsKt.emptyList();
    public List<StickerBitmap> stickerOverlays = CollectionsKt.emptyList();
    public List<DrawingPath> strokeOverlays = CollectionsKt.emptyList();

    /**
     * Makes the next drawScene delete the mask texture and reset maskTexture to 0, before any
     * pending mask upload in the same call.
     */
    public boolean releaseMaskTexture;
    /**
     * Crop in view pixels; when set, it takes the place of the aspect-ratio crop during export and
     * is scaled by bitmap size over view size.
     */
    public Rect cropRect;
    public AspectRatio aspectRatio = AspectRatio.ORIGINAL;
    /**
     * Set by onSurfaceChanged; used for the onscreen viewport and as the coordinate space for the
     * overlays and cropRect.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Four clip-space corners, 8 floats of 4 bytes each in native order: bottom-left,
     * bottom-right, top-left, top-right, so a 4-vertex draw covers the whole target.
     */
    public final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(new float[]{
                    -1f, -1f,
                    1f, -1f,
                    -1f, 1f,
                    1f, 1f
            });

    /**
     * Texture coordinates paired with vertexBuffer, with v inverted, so the bitmap's first row,
     * which texImage2D uploads at v 0, shows at the top of the quad.
     */
    public final FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(new float[]{
                    0f, 1f,
                    1f, 1f,
                    0f, 0f,
                    1f, 0f
            });

    /**
     * Makes the next drawScene delete lutTexture and reset it to 0, before any pending lutBitmap
     * upload.
     */
    public boolean releaseLutTexture;
    public int backgroundColorLocation;
    public int backgroundModeLocation;
    public int backgroundImageLocation;
    public int backgroundMode = 0; // 0=None, 1=Color, 2=Blur, 3=Image
    public int backgroundColor = android.graphics.Color.TRANSPARENT;
    /**
     * Blur offset in source texels; the shader samples a 3x3 grid at this distance, so 10 on a
     * 4000-pixel-wide source gives an x step of 10 × 0.00025 = 0.0025 in texture space.
     */
    public float blurRadius;

    {
        // put() left both positions at 8; rewinding to 0 lets glVertexAttribPointer start at the
        // first float instead of reading past the data.
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Opaque black fills whatever the quad leaves uncovered, such as corners exposed by
        // rotation, because each draw clears before drawing.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The vertex shader multiplies x by uAspectRatio (width over height) before rotating and
        // divides after, so the rotation is not skewed by the target's shape; at 1080×1920 the
        // ratio is 0.5625. The fragment shader blends in the background by the mask's red channel,
        // where 1 keeps the pixel and 0 takes the replacement. It then adjusts and clamps the
        // colour and reads a 512×512 table of 8×8 blue slices: blue 0.5 gives 31.5, which mixes
        // slice 31 at column 7, row 3 with slice 32 at column 0, row 4, half and half.
        int linkProgramStrict = AppHelpers.linkProgramStrict("attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\nuniform float uRotation;\nuniform float uAspectRatio;\nvoid main() {\n    float cosR = cos(uRotation);\n    float sinR = sin(uRotation);\n    mat2 rot = mat2(cosR, -sinR, sinR, cosR);\n\n    vec2 pos = aPosition.xy;\n    pos.x *= uAspectRatio;\n    vec2 rotatedPos = rot * pos;\n    rotatedPos.x /= uAspectRatio;\n\n    gl_Position = vec4(rotatedPos, aPosition.z, aPosition.w);\n    vTexCoord = aTexCoord;\n}", "precision highp float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform sampler2D uLutTexture;\nuniform sampler2D uMaskTexture; // Mask: Red channel = confidence\n\nuniform float uBrightness;\nuniform float uContrast;\nuniform float uSaturation;\nuniform float uFilterIntensity;\n\nuniform vec4 uBackgroundColor; // r,g,b,a\nuniform sampler2D uBackgroundImage;\nuniform int uBackgroundMode; // 0=None, 1=Color, 2=Blur, 3=Image\nuniform float uBlurRadius;\nuniform vec2 uTexelSize;\n\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n\n    // BACKGROUND REPLACEMENT LOGIC\n    if (uBackgroundMode == 1) { // Color Replacement\n        vec4 maskColor = texture2D(uMaskTexture, vTexCoord);\n        float personConfidence = maskColor.r; // Assuming ALPHA_8 or grayscale mask\n\n        color = mix(uBackgroundColor, color, personConfidence);\n    } else if (uBackgroundMode == 2) { // Blur Background\n        vec4 maskColor = texture2D(uMaskTexture, vTexCoord);\n        float personConfidence = maskColor.r;\n        vec2 r = uTexelSize * uBlurRadius;\n        vec4 sum = vec4(0.0);\n        sum += texture2D(uTexture, vTexCoord + vec2(-r.x, -r.y));\n        sum += texture2D(uTexture, vTexCoord + vec2(0.0, -r.y));\n        sum += texture2D(uTexture, vTexCoord + vec2(r.x, -r.y));\n        sum += texture2D(uTexture, vTexCoord + vec2(-r.x, 0.0));\n        sum += texture2D(uTexture, vTexCoord);\n        sum += texture2D(uTexture, vTexCoord + vec2(r.x, 0.0));\n        sum += texture2D(uTexture, vTexCoord + vec2(-r.x, r.y));\n        sum += texture2D(uTexture, vTexCoord + vec2(0.0, r.y));\n        sum += texture2D(uTexture, vTexCoord + vec2(r.x, r.y));\n        vec4 blurred = sum / 9.0;\n        color = mix(blurred, color, personConfidence);\n    } else if (uBackgroundMode == 3) { // Image Replacement\n        vec4 maskColor = texture2D(uMaskTexture, vTexCoord);\n        float personConfidence = maskColor.r;\n        vec4 bgImageColor = texture2D(uBackgroundImage, vTexCoord);\n        color = mix(bgImageColor, color, personConfidence);\n    }\n\n    // --- EXISTING FILTER LOGIC ---\n\n    color.rgb *= uBrightness;\n\n    color.rgb = (color.rgb - 0.5) * uContrast + 0.5;\n\n    float luminance = dot(color.rgb, W);\n    vec3 gray = vec3(luminance);\n    color.rgb = mix(gray, color.rgb, uSaturation);\n\n    color.rgb = clamp(color.rgb, 0.0, 1.0);\n\n    if (uFilterIntensity > 0.0) {\n         // ... LUT Logic ...\n        float blue = color.b * 63.0;\n\n        float blueFloor = floor(blue);\n        float blueCeil = ceil(blue);\n        float blueFrac = blue - blueFloor;\n\n        vec2 quad1;\n        quad1.y = floor(blueFloor / 8.0);\n        quad1.x = blueFloor - (quad1.y * 8.0);\n\n        vec2 quad2;\n        quad2.y = floor(blueCeil / 8.0);\n        quad2.x = blueCeil - (quad2.y * 8.0);\n\n        float halfTexel = 0.5 / 512.0;\n        float blockSize = 1.0 / 8.0;\n        float innerSize = blockSize - (1.0 / 512.0);\n\n        vec2 texPos1;\n        texPos1.x = (quad1.x * blockSize) + halfTexel + (innerSize * color.r);\n        texPos1.y = (quad1.y * blockSize) + halfTexel + (innerSize * color.g);\n\n        vec2 texPos2;\n        texPos2.x = (quad2.x * blockSize) + halfTexel + (innerSize * color.r);\n        texPos2.y = (quad2.y * blockSize) + halfTexel + (innerSize * color.g);\n\n        texPos1 = clamp(texPos1, 0.0, 1.0);\n        texPos2 = clamp(texPos2, 0.0, 1.0);\n\n        vec4 lutColor1 = texture2D(uLutTexture, texPos1);\n        vec4 lutColor2 = texture2D(uLutTexture, texPos2);\n\n        vec4 lutColor = mix(lutColor1, lutColor2, blueFrac);\n\n        color.rgb = mix(color.rgb, lutColor.rgb, uFilterIntensity);\n    }\n\n    gl_FragColor = color;\n}");
        this.program = linkProgramStrict;
        // Locations are looked up once here, and every later draw reuses them.
        this.positionLocation = GLES20.glGetAttribLocation(linkProgramStrict, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "uTexture");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.program, "uBrightness");
        this.contrastLocation = GLES20.glGetUniformLocation(this.program, "uContrast");
        this.saturationLocation = GLES20.glGetUniformLocation(this.program, "uSaturation");
        this.lutLocation = GLES20.glGetUniformLocation(this.program, "uLutTexture");
        this.filterIntensityLocation = GLES20.glGetUniformLocation(this.program, "uFilterIntensity");
        this.rotationLocation = GLES20.glGetUniformLocation(this.program, "uRotation");
        this.aspectRatioLocation = GLES20.glGetUniformLocation(this.program, "uAspectRatio");
        this.maskLocation = GLES20.glGetUniformLocation(this.program, "uMaskTexture");
        this.backgroundColorLocation = GLES20.glGetUniformLocation(this.program, "uBackgroundColor");
        this.backgroundModeLocation = GLES20.glGetUniformLocation(this.program, "uBackgroundMode");
        this.backgroundImageLocation = GLES20.glGetUniformLocation(this.program, "uBackgroundImage");
        this.blurRadiusLocation = GLES20.glGetUniformLocation(this.program, "uBlurRadius");
        this.texelSizeLocation = GLES20.glGetUniformLocation(this.program, "uTexelSize");
    }

    public int maskLocation;

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only stores the size; each draw sets its own viewport because the export pass changes it
        // to the bitmap size.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // The export runs first in the same frame, so the offscreen pass sees the same uniforms
        // and freshly uploaded textures as the onscreen draw that follows.
        ScreenActionLambda callback = this.pendingCallback;
        if (callback != null) {
            Bitmap bitmap = this.sourceBitmap;
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A quarter turn swaps the output dimensions.
                boolean rotatedQuarter = Math.abs(MathKt.roundToInt(this.rotation) % 180) == 90;
                int exportWidth = rotatedQuarter ? height : width;
                if (rotatedQuarter) {
                    // From here on, height holds the export height, which is the source width.
                    height = width;
                }
                // Render offscreen at source resolution and read the pixels back for export.
                int[] textureIds = new int[1];
                int[] framebufferIds = new int[1];
                int[] newFramebuffer = new int[1];
                // A fresh framebuffer and colour texture are made for every export and deleted
                // after readback, so nothing carries over between exports.
                GLES20.glGenFramebuffers(1, newFramebuffer, 0);
                int[] newTexture = new int[1];
                GLES20.glGenTextures(1, newTexture, 0);
                GLES20.glBindTexture(3553, newTexture[0]);
                // Allocates empty storage at the export size (no initial data), which becomes the
                // framebuffer's colour target.
                GLES20.glTexImage2D(3553, 0, 6408, exportWidth, height, 0, 6408, 5121, null);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLES20.glBindFramebuffer(36160, newFramebuffer[0]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, newTexture[0], 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
                // The two names are passed through these arrays so the delete calls below can take
                // them in array form.
                int[] offscreenTarget = {newFramebuffer[0], newTexture[0]};
                framebufferIds[0] = offscreenTarget[0];
                textureIds[0] = offscreenTarget[1];
                int framebuffer = framebufferIds[0];
                int texture = textureIds[0];
                GLES20.glBindFramebuffer(36160, framebuffer);
                // The viewport must match the export size, and drawScene's aspect uniform also
                // uses exportWidth over height, so rotation is computed in the export's own
                // proportions.
                GLES20.glViewport(0, 0, exportWidth, height);
                GLES20.glClear(16384);
                drawScene(this, exportWidth, height);
                // Four bytes per pixel: a 3000×4000 export needs 48,000,000 bytes of direct
                // memory, on top of the bitmaps made from it.
                ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(exportWidth * height * 4);
                pixelBuffer.order(ByteOrder.nativeOrder());
                // Reads while the offscreen framebuffer is still bound; the framebuffer and
                // texture are deleted only after this call.
                GLES20.glReadPixels(0, 0, exportWidth, height, 6408, 5121, pixelBuffer);
                textureIds[0] = texture;
                GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
                GLES20.glDeleteTextures(1, textureIds, 0);
                Bitmap rawBitmap = Bitmap.createBitmap(exportWidth, height, Bitmap.Config.ARGB_8888);
                rawBitmap.copyPixelsFromBuffer(pixelBuffer);
                // glReadPixels returns rows bottom-up, so flip vertically.
                Matrix flip = new Matrix();
                flip.preScale(1.0f, -1.0f);
                // The -1 y scale maps row 0 to the bottom, and createBitmap returns a new flipped
                // bitmap of the same size.
                Bitmap flipped = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), flip, false);
                // Overlays are drawn in the order strokes, stickers, text, so text lands on top;
                // the crop comes last, so overlays near the edges are cut together with the image.
                boolean isEmpty = this.strokeOverlays.isEmpty();
                Bitmap result = flipped;
                if (!isEmpty) {
                    List<DrawingPath> list = this.strokeOverlays;
                    boolean isMutable = result.isMutable();
                    Bitmap strokeBitmap = result;
                    // A canvas needs a mutable bitmap, so an immutable one is copied first.
                    if (!isMutable) {
                        strokeBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    Canvas canvas = new Canvas(strokeBitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    // Converts view units to bitmap units: a 3000-wide bitmap from a 1080-wide
                    // view gives 2.78; a zero view size falls back to 1.
                    float scaleX = this.viewWidth > 0 ? (float) result.getWidth() / this.viewWidth : 1.0f;
                    float scaleY = this.viewHeight > 0 ? (float) result.getHeight() / this.viewHeight : 1.0f;
                    // One stroke width cannot follow a non-uniform scale, so the mean is used;
                    // factors 2 and 3 give 2.5.
                    float strokeScale = (scaleX + scaleY) / 2.0f;
                    // Strokes go into an offscreen layer, so CLEAR-mode strokes erase only earlier
                    // strokes in that layer and not the photo beneath; the layer is composited
                    // back on restore.
                    int saveLayer = canvas.saveLayer(null, null);
                    try {
                        for (DrawingPath drawingPath : list) {
                            paint.setColor(ColorKt.toArgb_8_81llA(drawingPath.color));
                            // Alpha is set after the colour, so it replaces the colour's own
                            // alpha; 0.5 gives 127.
                            paint.setAlpha((int) (drawingPath.alpha * 255));
                            paint.setStrokeWidth(drawingPath.strokeWidth * strokeScale);
                            // Only the Clear blend mode is mapped; every other mode draws with
                            // normal blending, and the xfermode is reset each time so it never
                            // carries over to the next path.
                            if (BlendMode.equals_impl0(drawingPath.blendMode, BlendMode.Companion.getClear_0nO6VwU())) {
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            } else {
                                paint.setXfermode(null);
                            }
                            Path path = new Path();
                            Matrix pathMatrix = new Matrix();
                            pathMatrix.setScale(scaleX, scaleY);
                            androidx.compose.ui.graphics.Path composePath = drawingPath.path;
                            // Only paths backed by an android.graphics.Path can be drawn; any
                            // other kind aborts the export with this exception, after the catch
                            // below restores the layer.
                            if (!(composePath instanceof AndroidPath)) {
                                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                            }
                            ((AndroidPath) composePath).getInternalPath().transform(pathMatrix, path);
                            canvas.drawPath(path, paint);
                        }
                        canvas.restoreToCount(saveLayer);
                        result = strokeBitmap;
                    } catch (Throwable error) {
                        // Restoring before the rethrow keeps the canvas from being left with an
                        // open layer.
                        canvas.restoreToCount(saveLayer);
                        throw error;
                    }
                }
                if (!this.stickerOverlays.isEmpty()) {
                    List<StickerBitmap> stickers = this.stickerOverlays;
                    boolean stickerTargetMutable = result.isMutable();
                    Bitmap stickerCanvasBitmap = result;
                    if (!stickerTargetMutable) {
                        stickerCanvasBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    Canvas stickerCanvas = new Canvas(stickerCanvasBitmap);
                    // Flag 1 is Paint's anti-alias flag.
                    Paint stickerPaint = new Paint(1);
                    float stickerScaleX = this.viewWidth > 0 ? (float) result.getWidth() / this.viewWidth : 1.0f;
                    float stickerScaleY = this.viewHeight > 0 ? (float) result.getHeight() / this.viewHeight : 1.0f;
                    for (StickerBitmap stickerBitmap : stickers) {
                        StickerOverlay sticker = stickerBitmap.sticker;
                        Bitmap stickerImage = stickerBitmap.bitmap;
                        // Sticker positions are fractions of the view size, mapped to view pixels
                        // and then to bitmap pixels; x 0.5 on a 1080 view with factor 2 gives
                        // 1080.
                        float centerX = sticker.getX() * this.viewWidth * stickerScaleX;
                        float centerY = sticker.getY() * this.viewHeight * stickerScaleY;
                        Matrix stickerMatrix = new Matrix();
                        // Stickers are fitted into a quarter of the view width before their own scale.
                        float targetSize = (this.viewWidth / 4.0f) * stickerScaleX;
                        // Example: a 1080 view and factor 2 give a target of 540; a 200×100 image
                        // fits at min(2.7, 5.4) = 2.7, a sticker scale of 1.5 makes that 4.05, so
                        // it draws at 810×405. An image with a zero dimension keeps a fit of 1.
                        float fitScale = stickerImage.getWidth() > 0 && stickerImage.getHeight() > 0 ? Math.min(targetSize / stickerImage.getWidth(), targetSize / stickerImage.getHeight()) : 1.0f;
                        float scale = sticker.getScale() * fitScale;
                        float scaledWidth = scale * stickerImage.getWidth();
                        float scaledHeight = stickerImage.getHeight() * scale;
                        // Order matters: scale about the origin, move the scaled image so it is
                        // centred on the point, then rotate about that centre.
                        stickerMatrix.postScale(scale, scale);
                        stickerMatrix.postTranslate(centerX - (scaledWidth / 2.0f), centerY - (scaledHeight / 2.0f));
                        stickerMatrix.postRotate(sticker.getRotation(), centerX, centerY);
                        stickerCanvas.drawBitmap(stickerImage, stickerMatrix, stickerPaint);
                    }
                    result = stickerCanvasBitmap;
                }
                if (!this.textOverlays.isEmpty()) {
                    // Text always draws on a fresh mutable copy, even when result is already
                    // mutable.
                    Bitmap textBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas textCanvas = new Canvas(textBitmap);
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    // Style 1 selects the bold variant of the default typeface.
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    for (TextOverlay textOverlay : this.textOverlays) {
                        textPaint.setColor(ColorKt.toArgb_8_81llA(textOverlay.getColor_0d7_KjU()));
                        float textScaleX = this.viewWidth > 0 ? (float) result.getWidth() / this.viewWidth : 1.0f;
                        float textScaleY = this.viewHeight > 0 ? (float) result.getHeight() / this.viewHeight : 1.0f;
                        // Text size is a fifteenth of the view width, scaled to the bitmap and by
                        // the overlay's scale; a 1080 view with factor 2 and scale 1 gives 144.
                        textPaint.setTextSize((this.viewWidth / 15.0f) * textScaleX * textOverlay.getScale());
                        float measureText = textPaint.measureText(textOverlay.getText());
                        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                        float x = textOverlay.getX() * this.viewWidth * textScaleX;
                        float y = textOverlay.getY() * this.viewHeight * textScaleY;
                        float rotation = textOverlay.getRotation();
                        // Centres the text horizontally on x. The line box spans baseline+ascent
                        // to baseline+descent, so adding half its height and subtracting descent
                        // puts the box's middle exactly on y.
                        float textLeft = x - (measureText / 2.0f);
                        float baseline = (y + (lineHeight / 2.0f)) - fontMetrics.descent;
                        int save = textCanvas.save();
                        // Rotates about the text's centre point; the save and restore keep
                        // rotations from piling up across overlays.
                        textCanvas.rotate(rotation, x, y);
                        try {
                            textCanvas.drawText(textOverlay.getText(), textLeft, baseline, textPaint);
                            textCanvas.restoreToCount(save);
                        } catch (Throwable error) {
                            textCanvas.restoreToCount(save);
                            throw error;
                        }
                    }
                    result = textBitmap;
                }
                // A crop rectangle takes precedence, and the aspect-ratio crop runs only when
                // there is none.
                if (this.cropRect != null) {
                    float cropScaleX = (float) result.getWidth() / this.viewWidth;
                    float cropScaleY = (float) result.getHeight() / this.viewHeight;
                    Rect leftRect = this.cropRect;
                    // Edges are clamped into the bitmap: with factor 2, a crop from 100 to 600
                    // starts at 200 and spans 1000, cut short if it would pass the right edge. A
                    // size that ends up zero or negative leaves the bitmap uncropped.
                    int cropLeft = RangesKt.coerceAtLeast((int) (leftRect.getLeft() * cropScaleX), 0);
                    Rect topRect = this.cropRect;
                    int cropTop = RangesKt.coerceAtLeast((int) (topRect.getTop() * cropScaleY), 0);
                    Rect widthRect = this.cropRect;
                    int cropWidth = RangesKt.coerceAtMost((int) ((widthRect.getRight() - widthRect.getLeft()) * cropScaleX), result.getWidth() - cropLeft);
                    Rect heightRect = this.cropRect;
                    int cropHeight = RangesKt.coerceAtMost((int) ((heightRect.getBottom() - heightRect.getTop()) * cropScaleY), result.getHeight() - cropTop);
                    if (cropWidth > 0 && cropHeight > 0) {
                        result = Bitmap.createBitmap(result, cropLeft, cropTop, cropWidth, cropHeight);
                    }
                } else if (!this.aspectRatio.isFreeform()) {
                    // Center-crop to the selected aspect ratio.
                    float ratio = this.aspectRatio.getRatio();
                    float currentRatio = (float) result.getWidth() / result.getHeight();
                    int targetWidth = result.getWidth();
                    int targetHeight = result.getHeight();
                    // Example: ratio 1.0 on 3000×2000 gives a current ratio of 1.5, so the width
                    // drops to 2000 and the crop starts at x 500; a narrower image keeps its width
                    // and loses height instead.
                    if (currentRatio > ratio) {
                        targetWidth = (int) (targetHeight * ratio);
                    } else {
                        targetHeight = (int) (targetWidth / ratio);
                    }
                    result = Bitmap.createBitmap(result, (result.getWidth() - targetWidth) / 2, (result.getHeight() - targetHeight) / 2, targetWidth, targetHeight);
                }
                // The callback and the finished bitmap are posted as an n_2 to the main looper's
                // queue, leaving the GL thread free to draw the onscreen frame next.
                new Handler(Looper.getMainLooper()).post(new n_2(18, callback, result));
            }
            // Cleared even when sourceBitmap was null, so a request made without a source is
            // dropped without a call, and overlays apply to a single export only.
            this.pendingCallback = null;
            this.textOverlays = CollectionsKt.emptyList();
            this.stickerOverlays = CollectionsKt.emptyList();
            this.strokeOverlays = CollectionsKt.emptyList();
        }
        // Rebinds the default framebuffer and the view-sized viewport, which the export pass may
        // have changed, before the normal onscreen draw.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glClear(16384);
        drawScene(this, this.viewWidth, this.viewHeight);
    }

    /**
     * Draws one frame into the currently bound framebuffer at the given size. Pending texture work
     * happens here because GL calls must run on the thread holding the context. Each upload reuses
     * an existing texture name and generates one only when none exists.
     */
    public static void drawScene(FilterRenderer renderer, int width, int height) {
        if (renderer.program == 0) {
            return;
        }
        GLES20.glUseProgram(renderer.program);
        // The source goes on unit 0; if no name can be generated, nothing is uploaded and
        // sourceTexture stays 0, yet the dirty flag is still cleared.
        if (renderer.sourceDirty && renderer.sourceBitmap != null) {
            GLES20.glActiveTexture(33984);
            Bitmap bitmap = renderer.sourceBitmap;
            int[] textureIds = new int[1];
            if (renderer.sourceTexture != 0) {
                textureIds[0] = renderer.sourceTexture;
            } else {
                GLES20.glGenTextures(1, textureIds, 0);
            }
            if (textureIds[0] != 0) {
                GLES20.glBindTexture(3553, textureIds[0]);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
            }
            renderer.sourceTexture = textureIds[0];
            renderer.sourceDirty = false;
        }
        // When backgroundBitmap is null, the flag is still cleared and the old texture stays as it
        // was.
        if (renderer.backgroundDirty) {
            if (renderer.backgroundBitmap != null) {
                GLES20.glActiveTexture(33985);
                Bitmap bitmap = renderer.backgroundBitmap;
                int[] textureIds = new int[1];
                if (renderer.backgroundTexture != 0) {
                    textureIds[0] = renderer.backgroundTexture;
                } else {
                    GLES20.glGenTextures(1, textureIds, 0);
                }
                if (textureIds[0] != 0) {
                    GLES20.glBindTexture(3553, textureIds[0]);
                    // Linear filtering, like the other textures.
                    GLES20.glTexParameteri(3553, 10241, 9729);
                    GLES20.glTexParameteri(3553, 10240, 9729);
                    GLES20.glTexParameteri(3553, 10242, 33071);
                    GLES20.glTexParameteri(3553, 10243, 33071);
                    GLUtils.texImage2D(3553, 0, bitmap, 0);
                }
                renderer.backgroundTexture = textureIds[0];
            }
            renderer.backgroundDirty = false;
        }
        // The source is rebound on every draw, because the upload blocks only run when a flag is
        // set.
        if (renderer.sourceTexture != 0) {
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, renderer.sourceTexture);
            GLES20.glUniform1i(renderer.textureLocation, 0);
        }
        // Intensity alone switches the table lookup: 0 skips it, and 1 replaces the adjusted
        // colour with the table colour taken from backgroundTexture on unit 1.
        if (renderer.backgroundTexture == 0 || renderer.backgroundBitmap == null) {
            GLES20.glUniform1f(renderer.filterIntensityLocation, 0.0f);
        } else {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, renderer.backgroundTexture);
            GLES20.glUniform1i(renderer.lutLocation, 1);
            GLES20.glUniform1f(renderer.filterIntensityLocation, 1.0f);
        }
        GLES20.glUniform1f(renderer.brightnessLocation, renderer.brightness);
        GLES20.glUniform1f(renderer.contrastLocation, renderer.contrast);
        GLES20.glUniform1f(renderer.saturationLocation, renderer.saturation);
        // Degrees become radians; 90 gives about 1.5708.
        GLES20.glUniform1f(renderer.rotationLocation, (float) Math.toRadians(renderer.rotation));
        // The aspect value is the target's own width over height, so the export and the screen
        // each use their own shape.
        GLES20.glUniform1f(renderer.aspectRatioLocation, height > 0 ? (float) width / height : 1.0f);
        // Fall back to no replacement while the needed mask or image texture is missing.
        int mode = renderer.backgroundMode;
        // Modes 1 and 2 need the mask, and mode 3 also needs lutTexture, the texture bound to
        // uBackgroundImage. Both are read before this call's release and upload steps below, so a
        // newly set mask is first used on the next draw.
        if (mode != 0 && (renderer.maskTexture == 0 || (mode == 3 && renderer.lutTexture == 0))) {
            mode = 0;
        }
        GLES20.glUniform1i(renderer.backgroundModeLocation, mode);
        // Splits the packed ARGB int into floats from 0 to 1; 0xFF00FF00 gives (0, 1, 0, 1).
        GLES20.glUniform4f(renderer.backgroundColorLocation, android.graphics.Color.red(renderer.backgroundColor) / 255.0f, android.graphics.Color.green(renderer.backgroundColor) / 255.0f, android.graphics.Color.blue(renderer.backgroundColor) / 255.0f, android.graphics.Color.alpha(renderer.backgroundColor) / 255.0f);
        GLES20.glUniform1f(renderer.blurRadiusLocation, renderer.blurRadius);
        Bitmap sourceForWidth = renderer.sourceBitmap;
        // Texel size comes from the source bitmap rather than the target, so blur steps stay one
        // source pixel apart at any output size. Without a source it uses the target size, and a
        // zero size gives 0 instead of dividing by zero.
        float textureWidth = sourceForWidth != null ? sourceForWidth.getWidth() : width;
        Bitmap sourceForHeight = renderer.sourceBitmap;
        float textureHeight = sourceForHeight != null ? sourceForHeight.getHeight() : height;
        GLES20.glUniform2f(renderer.texelSizeLocation, textureWidth > 0.0f ? 1.0f / textureWidth : 0.0f, textureHeight > 0.0f ? 1.0f / textureHeight : 0.0f);
        // The release runs before the upload, so setting both flags replaces the mask with a newly
        // generated texture in one call.
        if (renderer.releaseMaskTexture) {
            int staleMask = renderer.maskTexture;
            if (staleMask != 0) {
                GLES20.glDeleteTextures(1, new int[]{staleMask}, 0);
            }
            renderer.maskTexture = 0;
            renderer.releaseMaskTexture = false;
        }
        if (renderer.maskDirty && renderer.maskBitmap != null) {
            // The mask goes on unit 2, matching the sampler value set below.
            GLES20.glActiveTexture(33986);
            Bitmap bitmap = renderer.maskBitmap;
            int[] textureIds = new int[1];
            if (renderer.maskTexture != 0) {
                textureIds[0] = renderer.maskTexture;
            } else {
                GLES20.glGenTextures(1, textureIds, 0);
            }
            if (textureIds[0] != 0) {
                GLES20.glBindTexture(3553, textureIds[0]);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
            }
            renderer.maskTexture = textureIds[0];
            renderer.maskDirty = false;
        }
        if (renderer.maskTexture != 0) {
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, renderer.maskTexture);
            GLES20.glUniform1i(renderer.maskLocation, 2);
        }
        // As with the mask, a release runs before any pending upload, so both flags together give
        // a fresh texture.
        if (renderer.releaseLutTexture) {
            int staleLut = renderer.lutTexture;
            if (staleLut != 0) {
                GLES20.glDeleteTextures(1, new int[]{staleLut}, 0);
            }
            renderer.lutTexture = 0;
            renderer.releaseLutTexture = false;
        }
        // lutBitmap is uploaded to unit 3, which the shader samples as uBackgroundImage, the
        // replacement image for mode 3.
        if (renderer.lutDirty && renderer.lutBitmap != null) {
            GLES20.glActiveTexture(33987);
            Bitmap bitmap = renderer.lutBitmap;
            int[] textureIds = new int[1];
            if (renderer.lutTexture != 0) {
                textureIds[0] = renderer.lutTexture;
            } else {
                GLES20.glGenTextures(1, textureIds, 0);
            }
            if (textureIds[0] != 0) {
                GLES20.glBindTexture(3553, textureIds[0]);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
            }
            renderer.lutTexture = textureIds[0];
            renderer.lutDirty = false;
        }
        if (renderer.lutTexture != 0) {
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, renderer.lutTexture);
            GLES20.glUniform1i(renderer.backgroundImageLocation, 3);
        }
        // Both attributes read two floats per vertex from the client-side buffers, and four
        // vertices draw the whole quad; the arrays are disabled after the draw.
        GLES20.glEnableVertexAttribArray(renderer.positionLocation);
        GLES20.glVertexAttribPointer(renderer.positionLocation, 2, 5126, false, 0, renderer.vertexBuffer);
        GLES20.glEnableVertexAttribArray(renderer.texCoordLocation);
        GLES20.glVertexAttribPointer(renderer.texCoordLocation, 2, 5126, false, 0, renderer.texCoordBuffer);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(renderer.positionLocation);
        GLES20.glDisableVertexAttribArray(renderer.texCoordLocation);
    }

    /**
     * Nothing is created here; GL objects are only made on the GL thread, in onSurfaceCreated and
     * drawScene.
     */
    public FilterRenderer() {
    }
}
