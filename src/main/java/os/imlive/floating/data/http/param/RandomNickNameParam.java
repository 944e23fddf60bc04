/*
 * Request body sending one gender string under the key "gender".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RandomNickNameParam {
    @SerializedName("gender")
    public String gender;

    public RandomNickNameParam(String gender) {
        this.gender = gender;
    }
}
