/*
 * Applies a chain of color and detail adjustments to each video frame on the GPU, optionally
 * ending in a color lookup read from a bitmap. The constructor links the shader, caches uniform
 * locations, uploads the lookup bitmap and builds a full-screen quad, so it needs a current GL
 * context. configure stores the frame size, drawFrame pushes every AdjustmentState value into the
 * shader and draws the quad, and release frees the program and lookup texture.
 */
package effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Size;
import androidx.media3.effect.BaseGlShaderProgram;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.chat.merge.AppHelpers;
import live.vync.features.editor.models.AdjustmentState;

// Core adjustments program.
public final class WipeAdjustmentProgram extends BaseGlShaderProgram {
    /**
     * Read through its getters on every drawFrame, so each frame uses the values it holds at that
     * moment.
     */
    public final AdjustmentState adjustments;
    public final Bitmap bitmap;
    public final int program;
    /**
     * Four vertices of five floats each, x, y, z then u, v, shared by both attribute pointers.
     */
    public final FloatBuffer vertexBuffer;

    /**
     * Zero means no lookup: no bitmap, no texture name returned, or release already ran.
     */
    public int lutTextureId;
    /**
     * Set by configure; while either is 0, drawFrame leaves the texel size unset.
     */
    public int width;
    public int height;
    /**
     * Cached once after linking; a name the linker drops yields -1, and GL ignores glUniform calls
     * on -1 without error.
     */
    public final int lutTextureLocation;
    public final int hasLutLocation;
    public final int brightnessLocation;
    public final int contrastLocation;
    public final int saturationLocation;
    public final int exposureLocation;
    public final int highlightsLocation;
    public final int shadowsLocation;
    public final int temperatureLocation;
    public final int tintLocation;
    public final int vignetteLocation;
    public final int sharpnessLocation;
    public final int brillianceLocation;
    public final int blackPointLocation;
    public final int vibranceLocation;
    public final int definitionLocation;
    public final int noiseReductionLocation;
    public final int texelSizeLocation;

