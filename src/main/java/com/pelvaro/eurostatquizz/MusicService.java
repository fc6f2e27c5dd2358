package com.pelvaro.eurostatquizz;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

//service qui joue la musique du jeu en boucle, de son démarrage à son arrêt
public class MusicService extends Service {

	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is handed out, so the music runs only through start and stop intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.song);
		player.setLooping(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.start();
		// START_STICKY asks Android to recreate the service after a kill, and onCreate then builds
		// the player again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}

}
