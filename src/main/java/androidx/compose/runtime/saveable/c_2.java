package androidx.compose.runtime.saveable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.social.features.home.models.FeedLocation;
import live.vync.features.location.api.LocationSearchResult;

/**
 * Field a selects the handler, and b is the single callback that every case uses. Kind 13 (VoiceActionLambda) and
 * the default (ChatNavigationKt builds it as 28) are the kinds the program constructs; the others stand in
 * c_2Internals.java, which is left out of the build.
 */
public final class c_2 implements Function1 {
    public final int a;
    public final Function1 b;

    public c_2(Function1 callback, int dispatchId) {
        this.a = dispatchId;
        this.b = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 13: {
                LocationSearchResult locationSearchResult = (LocationSearchResult)p1;
                FeedLocation feedLocation = new FeedLocation(locationSearchResult.getLatitude(), locationSearchResult.getLongitude(), locationSearchResult.getName(), locationSearchResult.getAddress(), locationSearchResult.getCity(), locationSearchResult.getCountry(), locationSearchResult.getPostalCode());
                this.b.invoke(feedLocation);
                return Unit.INSTANCE;
            }
            default: {
                String value = (String)p1;
                MoleculeHelpers.invokeWithConcatenated(this.b, "user_profile/", value);
                return Unit.INSTANCE;
            }
        }
    }
}
