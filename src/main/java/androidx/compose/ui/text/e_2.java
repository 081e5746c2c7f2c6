/*
 * A single Function1 that runs one of thirty unrelated bodies chosen by kind, which is fixed at
 * construction. The branches cover saver and TextFieldValue calls, reading results from a
 * SqlStatement, running DAO queries on a DaoContinuation, registering the JSON element kinds on a
 * DescriptorBuilder, setting flags on a JsonBuilder and reading a realtime event's sequence
 * number. Each branch casts its argument to the type it expects, so an instance must only be given
 * that type or it throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.foundation.text.contextmenu.provider.f_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import database.DaoContinuation;
import database.SqlStatement;

import descriptor.DescriptorBuilder;

import json.BubbleGeometry;
import json.JsonBuilder;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AddAccountSessionStore;
import live.vync.features.cylara.realtime.RealtimeEvent;
import live.vync.features.settings.database.AppUsageDao_Impl;
import live.vync.features.settings.database.DndSettingsDao_Impl;

public final class e_2 implements Function1 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                result = SaversKt.d0(obj);
                break;
            case 1:
                result = SaversKt.U(obj);
                break;
            case 2:
                result = TextFieldValue.b(obj);
                break;
            case 3:
                // Advances the statement once and returns step's boolean result boxed as Boolean.
                result = ((SqlStatement) obj).step();
                break;
            case 4:
                // Collects column 0 of every remaining row into a set, narrowing each long to int;
                // rows holding 3, 3 and 7 give the set of 3 and 7, since the set drops the
                // duplicate, and a value above Integer.MAX_VALUE wraps to a different int.
                SqlStatement sqlStatement = (SqlStatement) obj;
                Set setBuilder = SetsKt.createSetBuilder();
                while (sqlStatement.step()) {
                    setBuilder.add((int) sqlStatement.getLong(0));
                }
                // build turns the builder into the finished set; a statement with no rows left
                // gives an empty set.
                result = SetsKt.build(setBuilder);
                break;
            case 5:
                // Kinds 5 to 10, 12 and 13 hand the continuation to a DAO method and return its
                // result unchanged.
                result = SystemIdInfoDao_Impl.c((DaoContinuation) obj);
                break;
            case 6:
                result = WorkProgressDao_Impl.c((DaoContinuation) obj);
                break;
            case 7:
                result = WorkSpecDao_Impl.E((DaoContinuation) obj);
                break;
            case 8:
                result = WorkSpecDao_Impl.a((DaoContinuation) obj);
                break;
            case 9:
                result = WorkSpecDao_Impl.i((DaoContinuation) obj);
                break;
            case 10:
                result = WorkSpecDao_Impl.v((DaoContinuation) obj);
                break;
            case 11:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                // Registers five named elements, each wrapped in a BubbleGeometry built from an
                // f_2 with kinds 16 to 20 in turn; changing the order or the kinds changes which
                // name is paired with which f_2.
                DescriptorBuilder.registerElement(descriptorBuilder, "JsonPrimitive", new BubbleGeometry(new f_2(16)));
                DescriptorBuilder.registerElement(descriptorBuilder, "JsonNull", new BubbleGeometry(new f_2(17)));
                DescriptorBuilder.registerElement(descriptorBuilder, "JsonLiteral", new BubbleGeometry(new f_2(18)));
                DescriptorBuilder.registerElement(descriptorBuilder, "JsonObject", new BubbleGeometry(new f_2(19)));
                DescriptorBuilder.registerElement(descriptorBuilder, "JsonArray", new BubbleGeometry(new f_2(20)));
                // Unit is returned since this branch only changes the descriptor builder.
                result = Unit.INSTANCE;
                break;
            case 12:
                result = AppUsageDao_Impl.queryActiveSession((DaoContinuation) obj);
                break;
            case 13:
                result = DndSettingsDao_Impl.readSettingsRow((DaoContinuation) obj);
                break;
            case 14:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                // Reading the field makes sure the store class is initialized.
                int rosterMarker = AccountRosterStore.initMarker;
                jsonBuilder.explicitNulls = true;
                result = Unit.INSTANCE;
                break;
            case 15:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                // Reading the field makes sure the store class is initialized.
                int sessionMarker = AddAccountSessionStore.initMarker;
                jsonBuilder2.explicitNulls = true;
                result = Unit.INSTANCE;
                break;
            case 16:
                ((JsonBuilder) obj).explicitNulls = true;
                result = Unit.INSTANCE;
                break;
            case 17:
                // Kind 17 is the only branch that also sets prettyPrint and lenient, on top of the
                // explicitNulls and ignoreUnknownKeys pair it shares with kinds 18, 19, 20, 22 and
                // 23.
                JsonBuilder jsonBuilder3 = (JsonBuilder) obj;
                jsonBuilder3.explicitNulls = true;
                jsonBuilder3.ignoreUnknownKeys = true;
                jsonBuilder3.prettyPrint = false;
                jsonBuilder3.lenient = true;
                result = Unit.INSTANCE;
                break;
            case 18:
                // Kinds 18, 19, 20, 22 and 23 apply the same two settings, so builders passed to
                // any of them end up configured alike.
                JsonBuilder jsonBuilder4 = (JsonBuilder) obj;
                jsonBuilder4.explicitNulls = true;
                jsonBuilder4.ignoreUnknownKeys = true;
                result = Unit.INSTANCE;
                break;
            case 19:
                JsonBuilder jsonBuilder5 = (JsonBuilder) obj;
                jsonBuilder5.explicitNulls = true;
                jsonBuilder5.ignoreUnknownKeys = true;
                result = Unit.INSTANCE;
                break;
            case 20:
                JsonBuilder jsonBuilder6 = (JsonBuilder) obj;
                jsonBuilder6.explicitNulls = true;
                jsonBuilder6.ignoreUnknownKeys = true;
                result = Unit.INSTANCE;
                break;
            case 21:
                // Returns the event's sequence value from getSeq, boxed for the Object return.
                result = ((RealtimeEvent) obj).getSeq();
                break;
            case 22:
                JsonBuilder jsonBuilder7 = (JsonBuilder) obj;
                jsonBuilder7.explicitNulls = true;
                jsonBuilder7.ignoreUnknownKeys = true;
                result = Unit.INSTANCE;
                break;
            case 23:
                JsonBuilder jsonBuilder8 = (JsonBuilder) obj;
                jsonBuilder8.explicitNulls = true;
                jsonBuilder8.ignoreUnknownKeys = true;
                result = Unit.INSTANCE;
                break;
            case 24:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                result = Unit.INSTANCE;
                break;
            case 25:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) obj;
                result = Unit.INSTANCE;
                break;
            case 26:
                SemanticsPropertyReceiver semanticsPropertyReceiver3 = (SemanticsPropertyReceiver) obj;
                result = Unit.INSTANCE;
                break;
            case 27:
                String text = (String) obj;
                result = Unit.INSTANCE;
                break;
            case 28:
                SemanticsPropertyReceiver semanticsPropertyReceiver4 = (SemanticsPropertyReceiver) obj;
                result = Unit.INSTANCE;
                break;
            default:
                SemanticsPropertyReceiver semanticsPropertyReceiver5 = (SemanticsPropertyReceiver) obj;
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
