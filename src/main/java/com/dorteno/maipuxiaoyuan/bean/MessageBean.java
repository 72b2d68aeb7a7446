/*
 * Wraps a parent's message counters: custom holds the text the help screen needs, and parmsg
 * groups four unread counts. Both start null until set, so readers check parmsg before calling its
 * getters.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Message counts of a parent (message/query.action, under "parmsg"); the help screen reads the
 * chat id of customer service from "custom".
 */
public class MessageBean {

    private String custom;
    /**
     * Null when no counts were set; getParmsg() then returns null, and chaining getSysNoc() on it
     * throws NullPointerException.
     */
    private ParmsgBean parmsg;

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public ParmsgBean getParmsg() {
        return parmsg;
    }

    public void setParmsg(ParmsgBean parmsg) {
        this.parmsg = parmsg;
    }

    /**
     * Unread counts: system, class, homework and school messages.
     */
    public static class ParmsgBean {

        /**
         * Each count is an int that defaults to 0; a badge total is their sum, for example 2 + 0 +
         * 1 + 3 = 6.
         */
        private int sysNoc;
        private int claNoc;
        private int jobNoc;
        private int schNoc;

        public int getSysNoc() {
            return sysNoc;
        }

        public void setSysNoc(int sysNoc) {
            this.sysNoc = sysNoc;
        }

        public int getClaNoc() {
            return claNoc;
        }

        public void setClaNoc(int claNoc) {
            this.claNoc = claNoc;
        }

        public int getJobNoc() {
            return jobNoc;
        }

        public void setJobNoc(int jobNoc) {
            this.jobNoc = jobNoc;
        }

        public int getSchNoc() {
            return schNoc;
        }

        public void setSchNoc(int schNoc) {
            this.schNoc = schNoc;
        }
    }
}
