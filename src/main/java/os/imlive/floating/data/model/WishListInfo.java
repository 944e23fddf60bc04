/*
 * Groups three Gson-mapped, serializable wish list types: a typed list, a settings list with an
 * enable switch and a size limit, and the wish items both lists hold. The outer class has no
 * fields and does not support serialization; only its static nested classes do, and because they
 * are static they hold no outer reference.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WishListInfo {

    /**
     * Pairs an int type with its wish items; the list stays null when the JSON lacks a list key.
     */
    public static class WishListList implements Serializable {

        public static final long serialVersionUID = 7645446589064228179L;
        @SerializedName("type")
        public int type;
        // 列表
        @SerializedName("list")
        public List<WishListItem> list;

        public List<WishListItem> getList() {
            return list;
        }

        public int getType() {
            return type;
        }

        public void setList(List<WishListItem> list) {
            this.list = list;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    /**
     * The settings form of the list: an enable flag, a limit read from the JSON key maxSize into
     * max, and items read from the key list into wishListVoList.
     */
    public static class WishListSetList implements Serializable {

        public static final long serialVersionUID = 5086727129385745390L;
        // 是否开启
        @SerializedName("enable")
        public boolean enable;
        // 最大上限
        @SerializedName("maxSize")
        public int max;
        // 列表
        @SerializedName("list")
        public List<WishListItem> wishListVoList;
        /**
         * Returns the limit as parsed; nothing here checks the length of the list against it.
         */
        public int getMax() {
            return max;
        }

        public List<WishListItem> getWishListVoList() {
            return wishListVoList;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setWishListVoList(List<WishListItem> wishListVoList) {
            this.wishListVoList = wishListVoList;
        }
    }
    /**
     * One wished gift, with its id, image, name, a linked repay id and repay name, two amounts and
     * a column type.
     */
    public static class WishListItem implements Serializable {
        public static final long serialVersionUID = -185098723617282260L;
        /**
         * The gift id is a long while repayId is an int, so a value of one kind cannot be moved to
         * the other without a range check.
         */
        @SerializedName("gid")
        public long gid;
        @SerializedName("giftUrl")
        public String giftUrl;
        @SerializedName("giftName")
        public String giftName;
        //愿望礼物ID
        @SerializedName("repayId")
        public int repayId;
        @SerializedName("amount")
        public int amount;
        /**
         * Stored apart from amount; no method here compares or subtracts the two.
         */
        @SerializedName("sendAmount")
        public int sendAmount;
        @SerializedName("repayName")
        public String repayName;
        //1单个 2多个 3.palyline
        @SerializedName("columnType")
        public int columnType;

        public int getAmount() {
            return amount;
        }

        public int getColumnType() {
            return columnType;
        }

        public long getGid() {
            return gid;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public int getRepayId() {
            return repayId;
        }

        public String getRepayName() {
            return repayName;
        }

        public int getSendAmount() {
            return sendAmount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setRepayId(int repayId) {
            this.repayId = repayId;
        }

        public void setRepayName(String repayName) {
            this.repayName = repayName;
        }

        public void setSendAmount(int sendAmount) {
            this.sendAmount = sendAmount;
        }

    }

}
