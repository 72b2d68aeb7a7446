/*
 * Holds a result string and a list of ClassTeacher entries under the name tearchers. The getter
 * returns the same list reference the setter stored, so edits made through it change this bean.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

public class ClassListTeacher {


    /**
     * result : ok
     * tearchers : [{"id":6,"classNamess":"2018-2021-护理1班(7)","cardId":7,"className":"护理助产1班","classid":7}]
     */

    private String result;
    private List<ClassTeacher> tearchers;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ClassTeacher> getTearchers() {
        return tearchers;
    }

    public void setTearchers(List<ClassTeacher> tearchers) {
        this.tearchers = tearchers;
    }


}
