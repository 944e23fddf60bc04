package os.imlive.floating.data.model;

/**
 * 发送类型
 */
public enum SendType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    TEXT,       //文字类型
    TAKE,       //拍摄类型
    GALLERY,    //相册类型
}
