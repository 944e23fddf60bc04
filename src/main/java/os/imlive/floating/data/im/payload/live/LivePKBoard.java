/*
 * A snapshot of PK scores that Gson reads from JSON: a running total and an increment for each of
 * self and target, all as longs. toString prints all four for logs.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * PK实时数据
 */
public class LivePKBoard {

    /**
     * The increment and total for each side come in as separate keys. Nothing here works out one
     * from the other, so a reader must not assume that selfPoint equals an earlier total plus
     * selfIncrPoint.
     */
    @SerializedName("selfIncrPoint")
    public long selfIncrPoint;
    @SerializedName("targetIncrPoint")
    public long targetIncrPoint;
    @SerializedName("selfPoint")
    public long selfPoint;
    @SerializedName("targetPoint")
    public long targetPoint;

    public long getSelfIncrPoint() {
        return selfIncrPoint;
    }

    public long getSelfPoint() {
        return selfPoint;
    }

    public long getTargetIncrPoint() {
        return targetIncrPoint;
    }

    public long getTargetPoint() {
        return targetPoint;
    }

    public void setSelfIncrPoint(long selfIncrPoint) {
        this.selfIncrPoint = selfIncrPoint;
    }

    public void setSelfPoint(long selfPoint) {
        this.selfPoint = selfPoint;
    }

    public void setTargetIncrPoint(long targetIncrPoint) {
        this.targetIncrPoint = targetIncrPoint;
    }

    public void setTargetPoint(long targetPoint) {
        this.targetPoint = targetPoint;
    }

    /**
     * Prints plain numbers in declaration order, for example "LivePKBoard{selfIncrPoint=5,
     * targetIncrPoint=0, selfPoint=120, targetPoint=98}".
     */
    @Override
    public String toString() {
        return "LivePKBoard{" +
                "selfIncrPoint=" + selfIncrPoint +
                ", targetIncrPoint=" + targetIncrPoint +
                ", selfPoint=" + selfPoint +
                ", targetPoint=" + targetPoint +
                '}';
    }
}
