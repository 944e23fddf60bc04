/*
 * Marks a filler row in a multi-type list; its item type is always 9.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 类描述: 关注推荐内容填充列表
 */
public class LiveFollowEmpty implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 9;
    }

}
