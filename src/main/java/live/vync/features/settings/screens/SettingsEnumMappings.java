/*
 * Builds two lookup tables when the class is first loaded, mapping enum positions to small branch
 * numbers; a position left at 0 matches none of the listed branches.
 */
package live.vync.features.settings.screens;

import live.vync.core.security.BiometricType;
import live.vync.features.settings.models.PrivacyField;

// Ordinal-to-branch tables used by when-expressions over these enums.
public abstract class SettingsEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's constant count; entries are written at fixed positions 1, 2 and 0
        // with branch numbers 1, 2 and 3.
        int[] biometricMapping = new int[BiometricType.values().length];
        try {
            BiometricType type = BiometricType.Face;
            biometricMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BiometricType type = BiometricType.Face;
            biometricMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BiometricType type = BiometricType.Face;
            biometricMapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = biometricMapping;
        int[] privacyMapping = new int[PrivacyField.values().length];
        // Each store sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class loading. For example, ALLOW_MESSAGING's slot holds 2.
        try {
            privacyMapping[PrivacyField.ALLOW_CALLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            privacyMapping[PrivacyField.ALLOW_MESSAGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            privacyMapping[PrivacyField.ALLOW_GROUP_ADDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = privacyMapping;
    }
}
