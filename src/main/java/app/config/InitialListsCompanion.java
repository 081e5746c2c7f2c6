/*
 * InitialListsHolder keeps an instance of this empty final class in its static Companion field.
 */
package app.config;

public final class InitialListsCompanion {
}
