// Stand-in for the FaceUnity filter entity as the filter list shows it, which no reachable registry
// serves: the filter's name (string resource), sample image (drawable resource) and whether it is
// the chosen one.
package kit.image.filter;

public class FilterItem {
    public int name;
    public int sampleResId;
    public boolean selected;
}
