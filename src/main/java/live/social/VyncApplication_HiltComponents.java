/*
 * Declares a class with no members that nothing can instantiate.
 */
package live.social;

public final class VyncApplication_HiltComponents {
  private VyncApplication_HiltComponents() {
  }
}
