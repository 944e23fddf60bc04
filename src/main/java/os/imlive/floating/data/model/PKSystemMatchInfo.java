package os.imlive.floating.data.model;

/**
 * Data of the PK system-match endpoint.
 */
public class PKSystemMatchInfo {
}
