/*
 * Serializable country entry holding a code, the first letter of the Chinese name, its pinyin and
 * the full Chinese name, with plain getters and setters. None carries a SerializedName, so the
 * JSON keys would be countryCode, firstName, pingYin and totalName.
 */
package os.imlive.floating.data.model;

import java.io.Serializable;

public class CountryCodeInfo implements Serializable {

    /*code*/
    public String countryCode;
    /*中文首字母*/
    public String firstName;
    /*拼音*/
    public String pingYin;
    /*中文名称*/
    public String totalName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPingYin() {
        return pingYin;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }
}
