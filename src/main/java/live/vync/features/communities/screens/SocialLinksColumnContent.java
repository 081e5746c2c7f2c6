/*
 * Column content for the social-links edit screen, holding the community id and eight MutableState
 * fields. invoke casts its arguments to ColumnScope, Composer and an int mask. It forwards them
 * with all ten stored values to EditCommunitySocialLinksScreenKt.socialLinksFields for variant 0
 * or profilePanelContent for any other variant. Both targets receive the values in the same order,
 * so the constructor's argument order decides which state lands in each parameter.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class SocialLinksColumnContent implements Function3 {
    public final int variant;
    public final String communityId;
    /**
     * The eight states are passed in declaration order, firstField to eighthField. Swapping two
     * constructor arguments swaps which state each target receives in those positions.
     */
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState thirdField;
    public final MutableState fourthField;
    public final MutableState fifthField;
    public final MutableState sixthField;
    public final MutableState seventhField;
    public final MutableState eighthField;

    public SocialLinksColumnContent(String communityId, MutableState firstField, MutableState secondField,
            MutableState thirdField, MutableState fourthField, MutableState fifthField, MutableState sixthField,
            MutableState seventhField, MutableState eighthField, int variant) {
        this.variant = variant;
        this.communityId = communityId;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
        this.sixthField = sixthField;
        this.seventhField = seventhField;
        this.eighthField = eighthField;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // A null or non-Integer mask throws before either target is called.
                    int intValue = (Integer) changedArg;
                    return EditCommunitySocialLinksScreenKt.socialLinksFields(communityId, firstField, secondField,
                            thirdField, fourthField, fifthField, sixthField, seventhField, eighthField, scope, composer,
                            intValue);
                }
            // Any variant other than 0 shows the profile panel using the same states as the fields
            // view.
            default:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return EditCommunitySocialLinksScreenKt.profilePanelContent(communityId, firstField, secondField,
                            thirdField, fourthField, fifthField, sixthField, seventhField, eighthField, scope, composer,
                            intValue);
                }
        }
    }
}
