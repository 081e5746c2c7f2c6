package app.network.ws;

import com.apollographql.apollo.api.ApolloRequest;

import androidx.appcompat.app.l0_2;


import rh.y_2;

/**
 * Groups a client, scope and handler; all three references are fixed at construction.
 */
public final class ClientBundle {
    public final ApolloRequest client;
    public final y_2 scope;
    public final l0_2 handler;

    public ClientBundle(ApolloRequest client, y_2 scope, l0_2 handler) {
        this.client = client;
        this.scope = scope;
        this.handler = handler;
    }
}
