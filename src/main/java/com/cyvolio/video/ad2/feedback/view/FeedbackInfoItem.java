/*
 * Holds the data for one feedback entry at either level of the menu. Title and description are for
 * display, the selected flag marks the chosen second-level reason, and the child list is what a
 * first-level entry expands into.
 */
package com.cyvolio.video.ad2.feedback.view;

import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class FeedbackInfoItem extends BaseBean {

    /**
     * Decides how handleItemClick treats a click; which delegate draws a row is chosen separately
     * when the list is set.
     */
    public enum TYPE {
        FIRST,        // 第一层
        SECOND        // 第二层
    }

    private TYPE type;
    private String title;
    private String desc;
    private boolean hasNext = false;    // 是否有下一层
    /**
     * A click on a second-level entry sets this flag on that entry and clears it on every other
     * entry in the shown list.
     */
    private boolean selected = false;   // 是否已选中
    private int ad_type;
    /**
     * Expanded only when hasNext is also true and the list is non-empty.
     */
    private List<FeedbackInfoItem> child;

    /**
     * 反馈列表项的构造函数
     *
     * @param type        类型
     * @param title       标题
     * @param desc        描述信息
     * @param hasNext     是否有下一层
     * @param selected    是否被选中
     * @param ad_type     广告类型
     * @param child       子项
     */

    public FeedbackInfoItem(TYPE type, String title, String desc, boolean hasNext, boolean selected, int ad_type, List<FeedbackInfoItem> child) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.hasNext = hasNext;
        this.selected = selected;
        this.ad_type = ad_type;
        this.child = child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public List<FeedbackInfoItem> getChild() {
        return child;
    }

    public void setChild(List<FeedbackInfoItem> child) {
        this.child = child;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    @Override
    public String toString() {
        // ad_type is not part of the output.
        return "FeedbackInfoItem{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", hasNext=" + hasNext +
                ", selected=" + selected +
                ", child=" + child +
                '}';
    }
}
