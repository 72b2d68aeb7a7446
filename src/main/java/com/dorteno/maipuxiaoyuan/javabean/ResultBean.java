/*
 * Holds a server reply: a result string and a nested DatasBean of text and flag fields that follow
 * the keys in the sample in the class comment. Both levels are plain getters and setters with no
 * checks, so any field the reply lacks stays null.
 */
package com.dorteno.maipuxiaoyuan.javabean;

public class ResultBean {

    /**
     * result : 1
     * datas : {"award":"奖学金10元","hint":"找了一圈附近没有人找到这件衣服，提交上去再等一等吧","msg":"提交成功","showMoreFlag":"Y","showFlag":"Y"}
     */

    private String result;
    /**
     * Null until set, so callers need a null check before reading the nested strings.
     */
    private DatasBean datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * The flag fields are strings, and the sample carries "Y" for them, so they are read as text
     * rather than as booleans.
     */
    public static class DatasBean {
        /**
         * award : 奖学金10元
         * hint : 找了一圈附近没有人找到这件衣服，提交上去再等一等吧
         * msg : 提交成功
         * showMoreFlag : Y
         * showFlag : Y
         */

        private String award;
        private String hint;
        private String msg;
        /**
         * showButton is not in the sample reply above, so it stays null for replies shaped like
         * that one.
         */
        private String showButton;
        private String showMoreFlag;
        private String showFlag;

        public String getShowButton() {
            return showButton;
        }

        public void setShowButton(String showButton) {
            this.showButton = showButton;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getShowMoreFlag() {
            return showMoreFlag;
        }

        public void setShowMoreFlag(String showMoreFlag) {
            this.showMoreFlag = showMoreFlag;
        }

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }
    }
}
