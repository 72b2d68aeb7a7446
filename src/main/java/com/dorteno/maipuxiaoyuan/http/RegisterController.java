/*
 * Registers a new account by posting the user name, the hashed password and a verification code to
 * HttpUrlConfig.REGISTER, then reports the outcome through a Callback. register stores the
 * callback in a field before it starts the request, and the asynchronous response handler reads
 * that field later. A second register call on the same instance before the first reply arrives
 * therefore sends both replies to the newer callback.
 */
package com.dorteno.maipuxiaoyuan.http;

import android.content.Context;
import android.util.Log;

import com.autonavi.amap.mapcore.Md5Utility;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.R;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterController {
	/**
	 * Set by register and read when the response arrives, not when the request is sent.
	 */
	private Callback registercallback;
	private Context context;

	public RegisterController(Context context) {
		super();
		this.context = context;
	}

	public void register(String userName, String passWord, String vercode,
			Callback registercallback) {
		this.registercallback = registercallback;
		beginRegister(userName, passWord, vercode);
	}

	private void beginRegister(String userName, String passWord, String vercode) {
		String url = HttpUrlConfig.REGISTER;
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("userName", userName);
			// The password is sent as the MD5 string from Md5Utility, URL-encoded; if the encoding
			// throws, the outer catch reports failure.
			params.put("userPwd",
					URLEncoder.encode(Md5Utility.getStringMD5(passWord),
							"UTF-8"));
			params.put("vercode", vercode);

			// post returns at once; the handler methods run later, when the server answers or the
			// connection fails.
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					// Every network or HTTP failure maps to the same localized no-connection
					// message, whatever the cause.
					registercallback.fail(context.getResources().getString(
							R.string.not_connect_to_server));
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wwwwwwwww", "----------" + content);
					try {

						JSONObject jsonobject = new JSONObject(content);// {"result":100}
						// Result "100" reports success, and "102" and "104" report failure with
						// fixed messages. Any other result, or a body that is not JSON, reaches
						// neither callback.
						if ("100".equals(jsonobject.optString("result"))) {
							registercallback.success("注册成功");
						} else if ("102".equals(jsonobject.optString("result"))) {
							registercallback.fail("异常失败");
						} else if ("104".equals(jsonobject.optString("result"))) {
							registercallback.fail("验证失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Reached only if building or starting the request throws; it reports the same
			// no-connection message as a network failure.
			registercallback.fail(context.getResources().getString(
					R.string.not_connect_to_server));
		}
	}
}
