/*
 * Bundles a cover URL with its height and width, set through the constructor or the setters. With
 * no SerializedName annotations, Gson would key these fields by their Java names.
 */
package os.imlive.floating.data.model;

public final class LiveCoverAuditParams {
    public String coverUrl;
    public int height;
    public int width;

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * The argument order is height before width, the same order as the fields.
     */
    public LiveCoverAuditParams(String coverUrl, int height, int width) {
        this.coverUrl = coverUrl;
        this.height = height;
        this.width = width;
    }
}
