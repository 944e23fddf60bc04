/*
 * Describes one mount entry in a user's collection as Gson parses it from JSON. It holds the
 * entry's kind, name, image and animation resource, validity text and end time, price, wear and
 * renewal flags, scene codes, and animation size and duration. isSelf and isTop carry no
 * SerializedName. Gson's default naming still binds them by field name, and setSelf and setTop
 * change them directly. All access is plain getters and setters over public fields.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class UserMountBean {
    @SerializedName("carType")
    public int carType;                 //0：守护， 1：坐骑

    @SerializedName("carName")
    public String carName;               //座驾名称

    @SerializedName("imgUrl")
    public String imgUrl;                  //坐骑图片

    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;              //座驾动效

    @SerializedName("carAnimationType")
    public String carAnimationType;              //webp  mp4

    @SerializedName("remark")
    public String remark;

    /**
     * The validity period arrives as display text, separate from the numeric endTimes below.
     */
    @SerializedName("effective")
    public String effective;                 //座驾有效期

    @SerializedName("endTimes")
    public long endTimes;                 //结束时间戳（毫秒）

    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("goldNum")
    public String goldNum;

    /**
     * An int flag with the values listed, not a boolean. getIsWear returns that int unchanged.
     */
    @SerializedName("isWear")
    public int isWear;                //	0：未佩戴， 1：已佩戴

    @SerializedName("linkUrl")
    public String linkUrl;                //座驾源链接

    @SerializedName("renewal")
    public int renewal;                //是否支持续期 0：不支持续期  ，1：可以续期

    @SerializedName("sceneCode")
    public int sceneCode;                //0：不是靓号 ，1：走的后台配置的靓号座驾

    @SerializedName("vipSceneCode")
    public int vipSceneCode;               //VIP专属坐骑场景值

    /**
     * A long here, while UserInfo parses the same JSON key into an int field.
     */
    @SerializedName("webpMillis")
    public long webpMillis;                    //webp播放时间

    /**
     * Animation width and height as ints, under the same keys UserInfo uses.
     */
    @SerializedName("webpWidth")
    public int webpWidth;

    @SerializedName("webpHeight")
    public int webpHeight;

    @SerializedName("vipLevel")
    public int vipLevel;

    /**
     * Without a SerializedName, Gson binds this only from a key literally named isSelf. Otherwise
     * it keeps Java's default of false until setSelf is called.
     */
    public boolean isSelf;
    /**
     * Binds the same way as isSelf: false by default, written by setTop.
     */
    public boolean isTop;// 是否是置顶座驾

    //Getter Method
    public int getCarType(){
        return carType;
    }
    //Setter Method
    public void setCarType(int carType){
        this.carType = carType;
    }
    //Getter Method
    public String getCarName(){
        return carName;
    }
    //Setter Method
    public void setCarName(String carName){
        this.carName = carName;
    }
    //Getter Method
    public String getImgUrl(){
        return imgUrl;
    }
    //Setter Method
    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }
    //Getter Method
    public String getCarAnimationUrl(){
        return carAnimationUrl;
    }
    //Setter Method
    public void setCarAnimationUrl(String carAnimationUrl){
        this.carAnimationUrl = carAnimationUrl;
    }
    //Getter Method
    public String getCarAnimationType(){
        return carAnimationType;
    }
    //Setter Method
    public void setCarAnimationType(String carAnimationType){
        this.carAnimationType = carAnimationType;
    }
    //Getter Method
    public String getRemark(){
        return remark;
    }
    //Setter Method
    public void setRemark(String remark){
        this.remark = remark;
    }
    //Getter Method
    public String getEffective(){
        return effective;
    }
    //Setter Method
    public void setEffective(String effective){
        this.effective = effective;
    }
    //Getter Method
    public long getEndTimes(){
        return endTimes;
    }
    //Setter Method
    public void setEndTimes(long endTimes){
        this.endTimes = endTimes;
    }
    //Getter Method
    public String getGoldNum(){
        return goldNum;
    }
    //Setter Method
    public void setGoldNum(String goldNum){
        this.goldNum = goldNum;
    }
    //Getter Method
    public int getIsWear(){
        return isWear;
    }
    //Setter Method
    public void setIsWear(int isWear){
        this.isWear = isWear;
    }
    //Getter Method
    public String getLinkUrl(){
        return linkUrl;
    }
    //Setter Method
    public void setLinkUrl(String linkUrl){
        this.linkUrl = linkUrl;
    }
    //Getter Method
    public int getRenewal(){
        return renewal;
    }
    //Setter Method
    public void setRenewal(int renewal){
        this.renewal = renewal;
    }
    //Getter Method
    public int getSceneCode(){
        return sceneCode;
    }
    //Setter Method
    public void setSceneCode(int sceneCode){
        this.sceneCode = sceneCode;
    }
    //Getter Method
    public int getVipSceneCode(){
        return vipSceneCode;
    }
    //Setter Method
    public void setVipSceneCode(int vipSceneCode){
        this.vipSceneCode = vipSceneCode;
    }
    //Getter Method
    public long getWebpMillis(){
        return webpMillis;
    }
    //Setter Method
    public void setWebpMillis(long webpMillis){
        this.webpMillis = webpMillis;
    }
    //Getter Method
    public int getWebpWidth(){
        return webpWidth;
    }
    //Setter Method
    public void setWebpWidth(int webpWidth){
        this.webpWidth = webpWidth;
    }
    //Getter Method
    public int getWebpHeight(){
        return webpHeight;
    }
    //Setter Method
    public void setWebpHeight(int webpHeight){
        this.webpHeight = webpHeight;
    }

    /**
     * The accessor names isSelf/setSelf and isTop/setTop follow the JavaBeans boolean pattern, so
     * bean-style tools see properties named self and top.
     */
    public boolean isSelf(){
        return isSelf;
    }
    public void setSelf(boolean isSelf){
        this.isSelf = isSelf;
    }

    public boolean isTop(){
        return isTop;
    }
    public void setTop(boolean top){
        this.isTop = top;
    }

    public int getVipLevel(){
        return vipLevel;
    }
    public void setVipLevel(int vipLevel){
        this.vipLevel = vipLevel;
    }
}
