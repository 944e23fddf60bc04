/*
 * Carries a reward amount and a list of gifts. Every value is a string, and the classes are
 * Serializable so an instance can be passed as a Java-serialised object.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveSuperLuckyStar implements Serializable {
    /**
     * The amount is kept as a String. Gson reads a JSON number here as its text, so callers must
     * parse it before any maths.
     */
    @SerializedName("amount")
    public String amount;
    /**
     * Null when "gifts" is absent, and every element is a Gifts.
     */
    @SerializedName("gifts")
    public List<Gifts> gifts;

    public String getAmount() {
        return amount;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    /**
     * Static and Serializable, so Gson can build it without an outer instance, and a list of them
     * inside a Serializable parent can be serialised too.
     */
    public static class Gifts implements Serializable {
        @SerializedName("giftName")
        public String giftName;
        @SerializedName("imgUrl")
        public String imgUrl;
        /**
         * The quantity is a string and is not parsed here, so non-numeric text passes through
         * unchanged.
         */
        @SerializedName("nums")
        public String nums;

        public String getGiftName() {
            return giftName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNums() {
            return nums;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }
    }
}
