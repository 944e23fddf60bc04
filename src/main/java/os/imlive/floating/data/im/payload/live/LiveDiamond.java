/*
 * Gson-mapped diamond update holding the diamond count, the luxurious count and a contribute
 * count.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveDiamond {
    @SerializedName("diamondCount")
    public long mCount;
    @SerializedName("luxuriousCount")
    public long luxuriousCount;
    /**
     * A double, unlike the two long counts, so a fractional JSON value survives.
     */
    @SerializedName("contributeCount")
    public double contributeCount;

    public double getContributeCount() {
        return contributeCount;
    }

    public long getCount() {
        return mCount;
    }

    public long getLuxuriousCount() {
        return luxuriousCount;
    }

    /**
     * Takes a long, which Java widens to double on assignment, so the setter cannot store a
     * fraction.
     */
    public void setContributeCount(long contributeCount) {
        this.contributeCount = contributeCount;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public void setLuxuriousCount(long luxuriousCount) {
        this.luxuriousCount = luxuriousCount;
    }
}
