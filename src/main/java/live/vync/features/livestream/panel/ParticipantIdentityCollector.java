/*
 * Flow collector that turns each emitted list of room participants into the set of their non-null
 * identities. It writes that set into a produceState scope, replacing the previous value.
 */
package live.vync.features.livestream.panel;

import androidx.compose.runtime.ProduceStateScope;

import io.livekit.android.room.participant.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ParticipantIdentityCollector implements FlowCollector {
    public final ProduceStateScope produceStateScope;

    public ParticipantIdentityCollector(ProduceStateScope produceStateScope) {
        this.produceStateScope = produceStateScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emission must be a List of Participant, and any other element type throws on the
        // cast during iteration.
        Iterable participants = (Iterable) (List) obj;
        ArrayList identities = new ArrayList<>();
        for (Participant participant : (Iterable<Participant>) participants) {
            String identity_4WamZwg = participant.getIdentity_4WamZwg();
            if (identity_4WamZwg == null) {
                identity_4WamZwg = null;
            }
            // Participants without an identity are skipped rather than added as null.
            if (identity_4WamZwg != null) {
                identities.add(identity_4WamZwg);
            }
        }
        // Publishes the distinct participant identities.
        Set identitySet = CollectionsKt.toSet(identities);
        // For example, identities a, b, a give the set {a, b}, and toSet keeps first-seen order.
        produceStateScope.setValue(identitySet);
        return Unit.INSTANCE;
    }
}
