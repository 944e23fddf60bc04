package os.imlive.floating.data.model;

/**
 * The period of a gift ranking, sent by constant name in GiftRankParam. No caller in the checkout
 * names a period yet.
 */
public enum RankPeriod {
}
