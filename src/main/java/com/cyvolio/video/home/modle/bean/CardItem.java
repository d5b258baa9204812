/*
 * Describes one slice of a card's video list, from start up to end, and returns that slice on
 * demand.
 */
package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

public class CardItem extends BaseBean {

    private CardBean cardBean;
    /**
     * start is inclusive and end exclusive, as List.subList uses them.
     */
    private int start;
    private int end;

    public CardItem(CardBean cardBean, int start, int end) {
        this.cardBean = cardBean;
        this.start = start;
        this.end = end;
    }

    public CardBean getCardBean() {
        return cardBean;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public List<VideoInfoBean> getVideoInfos() {

        // Each guard returns null instead of throwing: negative start, no card, no data list, or
        // start at or past the list size.
        if(start < 0){
            return null;
        }

        //缓存
        CardBean currCardBean = cardBean;
        if(currCardBean == null){
            return null;
        }
        List<VideoInfoBean> cardList = currCardBean.getData();
        if(cardList == null){
            return null;
        }
        if(cardList.size() <= start){
            return null;
        }
        // end is clamped to the size, e.g. size 5, start 3, end 8 gives subList(3, 5) with two
        // videos; an end below start still makes subList throw.
        int routEnd = end;
        if(cardList.size() <= end){
            routEnd = cardList.size();
        }
        // The result is a view backed by the card's list, so changes to either show in the other.
        List<VideoInfoBean> currPageVideos = cardList.subList(start, routEnd);
        return currPageVideos;
    }

    @Override
    public String toString() {
        return "CardItem{" +
                "cardBean=" + cardBean +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
