/*
 * Describes to the Apollo runtime a GraphQL operation that reads the `me` object with its profile
 * fields, counts, verification badges and gifter and host levels. The runtime sends document(),
 * names the operation through id() and name(), and decodes replies with responseAdapter.
 * rootField() exposes the same selection tree under "data".
 */
package live.social;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import app.api.adapters.MeQueryAdapter;
import selections.MeSelections;
import type.QueryType;

/**
 * A single fixed query with no variables. serializeVariables has an empty body, and all instances
 * compare equal.
 */
public final class GetMeQuery implements Query<MeData> {
    /**
     * Built once when the class loads and shared by every instance, so adapter() returns this same
     * object each time.
     */
    public static final ObjectAdapter responseAdapter = new ObjectAdapter(MeQueryAdapter.INSTANCE, false);

    static {
        QueryType.Companion.getClass();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        List selections = MeSelections.root;
    }

    @Override
    public final Adapter<MeData> adapter() {
        return responseAdapter;
    }

    @Override
    public final String document() {
        return "query GetMe { me { id username fullName email phoneNumber isPhoneVerified hasUsablePassword bio avatarUrl dateOfBirth birthday gender isPrivate location website coverUrl isVerified role createdAt followersCount followingCount postsCount verificationBadges { id badgeType name awardedAt } gifterLevel gifterBadgeTier hostLevel hostBadgeTier } }";
    }

    @Override
    public final void serializeVariables(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final boolean withDefaultValues) {
    }

    @Override
    public final CompiledField rootField() {
        // Builds a new field description on each call, named "data", typed as the query root and
        // using MeSelections.root as its selections.
        return new CompiledField.Builder("data", QueryType.Companion.getType()).selections(MeSelections.root).build();
    }

    @Override
    public final boolean equals(final Object o) {
        // Only runtime classes are compared, because the class is final and carries no instance
        // fields that could differ.
        return o != null && GetMeQuery.class == o.getClass();
    }

    @Override
    public final int hashCode() {
        // Hashes the Kotlin class object, so every instance gets one value, consistent with
        // equals.
        return Reflection.getOrCreateKotlinClass(GetMeQuery.class).hashCode();
    }

    @Override
    public final String id() {
        return "489ed6a8c5a9caca88d67e907723014f8cdd832fbe6e4720774b5b5ab8fb2a78";
    }

    @Override
    public final String name() {
        return "GetMe";
    }
}
