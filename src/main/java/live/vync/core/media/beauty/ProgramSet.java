package live.vync.core.media.beauty;

import livekit.org.webrtc.m1;

public final class ProgramSet {

    public final m1 pass1;

    public final m1 pass2;

    /**
     * Built on the first frame with zero smoothing; null until then.
     */
    public m1 outputProgram;

    public ProgramSet(boolean externalOes, m1 pass1, m1 pass2) {
        this.externalOes = externalOes;
        this.pass1 = pass1;
        this.pass2 = pass2;
    }

    public final boolean externalOes;
}
