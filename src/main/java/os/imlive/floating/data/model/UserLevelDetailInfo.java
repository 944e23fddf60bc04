/*
 * Carries a user's two level tracks, glamour and rich, as Gson parses them from JSON. For each
 * track it holds the current value, the value still needed, a level image URL and a nested label
 * object. It is a plain model with getter and setter pairs and has no parcel support.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class UserLevelDetailInfo {
    /**
     * The needed values and current values are longs, so parsed JSON can exceed the int range. The
     * matching setters below take an int, so values set from code stay within the int range.
     */
    @SerializedName("needGlamourValue")
    public long needGlamourValue;
    @SerializedName("needRichValue")
    public long needRichValue;
    @SerializedName("glamourLevelImgUrl")
    public String glamourLevelImgUrl;
    @SerializedName("richLevelImgUrl")
    public String richLevelImgUrl;
    /**
     * Each LabelInfo is parsed as a nested JSON object and stays null when its key is missing.
     */
    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;
    @SerializedName("richLabel")
    public LabelInfo richLabel;
    @SerializedName("glamourValue")
    public long glamourValue;
    @SerializedName("richValue")
    public long richValue;



    //Getter Method
    public long getNeedGlamourValue(){
        return needGlamourValue;
    }
    //Setter Method
    public void setNeedGlamourValue(int needGlamourValue){
        this.needGlamourValue = needGlamourValue;
    }
    //Getter Method
    public long getNeedRichValue(){
        return needRichValue;
    }
    //Setter Method
    public void setNeedRichValue(int needRichValue){
        this.needRichValue = needRichValue;
    }
    //Getter Method
    public String getGlamourLevelImgUrl(){
        return glamourLevelImgUrl;
    }
    //Setter Method
    public void setGlamourLevelImgUrl(String glamourLevelImgUrl){
        this.glamourLevelImgUrl = glamourLevelImgUrl;
    }
    //Getter Method
    public String getRichLevelImgUrl(){
        return richLevelImgUrl;
    }
    //Setter Method
    public void setRichLevelImgUrl(String richLevelImgUrl){
        this.richLevelImgUrl = richLevelImgUrl;
    }
    //Getter Method
    public LabelInfo getGlamourLabel(){
        return glamourLabel;
    }
    //Setter Method
    public void setGlamourLabel(LabelInfo glamourLabel){
        this.glamourLabel = glamourLabel;
    }
    //Getter Method
    public LabelInfo getRichLabel(){
        return richLabel;
    }
    //Setter Method
    public void setRichLabel(LabelInfo richLabel){
        this.richLabel = richLabel;
    }
    //Getter Method
    public long getGlamourValue(){
        return glamourValue;
    }
    //Setter Method
    public void setGlamourValue(int glamourValue){
        this.glamourValue = glamourValue;
    }
    //Getter Method
    public long getRichValue(){
        return richValue;
    }
    //Setter Method
    public void setRichValue(int richValue){
        this.richValue = richValue;
    }
}
