package os.imlive.floating.data.model;

/**
 * Data of the PK history endpoint.
 */
public class PKHistroyList {
}
