/*
 * Runs the main quiz screen: a horizontal gallery of nine theme images, a seven-minute countdown,
 * answer and score counters, and controls for replay, rules, info, top ten and sound. Tapping a
 * theme opens QuestionActivity. When the user returns, onResume reads the flags and counters left
 * in Globals, adds points, and asks DatabaseHelper whether every theme is done. On completion or
 * timeout it routes to StartGameActivity or LowScoreActivity. The countdown is paused by
 * cancelling it and saving its text in Globals.memoTime, then rebuilt from that text in onResume
 * or onWindowFocusChanged, while onActivityResult starts a fresh seven-minute timer and settles
 * Globals.win after an end of game.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Several header views share one onClick, which tells them apart by comparing the clicked view
 * with each field.
 */
public class GameActivity extends Activity implements OnClickListener  {
	
	private CountDownTimer countDownTimer; 
	/**
	 * Game length in milliseconds: 1000 * 60 * 7 = 420000, seven minutes. It is overwritten with
	 * the remaining time whenever the timer is rebuilt from saved chrono text.
	 */
	private long startTime = 1000 * 60* 7;
	/**
	 * One-second tick, so onTick refreshes the chrono once per second.
	 */
	private final long interval = 1 * 1000; 

	private boolean timerHasStarted = false;
     
