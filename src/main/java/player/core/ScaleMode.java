/*
 * Scale modes sent to native by ordinal; the constructor argument is discarded.
 */
package player.core;

/*
 * 缩放模式
 * */
public enum ScaleMode {
    SCALE_ASPECT_FIT(0),
    SCALE_ASPECT_FILL(1),
    SCALE_TO_FILL(2);

    private ScaleMode(int value) {
    }
}
