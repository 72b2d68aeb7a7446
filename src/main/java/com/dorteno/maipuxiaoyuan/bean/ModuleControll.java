/*
 * Pairs a module name with its state text; callers look a module up by name and read state, which
 * holds a number written as text.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * On/off state of one optional home module ("termSum", "qualitySum"), from
 * parent_student/detail. state is a number in text form.
 */
public class ModuleControll {

    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
