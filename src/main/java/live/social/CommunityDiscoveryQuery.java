/*
 * Apollo GraphQL query with no variables that fetches two community lists, trending and
 * recommended, each limited to ten entries with up to five member avatars apiece. Apollo sends the
 * fixed document text, or its id, and parses the response into CommunitiesData through the shared
 * response adapter. rootField gives the same selection set rooted at the query type.
 */
package live.social;

import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.json.JsonWriter;

import adapter.CommunityDiscoveryQueryAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import selections.CommunityDiscoveryQuerySelections;
import type.QueryType;

public final class CommunityDiscoveryQuery implements Query<CommunitiesData> {
    public static final CommunityDiscoveryQueryCompanion Companion = new CommunityDiscoveryQueryCompanion();
    /**
     * One adapter is shared by all instances; the false flag makes it read the response object
     * without buffering it first.
     */
    public static final ObjectAdapter<CommunitiesData> responseAdapter = new ObjectAdapter<>(CommunityDiscoveryQueryAdapter.INSTANCE, false);

    // Loads the root type and the selection set together with the query.
    static {
        QueryType.Companion.getClass();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        CollectionsKt.emptyList();
        List sections = CommunityDiscoveryQuerySelections.root;
    }

    @Override
    public String id() {
        // Apollo can send this id instead of the full text, so it has to stay in step with
        // document().
        return "1de3785f25feb03f6c533ccf435f64a8f9761cab6be1e4bc8e80fd6a1518eeca";
    }

    @Override
    public String document() {
        Companion.getClass();
        return "query CommunityDiscovery { trendingCommunities(limit: 10) { id name slug avatarUrl followersCount isJoined isMember memberAvatars(limit: 5) } recommendedCommunities(limit: 10) { id name slug avatarUrl followersCount isJoined isMember memberAvatars(limit: 5) } }";
    }

    /**
     * The query declares no variables, so nothing is written.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, boolean withDefaultValues) {
    }

    @Override
    public CompiledField rootField() {
        return new CompiledField.Builder("data", QueryType.Companion.getType()).selections(CommunityDiscoveryQuerySelections.root).build();
    }

    @Override
    public String name() {
        return "CommunityDiscovery";
    }

    @Override
    public ObjectAdapter<CommunitiesData> adapter() {
        return responseAdapter;
    }

    @Override
    public final boolean equals(Object other) {
        // Only the class is compared because the query holds no state, so any two instances are
        // equal.
        return other != null && other.getClass() == CommunityDiscoveryQuery.class;
    }

    @Override
    public final int hashCode() {
        // Hashes the Kotlin class object, so every instance gets the same hash code, matching
        // equals.
        return Reflection.getOrCreateKotlinClass(CommunityDiscoveryQuery.class).hashCode();
    }
}
