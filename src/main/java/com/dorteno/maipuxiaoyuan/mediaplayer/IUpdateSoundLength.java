/*
 * Listener contract: implementers get an int length, the MediaPlayer used, and a string, all in
 * one call.
 */
package com.dorteno.maipuxiaoyuan.mediaplayer;

import android.media.MediaPlayer;

/**
 * 语音通知: 播放器准备好后回报语音长度 (秒)、所用的播放器和语音地址
 */
public interface IUpdateSoundLength {
    void updateSoundLength(int soundLength, MediaPlayer mediaPlayer, String soundLengthTv);
}
