package os.imlive.floating.data.model;

/**
 * Data of the relation-count endpoint.
 */
public class RelationCount {
}
