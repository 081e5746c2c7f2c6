/*
 * Applies a skin-smoothing and tone effect to GL texture frames through a fixed chain of offscreen
 * passes. render claims one of four output slots and draws the frame at reduced size as luma plus
 * a skin mask. It box-blurs that into a local mean and, when smoothing is on, into a local
 * variance, then runs a full-size pass that pulls skin luma toward the mean and adjusts lift,
 * redness and saturation. Shader programs are built on first use and cached in fields, one
 * pipeline per input texture kind, until release deletes them. Each returned frame holds its slot
 * until that frame's release callback frees it on the handler's thread.
 */
package live.vync.core.media.beauty;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import livekit.org.webrtc.GlShader;
import livekit.org.webrtc.GlTextureFrameBuffer;
import livekit.org.webrtc.GlUtil;
import livekit.org.webrtc.RendererCommon;
import livekit.org.webrtc.TextureBufferImpl;
import livekit.org.webrtc.VideoFrame;
import livekit.org.webrtc.YuvConverter;
import kotlin.Unit;

public final class BeautyGlRenderer {
    public static final BeautyRendererCompanion Companion;
    /**
     * Full-screen quad as a triangle strip in clip space, shared by every pass; texCoordBuffer
     * holds the matching 0..1 corners.
     */
    public static final FloatBuffer positionBuffer;
    public static final FloatBuffer texCoordBuffer;
    /**
     * Nine-tap box blur program, created on the first render and reused for both blur directions
     * and for both blurred quantities.
     */
    public GlShader blurProgram;

    /**
     * Supplies downscale, the divisor for the scratch-buffer size and the blur step; a value of 3
     * on a 1280x720 frame gives 426x240 buffers.
     */
    public final BeautyTier config;
    /**
     * Pipeline for external OES input; texPipeline serves plain 2D input. Each is built on first
     * need by selectPipeline and set back to null by release.
     */
    public ProgramSet oesPipeline;
    /**
     * Four scratch targets at the downscaled size, used by render as blurA, blurB, mean and
     * variance in index order; every render shares them, unlike the per-frame output slots.
     */
    public final GlTextureFrameBuffer[] framebuffers;

    /**
     * Fixed pool of four output targets, so at most four rendered frames can be outstanding before
     * render starts returning null.
     */
    public final ArrayList<RenderSlot> slots;
    /**
     * Variance program, created only on the first render with a nonzero smoothStrength.
     */
    public GlShader statsProgram;
    public ProgramSet texPipeline;

    /**
     * Binds a scratch texture as 2D on the given unit and points the named sampler at that unit;
     * the program must already be current, which drawPass ensures before it runs setup.
     */
    public static void bindInputTexture(GlShader program, String name, GlTextureFrameBuffer texture, int unit) {
        GLES20.glActiveTexture(33984 + unit);
        GLES20.glBindTexture(3553, texture.getTextureId());
        GLES20.glUniform1i(program.getUniformLocation(name), unit);
    }

    /** Binds the captured frame's texture (OES or 2D, as the frame says) to uInput on unit 0. */
    public static void bindFrameTexture(GlShader program, TextureBufferImpl frame) {
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(frame.getType().getGlTarget(), frame.getTextureId());
        GLES20.glUniform1i(program.getUniformLocation("uInput"), 0);
    }