    ImageView imageViewRule;
    ImageView ImageViewInfos;
    ImageView imageViewSound;
    LinearLayout imageGallery;
    int i;
    ImageView image;
    TextView textViewReplay;
    TextView textViewNbPoints;
    TextView textViewChrono;
    TextView textViewTopDix;	 
    TextView textViewAnswerCorrect;		
    TextView textViewAnswerBad;	
	CenteringHorizontalScrollView HSVImage;
	/**
	 * Makes onWindowFocusChanged act only on the first time the window gains focus.
	 */
	boolean pass = false;
	/**
	 * These messages are loaded by getLibelleReplay and passed as the "COMMENT" extra to
	 * StartGameActivity for the start, congratulation and time-over cases.
	 */
	String strStartActivity = "";
	String strCongratulationStartActivity = "";
	String strTimeIsOver = "";
	Intent music;
	TextView textViewAnswerCorrectNbPoints;
	TextView textViewAnswerIncorrectNbPoints;
	/**
	 * timeGoQuestion is stamped when a theme opens a question; onResume measures the seconds since
	 * then to scale the reward.
	 */
	long timeGoQuestion;
	long timeBackQuestion;
	long timeElapsed;
	/**
	 * Hold the title, mark and frame built last in the gallery loop; getSizeTextByTypeDevice sizes
	 * whichever title titleText points at when it runs.
	 */
	TextView titleText;
	ImageView imageCorrect;
	RelativeLayout imageFrame;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);
	
		// Background music starts with the screen; the sound toggle and the back button stop the
		// same service.
		music = new Intent();
		music.setClass(this,MusicService.class);
		startService(music);
		
		// Reset so a leftover end-of-game marker is not acted on in onActivityResult.
		Globals.endLowGame = 0;
		
		HSVImage = (CenteringHorizontalScrollView) findViewById(R.id.HSVImage);
		
		ImageViewInfos = (ImageView) findViewById(R.id.ImageViewInfos);
		ImageViewInfos.setOnClickListener(this);
		
		textViewReplay = (TextView) findViewById(R.id.textViewReplay);
		textViewReplay.setOnClickListener(this);
		// Must follow the lookup of textViewReplay, since it sets that view's text.
		getLibelleReplay();
	
		
		imageGallery = (LinearLayout) findViewById(R.id.linearImage);	
			
		textViewAnswerCorrect = (TextView) findViewById(R.id.textViewAnswerCorrect);
		textViewAnswerBad = (TextView) findViewById(R.id.textViewAnswerBad);

		// Needs both answer labels already looked up.
		getLibelleAnswer();
	
		textViewAnswerCorrectNbPoints = (TextView) findViewById(R.id.textViewAnswerCorrectNbPoints);
		textViewAnswerCorrectNbPoints.setText(String.valueOf(Globals.AnswerCorrect ));
		
		textViewAnswerIncorrectNbPoints = (TextView) findViewById(R.id.textViewAnswerIncorrectNbPoints);
		textViewAnswerIncorrectNbPoints.setText(String.valueOf(Globals.answerIncorrect));


		imageViewSound = (ImageView) findViewById(R.id.imageViewSound);
		imageViewSound.setOnClickListener(this);
		
		 
		textViewChrono = (TextView) findViewById(R.id.textViewChrono);
	
		textViewNbPoints = (TextView) findViewById(R.id.textViewNbPoints);
		textViewNbPoints.setOnClickListener(this);
	
		
		imageViewRule = (ImageView) findViewById(R.id.imageViewRule);
		imageViewRule.setOnClickListener(this);
		
		textViewTopDix = (TextView) findViewById(R.id.textViewTopDix);
		textViewTopDix.setOnClickListener(this);
		
		
		// Theme taps are ignored unless gameinrun is 1.
		Globals.gameinrun = 1;

		
		// Nine drawables, one per theme index 0 to 8; that index is also the theme number sent to
		// the database and to QuestionActivity.
		final Integer[] imageIdArray = new Integer[] { 

				R.drawable.theme0,  
				R.drawable.theme1,
				R.drawable.theme2,
				R.drawable.theme3,  
				R.drawable.theme4,
				R.drawable.theme5, 
				R.drawable.theme6, 
				R.drawable.theme7, 
				R.drawable.theme8
				};
	
	
		final DatabaseHelper dbCon = new DatabaseHelper(this);
	
		String[][] tableau = null;
		 
		
		try {
			// Holds up to ten theme titles in column 1; column 0 is not filled.
			tableau = new String[10][2];
		} catch (Exception e) {
			Log.e("#####", "", e);
			throw new RuntimeException(e);
		}
		finally { 
			dbCon.close();
		}
		       
		ArrayList<Object> listeContent = null;  
		final DatabaseHelper dbConThemes = new DatabaseHelper(this);
		try{
			listeContent =  dbConThemes.getAllThemes();
			} catch (Exception e) {
				Log.e("#####", "", e);
				throw new RuntimeException(e);
			}
			finally {
				dbConThemes.close();
			} 
		
		// Each theme row's text is split on "#" and field 2 becomes the title, e.g. "a#b#Title"
		// gives "Title". Rows past the tenth would not fit in tableau.
		for(int i=0;i<listeContent.size();i++){
			String [] fields = listeContent.get(i).toString().split("#");
			tableau[i][1] = fields[2];

		}
		

		
		// Builds one RelativeLayout per image, stacking background image, title and correct mark,
		// and appends it to the gallery in theme order.
		for (int i = 0; i < imageIdArray.length; i++) {
			
			
			imageFrame = new RelativeLayout(this);
		
			titleText = new TextView(this);
			titleText.setText(tableau[i][1]);
			//each theme's title sized by the device type
			getSizeTextByTypeDevice();
    		
			imageCorrect = new ImageView(this);
			imageCorrect.setImageResource(R.drawable.correct);
			
			image = new ImageView(this);
			image.setBackgroundResource(imageIdArray[i]);
			// Final copy of the index so the click listener can capture it.
			final int idxTheme = i;
			image.setOnClickListener(new OnClickListener() {         
				public void onClick(View arg0) { 
					
					
					//On verifie si le jeu est en cours !!!
					if(!(Globals.gameinrun==1))
						return;

					//On verifie s'il reste des questions
					DatabaseHelper dbCon = new DatabaseHelper(GameActivity.this);
					long moreQuestion = 0;
					try{
						// Total questions left; when zero or less, the tap opens the top ten
						// screen instead of a question.
						moreQuestion = dbCon.getRestQuestion();
					}catch (Exception e) {
						throw new RuntimeException(e);
					} finally {
						dbCon.close();
					} 

					if(moreQuestion > 0){

					DatabaseHelper dbConInTheme = new DatabaseHelper(GameActivity.this);
					long moreQuestioninTheme = 0;
					try{
						// A nonzero count marks the theme as done, so the tap falls through to
						// return and nothing opens.
						moreQuestioninTheme = dbConInTheme.getNbCorrectQuestionInTheme(idxTheme);
					}catch (Exception e) {
						throw new RuntimeException(e);
					} finally {
						dbConInTheme.close();
					} 


					if(moreQuestioninTheme==0){
					// Start time that onResume uses to compute how long the answer took.
					timeGoQuestion = System.currentTimeMillis();
					Intent questionIntent = new Intent(GameActivity.this,QuestionActivity.class);
	                // Theme index sent as a string, e.g. "3".
	                questionIntent.putExtra ("theme",String.valueOf(idxTheme));
				
					startActivity(questionIntent);	
					}
					else{		
					
					return;
					
					}
					}
					else{
						Intent topTenIntent = new Intent(GameActivity.this,TopTenActivity.class);
						startActivity(topTenIntent);
					}

				}
			});

			imageFrame.addView(image);
			imageFrame.addView(titleText);

			imageFrame.addView(imageCorrect);
			imageGallery.addView(imageFrame);
		}
		

		// Cleared so the first onResume adds no points.
		Globals.flagAnswerIncorrect = false;
		Globals.flagAnswerCorrect = false;


		// Centers the gallery on its active item once all frames are added.
		HSVImage.scrollToActiveItem();
		HSVImage.invalidate();
		
		// Runs once more after the loop, when titleText refers to the last theme's title.
		getSizeTextByTypeDevice();

		// On first run the info screen opens over the game.
		if(Globals.firstTime){
			Intent infosIntent = new Intent(this ,InfosActivity.class);
			startActivity(infosIntent);
		}

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	
		if(hasFocus && !pass) {
			
			pass = true;

		// With no pending return from the rules screen, StartGameActivity opens with request 1;
		// startgame makes onActivityResult start a fresh seven-minute timer when it returns.
		if(!Globals.startrule){
			Globals.startgame = true;
			Intent startGameIntent = new Intent(this ,StartGameActivity.class);
			startGameIntent.putExtra ("COMMENT",strStartActivity);
			startActivityForResult(startGameIntent,1);
		}else{
			Globals.memoTime.trim();
			// Splits the saved "m:ss" text at the colon: " 5:30" gives minutes 5 and seconds 30,
			// so total is 330 and startTime 330000 ms. The trims drop the pad space that onTick's
			// %2d adds.
			final String minutes= Globals.memoTime.substring(0, Globals.memoTime.indexOf(":"));
			String secondes = Globals.memoTime.substring(Globals.memoTime.indexOf(":")+1, Globals.memoTime.length());
			final int intMinute = Integer.parseInt(minutes.trim())*60;
			int intSecondes = Integer.parseInt(secondes.trim());
			int total = intMinute + intSecondes;		
			startTime = total*1000;
			
			countDownTimer = null;
			countDownTimer = new MyCountDownTimer(startTime, interval);
			countDownTimer.start();
			timerHasStarted = true;
			Globals.gameinrun = 1;
			Globals.startrule = false;
		}
		
	 }		
	
	}
	
	@Override
	public void onResume() {
	    super.onResume();

		// Back from top ten, info or rules: the timer is rebuilt from the saved time unless the
		// game already ended (endGamebis 1). Both flags are then cleared so a later resume does
		// not restart it.
		if(Globals.viewtopten ||  Globals.startrule){
		if(Globals.endGamebis == 0){
		Globals.memoTime.trim();
		final String minutes= Globals.memoTime.substring(0, Globals.memoTime.indexOf(":"));
		String secondes = Globals.memoTime.substring(Globals.memoTime.indexOf(":")+1, Globals.memoTime.length());
		final int intMinute = Integer.parseInt(minutes.trim())*60;
		int intSecondes = Integer.parseInt(secondes.trim());
		int total = intMinute + intSecondes;		
		startTime = total*1000;
		
		countDownTimer = null;
		countDownTimer = new MyCountDownTimer(startTime, interval);
		countDownTimer.start();
		timerHasStarted = true;
		Globals.gameinrun = 1;
		}
		Globals.viewtopten = false;
		Globals.startrule = false;
		}

		textViewAnswerCorrectNbPoints.setText(String.valueOf(Globals.AnswerCorrect ));
		textViewAnswerIncorrectNbPoints.setText(String.valueOf(Globals.answerIncorrect));
		
		
		timeBackQuestion = System.currentTimeMillis();
		// Whole seconds between opening the question and coming back.
		timeElapsed = (timeBackQuestion - timeGoQuestion)/1000;
		
		if(Globals.flagAnswerCorrect){
		// The reward shrinks by 117 per second: 5 s adds 1000 - 585 = 415, while 9 s or more adds
		// a negative amount, e.g. 9 s adds -53.
		Globals.nbPoints = Globals.nbPoints + (1000-(timeElapsed*117));
		textViewNbPoints.setText(""+Globals.nbPoints);
		// nbPointsUser is parsed back from the shown text, so it matches nbPoints.
		Globals.nbPointsUser = Long.parseLong(textViewNbPoints.getText().toString());
		}
		// Floor rules: with exactly one correct answer, a non-positive score becomes 150.
		// Otherwise a non-positive score becomes 150 when every theme is done, else 0.
		if(Globals.AnswerCorrect == 1 && Globals.nbPoints <=0){
			Globals.nbPoints = 150;
		}
		if(Globals.nbPoints <=0){
			
			boolean ifnotZeroPossible  = checkCorectAnswerInTheme();
			if(!ifnotZeroPossible){
				Globals.nbPoints = 0;
			}else{
				Globals.nbPoints = 150;
			}
		}

		HSVImage.scrollToActiveItem();
		HSVImage.invalidate();
		
		// The game counts as finished when all nine themes 0 to 8 report a nonzero count.
		DatabaseHelper dbCon = new DatabaseHelper(this);
		boolean ifGameisFinish = true;
		
		for(int cpt = 0;cpt<=8;cpt++){
			if(dbCon.getNbCorrectQuestionInTheme(cpt)==0)
				ifGameisFinish = false;
		}
		dbCon.close();
		// End-of-game scoring reads the remaining time from the chrono text.
		if(ifGameisFinish && Globals.gameinrun == 1){
		final String  str = textViewChrono.getText().toString();
		final String minutes= str.substring(0, str.indexOf(":"));
		String secondes = str.substring(str.indexOf(":")+1, str.length());
		// Adds the seconds part of the remaining time, e.g. "2:15" adds 15.
		Globals.nbPoints = Globals.nbPoints + Long.parseLong(secondes);
		Log.i("2222222222222222", "" + Globals.nbPoints);
		if(Globals.AnswerCorrect == 1 && Globals.nbPoints <=0){
			Globals.nbPoints = 150;
		}
		if(Globals.nbPoints <=0){
			
			boolean ifnotZeroPossible  = checkCorectAnswerInTheme();
			if(!ifnotZeroPossible){
				Globals.nbPoints = 0;
			}else{
				Globals.nbPoints = 150;
			}
		}
		dbCon = new DatabaseHelper(this);
		   
		ArrayList<Object> liste = null;  
		try{
			// getMinPoints(0) is queried when a network is available, getMinPoints(1) otherwise.
			if(ReseauDisponible())
				liste =  dbCon.getMinPoints(0);
			else
				liste =  dbCon.getMinPoints(1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			finally {
				dbCon.close();
			} 
		
		long minPointsTopTen = 0;
		// Each row overwrites the value, so the threshold is field 0 of the last row; with an
		// empty list it stays 0.
		for(int index=0;index<liste.size();index++){
			String row = liste.get(index).toString();
			minPointsTopTen = Integer.parseInt(row.split("#")[0]);
		}
		
		String timeRemaining =Globals.timeRemaining;
		str.substring(0, str.indexOf(":"));
		secondes = str.substring(str.indexOf(":")+1, str.length());
		int intMinute = Integer.parseInt(minutes.trim())*60;
		int intSecondes = Integer.parseInt(secondes.trim());
	
		int total = intMinute + intSecondes;		
		// Time bonus of 10 points per remaining second: "2:15" is 135 s, adding 1350 on top of the
		// 15 added earlier.
		Globals.nbPoints = Globals.nbPoints + (total * 10);	
		
		// A score not above the threshold, with at least nine rows, goes to the low score screen.
		// Otherwise the congratulation message opens StartGameActivity with request 0 and
		// starttopten set.
		if(Globals.nbPoints <= minPointsTopTen && liste.size()>=9){
			Globals.win = 0;	
			countDownTimer.cancel();
			Globals.endGamebis = 1;
			timerHasStarted = false;
			Globals.gameinrun = 0;
			Globals.starttopten = false;
			Intent lowScoreIntent = new Intent(this, LowScoreActivity.class);
			startActivity(lowScoreIntent);
		}
		else{
		Log.i("##XXXXXXXXXXXX##", strCongratulationStartActivity+Globals.nbPoints + " SUP "+minPointsTopTen);
		countDownTimer.cancel();
		timerHasStarted = false;
		Globals.gameinrun = 0;
		Globals.starttopten = true;	
		Globals.win = 1;
		Globals.endGamebis = 1; 
		Intent startGameIntent = new Intent(this ,StartGameActivity.class);
		startGameIntent.putExtra ("COMMENT",strCongratulationStartActivity);
		startActivityForResult(startGameIntent,0);	
		}
				
		}
		
		// Catches a resume with one second left: with fewer than nine rows win is 1, else 0, and
		// the low score screen opens.
		if(textViewChrono.getText().equals("0:01") && Globals.gameinrun == 1){
			Log.i("#####", "LALALALALALAL");
			dbCon = new DatabaseHelper(this);
			   
			ArrayList<Object> liste = null;  
			try{
				if(ReseauDisponible())
					liste =  dbCon.getMinPoints(0);
				else
					liste =  dbCon.getMinPoints(1);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				finally {
					dbCon.close();
				} 
			           
			if(liste.size() < 9){
				Globals.win = 1;
			}
			else{
				Globals.win = 0;
			}
			Intent lowScoreIntent = new Intent(this, LowScoreActivity.class);
			startActivity(lowScoreIntent);
			Globals.gameinrun = 0;
			// Calls onFinish directly. That opens the time-over StartGameActivity if some theme is
			// unfinished, and sets the chrono to "0:00".
			countDownTimer.onFinish();
			timerHasStarted = false;
		}
		// Cleared at the end so the same answer is not scored again on a later resume.
		Globals.flagAnswerCorrect = false;
		Globals.flagAnswerIncorrect = false;
		
	}
	
	/**
	 * Scans up to 1024 running tasks. The first task whose base activity is in this package
	 * decides the result: true when it holds exactly one activity. If no such task is found, it
	 * returns false.
	 */
	private boolean isLastActivity() {
	
	    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1024);
	    String ourAppPackageName = getPackageName();
	    for (ActivityManager.RunningTaskInfo task : taskInfo) {
	        if (!ourAppPackageName.equals(task.baseActivity.getPackageName()))
	            continue;
	        return (task.numActivities == 1);
	    }

	    return false;
	}

	
	
	@Override
	public void onStop() {
	    super.onStop();
	    // When this screen is the app's only activity, it marks endGame, stops music, relaunches
	    // MainActivity with CLEAR_TOP and "EXIT" true, and finishes.
	    if (isLastActivity()) {
	    	Globals.endGame = 1;	
	    	stopService(new Intent(this, MusicService.class));
	        Intent intent= new Intent(this, MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("EXIT",true);
	        startActivity(intent);
			finish();

	    } 
		
	}
	
	
	@Override
	public void onUserInteraction() {
	    super.onUserInteraction();

	}

	@Override
	public void onUserLeaveHint() {
	    super.onUserLeaveHint();

	}
	
	@Override
	public void onPause() {
	    super.onPause();


	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();

	}
	    
	    
	/** Back button handler from Android device will navigate user to RuleGameActivity */
	@Override
	public void onBackPressed() {

		// Music stops and the game is marked not running before leaving for the rules screen.
		stopService(new Intent(this, MusicService.class));
		Globals.gameinrun = 0;  
		if (!textViewChrono.getText().equals("7:00")) {
		countDownTimer.cancel();
		timerHasStarted = false;
		}
		
		onDestroy();
		
		Intent ruleGameIntent = new Intent(this, RuleGameActivity.class);
		ruleGameIntent.putExtra("SHOW","normal"); 
		startActivity(ruleGameIntent);
		finish();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.activity_game, menu);
		return true;
	}
	 	
	/**
	 * Top ten, rules and info each pause the timer by cancelling it and saving the chrono text in
	 * memoTime. The flag each one sets tells onResume to rebuild the timer on return.
	 */
	public void onClick(View view) {
		
		if( view == textViewTopDix ) {
			
	  		Globals.flagAnswerIncorrect = false;
	 		Globals.flagAnswerCorrect = false;

	 		countDownTimer.cancel();
			timerHasStarted = false;
			
			// viewtopten makes onResume restart the timer from memoTime when the list closes.
			Globals.viewtopten = true;
			Globals.memoTime = textViewChrono.getText().toString();
			Intent listTopTenIntent = new Intent(this ,ListTopTenActivity.class);
			listTopTenIntent.putExtra("SHOW","viewtopten");
			startActivityForResult(listTopTenIntent,1);

		}
		
		if( view == imageViewRule ) {
			// startrule makes onResume rebuild the timer; gameinrun 0 blocks theme taps until
			// then.
			Globals.startrule = true;
	  		Globals.flagAnswerIncorrect = false;
	 		Globals.flagAnswerCorrect = false;

	 		countDownTimer.cancel();
			timerHasStarted = false;
			
			Globals.gameinrun = 0;
			Globals.memoTime = textViewChrono.getText().toString();
			Globals.startrule = true;
			Globals.memoTime = textViewChrono.getText().toString();
			Intent ruleIntent = new Intent(view.getContext(),RuleGameActivity.class);
			ruleIntent.putExtra("SHOW","rule");
			
			startActivityForResult(ruleIntent, 1);
		}
		
		if( view == ImageViewInfos ) {
			
	  		Globals.flagAnswerIncorrect = false;
	 		Globals.flagAnswerCorrect = false;

	 		countDownTimer.cancel();
			timerHasStarted = false;
			
			// Info reuses viewtopten so that onResume resumes the timer.
			Globals.viewtopten = true;
			Globals.memoTime = textViewChrono.getText().toString();
			Intent infosIntent = new Intent(view.getContext(),InfosActivity.class);
			startActivity(infosIntent);
		}
		
		
		if( view == textViewReplay ) {
			
			// endGamebis 0 lets onResume resume timers again. startgame makes onActivityResult
			// start a new seven-minute timer when StartGameActivity returns.
			Globals.endGamebis = 0;	

	 		countDownTimer.cancel();
			timerHasStarted = false;
			textViewChrono.setText("7:00");
			Globals.startgame = true;
			Intent startGameIntent = new Intent(view.getContext() ,StartGameActivity.class);
			startGameIntent.putExtra ("COMMENT",strStartActivity);
			startActivityForResult(startGameIntent,1);	
			overridePendingTransition(R.anim.versbasin, R.anim.versbasin);
			Globals.AnswerCorrect = 0;
			Globals.answerIncorrect = 0;
			Globals.nbPoints = 0;
			textViewNbPoints.setText(""+Globals.nbPoints);
			Globals.gameinrun = 1;

			
			// Resets the per-theme value to 0 for all nine themes, so every theme can be played
			// again and the all-themes check fails until they are.
			final DatabaseHelper dbCon = new DatabaseHelper(this);
    		try {
			dbCon.updateallCorrectInTheme(0,0);
			dbCon.updateallCorrectInTheme(1,0);
			dbCon.updateallCorrectInTheme(2,0);
			dbCon.updateallCorrectInTheme(3,0);
			dbCon.updateallCorrectInTheme(4,0);
			dbCon.updateallCorrectInTheme(5,0);
			dbCon.updateallCorrectInTheme(6,0);
			dbCon.updateallCorrectInTheme(7,0);
			dbCon.updateallCorrectInTheme(8,0);
    		} catch (Exception e) {
    			Log.e("#####", "", e);
    			throw new RuntimeException(e);
    		}
    		finally {
    			dbCon.close();
    		}
	
		}
		
		if( view == imageViewSound ) {
			
			// speakerOnOff tracks the state; the icon, flag and music service change together.
			if(Globals.speakerOnOff){
				imageViewSound.setImageResource(R.drawable.speaker_off);
				Globals.speakerOnOff = false;
				stopService(new Intent(this, MusicService.class));

			}
			else{	
				imageViewSound.setImageResource(R.drawable.speaker_on);
				Globals.speakerOnOff = true;
				music = new Intent();
				music.setClass(this,MusicService.class);
				startService(music);
			}

		}
		

	}

	/**
	 * Fills the two answer labels from fields 1 and 2 of each answer-info row. With several rows
	 * the last one wins; with none, the labels keep their layout text.
	 */
	public void getLibelleAnswer(){
		DatabaseHelper dbCon = new DatabaseHelper(this);
		ArrayList<Object> liste = null;  
		try{
			liste =  dbCon.getAllAnswersinfos();
			} catch (Exception e) {
				Log.e("#####", "", e);
				throw new RuntimeException(e);
			}
			finally {
				dbCon.close();
			} 

		for(int i=0;i<liste.size();i++){
			String [] fields = liste.get(i).toString().split("#");
			textViewAnswerCorrect.setText(fields[1]);
			textViewAnswerBad.setText(fields[2]);

		}
		
		dbCon.close();

	}
	
	/**
	 * From each end-of-game row, with the last row winning: field 8 is the replay label, 9 the
	 * start message, 1 the congratulation and 2 the time-over message.
	 */
	public void getLibelleReplay(){
		DatabaseHelper dbCon = new DatabaseHelper(this);
		ArrayList<Object> liste = null;  
		try{
			liste =  dbCon.getAllEndofgames();
			} catch (Exception e) {
				Log.e("#####", "", e);
				throw new RuntimeException(e);
			}
			finally {
				dbCon.close();
			} 
		
		for(int i=0;i<liste.size();i++){
			String [] fields = liste.get(i).toString().split("#");
			textViewReplay.setText(fields[8]);
			strStartActivity = fields[9];
			strCongratulationStartActivity = fields[1];
			strTimeIsOver = fields[2];
		}
		
		dbCon.close();

	}
	
	/**
	 * True only when all nine themes report a count above zero. It decides whether a non-positive
	 * score becomes 150 and whether a timeout ends the game.
	 */
	boolean checkCorectAnswerInTheme(){

		boolean retour = false;
		DatabaseHelper dbCon = new DatabaseHelper(this);
		 long CorrectQuestionTheme0 ;
		 long CorrectQuestionTheme1 ;
		 long CorrectQuestionTheme2 ; 
		 long CorrectQuestionTheme3 ;
		 long CorrectQuestionTheme4 ;
		 long CorrectQuestionTheme5 ;
		 long CorrectQuestionTheme6 ;
		 long CorrectQuestionTheme7 ;
		 long CorrectQuestionTheme8 ;
	 
		try{
		 CorrectQuestionTheme0 = dbCon.getNbCorrectQuestionInTheme(0);
		 CorrectQuestionTheme1 = dbCon.getNbCorrectQuestionInTheme(1);
		 CorrectQuestionTheme2 = dbCon.getNbCorrectQuestionInTheme(2);
		 CorrectQuestionTheme3 = dbCon.getNbCorrectQuestionInTheme(3);
		 CorrectQuestionTheme4 = dbCon.getNbCorrectQuestionInTheme(4);
		 CorrectQuestionTheme5 = dbCon.getNbCorrectQuestionInTheme(5);
		 CorrectQuestionTheme6 = dbCon.getNbCorrectQuestionInTheme(6);
		 CorrectQuestionTheme7 = dbCon.getNbCorrectQuestionInTheme(7);
		 CorrectQuestionTheme8 = dbCon.getNbCorrectQuestionInTheme(8);
		} catch (Exception e) {
		Log.e("#####", "", e);
		throw new RuntimeException(e);
		}
		finally {
		dbCon.close();
		} 
	
		if(CorrectQuestionTheme0 > 0 &&
				CorrectQuestionTheme1 > 0 &&
				CorrectQuestionTheme2 > 0 &&
				CorrectQuestionTheme3 > 0 &&
				CorrectQuestionTheme4 > 0 &&
				CorrectQuestionTheme5 > 0 &&
				CorrectQuestionTheme6 > 0 &&
				CorrectQuestionTheme7 > 0 &&
				CorrectQuestionTheme8 > 0 ){

			retour = true;
			
		}
		return retour;
		
	}
	
	
	/** onActivityResult handles return result from subsequent screens when they close */	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Acts only when StartGameActivity returns CODE_GO_TO_HOME; other result codes are
		// ignored.
		if (resultCode == StartGameActivity.CODE_GO_TO_HOME) {
			
			
			DatabaseHelper dbCon;
			ArrayList<Object> liste = null;  				
			// The congratulation path is re-checked: with more than nine rows and a score not
			// above the last row's points, win becomes 0, else 1. LowScoreActivity then opens.
			if(Globals.win == 1){
				Globals.win = 0;
				DatabaseHelper dbConx = new DatabaseHelper(this);
				dbCon = new DatabaseHelper(this);
		
				try{
					if(ReseauDisponible())
						liste =  dbCon.getMinPoints(0);
					else 
						liste =  dbCon.getMinPoints(1);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					finally {
						dbCon.close();
					} 
				
				long minPointsTopTen = 0;  
				for(int i=0;i<liste.size();i++){
					final String  str = liste.get(i).toString();

					minPointsTopTen = Integer.parseInt(str.split("#")[0]);
				
				}
				Log.i("##00000000000##", Globals.nbPoints + "#" + minPointsTopTen);
				if(Globals.nbPoints <= minPointsTopTen && liste.size()> 9)
					Globals.win = 0;
				else 
					Globals.win = 1;
					
				Intent lowScoreIntent = new Intent(this, LowScoreActivity.class);
				startActivity(lowScoreIntent);					
					
			}
			
			// endLowGame is set by onFinish on timeout. win is 0 when the score is beaten by a
			// list longer than nine rows; otherwise it is 1 if all themes are done, or if offline
			// with nine rows or fewer, else 0.
			if(Globals.endLowGame == 1){
				Globals.endLowGame = 0;
				DatabaseHelper dbConx = new DatabaseHelper(this);
				dbCon = new DatabaseHelper(this);			
				try{
					if(ReseauDisponible())
						liste =  dbCon.getMinPoints(0);
					else
						liste =  dbCon.getMinPoints(1);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					finally {
						dbCon.close();
					} 
			
				long minPointsTopTen = 0;
	
				for(int i=0;i<liste.size();i++){
					String row = liste.get(i).toString();
					String [] fields = row.split("#");
					minPointsTopTen = Integer.parseInt(fields[0]);

				}
				
				if(Globals.nbPoints <= minPointsTopTen && liste.size() >9)
					Globals.win = 0;
				else 					
					if(checkCorectAnswerInTheme()){
						Globals.win = 1;
					}
					else{
						if(!ReseauDisponible()  && liste.size()<=9)
							Globals.win = 1;
						else
							Globals.win = 0;
					}
				
		
				Intent lowScoreIntent = new Intent(this, LowScoreActivity.class);
				startActivity(lowScoreIntent);	
			}

			if(Globals.starttopten){
				Globals.starttopten = false;
			}
			// startgame is set by the first focus or by replay; a new 420000 ms timer starts.
			if(Globals.startgame){
				
				startTime = 1000 * 60* 7;
				countDownTimer = null;
				countDownTimer = new MyCountDownTimer(startTime, interval);
				countDownTimer.start();
				timerHasStarted = true;
				Globals.startgame = false;
			}

		} 
}
	
	/**
	 * Applies text sizes by Globals.typeDevice: 1 gives 20 sp everywhere; 3 gives 30 for the theme
	 * title and 40 for the rest. Any other value leaves the sizes unchanged.
	 */
	public void getSizeTextByTypeDevice(){

		if(Globals.typeDevice == 1){
			titleText.setTextSize(20);
			textViewReplay.setTextSize(20);
			textViewNbPoints.setTextSize(20);
			textViewTopDix.setTextSize(20);
			textViewChrono.setTextSize(20);
			textViewAnswerCorrect.setTextSize(20);
			textViewAnswerCorrectNbPoints.setTextSize(20);
			textViewAnswerBad.setTextSize(20);
			textViewAnswerIncorrectNbPoints.setTextSize(20);			

		}
		
		if(Globals.typeDevice == 3){
			titleText.setTextSize(30);
			textViewReplay.setTextSize(40);
			textViewNbPoints.setTextSize(40);
			textViewTopDix.setTextSize(40);
			textViewChrono.setTextSize(40);
			textViewAnswerCorrect.setTextSize(40);
			textViewAnswerCorrectNbPoints.setTextSize(40);
			textViewAnswerBad.setTextSize(40);
			textViewAnswerIncorrectNbPoints.setTextSize(40);
		}

	}
	
	/**
	 * True when an active network is connected or connecting; with no active network it returns
	 * false.
	 */
	public boolean ReseauDisponible() {
	    ConnectivityManager cm = 
	            (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	            return true;
	    }
	    return false;
	}
	
	/**
	 * Countdown bound to this activity; it writes to the chrono view and reads the stored
	 * messages.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}
		
		@Override
		public void onFinish() { 

			// On expiry with any theme unfinished, the game ends as time-over, and endLowGame
			// makes onActivityResult settle win and open the low score screen. The chrono reads
			// "0:00" either way.
			boolean ifnotZeroPossible  = checkCorectAnswerInTheme();

			if(!ifnotZeroPossible){
				Globals.endGamebis = 1;
				Globals.endLowGame = 1;	
				Intent startGameIntent = new Intent(GameActivity.this,StartGameActivity.class);
				startGameIntent.putExtra ("COMMENT",strTimeIsOver);
				startActivityForResult(startGameIntent,1);	
				Globals.gameinrun = 0;
			}
			textViewChrono.setText("0:00");
				 
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Formats the remaining time as minutes and zero-padded seconds, with %2d padding
			// one-digit minutes with a space: 330000 ms gives " 5:30".
			String hms = String.format("%2d:%02d",
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),  
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
			
						
			textViewChrono.setText(hms);
			// The remaining time is also published in Globals.timeRemaining.
			Globals.timeRemaining = textViewChrono.getText().toString();
			
			String  str = textViewChrono.getText().toString();
			String minutes= str.substring(0, str.indexOf(":"));
			String secondes = str.substring(str.indexOf(":")+1, str.length());
			int intMinute = Integer.parseInt(minutes.trim())*60;
			int intSecondes = Integer.parseInt(secondes.trim());
			
			int total = intMinute + intSecondes;

			// less than a minute left: chrono turns red
			if(total  <= 59){
				textViewChrono.setTextColor(Color.RED);
			}
			else{
				// Black restores the colour when a rebuilt timer has more than a minute left.
				textViewChrono.setTextColor(Color.BLACK);
			}

		}
	}
}
