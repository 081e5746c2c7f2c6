/*
 * Final class that declares no fields or methods.
 */
package live.vync.core.privacy;

public final class PrivacyPolicyHolder {
}
