package os.imlive.floating.data.model;

/**
 * Data of the lucky red-packet share endpoint.
 */
public class LuckyRedpackShareInfo {
}
