/*
 * Wraps the module switches for a parent and student: data holds a list of ModuleControll entries,
 * each found by scanning for a matching name, and either level may be null when the reply omits
 * it.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Modules switched on for a parent and student (parent_student/detail).
 */
public class ParentInfoBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ModuleControll> moduleControlls;

        public List<ModuleControll> getModuleControlls() {
            return moduleControlls;
        }

        public void setModuleControlls(List<ModuleControll> moduleControlls) {
            this.moduleControlls = moduleControlls;
        }
    }
}
