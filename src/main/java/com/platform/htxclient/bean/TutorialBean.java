/*
 * Holds three lists of content items, each typed by its own nested class, on top of whatever
 * BaseMetaInfo carries. All three nested classes share an int id, text fields for topic, headline,
 * classification and cover image, an int ownerId and three long timestamps; only HeadBean adds a
 * second image field. Every field is public and also has a getter and setter, so direct field
 * access and the accessor read and write the same value. A list that was never set stays null
 * rather than empty, so callers must check before iterating.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

public class TutorialBean extends BaseMetaInfo {

    /**
     * Items of type GreenBean; null until set.
     */
    public List<GreenBean> green;
    /**
     * Items of type HeadBean, the one item type that also carries imgHead.
     */
    public List<HeadBean> head;
    /**
     * Items of type QtxBean; null until set.
     */
    public List<QtxBean> qtx;

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items changes
     * this bean's list too.
     */
    public List<GreenBean> getGreen() {
        return green;
    }

    /**
     * Stores the given reference as is; passing null clears the list back to its unset state.
     */
    public void setGreen(List<GreenBean> green) {
        this.green = green;
    }

    public List<HeadBean> getHead() {
        return head;
    }

    public void setHead(List<HeadBean> head) {
        this.head = head;
    }

    public List<QtxBean> getQtx() {
        return qtx;
    }

    public void setQtx(List<QtxBean> qtx) {
        this.qtx = qtx;
    }

    /**
     * Item of the green list; the primitive fields read 0 when the source left them unset, which
     * cannot be told apart from a real 0.
     */
    public static class GreenBean {

        /**
         * Defaults to 0, so 0 cannot be used to tell an unset item from one whose id is 0.
         */
        public int id;
        public String topic;
        public String headLine;
        public String classify;
        public String imgCover;
        public int ownerId;
        /**
         * The three timestamps are plain longs with no unit or zone conversion here; an unset one
         * reads 0.
         */
        public long publishTime;
        public long createTime;
        public long updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getHeadLine() {
            return headLine;
        }

        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getImgCover() {
            return imgCover;
        }

        public void setImgCover(String imgCover) {
            this.imgCover = imgCover;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Item of the head list; it has every GreenBean field plus imgHead, but it shares no supertype
     * with GreenBean, so code cannot treat the two alike.
     */
    public static class HeadBean {

        public int id;
        public String topic;
        public String headLine;
        public String classify;
        public String imgCover;
        /**
         * Second image reference, separate from imgCover; null if the source did not supply it.
         */
        public String imgHead;
        /**
         * Defaults to 0 when absent.
         */
        public int ownerId;
        public long publishTime;
        public long createTime;
        public long updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getHeadLine() {
            return headLine;
        }

        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getImgCover() {
            return imgCover;
        }

        public void setImgCover(String imgCover) {
            this.imgCover = imgCover;
        }

        public String getImgHead() {
            return imgHead;
        }

        public void setImgHead(String imgHead) {
            this.imgHead = imgHead;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Item of the qtx list with the same fields as GreenBean, yet a distinct type, so generics
     * stop a GreenBean being put in the qtx list at compile time.
     */
    public static class QtxBean {

        public int id;
        public String topic;
        public String headLine;
        public String classify;
        public String imgCover;
        /**
         * Int owner reference; reads 0 when the source omitted it.
         */
        public int ownerId;
        public long publishTime;
        public long createTime;
        public long updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getHeadLine() {
            return headLine;
        }

        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getImgCover() {
            return imgCover;
        }

        public void setImgCover(String imgCover) {
            this.imgCover = imgCover;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
