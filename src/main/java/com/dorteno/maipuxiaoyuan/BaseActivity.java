package com.dorteno.maipuxiaoyuan;

/**
 * 根包里较早界面的基类 (PingjiaActivity、RegulationActivity ...)，与 activity.BaseActivity 相同。
 */
public class BaseActivity extends com.dorteno.maipuxiaoyuan.activity.BaseActivity {
}
