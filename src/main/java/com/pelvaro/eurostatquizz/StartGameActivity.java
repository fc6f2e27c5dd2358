/*
 * Shows the text passed in the launching intent's "COMMENT" extra and then plays an exit animation
 * on the main layout. The animation starts when the user taps the image, or two seconds after
 * onStart if it has not started yet. When it ends, the activity returns CODE_GO_TO_HOME and
 * finishes. A background thread only sleeps and then posts to the handler, which runs on the main
 * thread. The handler checks isRunning, which is set in onStart and cleared in onStop, and
 * lflagStartImage, so the animation runs at most once and never after the activity has stopped.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StartGameActivity extends Activity implements  View.OnClickListener, Animation.AnimationListener {

	ImageView imageView1;
	Animation animMove;
	RelativeLayout layoutPrincipal;
	LinearLayout layoutmove;
	String strComment = "";
	TextView textViewComment;
	/**
	 * True between onStart and onStop, so a timer message that arrives after the activity stops is
	 * ignored.
	 */
	boolean isRunning = false;
	public static final int CODE_GO_TO_HOME = 20;
	/**
	 * Stays true until the animation starts; the tap and the timer both check it, so the animation
	 * starts only once.
	 */
	boolean lflagStartImage = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() does not return early, so the rest of onCreate still builds the view before the
		// activity closes.
		if(Globals.endGame==1){
			this.onStop();
			finish();
			
		}
		
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_game);

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);

		layoutPrincipal = (RelativeLayout) findViewById(R.id.layoutPrincipal);

		Bundle b = getIntent().getExtras();
		strComment = b.getString("COMMENT");

		textViewComment = (TextView) findViewById(R.id.textViewComment);
		
		if (Globals.typeDevice == 3) {
			textViewComment.setTextSize(30);
		}
		if (Globals.typeDevice == 5) {
			RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textViewComment
					.getLayoutParams();
			textParams.bottomMargin = 60;
			textViewComment.setLayoutParams(textParams);

		}
		// Splits the text after the first "!" only when that mark is not the first character. For
		// example, "Bravo! Well done" becomes " Bravo!" and " Well done" on two lines.
		if (strComment.indexOf("!") > 0) {
			String str1 = strComment.substring(0, strComment.indexOf("!") + 1);
			String str2 = strComment.substring(strComment.indexOf("!") + 1,
					strComment.length());
			textViewComment.setText(" " + str1 + "\n" + str2);
			if (Globals.typeDevice == 3) {
				textViewComment.setTextSize(30);
			} else {
				textViewComment.setTextSize(17);
			}
		} else {
			textViewComment.setText(strComment);

		}
		// setRotation only exists from API 11, so older devices show the text unrotated.
		if (getSDK() > 10) {
			textViewComment.setRotation(18f);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_start_game, menu);
		return true;
	}

	@Override
	public void onAnimationEnd(Animation anim) {

		// Result code 20 is handed back to the caller just before the activity closes.
		setResult(CODE_GO_TO_HOME);
		onStop();
		finish();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onClick(View v) {

		if (v == imageView1 && lflagStartImage) {
			animMove = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.vershaut);
			animMove.setAnimationListener(this);
			layoutPrincipal.startAnimation(animMove);
			lflagStartImage = false;

		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// starts the animation automatically after two seconds
		final Thread background = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2 * 1000);
					handler.sendMessage(handler.obtainMessage());
				} catch (Throwable t) {
				}
			}
		});

		isRunning = true;

		background.start();

	}

	@Override
	public void onStop() {
		super.onStop();
		isRunning = false;
	}

	Integer getSDK() {

		return (android.os.Build.VERSION.SDK_INT);

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (lflagStartImage && isRunning) {
				onClick(imageView1);
				lflagStartImage = false;
			}
		}
	};

}
