/*
 * Pairs a gift count with its display name, both read by Gson from the amount and name keys;
 * nothing here limits amount.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A selectable gift count with its name.
 */
public class GiftAmountInfo {

    @SerializedName("amount")
    public int amount;

    @SerializedName("name")
    public String name;

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
