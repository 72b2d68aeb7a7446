/*
 * Holds a Context and a result callback for traffic lookups along a navigation path.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;

public class GetOnNaviTrafficMsgController {
	private TrafficMsgCallback getmsgcallback;
	private Context context;
	public GetOnNaviTrafficMsgController(Context context) {
		this.context=context;
	}
	public void getTrafficMsg(String mlat,String mlong,String dlat,String dlong,Float direct,TrafficMsgCallback getmsgcallback){
		this.getmsgcallback=getmsgcallback;
	}
	/**
	 * When direct is -1, a heading is picked from the signs of start minus destination longitude
	 * and latitude. For example, mlong 116.3, dlong 116.5, mlat 39.9 and dlat 40.0 give two
	 * negatives, so the heading is 45. That value falls in the first sector: above 315 or at most
	 * 45. Non-numeric strings throw NumberFormatException.
	 */
	private void beginGetInfo(String mlat,String mlong,String dlat,String dlong,Float direct){
		if (direct==-1) {
			if (Double.parseDouble(mlong)-Double.parseDouble(dlong)<0) {
				if (Double.parseDouble(mlat)-Double.parseDouble(dlat)<0) {
					direct=45f;
				}else {
					direct=135f;
				}
			}else {
				if (Double.parseDouble(mlat)-Double.parseDouble(dlat)<0) {
					direct=315f;
				}else {
					direct=225f;
				}
			}
		}
		if (direct>315|direct<=45) {
			
		}else if (direct>45&direct<=135) {
			
		}else if (direct>135&direct<=225) {
			
		}else if (direct>225&direct<=315) {
			
		}
	}
	public interface TrafficMsgCallback{
		void success(String msg);
		void fail(String msg);
	}
}
