/*
 * Builds the Flow for one step of an Apollo request chain, with the behaviour chosen by a kind
 * fixed at construction. Kind 0, from the RetryController constructor, takes the chain item at the
 * state's index and asks it for its flow with the index advanced by one. It then wraps that flow
 * in a RetryAttempt, a SafeFlow and two RetryFlow layers together with an ErrorCallback and a
 * RetryDelay. Any other kind, from the two-handler constructor, passes requests carrying a network
 * or timeout error to the first ErrorHandler.
 */
package app.retry;

import com.apollographql.apollo.api.ApolloRequest;

import app.context.elements.ClientError;
import app.context.elements.NetworkError;
import app.context.elements.TimeoutError;
import app.errors.ErrorHandler;
import app.flow.Flow;
import app.flow.RetryFlow;
import app.flow.SafeFlow;
import app.session.ErrorCallback;

import com.android.billingclient.api.w_2;

import java.util.List;

public final class RequestChain {
  public final int kind;
  public final Object target;

   public RequestChain(RetryController retryController) {
       this.target = retryController;
       this.kind = 0;
   }

    public RequestChain(ErrorHandler errorHandler, ErrorHandler errorHandler2) {
        this.kind = 1;
        this.target = errorHandler;
    }

    public final Flow intercept(final ApolloRequest requestContext, final app.retry.ChainState chainState) {
        switch (this.kind) {
            case 0: {
                final Boolean retryable = requestContext.retryable;

                // A null retryable flag counts as false.
                final boolean shouldRetryOnTimeout = retryable != null && retryable;

                final w_2 connection = new w_2(requestContext);

                final int index = chainState.index;
                final List items = chainState.items;
                // The index must still point inside items. Past the end, it throws
                // IllegalStateException("Check failed.").
                if (index < items.size()) {
                    // The downstream flow is built now, by recursion. Each kind-0 item calls into
                    // the next one, so the walk continues until an item of another kind stops it,
                    // and a kind-0 item at the last index throws.
                    final RequestChain requestChain = (RequestChain) items.get(index);

                    return new RetryFlow(
                            new RetryFlow(
                                    new SafeFlow(
                                            new RetryAttempt(
                                                    shouldRetryOnTimeout,
                                                    RequestChain.this,
                                                    requestContext,
                                                    requestChain.intercept(requestContext, new app.retry.ChainState(items, index + 1)),
                                                    null
                                            )
                                    ),
                                    new ErrorCallback(connection, RequestChain.this, null, 5),
                                    4
                            ),
                            new RetryDelay(4, null)
                    );
                }

                throw new IllegalStateException("Check failed.");
            }
            default: {
                // For this kind, target was set from the first ErrorHandler, so the unchecked cast
                // holds.
                final ErrorHandler handler = (ErrorHandler) this.target;

                final ClientError error = requestContext.error;
                // Only NetworkError and TimeoutError reach the handler. Any other error, including
                // null, falls through to the IllegalStateException.
                if (error instanceof NetworkError) {
                    return handler.handle(requestContext);
                }
                else if (error instanceof TimeoutError) {
                    return handler.handle(requestContext);
                }

                throw new IllegalStateException("");
            }
        }
    }
}
