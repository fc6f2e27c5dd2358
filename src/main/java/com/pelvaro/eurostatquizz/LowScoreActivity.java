/*
 * Shows the end-of-game score screen. getData fills four labels from database rows and from shared
 * game state in Globals. When Globals.win is 1, a four-second countdown opens the top ten screen
 * and then closes this one; win is cleared as soon as the timer starts. A back press cancels any
 * running timer, zeroes the answer counters and points, resets the nine themes through
 * DatabaseHelper and clears gameinrun before finishing.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

public class LowScoreActivity extends Activity {
	
	/**
	 * Countdown length in milliseconds. With the one-second interval below, onTick fires about
	 * every second and onFinish after about 4 s.
	 */
	private long startTime = 4000;
	private final long interval = 1 * 1000;
	private CountDownTimer countDownTimer;
	/**
	 * Set only when onCreate starts the timer, so onBackPressed cancels countDownTimer only when
	 * it was created.
	 */
	private boolean timerHasStarted = false;
	
	TextView textViewYourScore;
	TextView textViewRestTime;
	TextView textViewFinalScore;
	TextView textViewNbPointsFinalScore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_low_score);
		
		textViewYourScore = (TextView)findViewById(R.id.textViewYourScore);
		textViewRestTime = (TextView)findViewById(R.id.textViewRestTime);
		textViewFinalScore = (TextView)findViewById(R.id.textViewFinalScore);
		textViewNbPointsFinalScore = (TextView)findViewById(R.id.textViewNbPointsFinalScore);
		
		//display the information of this user
		getData();
		
		// Globals.win is reset to 0 right after the timer starts. A later creation of this screen
		// therefore shows the score without moving on to the top ten, unless win is set to 1
		// again.
		if (Globals.win.intValue() == 1) {	
			countDownTimer = new MyCountDownTimer(startTime, interval);
			countDownTimer.start();
			
			timerHasStarted = true;
			Globals.win = 0;
		}
		
		Log.i("XXXXXXX", "LowScoreActivity");
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_low_score, menu);
		return true;
	}
	
	/**
	 * Only onFinish acts and onTick is empty, so the timer works as a plain delay before leaving
	 * this screen.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}
		
		@Override
		public void onFinish() {
			//go to the top ten Activity 
			Intent TopTenActivity1 = new Intent(LowScoreActivity.this, TopTenActivity.class);
			startActivity(TopTenActivity1);
			// The same righttoleft animation is used for both the entering and the exiting screen.
			overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft);
			// Finishing removes the score screen, so pressing back from the top ten does not
			// return here.
			finish();
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	@Override
	public void onBackPressed() {
		
		//leaving before the end of the count: no top ten Activity after it
		if (timerHasStarted) {
			countDownTimer.cancel();
		}
		
		// Everything from here runs whether or not the timer started: counters and points are
		// zeroed so the next game starts from nothing.
		Globals.AnswerCorrect = 0;
		Globals.answerIncorrect = 0;
		Globals.nbPoints = 0;
		
		DatabaseHelper dbCon = new DatabaseHelper(this);
		
		// Themes are numbered 0 to 8. Each gets updateallCorrectInTheme with 0, the same nine
		// themes that checkCorectAnswerInTheme reads.
		dbCon.updateallCorrectInTheme(0, 0);
		dbCon.updateallCorrectInTheme(1, 0);
		dbCon.updateallCorrectInTheme(2, 0);
		dbCon.updateallCorrectInTheme(3, 0);
		dbCon.updateallCorrectInTheme(4, 0);
		dbCon.updateallCorrectInTheme(5, 0);
		dbCon.updateallCorrectInTheme(6, 0);
		dbCon.updateallCorrectInTheme(7, 0);
		dbCon.updateallCorrectInTheme(8, 0);
		
		dbCon.close();
	    
	    Globals.gameinrun =  0;
	    finish();
	}
	
	/**
	 * Each loop sets its label once per row, so the last row returned wins; with no rows the label
	 * keeps its layout text. Rows are '#'-separated: field 5 is the score label and field 6 the
	 * time label, and in the end-of-game rows field 10 is the final score label. Example: a last
	 * row whose field 5 is 'Score', with nbPointsUser 120, shows 'Score  120'.
	 */
	public void getData() {
        
        String fields[];
        int i;
        
        DatabaseHelper dbCon = new DatabaseHelper(this);
        
            
        ArrayList  listeContent = dbCon.getAllContent();
            
        //display the username and his score on screen
        for (i = 0; i < listeContent.size(); i++) {
            fields = listeContent.get(i).toString().split("#");
            // A remaining time of '0:01' is shown as '0:00'; trim makes surrounding spaces
            // irrelevant to the match.
            if (Globals.timeRemaining.trim().compareTo("0:01") == 0) {
        		Globals.timeRemaining = "0:00";
        	}
        	// A negative point total is replaced by 150 in Globals before it is shown on the final
        	// score line.
        	if (Globals.nbPoints < 0) {
        		Globals.nbPoints = 150;
        	}
            textViewYourScore.setText(fields[5] + "  " + Globals.nbPointsUser);
        }
        
        ArrayList listeRestTime = dbCon.getAllContent();
        
        //display the remaining time
        for (i = 0; i < listeRestTime.size(); i++) {
            fields = listeRestTime.get(i).toString().split("#");
            if (Globals.timeRemaining.trim().compareTo("0:01") == 0) {
        		Globals.timeRemaining = "0:00";
        	}
            textViewRestTime.setText(fields[6] + " " + Globals.timeRemaining);
        }
        
        ArrayList  listeEndOfGame= dbCon.getAllEndofgames();
        
      //display the final score label
        for (i = 0; i < listeEndOfGame.size(); i++) {
            fields = listeEndOfGame.get(i).toString().split("#");           
            textViewFinalScore.setText(fields[10]);
        } 
        
        // Shows Globals.nbPoints, possibly replaced above, after a colon, e.g. ':150'.
        textViewNbPointsFinalScore.setText(":" + Globals.nbPoints);
        dbCon.close();
    }
	
	/**
	 * Returns true only when every theme from 0 to 8 has a count above zero from
	 * getNbCorrectQuestionInTheme. Any database failure is logged and rethrown as a
	 * RuntimeException; the helper is closed in finally on both paths.
	 */
	boolean checkCorectAnswerInTheme() {
    	
		DatabaseHelper dbCon = new DatabaseHelper(this);
        
        long CorrectQuestionTheme0;
        long CorrectQuestionTheme1;
        long CorrectQuestionTheme2;
        long CorrectQuestionTheme3;
        long CorrectQuestionTheme4;
        long CorrectQuestionTheme5;
        long CorrectQuestionTheme6;
        long CorrectQuestionTheme7;
        long CorrectQuestionTheme8;
        
        boolean retour = false;
        
        try {
	        CorrectQuestionTheme0 = dbCon.getNbCorrectQuestionInTheme(0);
	        CorrectQuestionTheme1 = dbCon.getNbCorrectQuestionInTheme(1);
	        CorrectQuestionTheme2 = dbCon.getNbCorrectQuestionInTheme(2);
	        CorrectQuestionTheme3 = dbCon.getNbCorrectQuestionInTheme(3);
	        CorrectQuestionTheme4 = dbCon.getNbCorrectQuestionInTheme(4);
	        CorrectQuestionTheme5 = dbCon.getNbCorrectQuestionInTheme(5);
	        CorrectQuestionTheme6 = dbCon.getNbCorrectQuestionInTheme(6);
	        CorrectQuestionTheme7 = dbCon.getNbCorrectQuestionInTheme(7);
	        CorrectQuestionTheme8 = dbCon.getNbCorrectQuestionInTheme(8);
        }
        catch (Exception e) {
        	  Log.e("#####", "", e);
        	  throw new RuntimeException(e);
        }
        finally {
            dbCon.close();
        }
        
        if (CorrectQuestionTheme0 > 0 && CorrectQuestionTheme1 > 0 && CorrectQuestionTheme2 > 0 &&
        	CorrectQuestionTheme3 > 0 && CorrectQuestionTheme4 > 0 && CorrectQuestionTheme5 > 0 &&
        	CorrectQuestionTheme6 > 0 && CorrectQuestionTheme7 > 0 && CorrectQuestionTheme8 > 0) {
        	retour = true;
        }
        else {
        	retour = false;
        }

        return retour;
    }

}
