package os.imlive.floating.data.model;

/**
 * One entry of the received-gift summary.
 */
public class GiftReceive {
}
