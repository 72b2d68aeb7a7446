package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of uploadFile.do. No caller reads more than status and msg.
 */
public class PicUploadResultBean extends BaseNewBean {
}
