/*
 * Started service that plays a bundled raw audio resource: each start command calls playMusic,
 * which builds one MediaPlayer on first use and starts it. onDestroy releases that player, and
 * binding is not supported because onBind returns null.
 */
package com.draratra.shundai;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

public class PlayMusic extends Service{

    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(){
        Log.e("播放音乐","启动服务");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playMusic();
        Log.e("播放音乐","正在播放");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy(){
        Log.e("播放音乐","停止");
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }

    }


    private void playMusic(){
        // The player is created once per service instance, so later start commands reuse it
        // instead of building another.
        if(mediaPlayer==null){
            //R.raw.loging：为应用中的音乐文件放于res下的raw文件夹下
            mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.loging);
        }
        mediaPlayer.start();

    }
}
