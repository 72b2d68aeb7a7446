/*
 * A lazily created single instance offering two bulk operations over a caller-owned list of
 * MediaPlayer objects. The list itself is never kept here.
 */
package com.dorteno.maipuxiaoyuan.mediaplayer;

import android.media.MediaPlayer;

import java.util.List;

/**
 * 管理通知列表里的语音播放器: 离开界面时暂停, 关闭界面时释放
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * 暂停列表中正在播放的语音
     */
    public void pauseAllSounds(List<MediaPlayer> players) {
        for (MediaPlayer mp : players) {
            try {
                // isPlaying throws IllegalStateException for a player in an invalid state.
                // Catching it per player lets the loop go on to the rest.
                if (mp.isPlaying()) {
                    mp.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放列表中的所有播放器并清空列表
     */
    public void releaseMediaPlayers(List<MediaPlayer> players) {
        for (MediaPlayer mp : players) {
            mp.release();
        }
        // Clearing after release keeps released players out of the list, so later pause calls
        // never touch them.
        players.clear();
    }
}
