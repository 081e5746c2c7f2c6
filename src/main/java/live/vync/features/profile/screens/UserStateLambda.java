/*
 * Handlers that open a profile sheet by writing to sheetState from the user's data. Cases 0 and 1
 * both store a ProfileQrState for the username. Any other case stores a ProfileShareState with the
 * id, username and display name. When the needed field is missing nothing is written, and the
 * sheet state stays as it was.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.vync.features.auth.models.User;

// Several no-argument lambdas share this class; caseIndex selects which one runs.
public final class UserStateLambda implements Function0 {
    public final int caseIndex;
    public final User user;
    public final MutableState sheetState;

    public UserStateLambda(User user, MutableState sheetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.user = user;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    String username = this.user.getUsername();
                    if (username != null) {
                        // A blank username such as "  " is treated like null, so no QR sheet opens
                        // for it.
                        if (StringsKt.isBlank(username)) {
                            username = null;
                        }
                        if (username != null) {
                            sheetState.setValue(new ProfileQrState(username));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String username = this.user.getUsername();
                    if (username != null) {
                        // Same blank check as case 0.
                        if (StringsKt.isBlank(username)) {
                            username = null;
                        }
                        if (username != null) {
                            sheetState.setValue(new ProfileQrState(username));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    User user = this.user;
                    String id = user.getId();
                    // Sharing needs an id; without one the click does nothing.
                    if (id != null) {
                        String username = user.getUsername();
                        String displayName = "";
                        if (username == null) {
                            username = "";
                        }
                        // The display name is the full name, else the username, else "". For
                        // example, full name null and username "u1" give username "u1" and display
                        // name "u1".
                        String fullName = user.getFull_name();
                        if (fullName == null) {
                            String fallbackName = user.getUsername();
                            if (fallbackName != null) {
                                displayName = fallbackName;
                            }
                        } else {
                            displayName = fullName;
                        }
                        sheetState.setValue(new ProfileShareState(id, username, displayName));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
