/*
 * Groups three request bodies as static nested classes, and the outer class holds no state of its
 * own. UpdateParam sends a scene code with a status, PurchaseCarParam sends only a scene code, and
 * CarSwitchParam sends one integer showCar value.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 坐骑
 */

public class MountParam {

    public static class UpdateParam {
        @SerializedName("sceneCode")
        public int sceneCode;
        @SerializedName("status")
        public int status;

        public UpdateParam(int sceneCode, int status) {
            this.sceneCode = sceneCode;
            this.status = status;
        }
    }

    public static class PurchaseCarParam {
        @SerializedName("sceneCode")
        public int sceneCode;

        public PurchaseCarParam(int sceneCode) {
            this.sceneCode = sceneCode;
        }
    }

    public static class CarSwitchParam {
        @SerializedName("showCar")
        public int showCar;

        public CarSwitchParam(int showCar) {
            this.showCar = showCar;
        }
    }

}
