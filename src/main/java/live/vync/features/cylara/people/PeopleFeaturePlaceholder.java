/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.cylara.people;

public final class PeopleFeaturePlaceholder {
}
