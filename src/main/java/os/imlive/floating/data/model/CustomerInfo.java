/*
 * Holds the two customer-service contacts, email and wechat, which Gson reads from the JSON keys
 * of the same names; the setters let a stored copy be filled field by field.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The customer-service contacts kept in CustomerInfoSharedPreferences.
 */
public class CustomerInfo {

    @SerializedName("email")
    public String email;

    @SerializedName("wechat")
    public String wechat;

    public String getEmail() {
        return email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
