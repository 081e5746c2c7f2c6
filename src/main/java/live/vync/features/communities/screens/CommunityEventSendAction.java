package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * All five variants build the same request and pass it to the launcher, so variant has no effect
 * on behaviour.
 */
public final class CommunityEventSendAction implements Function0 {
    public final int variant;
    public final j.o launcher;

    public CommunityEventSendAction(j.o launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // A new request is built on every invocation, so repeated taps never share one
                    // instance.
                    l.i_2 request = new l.i_2();
                    request.a = m.d_2.a;
                    launcher.a(request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    l.i_2 request = new l.i_2();
                    request.a = m.d_2.a;
                    launcher.a(request);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    l.i_2 request = new l.i_2();
                    request.a = m.d_2.a;
                    launcher.a(request);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    l.i_2 request = new l.i_2();
                    request.a = m.d_2.a;
                    launcher.a(request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    l.i_2 request = new l.i_2();
                    request.a = m.d_2.a;
                    launcher.a(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
