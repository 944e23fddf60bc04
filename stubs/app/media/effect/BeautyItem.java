// Stand-in for the FaceUnity beauty-parameter entity, which no reachable registry serves: one
// beauty parameter and its value (0..1). The values are kept; no image is processed.
package app.media.effect;

public class BeautyItem {
    public String key;
    public int nameRes;
    public float value;
    public int iconRes;

    public BeautyItem(String key, int nameRes, float value, int iconRes) {
        this.key = key;
        this.nameRes = nameRes;
        this.value = value;
        this.iconRes = iconRes;
    }
}
