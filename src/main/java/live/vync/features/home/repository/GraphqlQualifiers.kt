package live.vync.features.home.repository

import javax.inject.Qualifier

/** Marks the ApolloClient of the discovery GraphQL endpoint (ApolloModule.provideDiscoveryApolloClient). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DiscoveryGraphql

/** Marks the ApolloClient of the monolith GraphQL endpoint (ApolloModule.provideMonolithApolloClient). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MonolithGraphql