    public WipeAdjustmentProgram(AdjustmentState adjustments, Bitmap bitmap) {
        // Standard-precision color components and an output texture pool of one.
        super(false, 1);
        this.adjustments = adjustments;
        this.bitmap = bitmap;

        // Clip-space corners -1..1 paired with texture coordinates 0..1, ordered so a four-vertex
        // triangle strip covers the whole frame.
        float[] vertices = {
                -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
                1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
                -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                1.0f, 1.0f, 0.0f, 1.0f, 1.0f
        };

        // The fragment shader's step order matters: the blur-based steps read the unmodified
        // input, the tone and color steps follow, and colors are clamped to 0..1 before the
        // lookup, whose tile math expects that range.
        this.program = AppHelpers.linkProgramStrict(
                "\n        attribute vec4 aPosition;\n        attribute vec4 aTextureCoord;\n        varying vec2 vTextureCoord;\n        void main() {\n            gl_Position = aPosition;\n            vTextureCoord = aTextureCoord.xy;\n        }\n    ",
                "\n        precision highp float;\n        varying vec2 vTextureCoord;\n        uniform sampler2D uTexture;\n        uniform sampler2D uLutTexture;\n        uniform int uHasLut;\n\n        uniform float uBrightness;\n        uniform float uContrast;\n        uniform float uSaturation;\n        uniform float uExposure;\n        uniform float uHighlights;\n        uniform float uShadows;\n        uniform float uVignette;\n        uniform float uTemperature;\n        uniform float uTint;\n        uniform float uSharpness;\n        uniform float uBrilliance;\n        uniform float uBlackPoint;\n        uniform float uVibrance;\n        uniform float uDefinition;\n        uniform float uNoiseReduction;\n        uniform vec2 uTexelSize;\n\n        // Helper for White Balance\n        vec3 applyTemperatureTint(vec3 color, float temp, float tint) {\n            vec3 colorOut = color;\n            // Temp: Warm (Orange) to Cool (Blue)\n            colorOut.r += temp;\n            colorOut.b -= temp;\n\n            // Tint: Green to Magenta\n            colorOut.g += tint;\n\n            return colorOut;\n        }\n\n        // Helper for Highlights/Shadows\n        vec3 adjustHighlightsShadows(vec3 color, float highlights, float shadows) {\n            float luminance = dot(color, vec3(0.299, 0.587, 0.114));\n\n            float shadowFactor = (1.0 - luminance) * (1.0 - luminance);\n            float highlightFactor = luminance * luminance;\n\n            vec3 colorOut = color;\n            // Shadows: +Brighten darks\n            colorOut += shadows * shadowFactor;\n            // Highlights: -Darken brights\n            colorOut -= highlights * highlightFactor;\n\n            return colorOut;\n        }\n\n        vec4 sampleLut(vec4 color) {\n             float blue = color.b * 63.0;\n\n             float blueFloor = floor(blue);\n             float blueCeil = ceil(blue);\n             float blueFrac = blue - blueFloor;\n\n             vec2 quad1;\n             quad1.y = floor(blueFloor / 8.0);\n             quad1.x = blueFloor - (quad1.y * 8.0);\n\n             vec2 quad2;\n             quad2.y = floor(blueCeil / 8.0);\n             quad2.x = blueCeil - (quad2.y * 8.0);\n\n             float halfTexel = 0.5 / 512.0;\n             float blockSize = 1.0 / 8.0;\n             float innerSize = blockSize - (1.0 / 512.0);\n\n             vec2 texPos1;\n             texPos1.x = (quad1.x * blockSize) + halfTexel + (innerSize * color.r);\n             texPos1.y = (quad1.y * blockSize) + halfTexel + (innerSize * color.g);\n\n             vec2 texPos2;\n             texPos2.x = (quad2.x * blockSize) + halfTexel + (innerSize * color.r);\n             texPos2.y = (quad2.y * blockSize) + halfTexel + (innerSize * color.g);\n\n             vec4 newColor1 = texture2D(uLutTexture, texPos1);\n             vec4 newColor2 = texture2D(uLutTexture, texPos2);\n\n             return mix(newColor1, newColor2, blueFrac);\n        }\n\n        // Cross-shaped 4-tap box average at [radiusTexels] - cheap local blur for the\n        // spatial adjustments (sharpness/definition boost the high-pass against it,\n        // noise reduction blends toward it).\n        vec3 crossBlur(vec2 uv, float radiusTexels) {\n            vec2 dx = vec2(uTexelSize.x * radiusTexels, 0.0);\n            vec2 dy = vec2(0.0, uTexelSize.y * radiusTexels);\n            return 0.25 * (\n                texture2D(uTexture, uv + dx).rgb + texture2D(uTexture, uv - dx).rgb +\n                texture2D(uTexture, uv + dy).rgb + texture2D(uTexture, uv - dy).rgb\n            );\n        }\n\n        void main() {\n            vec4 color = texture2D(uTexture, vTextureCoord);\n\n            // Spatial adjustments FIRST (they sample the untouched source neighborhood).\n            if (uSharpness > 0.0 || uNoiseReduction > 0.0) {\n                vec3 blurFine = crossBlur(vTextureCoord, 1.0);\n                // Noise reduction: soften toward the fine local average.\n                color.rgb = mix(color.rgb, blurFine, uNoiseReduction * 0.6);\n                // Sharpness: fine-radius unsharp mask.\n                color.rgb += (color.rgb - blurFine) * (uSharpness * 0.8);\n            }\n            if (uDefinition > 0.0) {\n                // Definition: broader-radius micro-contrast (local contrast), gentler gain.\n                vec3 blurBroad = crossBlur(vTextureCoord, 3.0);\n                color.rgb += (color.rgb - blurBroad) * (uDefinition * 0.45);\n            }\n\n            // Exposure\n            color.rgb *= pow(2.0, uExposure);\n\n            // White Balance\n            color.rgb = applyTemperatureTint(color.rgb, uTemperature, uTint);\n\n            // Highlights / Shadows\n            color.rgb = adjustHighlightsShadows(color.rgb, uHighlights, uShadows);\n\n            // Brilliance: midtone-weighted lift (bell curve peaking at mid gray) -\n            // brightens midtones while leaving deep shadows and highlights anchored.\n            if (uBrilliance > 0.0) {\n                float lumaB = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n                color.rgb += uBrilliance * 0.35 * (4.0 * lumaB * (1.0 - lumaB));\n            }\n\n            // Brightness / Contrast\n            color.rgb *= uBrightness;\n            color.rgb = (color.rgb - 0.5) * uContrast + 0.5;\n\n            // Black point: remap output black - positive crushes blacks deeper,\n            // negative lifts them (faded look). Scaled to +/-0.25 at slider extremes.\n            if (uBlackPoint != 0.0) {\n                float bp = uBlackPoint * 0.25;\n                color.rgb = (color.rgb - bp) / (1.0 - bp);\n            }\n\n            // Saturation\n            float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n            color.rgb = mix(vec3(gray), color.rgb, uSaturation);\n\n            // Vibrance: saturation weighted toward LOW-saturation pixels - already-vivid\n            // colors move less, skin tones are protected relative to a flat saturation\n            // boost. Negative values desaturate with the same weighting.\n            if (uVibrance != 0.0) {\n                float maxC = max(color.r, max(color.g, color.b));\n                float minC = min(color.r, min(color.g, color.b));\n                float pixelSat = maxC - minC;\n                float grayV = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n                color.rgb = mix(vec3(grayV), color.rgb, 1.0 + uVibrance * (1.0 - pixelSat));\n            }\n\n            // Vignette\n            if (uVignette > 0.0) {\n                vec2 coord = vTextureCoord - vec2(0.5);\n                float dist = length(coord);\n                float vignette = smoothstep(0.8, 0.2, dist * (1.0 + uVignette));\n                color.rgb *= vignette;\n            }\n\n            color.rgb = clamp(color.rgb, 0.0, 1.0);\n\n            if (uHasLut == 1) {\n                color.rgb = sampleLut(color).rgb;\n            }\n\n            gl_FragColor = color;\n        }\n    "
        );

        this.brightnessLocation = GLES20.glGetUniformLocation(this.program, "uBrightness");
        this.contrastLocation = GLES20.glGetUniformLocation(this.program, "uContrast");
        this.saturationLocation = GLES20.glGetUniformLocation(this.program, "uSaturation");
        this.exposureLocation = GLES20.glGetUniformLocation(this.program, "uExposure");
        this.highlightsLocation = GLES20.glGetUniformLocation(this.program, "uHighlights");
        this.shadowsLocation = GLES20.glGetUniformLocation(this.program, "uShadows");
        this.temperatureLocation = GLES20.glGetUniformLocation(this.program, "uTemperature");
        this.tintLocation = GLES20.glGetUniformLocation(this.program, "uTint");
        this.vignetteLocation = GLES20.glGetUniformLocation(this.program, "uVignette");
        this.sharpnessLocation = GLES20.glGetUniformLocation(this.program, "uSharpness");
        this.brillianceLocation = GLES20.glGetUniformLocation(this.program, "uBrilliance");
        this.blackPointLocation = GLES20.glGetUniformLocation(this.program, "uBlackPoint");
        this.vibranceLocation = GLES20.glGetUniformLocation(this.program, "uVibrance");
        this.definitionLocation = GLES20.glGetUniformLocation(this.program, "uDefinition");
        this.noiseReductionLocation = GLES20.glGetUniformLocation(this.program, "uNoiseReduction");
        this.texelSizeLocation = GLES20.glGetUniformLocation(this.program, "uTexelSize");
        this.lutTextureLocation = GLES20.glGetUniformLocation(this.program, "uLutTexture");
        this.hasLutLocation = GLES20.glGetUniformLocation(this.program, "uHasLut");

        // The lookup math assumes a 512-pixel square bitmap split into an 8 by 8 grid of 64-pixel
        // tiles, one per blue level; the bitmap's size is not checked here.
        if (bitmap != null) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            int tex = textures[0];
            // If no texture name came back, textures[0] keeps its initial 0, nothing is uploaded,
            // and the stored 0 turns the lookup off in drawFrame.
            if (tex != 0) {
                int target = GLES20.GL_TEXTURE_2D;
                GLES20.glBindTexture(target, tex);
                // LINEAR blends red and green between neighbouring LUT texels; blue is blended by
                // the shader's mix of two tiles. Blue 0.5 gives level 31.5, mixing tile 31 (row 3,
                // column 7) and tile 32 (row 4, column 0) half and half.
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // Clamping stops linear filtering at the bitmap's border from blending in texels
                // from the opposite edge.
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // Only level 0 is uploaded, which is why the min filter must stay a non-mipmap one
                // such as LINEAR, or the texture would be incomplete.
                GLUtils.texImage2D(target, 0, bitmap, 0);
            }
            this.lutTextureId = textures[0];
        }

