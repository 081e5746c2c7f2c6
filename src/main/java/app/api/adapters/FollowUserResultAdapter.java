/*
 * Maps the result object of a follow action, with a required success flag and optional message and
 * status strings, between JSON and FollowUserResult. Reading collects the fields in whatever order
 * they arrive and validates them only at the end of the object. Writing emits all three keys in a
 * fixed order and writes nulls explicitly.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowUserResult;

/** JSON adapter for {@link FollowUserResult}. */
public final class FollowUserResultAdapter implements Adapter {
    public static final FollowUserResultAdapter INSTANCE = new FollowUserResultAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "success", "message", "status");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        // Boxed Boolean, so null can mean the key never appeared; the end-of-object check tells
        // this apart from a real false.
        Boolean success = null;
        String message = null;
        String status = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // nextBoolean accepts only a JSON boolean, so an explicit null for success
                    // fails here rather than at the missing-field check.
                    success = reader.nextBoolean();
                    break;
                case 1:
                    message = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 2:
                    status = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // Example: {"message":"ok"} reaches this point with success still null, and
                    // missingField raises an error naming success.
                    if (success == null) {
                        Assertions.missingField(reader, "success");
                        throw null;
                    }
                    return new FollowUserResult(success, message, status);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        FollowUserResult result = (FollowUserResult) v;
        writer.name("success");
        Adapters.BooleanAdapter.toJson(writer, ctx, result.success);
        writer.name("message");
        Adapters.NullableStringAdapter.toJson(writer, ctx, result.message);
        writer.name("status");
        Adapters.NullableStringAdapter.toJson(writer, ctx, result.status);
    }
}
