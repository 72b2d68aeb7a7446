/*
 * Plain holder that pairs a map position with a traffic message and a flag string; each field is
 * read and written through its getter and setter.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import com.amap.api.maps.model.LatLng;

public class AroundTrafficInfo {
	private String flag;
	private LatLng latlng;
	private String trafficMsg;
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public LatLng getLatlng() {
		return latlng;
	}
	public void setLatlng(LatLng latlng) {
		this.latlng = latlng;
	}
	public String getTrafficMsg() {
		return trafficMsg;
	}
	public void setTrafficMsg(String trafficMsg) {
		this.trafficMsg = trafficMsg;
	}
	
}
