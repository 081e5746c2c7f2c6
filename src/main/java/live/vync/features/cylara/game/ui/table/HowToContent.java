package live.vync.features.cylara.game.ui.table;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.R;
import live.social.features.cylara.game.model.WireCard;
import app.core.PieceKind;
import app.core.PlayerColor;

// Content of the how-to-play help: a row per action card with its description,
// the rule texts and the deck size.
public abstract class HowToContent {
    /**
     * This is a compile-time constant, so callers keep their own copy of 52 and must be recompiled
     * if it changes.
     */
    public static final int deckSize = 52;

    // Reads the companions so their classes are initialized before the cards are built.
    static {
        PlayerColor.Companion colorCompanion = PlayerColor.Companion;
        PieceKind.Companion kindCompanion = PieceKind.Companion;
    }

    /**
     * Rows appear in this order, and each card is paired with the string that describes it.
     */
    public static final List<CardRow> cards = CollectionsKt.listOf(new CardRow[]{new CardRow(new WireCard(0, 3, 10), R.string.cylara_cards_howto_skip), new CardRow(new WireCard(1, 2, 11), R.string.cylara_cards_howto_reverse), new CardRow(new WireCard(2, 0, 12), R.string.cylara_cards_howto_draw_two), new CardRow(new WireCard(3, 4, 13), R.string.cylara_cards_howto_wild), new CardRow(new WireCard(4, 4, 14), R.string.cylara_cards_howto_wild_draw_four)});
    /**
     * Rule strings are stored as boxed resource ids, in the order they are displayed.
     */
    public static final List<Integer> ruleTexts = CollectionsKt.listOf(Integer.valueOf(R.string.cylara_cards_howto_rule_match), Integer.valueOf(R.string.cylara_cards_howto_rule_draw), Integer.valueOf(R.string.cylara_cards_howto_rule_one_left), Integer.valueOf(R.string.cylara_cards_howto_rule_win));
}
