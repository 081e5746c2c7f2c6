/*
 * Serves as a single Function1 whose `variant` picks one of many small selectors or configuration
 * actions. Some branches return a key taken from a model object, such as a message id or
 * timestamp, a user id or a participant sid. Others build prefixed string keys, format a byte as
 * hex, or test zip entry names. Several branches set boolean fields on the ConfigFlags object they
 * receive and return Unit. Each branch first casts the argument to the type it expects, so passing
 * the wrong type for the variant throws ClassCastException.
 */
package live.vync.core.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import config.ConfigFlags;
import live.vync.core.account.AccountRecord;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.core.mentions.MentionUser;
import live.social.features.cylara.KickedUser;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.cylara.people.DepartedPerson;

public final class SelectorLambda implements Function1 {
    public final int variant;
    public SelectorLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
        case 0: {
        SemanticsPropertyReceiver it = (SemanticsPropertyReceiver) arg;
        return Unit.INSTANCE;
        }
        case 1: {
        int i = (Integer) arg;
        // Unboxing the Integer throws NullPointerException on a null argument. The result comes
        // entirely from flameTongue.
        return live.vync.core.components.decor.SpeakingDecorSets.flameTongue(i);
        }
        case 2: {
        byte b = (Byte) arg;
        String str;
        Locale locale = Locale.US;
        // Produces two lowercase hex digits, zero-padded. Byte 10 gives "0a". Formatter treats a
        // negative byte as unsigned, so byte -1 gives "ff" rather than a longer string.
        str = String.format(locale, "%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        
        return str;
        }
        case 3: {
        ZipEntry it = (ZipEntry) arg;
        // Matches spreadsheet worksheet parts inside an Office Open XML zip, case-sensitively.
        // "xl/worksheets/sheet2.xml" matches, while "xl/worksheets/_rels/sheet1.xml.rels" fails
        // the suffix test.
        return Boolean.valueOf(StringsKt.startsWith(it.getName(), "xl/worksheets/sheet", false)
                && StringsKt.endsWith(it.getName(), ".xml", false));
        }
        case 4: {
        ZipEntry it = (ZipEntry) arg;
        // Matches slide parts of a presentation zip the same way: "ppt/slides/slide3.xml" passes,
        // and "ppt/slides/_rels/slide3.xml.rels" does not.
        return Boolean.valueOf(StringsKt.startsWith(it.getName(), "ppt/slides/slide", false)
                && StringsKt.endsWith(it.getName(), ".xml", false));
        }
        case 5: {
        SemanticsPropertyReceiver semanticsReceiver = (SemanticsPropertyReceiver) arg;
        return Unit.INSTANCE;
        }
        case 6:
        ((Boolean) arg).booleanValue();
        return Unit.INSTANCE;
        case 7:
        ((Boolean) arg).booleanValue();
        return Unit.INSTANCE;
        case 8: {
        MentionUser user = (MentionUser) arg;
        return user.id;
        }
        case 9: {
        ConfigFlags prettyPrint = (ConfigFlags) arg;
        // Mutates the received flags object in place. The caller's instance carries the change,
        // and only Unit is returned.
        prettyPrint.enabled = true;
        return Unit.INSTANCE;
        }
        case 10: {
        ConfigFlags prettyPrint = (ConfigFlags) arg;
        prettyPrint.enabled = true;
        return Unit.INSTANCE;
        }
        case 11: {
        ConfigFlags prettyPrint = (ConfigFlags) arg;
        prettyPrint.enabled = true;
        // Beyond enabling, this variant also clears recording and paused. It is the only branch
        // that resets those two fields.
        prettyPrint.recording = false;
        prettyPrint.paused = false;
        return Unit.INSTANCE;
        }
        case 12: {
        AccountRecord it = (AccountRecord) arg;
        return it.userId;
        }
        case 13: {
        ConfigFlags ignoreUnknownKeys = (ConfigFlags) arg;
        ignoreUnknownKeys.enabled = true;
        // Variants 13 and 16 set both enabled and finished. Variants 9 and 10 set only enabled and
        // leave finished as it was.
        ignoreUnknownKeys.finished = true;
        return Unit.INSTANCE;
        }
        case 14: {
        CylaRaMessage message = (CylaRaMessage) arg;
        return message.getId();
        }
        case 15: {
        CylaRaMessage message = (CylaRaMessage) arg;
        return message.getTimestamp();
        }
        case 16: {
        ConfigFlags ignoreUnknownKeys = (ConfigFlags) arg;
        ignoreUnknownKeys.enabled = true;
        ignoreUnknownKeys.finished = true;
        return Unit.INSTANCE;
        }
        case 17:
        ((Boolean) arg).booleanValue();
        return Unit.INSTANCE;
        case 18: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return Unit.INSTANCE;
        }
        case 19: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return Unit.INSTANCE;
        }
        case 20: {
        KickedUser it = (KickedUser) arg;
        return it.userId;
        }
        case 21: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return it.getSid();
        }
        case 22: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        // Stage and listening entries with the same sid get different strings through their
        // prefixes, for example "stage-" plus the sid versus "listening-" plus the sid.
        return ComposeHelpers.concatStrings("stage-", it.getSid());
        }
        case 23: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return ComposeHelpers.concatStrings("listening-", it.getSid());
        }
        case 24: {
        DepartedPerson it = (DepartedPerson) arg;
        // String.concat throws NullPointerException if userId is null. For a userId of u1 the
        // result is "left-u1".
        return "left-".concat(it.userId);
        }
        case 25:
        ((Boolean) arg).booleanValue();
        return Unit.INSTANCE;
        case 26: {
        String it = (String) arg;
        return Unit.INSTANCE;
        }
        case 27: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return Unit.INSTANCE;
        }
        case 28: {
        String it = (String) arg;
        return Unit.INSTANCE;
        }
        default: {
        String it = (String) arg;
        return Unit.INSTANCE;
        }
        }
    }
}
