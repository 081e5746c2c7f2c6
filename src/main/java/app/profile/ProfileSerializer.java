package app.profile;

import app.config.ComboGiftState;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import com.apollographql.apollo.api.Optional.Present;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

public final class ProfileSerializer implements a_2 {
    public static final ProfileSerializer INSTANCE = new ProfileSerializer();

    @Override
    public final Object m(JsonReader reader, j_2 context) {
        // Only the write direction is supported, so any read through this adapter fails
        // immediately.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public final void n(JsonWriter writer, j_2 context, Object value) {
        // A value that is not a ComboGiftState throws ClassCastException here.
        ComboGiftState comboGiftState = (ComboGiftState) value;
        com.apollographql.apollo.api.Optional fullName = comboGiftState.fullName;
        com.apollographql.apollo.api.Optional website = comboGiftState.website;
        com.apollographql.apollo.api.Optional location = comboGiftState.location;
        com.apollographql.apollo.api.Optional isPrivate = comboGiftState.isPrivate;
        com.apollographql.apollo.api.Optional gender = comboGiftState.gender;
        com.apollographql.apollo.api.Optional dateOfBirth = comboGiftState.dateOfBirth;
        com.apollographql.apollo.api.Optional avatarUrl = comboGiftState.avatarUrl;
        com.apollographql.apollo.api.Optional bio = comboGiftState.bio;
        com.apollographql.apollo.api.Optional username = comboGiftState.username;
        // A field is written only when it is a Present; otherwise its key is left out entirely rather
        // than written as null. Keys go out in this order, not the order the fields were read.
        if (fullName instanceof Present) {
            writer.a0("fullName");
            c_2.d.n(writer, context, ((Present) comboGiftState.fullName).b);
        }
        if (username instanceof Present) {
            writer.a0("username");
            c_2.d.n(writer, context, ((Present) username).b);
        }
        if (bio instanceof Present) {
            writer.a0("bio");
            c_2.d.n(writer, context, ((Present) bio).b);
        }
        if (avatarUrl instanceof Present) {
            writer.a0("avatarUrl");
            c_2.d.n(writer, context, ((Present) avatarUrl).b);
        }
        if (dateOfBirth instanceof Present) {
            writer.a0("dateOfBirth");
            c_2.d.n(writer, context, ((Present) dateOfBirth).b);
        }
        if (gender instanceof Present) {
            writer.a0("gender");
            c_2.d.n(writer, context, ((Present) gender).b);
        }
        if (isPrivate instanceof Present) {
            writer.a0("isPrivate");
            // isPrivate is the one field written with c_2.g; every other field uses c_2.d.
            c_2.g.n(writer, context, ((Present) isPrivate).b);
        }
        if (location instanceof Present) {
            writer.a0("location");
            c_2.d.n(writer, context, ((Present) location).b);
        }
        if (website instanceof Present) {
            writer.a0("website");
            c_2.d.n(writer, context, ((Present) website).b);
        }
    }
}
