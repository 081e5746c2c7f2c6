/*
 * Adapts a stored composable call to the Function2 shape so it can be run later with a Composer
 * and an Integer. The constructor captures seven arguments and a flags value. invoke picks one of
 * five target calls by the dispatch id and casts the captured Objects to that target's parameter
 * types. If the id and the captured types don't match, the call fails with ClassCastException at
 * invoke time.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.ui.ConversationRowActionsKt;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.CylaRaMode;
import live.vync.features.cylara.components.molecules.RoomPeopleSheetKt;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;
import live.social.features.messaging.models.Conversation;
import live.vync.features.settings.screens.AccountPrivacyScreenKt;
import live.vync.features.settings.viewmodel.PrivacyUiState;

public final class f_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object r;
    public final int b;

    /**
     * Parameter order is the seven captured values, then the flags, then the dispatch id; i_2
     * takes flags and id first instead.
     */
    public f_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changedFlags, int dispatchId) {
        this.a = dispatchId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.n = sixth;
        this.r = seventh;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                // Only this case reads p2, unboxing it as the Integer for ComposableLambdaImpl.c;
                // every other case ignores it.
                return ComposableLambdaImpl.c((ComposableLambdaImpl)this.c, this.d, this.e, this.f, this.g, this.n, this.r, this.b, (Composer)p1, (Integer)p2);
            }
            case 1: {
                // Bit 0 is ORed into the captured flags before updateChangedFlags, so the callee
                // sees that bit set on every replay; for example, flags 6 become 7.
                ConversationRowActionsKt.SwipeableConversationRow((Conversation)this.c, (Function0)this.d, (Function0)this.e, (Function0)this.f, (Function0)this.g, (Function0)this.n, (Function2)this.r, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Here the flags pass through unchanged, and the callee's result is returned as is
                // rather than Unit.
                return RoomPeopleSheetKt.invokePlacePanel((CylaRaMode)this.c, (List)this.d, (Function1)this.e, (Function1)this.f, (Function1)this.g, (Function0)this.n, (Function0)this.r, (Composer)p1, this.b);
            }
            case 3: {
                return DocumentViewerScreenKt.refreshDocumentTopBar((String)this.c, (String)this.d, (File)this.e, (Function0)this.f, (Function1)this.g, (Function1)this.n, (Function0)this.r, (Composer)p1, this.b);
            }
            default: {
                AccountPrivacyScreenKt.AccountPrivacyList((PrivacyUiState)this.c, (Function0)this.d, (Function2)this.e, (Function1)this.f, (Function2)this.g, (Function2)this.n, (Function0)this.r, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
