/*
 * Names six chat row kinds: text, gift and image, each sent by self or by others.
 */
package os.imlive.floating.ui.msg.adapter;

public enum ChatViewType {
    TEXT_SELF, TEXT_OTHERS, GIFT_SELF, GIFT_OTHERS, IMG_SELF, IMG_OTHERS
}
