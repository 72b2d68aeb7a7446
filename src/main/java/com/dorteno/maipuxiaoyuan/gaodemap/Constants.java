/*
 * Holds shared constants: a service filter action string, the 16000 and 8000 sample rates, two VAD
 * mode names, three credential strings, and groups of key names for options, offline slots, sound
 * cues and file paths. All are static final strings or ints, so Java inlines them into the classes
 * that use them at compile time. Changing a value therefore has no effect until those classes are
 * recompiled.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

public class Constants {
	public static final String BAIDUTTSSERVICEFILTER="com.dcbd.service.TTSService.filter";
	/**
	 * Sample rates are plain hertz counts, so SAMPLE_16K is exactly twice SAMPLE_8K.
	 */
	public static final int SAMPLE_16K=16000;
	public static final int SAMPLE_8K=8000;
	public static final String VAD_SEARCH="search";
	public static final String VAD_INPUT="input";
	public static final String BAIDUAPPID="YOUR_BAIDU_APP_ID";
	public static final String BAIDUAPIKEY="YOUR_BAIDU_API_KEY";
	public static final String BAIDUSECRETKEY="YOUR_BAIDU_SECRET_KEY";
	
	/**
	 * Each key's value is the literal string stored with it, so a reader must use these same
	 * constants or identical strings to find a value.
	 */
	public static final String EXTRA_INFILE="infile";
	public static final String EXTRA_OUTFILE="outfile";
	public static final String EXTRA_SAMPLE="sample";
	public static final String EXTRA_KEY="key";
	public static final String EXTRA_SECRET="secret";
	public static final String EXTRA_LANGUAGE="language";
	public static final String EXTRA_NLU = "nlu";
	public static final String EXTRA_VAD = "vad";
	public static final String EXTRA_PROP = "prop";
	
	public static final String EXTRA_OFFLINE_SLOT_NAME = "name";
	public static final String EXTRA_OFFLINE_SLOT_SONG = "song";
	public static final String EXTRA_OFFLINE_SLOT_ARTIST = "artist";
	public static final String EXTRA_OFFLINE_SLOT_APP = "app";
	public static final String EXTRA_OFFLINE_SLOT_USERCOMMAND = "usercommand";
    /**
     * This key uses a hyphen where the neighbouring keys use underscores, so the two spellings are
     * not interchangeable.
     */
    public static final String EXTRA_OFFLINE_SLOT_DATA = "slot-data";
    
    public static final String EXTRA_SOUND_START = "sound_start";
    public static final String EXTRA_SOUND_END = "sound_end";
    public static final String EXTRA_SOUND_SUCCESS = "sound_success";
    public static final String EXTRA_SOUND_ERROR = "sound_error";
    public static final String EXTRA_SOUND_CANCEL = "sound_cancel";
    
    public static final String EXTRA_LICENSE_FILE_PATH = "license-file-path";
    
    public static final String EXTRA_OFFLINE_ASR_BASE_FILE_PATH = "asr-base-file-path";
    public static final String EXTRA_OFFLINE_LM_RES_FILE_PATH = "lm-res-file-path";
    
}
