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
import live.vync.core.components.decor.DecorPathFactory;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.core.mentions.MentionUser;
import live.social.features.cylara.KickedUser;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.cylara.people.DepartedPerson;

/**
 * Holds many small single-argument callbacks. The variant picks which one runs. Branches that only
 * cast their argument and return Unit act as no-op handlers.
 */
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
        
        // The angle steps 22 degrees per index, starting at -110. Index 0 gives -110, 5 gives 0
        // and 10 gives 110.
        float angle = -110f + 22f * i;
        float rad = 0.017453292f * angle; // Math.PI/180
        
        // The first factor is the fractional part of i*0.618, scaled into 0.85 to 1.15 for
        // non-negative i. The second runs from 0.17 to 0.30 as the cosine goes from -1 to 1. For
        // i=5: 0.877 * 0.30 is about 0.263.
        float osc = (i * 0.618f % 1f * 0.3f + 0.85f) * (((float) Math.cos(rad) + 1f) * 0.13f / 2f + 0.17f);
        
        return DecorPathFactory.buildPoint(
                osc,
                0.13f,
                (i % 2 == 0) ? -1f : 1f,
                (float) Math.sin(rad) * 0.9f,
                (float) Math.cos(rad) * -0.9f,
                angle * 0.4f
        );
        }
        case 2: {
        byte b = (Byte) arg;
        String str;
        Locale locale = Locale.US;
        // Produces two lowercase hex digits. Formatter treats a negative Byte as unsigned, so -1
        // gives "ff". Locale.US keeps the digits ASCII whatever the device locale is.
        str = String.format(locale, "%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        
        return str;
        }
        case 3: {
        ZipEntry it = (ZipEntry) arg;
        // Both checks are case-sensitive. This matches entries such as "xl/worksheets/sheet1.xml",
        // and rejects ".rels" files and other folders.
        return Boolean.valueOf(StringsKt.startsWith(it.getName(), "xl/worksheets/sheet", false)
                && StringsKt.endsWith(it.getName(), ".xml", false));
        }
        case 4: {
        ZipEntry it = (ZipEntry) arg;
        // Same rule for slide entries such as "ppt/slides/slide3.xml".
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
        // The prefix keeps a sid in the stage group distinct from the same sid in other groups.
        return ComposeHelpers.concatStrings("stage-", it.getSid());
        }
        case 23: {
        AudioParticipantInfo it = (AudioParticipantInfo) arg;
        return ComposeHelpers.concatStrings("listening-", it.getSid());
        }
        case 24: {
        DepartedPerson it = (DepartedPerson) arg;
        // String.concat throws if userId is null.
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
