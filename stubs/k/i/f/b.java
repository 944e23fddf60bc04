// Stand-in for the FaceUnity effect entity (obfuscated k.i.f.b), which no reachable registry
// serves: an effect bundle and how to apply it. Nothing is rendered.
package k.i.f;

public class b {
    public final String bundleName;
    public final int iconId;
    public final String path;
    public final int maxFace;
    public final int effectType;
    public final int description;

    public b(String bundleName, int iconId, String path, int maxFace, int effectType, int description) {
        this.bundleName = bundleName;
        this.iconId = iconId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }
}
