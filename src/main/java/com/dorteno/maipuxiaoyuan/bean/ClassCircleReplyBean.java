/*
 * Wraps the server's answer to an action on a class circle post: base reply fields come from
 * BaseNewBean, and data carries an optional hint and the post's refreshed replies.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Reply of a like, comment or report on a class circle post (evaluate/reply). data.list is the
 * post's new reply list.
 */
public class ClassCircleReplyBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * hint, when not empty, is shown as a toast (e.g. an award).
     */
    public static class DataBean {

        private String hint;
        /**
         * Typed as ClassCircleBean's reply bean, so these entries fit into a post's existing reply
         * list without conversion.
         */
        private List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> getList() {
            return list;
        }

        public void setList(List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list) {
            this.list = list;
        }
    }
}
