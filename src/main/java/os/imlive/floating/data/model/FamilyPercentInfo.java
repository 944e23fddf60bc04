/*
 * Holds one int, percent, with no SerializedName, so JSON uses the key percent.
 */
package os.imlive.floating.data.model;

public class FamilyPercentInfo {

    public int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
