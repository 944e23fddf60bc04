package os.imlive.floating.config;

/**
 * Request codes for startActivityForResult.
 */
public class ActivityResultCode {
    //选择国家/地区区号
    public static final int SELECT_COUNTRY_REQUEST = 1001;
}
