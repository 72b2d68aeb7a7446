/*
 * Holds a Context and the caller's TrafficMsgCallback for traffic queries around a LatLonPoint
 * within a range. Results are reported as a list of AroundTrafficInfo or as a failure message.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

public class GetAroundTrafficMsgController {
	private ArrayList<AroundTrafficInfo> trafficInfos;
	private TrafficMsgCallback getmsgcallback;
	private Context context;
	public GetAroundTrafficMsgController(Context context) {
		this.context=context;
	}
	public void getTrafficMsg(LatLonPoint mpoint,int range,TrafficMsgCallback getmsgcallback){
		this.getmsgcallback=getmsgcallback;
		
	}
	public interface TrafficMsgCallback{
		void success(ArrayList<AroundTrafficInfo> infos);
		void fail(String msg);
	}
}
