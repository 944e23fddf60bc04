/*
 * Face effect catalogue as Gson parses it: a list of entries, each naming an effect JSON URL, a
 * display name and an icon URL. Two local flags, isDown and isLoad, sit beside the parsed fields
 * and change through setDown and setLoad. They have no SerializedName, so Gson fills them from
 * keys of the same name when those keys are present.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaceEffectListInfo {


    @SerializedName("list")
    public List<FaceEffectInfo> list;

    public List<FaceEffectInfo> getList() {
        return list;
    }

    public void setList(List<FaceEffectInfo> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries can be created and serialized without an outer list; only
     * this class is Serializable.
     */
    public static class FaceEffectInfo implements Serializable {

        public static final long serialVersionUID = -959227655884246911L;
        /*美颜json 地址*/
        @SerializedName(value = "cuteFaceUrl")
        public String effectUrl;

        /*捏脸name*/
        @SerializedName(value = "name")
        public String name;

        /*捏脸图标路径*/
        @SerializedName(value = "img")
        public String imgUrl;

        public boolean isDown;

        /*是否下载*/
        public boolean isLoad;

        public String getEffectUrl() {
            return effectUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isDown() {
            return isDown;
        }

        public boolean isLoad() {
            return isLoad;
        }

        public void setDown(boolean down) {
            isDown = down;
        }

        public void setEffectUrl(String effectUrl) {
            this.effectUrl = effectUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLoad(boolean load) {
            isLoad = load;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
