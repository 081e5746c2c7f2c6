package app.profile;

import app.config.ComboGiftState;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.z_2;

import f8.e_2;
import f8.f_2;

public final class ProfileSerializer implements a_2 {
    public static final ProfileSerializer INSTANCE = new ProfileSerializer();

    @Override
    public final Object m(e_2 reader, j_2 context) {
        // Only the write direction is supported, so any read through this adapter fails
        // immediately.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public final void n(f_2 writer, j_2 context, Object value) {
        // A value that is not a ComboGiftState throws ClassCastException here.
        ComboGiftState comboGiftState = (ComboGiftState) value;
        ya.a_2 fullName = comboGiftState.fullName;
        ya.a_2 website = comboGiftState.website;
        ya.a_2 location = comboGiftState.location;
        ya.a_2 isPrivate = comboGiftState.isPrivate;
        ya.a_2 gender = comboGiftState.gender;
        ya.a_2 dateOfBirth = comboGiftState.dateOfBirth;
        ya.a_2 avatarUrl = comboGiftState.avatarUrl;
        ya.a_2 bio = comboGiftState.bio;
        ya.a_2 username = comboGiftState.username;
        // A field is written only when it is a z_2; otherwise its key is left out entirely rather
        // than written as null. Keys go out in this order, not the order the fields were read.
        if (fullName instanceof z_2) {
            writer.a0("fullName");
            c_2.d.n(writer, context, ((z_2) comboGiftState.fullName).b);
        }
        if (username instanceof z_2) {
            writer.a0("username");
            c_2.d.n(writer, context, ((z_2) username).b);
        }
        if (bio instanceof z_2) {
            writer.a0("bio");
            c_2.d.n(writer, context, ((z_2) bio).b);
        }
        if (avatarUrl instanceof z_2) {
            writer.a0("avatarUrl");
            c_2.d.n(writer, context, ((z_2) avatarUrl).b);
        }
        if (dateOfBirth instanceof z_2) {
            writer.a0("dateOfBirth");
            c_2.d.n(writer, context, ((z_2) dateOfBirth).b);
        }
        if (gender instanceof z_2) {
            writer.a0("gender");
            c_2.d.n(writer, context, ((z_2) gender).b);
        }
        if (isPrivate instanceof z_2) {
            writer.a0("isPrivate");
            // isPrivate is the one field written with c_2.g; every other field uses c_2.d.
            c_2.g.n(writer, context, ((z_2) isPrivate).b);
        }
        if (location instanceof z_2) {
            writer.a0("location");
            c_2.d.n(writer, context, ((z_2) location).b);
        }
        if (website instanceof z_2) {
            writer.a0("website");
            c_2.d.n(writer, context, ((z_2) website).b);
        }
    }
}