    /**
     * Draws one full-screen pass into target: binds its framebuffer, sizes the viewport to it so
     * each target texel is written once, makes the program current, feeds the shared quad, then
     * lets setup bind textures and uniforms before the four strip vertices are drawn.
     */
    public static void drawPass(GlShader program, GlTextureFrameBuffer target, float[] texMatrix, Function0 setup) {
        GLES20.glBindFramebuffer(36160, target.getFrameBufferId());
        GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
        program.useProgram();
        program.setVertexAttribArray("aPosition", 2, BeautyGlRenderer.positionBuffer);
        program.setVertexAttribArray("aTexCoord", 2, BeautyGlRenderer.texCoordBuffer);
        // Only passes that sample the camera frame declare uTexMatrix; passes from one scratch
        // buffer to another pass null and keep plain 0..1 coordinates.
        if(texMatrix != null) {
            GLES20.glUniformMatrix4fv(program.getUniformLocation("uTexMatrix"), 1, false, texMatrix, 0);
        }

        // setup runs after useProgram because glUniform calls write to the current program.
        setup.invoke();
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Returns GL to the default framebuffer and clears the texture bindings on units 0 to 2, the
     * only units render binds.
     */
    public static void unbindAll() {
        GLES20.glBindFramebuffer(36160, 0);
        for(int i = 0; i < 3; ++i) {
            GLES20.glActiveTexture(33984 + i);
            GLES20.glBindTexture(3553, 0);
            // Only unit 0 ever receives the frame texture, which may be external OES, so the OES
            // target is cleared only on that unit.
            if(i == 0) {
                GLES20.glBindTexture(36197, 0);
            }
        }

        // Leaves unit 0 active, because the loop ends with unit 2 selected.
        GLES20.glActiveTexture(33984);
    }

    /**
     * Maps textureType 1 to the external OES pipeline and any other value to the 2D one, then
     * builds and caches that pipeline's two programs on first request; render passes 1 for OES
     * frames and 2 otherwise.
     */
    public final ProgramSet selectPipeline(int textureType) {
        boolean externalOes = true;
        if(textureType != 1) {
            externalOes = false;
        }

        ProgramSet pipeline;
        if(externalOes) {
            pipeline = this.oesPipeline;
        } else {
            pipeline = this.texPipeline;
        }

        if(pipeline == null) {
            // pass1 writes luma to red and the skin mask to green; pass2 is the full-size
            // smoothing output. In pass2, a = variance/(variance+epsilon) keeps detail where
            // texture is strong: variance 0.01 with epsilon 0.01 gives a = 0.5, so y 0.6 over mean
            // 0.5 becomes 0.55 at full mask and strength.
            ProgramSet created = new ProgramSet(externalOes, new GlShader("\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nuniform mat4 uTexMatrix;\nvarying vec2 vTc;\nvarying vec2 vUv;\nvoid main() {\n    gl_Position = aPosition;\n    vTc = (uTexMatrix * aTexCoord).xy;\n    vUv = aTexCoord.xy;\n}\n", (new StringBuilder()).append(externalOes ? "#extension GL_OES_EGL_image_external : require\n\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform samplerExternalOES uInput;\n" : "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform sampler2D uInput;\n").append("\nfloat luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\nvec2 chroma(vec3 c) {\n    return vec2(0.5 + dot(c, vec3(-0.168736, -0.331264, 0.5)),\n                0.5 + dot(c, vec3(0.5, -0.418688, -0.081312)));\n}\n// Chroma skin box (Chai & Ngan): Cb 77-127, Cr 133-173 of 255. Soft edges sit\n// INSIDE the box so neutral grey scores exactly 0.\nfloat skinMask(vec2 cbcr) {\n    float cb = smoothstep(0.302, 0.322, cbcr.x) * (1.0 - smoothstep(0.478, 0.498, cbcr.x));\n    float cr = smoothstep(0.522, 0.542, cbcr.y) * (1.0 - smoothstep(0.658, 0.678, cbcr.y));\n    return cb * cr;\n}\n\nvarying vec2 vTc;\nvoid main() {\n    vec3 rgb = texture2D(uInput, vTc).rgb;\n    gl_FragColor = vec4(luma(rgb), skinMask(chroma(rgb)), 0.0, 1.0);\n}\n").toString()), new GlShader("\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nuniform mat4 uTexMatrix;\nvarying vec2 vTc;\nvarying vec2 vUv;\nvoid main() {\n    gl_Position = aPosition;\n    vTc = (uTexMatrix * aTexCoord).xy;\n    vUv = aTexCoord.xy;\n}\n", (new StringBuilder()).append(externalOes ? "#extension GL_OES_EGL_image_external : require\n\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform samplerExternalOES uInput;\n" : "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform sampler2D uInput;\n").append("\nfloat luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\nvec2 chroma(vec3 c) {\n    return vec2(0.5 + dot(c, vec3(-0.168736, -0.331264, 0.5)),\n                0.5 + dot(c, vec3(0.5, -0.418688, -0.081312)));\n}\n// Chroma skin box (Chai & Ngan): Cb 77-127, Cr 133-173 of 255. Soft edges sit\n// INSIDE the box so neutral grey scores exactly 0.\nfloat skinMask(vec2 cbcr) {\n    float cb = smoothstep(0.302, 0.322, cbcr.x) * (1.0 - smoothstep(0.478, 0.498, cbcr.x));\n    float cr = smoothstep(0.522, 0.542, cbcr.y) * (1.0 - smoothstep(0.658, 0.678, cbcr.y));\n    return cb * cr;\n}\n\nuniform sampler2D uVar;\nuniform float uSmoothStrength;\nuniform float uEpsilon;\n\nuniform sampler2D uMean;\nuniform float uLift;\nuniform float uRedness;\nuniform float uDesaturate;\nvarying vec2 vTc;\nvarying vec2 vUv;\nvoid main() {\n    vec3 rgb = texture2D(uInput, vTc).rgb;\n    vec4 m = texture2D(uMean, vUv);\n    float mean = m.r;\n    float mask = m.g;\n    float y = luma(rgb);\n    vec2 c = chroma(rgb);\n\n    float variance = texture2D(uVar, vUv).r / 8.0;\n    float a = variance / (variance + uEpsilon);\n    float y2 = mix(y, mean + a * (y - mean), mask * uSmoothStrength);\n\n    y2 += uLift * mask * 4.0 * y2 * (1.0 - y2);\n    c = mix(c, vec2(0.5), uDesaturate * mask);\n    c.y += uRedness * mask;\n    vec3 outRgb = vec3(\n        y2 + 1.402 * (c.y - 0.5),\n        y2 - 0.344136 * (c.x - 0.5) - 0.714136 * (c.y - 0.5),\n        y2 + 1.772 * (c.x - 0.5));\n    gl_FragColor = vec4(clamp(outRgb, 0.0, 1.0), 1.0);\n}\n").toString()));
            if(externalOes) {
                this.oesPipeline = created;
                pipeline = created;
            } else {
                this.texPipeline = created;
                pipeline = created;
            }
        }

        return pipeline;
    }

    /**
     * Deletes every shader program and scratch target through GL calls, so it needs the GL context
     * that render uses; cleared program fields make a later selectPipeline or render build fresh
     * programs.
     */
    public final void release() {
        // listOfNotNull skips pipelines that were never built, and the loop below skips an
        // outputProgram that was never needed.
        List<ProgramSet> pipelines = CollectionsKt.listOfNotNull(new ProgramSet[]{this.oesPipeline, this.texPipeline});
        List<GlShader> programs = new ArrayList<>();
        for(ProgramSet pipeline : pipelines) {
            CollectionsKt.addAll(programs, CollectionsKt.listOfNotNull(new GlShader[]{pipeline.pass1, pipeline.pass2, pipeline.outputProgram}));
        }

        List<GlShader> allPrograms = CollectionsKt.plus((Collection<GlShader>) programs, (Iterable<GlShader>) CollectionsKt.listOfNotNull(new GlShader[]{this.blurProgram, this.statsProgram}));
        for(GlShader program : allPrograms) {
            program.release();
        }

        this.oesPipeline = null;
        this.texPipeline = null;
        this.blurProgram = null;
        this.statsProgram = null;
        for(GlTextureFrameBuffer framebuffer : this.framebuffers) {
            framebuffer.release();
        }

        // Slots still in use are only flagged as released.
        for(RenderSlot slot : this.slots) {
            // A slot still in use backs a frame that was handed out, so deleting its texture now
            // would free storage that frame still references.
            if(slot.inUse.get()) {
                slot.released = true;
            } else {
                slot.framebuffer.release();
            }
        }
    }

    /**
     * Returns a new RGB texture frame of the input's size holding the processed image, or null
     * when all four slots are taken; the caller must release that frame to free its slot. The
     * input frame is only sampled here and is never released.
     */
    public final TextureBufferImpl render(TextureBufferImpl frame, BeautyParameters params, Handler handler, YuvConverter converter) {
        GlTextureFrameBuffer[] framebuffers = this.framebuffers;
        BeautyTier config = this.config;
        // Claim a free slot; with none free the frame is dropped.
        RenderSlot slot = null;
        for(Iterator<RenderSlot> it = this.slots.iterator(); it.hasNext();){
            RenderSlot candidate = it.next();
            // compareAndSet claims a slot atomically, so a slot freed at the same moment by a
            // release callback is never handed to two frames.
            if (candidate.inUse.compareAndSet(false, true)){
                slot = candidate;
                break;
            }
        }
        if (slot == null){
            return null;
        }

        try {
            GlTextureFrameBuffer finalTarget = slot.framebuffer;
            int w = frame.getWidth();
            int h = frame.getHeight();
            // Integer division clamped to 1: a 1280x720 frame at downscale 4 gives 320x180
            // buffers, and a side shorter than the divisor still gets one texel.
            int dw = Math.max((w / config.downscale), 1);
            int dh = Math.max((h / config.downscale), 1);
            for (GlTextureFrameBuffer buffer : framebuffers) {
                buffer.setSize(dw, dh);
            }

            // The output target keeps full resolution, so the final pass samples the original
            // frame pixel for pixel.
            finalTarget.setSize(w, h);
            ProgramSet selectPipeline = selectPipeline(frame.getType() == VideoFrame.TextureBuffer.Type.OES ? 1 : 2);
            float smoothStrength = params.smoothStrength;
            // A smoothStrength of exactly 0 skips both variance passes and picks the program
            // without the variance term; any other value, however small, runs them.
            boolean skip = smoothStrength == 0f;
            boolean needStats = skip ? false : true;
            GlShader blur = blurProgram;
            if (blur == null) {
                    blur = new GlShader("\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nvarying vec2 vUv;\nvoid main() {\n    gl_Position = aPosition;\n    vUv = aTexCoord.xy;\n}\n", "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform sampler2D uTex;\nuniform vec2 uStep;\nvarying vec2 vUv;\nvoid main() {\n    vec4 sum = vec4(0.0);\n    for (int i = -4; i <= 4; i++) {\n        sum += texture2D(uTex, vUv + uStep * float(i));\n    }\n    gl_FragColor = sum / 9.0;\n}\n");
                    blurProgram = blur;
            }
            float[] invert = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(frame.getTransformMatrix());
            // Blur reach in downscaled texels. Each pass offsets its taps by step/4, and nine taps
            // span ±4 of those offsets, so radius 4 at downscale 2 gives step 4, one texel per tap
            // and a ±4 texel window.
            float step = ((2.0f * params.radius) / config.downscale);
            // The index order fixes each scratch buffer's role; blurB serves as the temporary for
            // both blurs.
            GlTextureFrameBuffer blurA = framebuffers[0];
            GlTextureFrameBuffer blurB = framebuffers[1];
            GlTextureFrameBuffer meanF = framebuffers[2];
            GlTextureFrameBuffer varF = framebuffers[3];

            // Drain pending GL errors, at most 10.
            for(int i = 0; i < 10 && GLES20.glGetError() != 0; ++i) {
            }

            // Pass 1 reads the frame through its transform into blurA, giving downscaled luma in
            // red and skin mask in green.
            drawPass(selectPipeline.pass1, blurA, invert, () -> {
                bindFrameTexture(selectPipeline.pass1, frame);
                return Unit.INSTANCE;
            });
            // A horizontal then a vertical box blur turn blurA into the local mean of luma and
            // mask in meanF, and blurA stays intact for the variance pass.
            drawPass(blur, blurB, null, new TexelStepPass(this, blur, blurA, step / 4f, 0));
            drawPass(blur, meanF, null, new TexelStepPass(this, blur, blurB, step / 4f, 1));

            if (needStats) {
                    GlShader stats = statsProgram;
                    if (stats == null) {
                            // Stores each texel's squared deviation from its mean times 8, capped
                            // at 1, and pass2 divides by 8 again: d 0.1 stores 0.08 and reads back
                            // as 0.01, and any deviation above about 0.354 saturates.
                            stats = new GlShader("\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nvarying vec2 vUv;\nvoid main() {\n    gl_Position = aPosition;\n    vUv = aTexCoord.xy;\n}\n", "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform sampler2D uStats;\nuniform sampler2D uMean;\nvarying vec2 vUv;\nvoid main() {\n    float d = texture2D(uStats, vUv).r - texture2D(uMean, vUv).r;\n    gl_FragColor = vec4(min(d * d * 8.0, 1.0), 0.0, 0.0, 1.0);\n}\n");
                            statsProgram = stats;
                    }

                    final GlShader statsPass = stats;
                    drawPass(stats, varF, null, () -> {
                        bindInputTexture(statsPass, "uStats", blurA, 0);
                        bindInputTexture(statsPass, "uMean", meanF, 1);
                        return Unit.INSTANCE;
                    });
                    // The squared deviations get the same separable blur, with blurB reused as the
                    // temporary now that meanF is done, and the smoothed variance written back to
                    // varF.
                    drawPass(blur, blurB, null, new TexelStepPass(this, blur, varF, step / 4f, 0));
                    drawPass(blur, varF, null, new TexelStepPass(this, blur, blurB, step / 4f, 1));
            }

            // Final pass; without smoothing a program without the variance term is used.
            GlShader out;
            if (!skip) {
                    out = selectPipeline.pass2;
            } else {
                    out = selectPipeline.outputProgram;
                    if (out == null) {
                            // This variant leaves luma unsmoothed before lift, desaturation and
                            // redness, so it samples no variance texture.
                            String finalSrc = (selectPipeline.externalOes
                                    ? "#extension GL_OES_EGL_image_external : require\n\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform samplerExternalOES uInput;\n"
                                    : "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n\nuniform sampler2D uInput;\n"
                            ) +
                                    "\nfloat luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\nvec2 chroma(vec3 c) {\n    return vec2(0.5 + dot(c, vec3(-0.168736, -0.331264, 0.5)),\n                0.5 + dot(c, vec3(0.5, -0.418688, -0.081312)));\n}\n// Chroma skin box (Chai & Ngan): Cb 77-127, Cr 133-173 of 255. Soft edges sit\n// INSIDE the box so neutral grey scores exactly 0.\nfloat skinMask(vec2 cbcr) {\n    float cb = smoothstep(0.302, 0.322, cbcr.x) * (1.0 - smoothstep(0.478, 0.498, cbcr.x));\n    float cr = smoothstep(0.522, 0.542, cbcr.y) * (1.0 - smoothstep(0.658, 0.678, cbcr.y));\n    return cb * cr;\n}\n\nuniform sampler2D uMean;\nuniform float uLift;\nuniform float uRedness;\nuniform float uDesaturate;\nvarying vec2 vTc;\nvarying vec2 vUv;\nvoid main() {\n    vec3 rgb = texture2D(uInput, vTc).rgb;\n    vec4 m = texture2D(uMean, vUv);\n    float mean = m.r;\n    float mask = m.g;\n    float y = luma(rgb);\n    vec2 c = chroma(rgb);\n\n    float y2 = y;\n\n    y2 += uLift * mask * 4.0 * y2 * (1.0 - y2);\n    c = mix(c, vec2(0.5), uDesaturate * mask);\n    c.y += uRedness * mask;\n    vec3 outRgb = vec3(\n        y2 + 1.402 * (c.y - 0.5),\n        y2 - 0.344136 * (c.x - 0.5) - 0.714136 * (c.y - 0.5),\n        y2 + 1.772 * (c.x - 0.5));\n    gl_FragColor = vec4(clamp(outRgb, 0.0, 1.0), 1.0);\n}\n";
                            out = new GlShader("\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nuniform mat4 uTexMatrix;\nvarying vec2 vTc;\nvarying vec2 vUv;\nvoid main() {\n    gl_Position = aPosition;\n    vTc = (uTexMatrix * aTexCoord).xy;\n    vUv = aTexCoord.xy;\n}\n", finalSrc);
                            // Cached on the ProgramSet, so each input kind builds this program
                            // only once.
                            selectPipeline.outputProgram = out;
                    }
            }
            GlShader finalProgram = out;
            // Final full-size pass with the frame on unit 0, mean and mask on unit 1, and variance
            // on unit 2 when it was computed. Lift adds lift·mask·4y(1−y), which is strongest at
            // mid grey: y 0.5, mask 1 and lift 0.1 add 0.1, while black and white stay fixed.
            drawPass(finalProgram, finalTarget, invert, () -> {
                bindFrameTexture(finalProgram, frame);
                bindInputTexture(finalProgram, "uMean", meanF, 1);
                if (needStats) {
                    bindInputTexture(finalProgram, "uVar", varF, 2);
                }
                GLES20.glUniform1f(finalProgram.getUniformLocation("uSmoothStrength"), params.smoothStrength);
                GLES20.glUniform1f(finalProgram.getUniformLocation("uEpsilon"), params.epsilon);
                GLES20.glUniform1f(finalProgram.getUniformLocation("uLift"), params.lift);
                GLES20.glUniform1f(finalProgram.getUniformLocation("uRedness"), params.redness);
                GLES20.glUniform1f(finalProgram.getUniformLocation("uDesaturate"), params.desaturate);
                return Unit.INSTANCE;
            });

            // After this call the output texture is no longer the bound render target when the
            // frame is handed out.
            unbindAll();
            // glFinish blocks until every queued draw has completed, so the texture is fully
            // written before another consumer reads it.
            GLES20.glFinish();
            // Throws if this render raised a GL error; the drain before pass 1 keeps older errors
            // from being reported here.
            GlUtil.checkNoGLES2Error("BeautyGlRenderer.render");

            int finalTexture = finalTarget.getTextureId();
            // Identity transform, because the final pass already applied the frame's own matrix.
            Matrix matrix = new Matrix();
            // Releasing the returned frame frees its slot on the renderer's thread; a slot whose
            // renderer was released meanwhile deletes its target instead.
            final RenderSlot usedSlot = slot;
            Runnable callback = () -> handler.post(() -> {
                if (usedSlot.released) {
                    usedSlot.framebuffer.release();
                } else {
                    usedSlot.inUse.set(false);
                }
            });
            return new TextureBufferImpl(w, h, VideoFrame.TextureBuffer.Type.RGB, finalTexture, matrix, handler, converter, callback);
        } catch(Throwable th) {
            // On any failure the slot is freed and GL bindings are cleared before rethrowing, so a
            // failed frame does not keep one of the four slots.
            slot.inUse.set(false);
            unbindAll();
            throw th;
        }
    }

    /**
     * Creates four scratch framebuffer objects and four output slots; their sizes are set for each
     * frame in render.
     */
    public BeautyGlRenderer(BeautyTier config){
        this.config = config;
        GlTextureFrameBuffer[] arr = new GlTextureFrameBuffer[4];
        for (int i=0;i<arr.length;i++){
            arr[i] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }
        this.framebuffers = arr;

        ArrayList<RenderSlot> slots = new ArrayList<>(4);

        for(int i = 0; i < 4; ++i) {
            slots.add(new RenderSlot());
        }
        this.slots = slots;
    }

    static {
        Companion = new BeautyRendererCompanion();
        // Clip-space corners in strip order bottom-left, bottom-right, top-left, top-right,
        // matched one to one by the 0..1 texture coordinates below.
        FloatBuffer p0 = GlUtil.createFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
        positionBuffer = p0;
        texCoordBuffer = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    }
}
