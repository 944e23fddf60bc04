// Stand-in for the FaceUnity filter entity, which no reachable registry serves: a filter's name
// (string resource), strength (0..1) and whether it is the chosen one. No image is filtered.
package beauty.entity;

public class Filter {
    public int nameRes;
    public float level;
    public boolean selected;

    public int getNameRes() {
        return nameRes;
    }
}
