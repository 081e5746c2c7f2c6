/*
 * Writes a ProfileUpdateInput as the name/value pairs of a JSON object for a GraphQL request, and
 * emits each optional field only when it holds a value. It calls writer.name without opening or
 * closing an object, so the caller must have begun an object on the writer and must end it
 * afterwards. Reading is not supported, because fromJson always throws.
 */
package app.profile;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.Optional;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import app.config.ProfileUpdateInput;


import com.apollographql.apollo.api.Optional.Present;

public final class ProfileSerializer implements Adapter {
    /**
     * The class holds no fields, so this one instance can be shared by every caller.
     */
    public static final ProfileSerializer INSTANCE = new ProfileSerializer();

    /**
     * Always throws, whatever the reader holds, since this adapter only serializes an input value
     * and has no path to build one from JSON.
     */
    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // A value that is not a ProfileUpdateInput throws ClassCastException here.
        ProfileUpdateInput comboGiftState = (ProfileUpdateInput) value;
        // Each of the nine fields is an Optional: Absent means the key is omitted, while Present
        // may still wrap null.
        Optional fullName = comboGiftState.fullName;
        Optional website = comboGiftState.website;
        Optional location = comboGiftState.location;
        Optional isPrivate = comboGiftState.isPrivate;
        Optional gender = comboGiftState.gender;
        Optional dateOfBirth = comboGiftState.dateOfBirth;
        Optional avatarUrl = comboGiftState.avatarUrl;
        Optional bio = comboGiftState.bio;
        Optional username = comboGiftState.username;
        // A field is written only when it is a Optional.Present; otherwise its key is left out entirely rather
        // than written as null. Keys go out in this order, not the order the fields were read.
        if (fullName instanceof Optional.Present) {
            // For example, a fullName of Present(null) writes "fullName": null through the
            // nullable adapter, whereas Absent writes nothing at all.
            writer.name("fullName");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) comboGiftState.fullName).getValue());
        }
        // With only bio and username present, the output is username then bio, because the order
        // of these if-blocks fixes the key order.
        if (username instanceof Optional.Present) {
            writer.name("username");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) username).getValue());
        }
        if (bio instanceof Optional.Present) {
            writer.name("bio");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) bio).getValue());
        }
        if (avatarUrl instanceof Optional.Present) {
            writer.name("avatarUrl");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) avatarUrl).getValue());
        }
        if (dateOfBirth instanceof Optional.Present) {
            writer.name("dateOfBirth");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) dateOfBirth).getValue());
        }
        if (gender instanceof Optional.Present) {
            writer.name("gender");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) gender).getValue());
        }
        // The cast to Boolean throws ClassCastException if a Present isPrivate wraps a value that
        // is not a Boolean.
        if (isPrivate instanceof Optional.Present) {
            writer.name("isPrivate");
            // isPrivate is the one field written with Adapters.NullableBooleanAdapter; every other field uses Adapters.NullableStringAdapter.
            Adapters.NullableBooleanAdapter.toJson(writer, context, (Boolean) ((Optional.Present) isPrivate).getValue());
        }
        if (location instanceof Optional.Present) {
            writer.name("location");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) location).getValue());
        }
        // website is the last key written, and the method then returns with the object still open
        // for the caller to close.
        if (website instanceof Optional.Present) {
            writer.name("website");
            Adapters.NullableStringAdapter.toJson(writer, context, (String) ((Optional.Present) website).getValue());
        }
    }
}
