/*
 * Groups an Apollo request, a coroutine producer scope and a handler into one immutable holder.
 * The client field holds the ApolloRequest, and nothing is null-checked.
 */
package app.network.ws;

import com.apollographql.apollo.api.ApolloRequest;

import androidx.appcompat.app.l0_2;


import kotlinx.coroutines.channels.ProducerScope;

public final class ClientBundle {
    public final ApolloRequest client;
    public final ProducerScope scope;
    public final l0_2 handler;

    public ClientBundle(ApolloRequest client, ProducerScope scope, l0_2 handler) {
        this.client = client;
        this.scope = scope;
        this.handler = handler;
    }
}
