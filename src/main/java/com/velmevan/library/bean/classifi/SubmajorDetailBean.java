/*
 * Holds one page of a category screen: the page count, an int new-user flag, the goods on this
 * page, and two category lists at different levels. The goods reuse
 * Home.GoodsRecommendBean.ContentBean, so any change to that class also changes how this reply is
 * read. Parent categories carry a long classificationId while child categories carry an int id.
 */
package com.velmevan.library.bean.classifi;

import com.velmevan.library.bean.home.Home;

import java.util.List;

public class SubmajorDetailBean {

    /**
     * Page count: the list has no more pages once the page number reaches it.
     */
    private long total;
    /**
     * 100 = new user.
     */
    private int isNewUser;
    /**
     * Shares its item type with the home screen's recommendations, so both screens read goods the
     * same way.
     */
    private List<Home.GoodsRecommendBean.ContentBean> submajorGoodsPageList;
    /**
     * Child categories use an int id, unlike the long classificationId of parents, so converting
     * between the two needs a cast.
     */
    private List<ChildrenSubmajorListBean> childrenSubmajorList;
    private List<ParentSubmajorListBean> parentSubmajorList;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public List<Home.GoodsRecommendBean.ContentBean> getSubmajorGoodsPageList() {
        return submajorGoodsPageList;
    }

    public void setSubmajorGoodsPageList(List<Home.GoodsRecommendBean.ContentBean> submajorGoodsPageList) {
        this.submajorGoodsPageList = submajorGoodsPageList;
    }

    public List<ChildrenSubmajorListBean> getChildrenSubmajorList() {
        return childrenSubmajorList;
    }

    public void setChildrenSubmajorList(List<ChildrenSubmajorListBean> childrenSubmajorList) {
        this.childrenSubmajorList = childrenSubmajorList;
    }

    public List<ParentSubmajorListBean> getParentSubmajorList() {
        return parentSubmajorList;
    }

    public void setParentSubmajorList(List<ParentSubmajorListBean> parentSubmajorList) {
        this.parentSubmajorList = parentSubmajorList;
    }

    /**
     * One upper-level category: a name and a long classificationId.
     */
    public static class ParentSubmajorListBean {

        private String name;
        private long classificationId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(long classificationId) {
            this.classificationId = classificationId;
        }
    }

    /**
     * One lower-level category: a name and an int id that reads 0 until set.
     */
    public static class ChildrenSubmajorListBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
