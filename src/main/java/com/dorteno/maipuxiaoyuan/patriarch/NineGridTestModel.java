/*
 * Serializable holder for one record's image addresses; the list starts empty, not null.
 */
package com.dorteno.maipuxiaoyuan.patriarch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格的数据: 一条记录的图片地址
 */
public class NineGridTestModel implements Serializable {

    public List<String> urlList = new ArrayList<>();
}