        // GL reads client-side vertex arrays from a direct buffer in native byte order; 20 floats
        // take 80 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);
        ((Buffer) buffer).position(0);
        this.vertexBuffer = buffer;
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        super.release();
        GLES20.glDeleteProgram(this.program);
        if (this.lutTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {this.lutTextureId}, 0);
            // Zeroing the id makes a second release skip the texture delete.
            this.lutTextureId = 0;
        }
    }

    @Override
    public Size configure(int width, int height) {
        // Output size equals input size; the stored values feed the texel size uniform.
        this.width = width;
        this.height = height;

        return new Size(width, height);
    }

    @Override
    public void drawFrame(int inputTexId, long presentationTimeUs) {
        // The program must be current first, since glUniform writes to whichever program is in
        // use.
        GLES20.glUseProgram(this.program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexId);
        // Looked up every frame rather than cached; 0 ties the sampler to unit 0, where the input
        // was just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "uTexture"), 0);

        AdjustmentState params = this.adjustments;
        // Values pass through unchecked; brightness, contrast and saturation act as factors where
        // 1 leaves color unchanged.
        GLES20.glUniform1f(this.brightnessLocation, params.getBrightness());
        // Contrast scales around 0.5: contrast 2 maps 0.75 to 1.0 and 0.25 to 0.0.
        GLES20.glUniform1f(this.contrastLocation, params.getContrast());
        GLES20.glUniform1f(this.saturationLocation, params.getSaturation());
        // Exposure is in stops via pow(2, uExposure): 1 doubles each channel, -1 halves it.
        GLES20.glUniform1f(this.exposureLocation, params.getExposure());
        GLES20.glUniform1f(this.highlightsLocation, params.getHighlights());
        GLES20.glUniform1f(this.shadowsLocation, params.getShadows());
        GLES20.glUniform1f(this.temperatureLocation, params.getTemperature());
        GLES20.glUniform1f(this.tintLocation, params.getTint());
        GLES20.glUniform1f(this.vignetteLocation, params.getVignette());
        // With noise reduction at 0, sharpness 0.5 adds 0.4 times the gap from the one-pixel blur:
        // a pixel of 0.6 beside a blur of 0.5 becomes 0.64.
        GLES20.glUniform1f(this.sharpnessLocation, params.getSharpness());
        // Brilliance adds 0.35 times its value at luma 0.5, where 4 * l * (1 - l) peaks at 1, and
        // nothing at luma 0 or 1.
        GLES20.glUniform1f(this.brillianceLocation, params.getBrilliance());
        // Scaled by 0.25 in the shader: black point 1 gives bp 0.25, mapping 0.25 to 0 and 0.5 to
        // about 0.33 while 1.0 stays 1.0.
        GLES20.glUniform1f(this.blackPointLocation, params.getBlackPoint());
        // Vibrance 1 pushes a pixel whose channels span 0.2 away from its gray by factor 1.8, and
        // leaves one spanning 1.0 as is.
        GLES20.glUniform1f(this.vibranceLocation, params.getVibrance());
        // Definition blurs at a three-pixel radius with gain 0.45, against 0.8 at one pixel for
        // sharpness.
        GLES20.glUniform1f(this.definitionLocation, params.getDefinition());
        // Noise reduction 1 moves each pixel 60% of the way to its one-pixel blur.
        GLES20.glUniform1f(this.noiseReductionLocation, params.getNoiseReduction());
        // Until then uTexelSize keeps GL's default of zero, so every blur tap reads the pixel
        // itself and the three spatial adjustments change nothing.
        if (width > 0 && height > 0) {
            GLES20.glUniform2f(this.texelSizeLocation, 1.0f / width, 1.0f / height);
        }

        // The bitmap alone is not enough: it stays set when texture creation failed or after
        // release.
        boolean hasLut = this.bitmap != null && this.lutTextureId != 0;

        if (hasLut) {
            int lutTextureId = this.lutTextureId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureId);

            // Unit 1 keeps the lookup from displacing the input frame on unit 0.
            GLES20.glUniform1i(this.lutTextureLocation, 1);
            GLES20.glUniform1i(this.hasLutLocation, 1);
        } else {
            GLES20.glUniform1i(this.hasLutLocation, 0);
        }

        int positionHandle = GLES20.glGetAttribLocation(this.program, "aPosition");
        int textureCoordHandle = GLES20.glGetAttribLocation(this.program, "aTextureCoord");

        FloatBuffer vertexBuffer = this.vertexBuffer;
        ((Buffer) vertexBuffer).position(0);
        // Stride 20 bytes is one five-float vertex; positions are its first three floats.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        ((Buffer) vertexBuffer).position(3);
        // The pointer call reads the buffer's current position, so position 3 makes texture
        // coordinates start at each vertex's fourth float.
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
