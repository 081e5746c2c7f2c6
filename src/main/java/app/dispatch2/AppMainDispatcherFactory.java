/*
 * Declares a final MainDispatcherFactory implementation whose class body is empty.
 */
package app.dispatch2;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AppMainDispatcherFactory implements MainDispatcherFactory {

}
