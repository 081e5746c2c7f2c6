/*
 * Packs many one-argument lambdas into one Function1, each running a fixed call on the captured
 * string b. Most kinds hand b and a SQLiteConnection to a static DAO method and return its result.
 * Kind 16 and any kind outside 0 to 19 instead set b as the content description of a semantics
 * receiver and return Unit.
 */
package androidx.work.impl.model;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.database.MessageDraftDao_Impl;
import live.vync.features.notifications.database.NotificationDao_Impl;
import live.vync.features.profile.database.CommunityDao_Impl;

// a selects the lambda body; b is the captured string.
public final class a_2 implements Function1 {
    /**
     * Selects the branch in invoke and is set once in the constructor.
     */
    public final int a;
    public final String b;

    /**
     * Arguments come as text then kind, the reverse of field order; kind fixes the branch for the
     * instance's lifetime.
     */
    public a_2(String text, int kind) {
        this.a = kind;
        this.b = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every DAO case passes b first and the continuation obj unchanged. obj must be a
        // SQLiteConnection for those cases.
        switch (this.a) {
            case 0:
                return DependencyDao_Impl.c(this.b, (SQLiteConnection) obj);
            case 1:
                return PreferenceDao_Impl.a(this.b, (SQLiteConnection) obj);
            case 2:
                return SystemIdInfoDao_Impl.b(this.b, (SQLiteConnection) obj);
            case 3:
                return WorkProgressDao_Impl.a(this.b, (SQLiteConnection) obj);
            case 4:
                return WorkSpecDao_Impl.O(this.b, (SQLiteConnection) obj);
            case 5:
                return WorkSpecDao_Impl.F(this.b, (SQLiteConnection) obj);
            case 6:
                return WorkSpecDao_Impl.e(this.b, (SQLiteConnection) obj);
            case 7:
                return WorkSpecDao_Impl.p(this.b, (SQLiteConnection) obj);
            case 8:
                return WorkSpecDao_Impl.j(this.b, (SQLiteConnection) obj);
            case 9:
                return WorkSpecDao_Impl.U(this.b, (SQLiteConnection) obj);
            case 10:
                return WorkSpecDao_Impl.T(this.b, (SQLiteConnection) obj);
            case 11:
                return WorkSpecDao_Impl.h(this.b, (SQLiteConnection) obj);
            case 12:
                return WorkSpecDao_Impl.u(this.b, (SQLiteConnection) obj);
            case 13:
                return WorkTagDao_Impl.c(this.b, (SQLiteConnection) obj);
            case 14:
                return WorkTagDao_Impl.b(this.b, (SQLiteConnection) obj);
            case 15:
                // Kinds 15 and 17 to 19 call DAOs from other feature packages with the same
                // argument shape.
                return NotificationDao_Impl.executeWithSql(this.b, (SQLiteConnection) obj);
            case 16:
                // Same body as the default branch; obj must be a SemanticsPropertyReceiver or the
                // cast throws ClassCastException.
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.b);
                return Unit.INSTANCE;
            case 17:
                return MessageDraftDao_Impl.executeWithSql(this.b, (SQLiteConnection) obj);
            case 18:
                return CommunityDao_Impl.queryWithSql(this.b, (SQLiteConnection) obj);
            case 19:
                return CommunityDao_Impl.executeWithSql(this.b, (SQLiteConnection) obj);
            default:
                // Any unmatched kind, including negatives, lands here and needs a
                // SemanticsPropertyReceiver argument.
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.b);
                return Unit.INSTANCE;
        }
    }
}
