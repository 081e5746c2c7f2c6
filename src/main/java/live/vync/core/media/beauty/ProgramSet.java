/*
 * Groups the pass programs for one input texture kind, with a flag for OES sampling and an output
 * program that is set later.
 */
package live.vync.core.media.beauty;

import livekit.org.webrtc.GlShader;

public final class ProgramSet {

    public final GlShader pass1;

    public final GlShader pass2;

    /**
     * Null until render first needs the program without smoothing for this input kind.
     */
    public GlShader outputProgram;

    public ProgramSet(boolean externalOes, GlShader pass1, GlShader pass2) {
        this.externalOes = externalOes;
        this.pass1 = pass1;
        this.pass2 = pass2;
    }

    public final boolean externalOes;
}
