package live.social.features.cylara.chat;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import io.livekit.android.room.datastream.incoming.TextStreamReceiver;
import io.livekit.android.room.participant.Participant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Text stream callback: each call launches a coroutine in the manager's scope and returns at once.
 */
public final class TextStreamHandler implements Function2 {
    public final CylaRaChatManager manager;

    public TextStreamHandler(CylaRaChatManager cylaRaChatManager) {
        this.manager = cylaRaChatManager;
    }

    @Override
    public final Object invoke(Object receiver, Object participantIdentity) {
        // The identity is unwrapped from its inline Identity class. The flag 3 leaves context and
        // start mode at their defaults.
        BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CylaRaChatManager$setupDataChannelListener$1$1((TextStreamReceiver) receiver, this.manager, ((Participant.Identity) participantIdentity).unbox_impl(), null));
        return Unit.INSTANCE;
    }
}
