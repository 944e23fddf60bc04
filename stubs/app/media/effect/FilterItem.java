// Stand-in for the FaceUnity filter entity, which no reachable registry serves: one filter, its
// strength (0..1) and whether it is the chosen one. The values are kept; no image is filtered.
package app.media.effect;

public class FilterItem {
    public String key;
    public int nameRes;
    public int iconRes;
    public float value;
    public boolean selected;

    public FilterItem(String key, int nameRes, int iconRes, float value) {
        this.key = key;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.value = value;
    }
}
