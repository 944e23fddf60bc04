/*
 * Lists the row kinds whose ordinals are compared with view-type integers, so their order matters.
 */
package os.imlive.floating.ui.live.adapter;

public enum PubViewType {
  TEXT,
  GIFT_TIP,
  FOLLOW,
  TITLE,
  STYLE,
  CHAT,
  PK_TIP,
  PK_BEGIN_END,
  PK_WIN_MVP,
  STYLE_SYS,
}
