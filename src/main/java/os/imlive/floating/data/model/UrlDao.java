package os.imlive.floating.data.model;

/**
 * A page queued to open, with the type (message type) whose stored preference may suppress it.
 */
public class UrlDao {

    public String url;

    public String type;

    public UrlDao(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
