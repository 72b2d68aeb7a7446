/*
 * Empty class that declares no fields or methods, so it carries no data.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class PingjiaRecordBean  {
}
