/*
 * Empty marker interface that declares no members for implementers.
 */
package live.social.features.cylara;

public interface CylaRaEvent2 {
}
