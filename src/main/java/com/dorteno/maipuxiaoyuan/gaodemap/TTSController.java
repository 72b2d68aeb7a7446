/*
 * Speaks navigation prompts through the platform TextToSpeech, with one instance per application
 * context. The engine initialises asynchronously, and onInit marks it ready. Prompts arrive
 * through onGetNavigationText and are spoken only between startSpeaking and stopSpeaking; while
 * the engine is not ready, each prompt becomes a log line instead. destroy shuts the engine down
 * and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * 导航语音：读出导航的播报文字（系统有语音引擎时朗读，没有时只记日志）；
 * 静态字段存本次导航的终点、当前位置、前进方向和路况信息
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {
	private static final String TAG = "TTSController";
	/** 本次导航还没有播报过，第一句打断之前没读完的 */
	public static boolean ttsisfirstspeak;
	public static String dlat = "";
	public static String dlong = "";
	public static String mlat = "";
	public static String mlong = "";
	public static String trafficmsg = "";
	public static float mNaviDirection;

	private static TTSController ttsManager;
	private final Context mContext;
	private TextToSpeech mTts;
	private boolean mTtsReady;
	private boolean mSpeaking;

	private TTSController(Context context) {
		mContext = context;
		mTts = new TextToSpeech(context, this);
	}

	public static TTSController getInstance(Context context) {
		// Rebuilt when the caller's application context is not the stored one.
		if (ttsManager == null || ttsManager.mContext != context.getApplicationContext()) {
			ttsManager = new TTSController(context.getApplicationContext());
		}
		return ttsManager;
	}

	@Override
	public void onInit(int status) {
		// Until this runs with SUCCESS, prompts are only logged.
		mTtsReady = status == TextToSpeech.SUCCESS && mTts != null;
		if (mTtsReady) {
			mTts.setLanguage(Locale.CHINA);
		}
	}

	public void startSpeaking() {
		mSpeaking = true;
	}

	public void stopSpeaking() {
		mSpeaking = false;
		if (mTts != null) {
			// stop also drops utterances that are still queued.
			mTts.stop();
		}
	}

	public void destroy() {
		stopSpeaking();
		if (mTts != null) {
			mTts.shutdown();
			mTts = null;
		}
		mTtsReady = false;
		// Cleared so that a later getInstance creates a new engine instead of returning this
		// shut-down one.
		ttsManager = null;
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		if (!mSpeaking || TextUtils.isEmpty(text)) {
			return;
		}
		if (mTtsReady) {
			// When ttsisfirstspeak is set, the flush clears anything still queued. Later prompts
			// queue behind the earlier ones.
			mTts.speak(text, ttsisfirstspeak ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
		} else {
			Log.i(TAG, text);
		}
		// Cleared even when the prompt was only logged, so the flush happens at most once each
		// time the flag is set.
		ttsisfirstspeak = false;
	}
}
