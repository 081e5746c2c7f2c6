/*
 * Collects many unrelated one-argument functions in one Function1, picked by kind a and sharing no
 * state, so each instance is a fixed function of its argument. Kinds cover WorkSpec and other DAO
 * calls on a connection, serializer lookup for a class and JSON format settings. Others format
 * JSON entries, bytes and names, map characters or trim strings. The argument type depends on the
 * kind, and a mismatch fails with ClassCastException.
 */
package androidx.work.impl.model;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.work.impl.utils.PreferenceUtils;

import app.serialization.PolymorphicClassSerializer;
import app.serialization.sparse.IdleState;

import camera.output.BattleMappers;

import androidx.sqlite.SQLiteConnection;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonFormatBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.time.InstantKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

import live.social.NotificationDeepLink;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.explore.models.ExploreModelsKt;
import live.vync.features.notifications.database.NotificationDao_Impl;
import live.vync.features.settings.database.AppUsageDao_Impl;
import live.vync.features.settings.database.DndSettingsDao_Impl;

import nullability.NullableSerializers;

import reflection.FeedCardSkeletonUpdater;

import serialization.CallState;

public final class f_2 implements Function1
{
    public final int a;

    public f_2 (int i)
    {
        this.a = i;
    }

    @Override
    public final Object invoke (Object obj)
    {
        switch (a)
        {
        case 0: // '\0'
            return WorkSpecDao_Impl.c((SQLiteConnection) obj);

        case 1: // '\001'
            return WorkSpecDao_Impl.H((SQLiteConnection) obj);

        case 2: // '\002'
            return WorkSpecDao_Impl.z((SQLiteConnection) obj);

        case 3: // '\003'
            return WorkSpecDao_Impl.l((SQLiteConnection) obj);

        case 4: // '\004'
            return WorkSpecDao_Impl.B((SQLiteConnection) obj);

        case 5: // '\005'
            return PreferenceUtils.a((Long)obj);

        case 6: // '\006'
        {
            // Looks up a registered serializer for the class, falls back to a polymorphic
            // serializer when the class supports it, and otherwise returns null.
            KClass kclass = (KClass)obj;
            KSerializer serializer = BattleMappers.findSerializer(kclass);
            if (serializer == null)
            {
                if (FeedCardSkeletonUpdater.supportsPolymorphism(kclass))
                {
                    serializer = new PolymorphicClassSerializer(kclass);
                } else
                {
                    serializer = null;
                }
            }
            return serializer;
        }

        case 7: // '\007'
        {
            KClass kclass1 = (KClass)obj;
            KSerializer serializer1 = BattleMappers.findSerializer(kclass1);
            if (serializer1 == null)
            {
                if (FeedCardSkeletonUpdater.supportsPolymorphism(kclass1))
                {
                    serializer1 = new PolymorphicClassSerializer(kclass1);
                } else
                {
                    serializer1 = null;
                }
            }
            // Same lookup as kind 6, then wrapped so it also accepts null values; a failed lookup
            // still returns plain null, not a nullable wrapper.
            return serializer1 != null ? NullableSerializers.nullable(serializer1) : null;
        }

        case 8: // '\b'
            // Kind 8 ignores its argument and returns Unit, as the default branch does.
            return Unit.INSTANCE;

        case 9: // '\t'
            return ProcessTextApi23Impl.a((Context)obj);

        case 10: // '\n'
        {
            JsonFormatBuilder builder = (JsonFormatBuilder)obj;
            // Sets the builder to ignore unknown keys and coerce input values; returns Unit since
            // only the side effect matters.
            builder.ignoreUnknownKeys = true;
            builder.coerceInputValues = true;
            return Unit.INSTANCE;
        }

        case 11: // '\013'
        {
            Map.Entry entry = (Map.Entry)obj;
            String s = (String)entry.getKey();
            JsonElement jsonelement = (JsonElement)entry.getValue();
            // Renders one entry as the key, quoted by CallState.appendQuoted, then a colon and the
            // element's string form.
            StringBuilder stringbuilder = new StringBuilder();
            CallState.appendQuoted(stringbuilder, s);
            return stringbuilder.append(':').append(jsonelement).toString();
        }

        case 12: // '\f'
            return ExploreModelsKt.fromString((String)obj);

        case 13: // '\r'
        {
            List list = (List)obj;
            // Wraps the first serializer of the list; kind 13 passes 0 and kind 14 passes 1. An
            // empty list makes first() throw NoSuchElementException.
            return new IdleState((KSerializer)CollectionsKt.first(list), 0);
        }

        case 14: // '\016'
        {
            List list1 = (List)obj;
            return new IdleState((KSerializer)CollectionsKt.first(list1), 1);
        }

        case 15: // '\017'
            return NotificationDao_Impl.executeWithConnection((SQLiteConnection) obj);

        case 16: // '\020'
            // Locale.ROOT keeps the lowercase result independent of the device locale, for example
            // for a dotted capital I.
            return ((AudioParticipantInfo)obj).getName().toLowerCase(Locale.ROOT);

        case 17: // '\021'
        {
            JsonFormatBuilder builder1 = (JsonFormatBuilder)obj;
            // Unlike kind 10, this turns on lenient parsing and sets explicitNulls to false
            // instead of coercing values.
            builder1.ignoreUnknownKeys = true;
            builder1.isLenient = true;
            builder1.explicitNulls = false;
            return Unit.INSTANCE;
        }

        case 18: // '\022'
        {
            byte byte0 = ((Byte)obj).byteValue();
            // Formats a byte as two lowercase hex digits; negatives map to their unsigned value,
            // so -1 gives "ff" and 10 gives "0a".
            return String.format("%02x", new Object[] {
                Byte.valueOf(byte0)
            });
        }

        case 19: // '\023'
            return AppUsageDao_Impl.executeWithConnection((SQLiteConnection) obj);

        case 20: // '\024'
            return DndSettingsDao_Impl.executeWithConnection((SQLiteConnection) obj);

        case 21: // '\025'
            return InstantKt.b((Character)obj);

        case 22: // '\026'
            return InstantKt.e((Character)obj);

        case 23: // '\027'
            return InstantKt.c((Character)obj);

        case 24: // '\030'
            return InstantKt.a((Character)obj);

        case 25: // '\031'
            return InstantKt.f((Character)obj);

        case 26: // '\032'
            return InstantKt.d((Character)obj);

        case 27: // '\033'
            return ((NotificationDeepLink)obj).recipientId;

        case 28: // '\034'
        {
            String s1 = (String)obj;
            // Trims the string, passes it with a bullet character to StringsKt.O, then trims that
            // result again.
            return StringsKt.trim(StringsKt.O(StringsKt.trim(s1).toString(), "\u2022")).toString();
        }

        default:
            // Any kind above 28 or below 0 returns Unit without reading its argument.
            return Unit.INSTANCE;
        }
    }
}
