/*
 * Builds two lookup tables once, when the class is first loaded, sizing each to its enum's
 * constant count and filling slot n with n + 1. The PromotionStatus table gets six entries and the
 * PromotionApp table gets ten. SocialAppOptions.appNameResId indexes the app table by ordinal and
 * switches on the result. Any slot left unfilled stays 0, which sends such a lookup to a switch's
 * default branch.
 */
package live.vync.features.rewards.v2.promote;

import app.rewards.model.PromotionApp;
import model.PromotionAppCompanion;
import model.PromotionStatus;
import model.PromotionStatusCompanion;

// Maps enum ordinals to the branch indices used by switch statements.
public abstract class PromotionWhenMappings {
    /**
     * Index it by PromotionStatus ordinal; ordinals 0 to 5 yield 1 to 6, so ordinal 3 gives 4.
     */
    public static final int[] statusMapping;
    /**
     * Index it by PromotionApp ordinal; ordinals 0 to 9 yield 1 to 10, so ordinal 9 gives 10,
     * which appNameResId maps to null.
     */
    public static final int[] appMapping;

    static {
        // The array is sized by values().length, so the fixed stores at indices 0 to 5 need at
        // least six constants to fit.
        int[] iArr = new int[PromotionStatus.values().length];
        // Each store sits in its own try block, so a NoSuchFieldError from one entry leaves only
        // that slot at 0 and lets the rest of the table and class initialization complete.
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionStatusCompanion companion = PromotionStatus.Companion;
            iArr[5] = 6;
        } catch (NoSuchFieldError unused) {
        }
        statusMapping = iArr;
        // The app table follows the same pattern, with ten fixed stores at indices 0 to 9, each
        // guarded separately.
        int[] iArr2 = new int[PromotionApp.values().length];
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[5] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[6] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[7] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[8] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PromotionAppCompanion companion = PromotionApp.Companion;
            iArr2[9] = 10;
        } catch (NoSuchFieldError unused) {
        }
        appMapping = iArr2;
    }
}
