/*
 * Shows one quiz question for the theme given in the 'theme' extra and reacts to the first choice
 * tapped. onCreate loads the question through DatabaseHelper, possibly resetting the theme first,
 * then sets a theme background and sizes text from Globals.typeDevice. A tap compares the choice
 * text with the stored answer, sets the matching Globals flag and, if the speaker is on, plays a
 * sound. It then opens AnswerActivity with the result, question key and theme, and finishes.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QuestionActivity extends Activity {
	
	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	TextView textViewLabelQuestion;
	String strQuestion;
	String strAnswer;
	String strChoice1;
	String strChoice2;
	String strChoice3;
	String intTechkey;
	RelativeLayout linearLayout1;
	
	/**
	 * Theme number as text; it is parsed to an int for the database calls, so a non-numeric extra
	 * throws NumberFormatException.
	 */
	String numTheme ="";
	private MediaPlayer mPlayer = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_question);
		
		//Read the theme number passed by the calling activity
		numTheme = getIntent().getExtras().getString("theme");
		
		 //Read the theme in database
	    getTheme(numTheme);
	    
	    // verif is the count that getRestTypeQuestionInTheme returns for this theme with 2 as its
	    // second argument. Only when it is exactly 6 is updateallCorrectInTheme called with 0 for
	    // this theme, before a question is picked.
	    long verif = 0;
	    
	    DatabaseHelper dbCon = new DatabaseHelper(this);
	    
	    try {
        	verif = dbCon.getRestTypeQuestionInTheme(Integer.valueOf(numTheme), 2);
        }
        catch (Exception e) {
        	  Log.e("#####", "", e);
        	  throw new RuntimeException(e);
        }
        finally {
            dbCon.close();
        }
	    
	    if (verif == 6) {
	    	// The first helper was closed in finally, so a new one is opened for the update.
	    	dbCon = new DatabaseHelper(this);
		    try {
	        	dbCon.updateallCorrectInTheme(Integer.valueOf(numTheme), 0);
	        }
	        catch (Exception e) {
	        	  Log.e("#####", "", e);
	        	  throw new RuntimeException(e);
	        }
	        finally {
	            dbCon.close();
	        }
	    }
	    
	    //Read a question of the theme from database
	    getQuestion(numTheme);
	    
	    linearLayout1 = (RelativeLayout)findViewById(R.id.linearLayout0);
	    
	    //set background by theme
	    setBackgroundtheme(numTheme);
	    
	    //customize listener
	    View.OnClickListener rblistener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Check if the answer is correct or not
				RadioButton rb = (RadioButton) view;
				Intent AnswerActivity1;
				
				// The answer is matched on the exact, case-sensitive text of the tapped button
				// against strAnswer.
				if (rb.getText().toString().compareTo(strAnswer) == 0) {
					
					if (Globals.speakerOnOff == true) {
						playSound(R.raw.bravo);
	      			}
					
					// Both branches send the same extras except RESULT, which is '1' for a right
					// answer and '0' for a wrong one.
					Globals.flagAnswerCorrect = true;
					AnswerActivity1 = new Intent(QuestionActivity.this, AnswerActivity.class);
					AnswerActivity1.putExtra("RESULT", "1");
					AnswerActivity1.putExtra("TECHKEY", intTechkey);
					AnswerActivity1.putExtra("theme", numTheme);
					startActivity(AnswerActivity1);
				}
				else {
					
					if (Globals.speakerOnOff == true) {
						playSound(R.raw.hooo);
	      			}
					
					Globals.flagAnswerIncorrect = true;
					AnswerActivity1 = new Intent(QuestionActivity.this, AnswerActivity.class);
					AnswerActivity1.putExtra("RESULT", "0");
					AnswerActivity1.putExtra("theme", numTheme);
					AnswerActivity1.putExtra("TECHKEY", intTechkey);
					startActivity(AnswerActivity1);
				}
				// Finishing after either answer means that back from AnswerActivity does not
				// return to an already answered question.
				finish();
			}
		};
		
		textViewLabelQuestion = (TextView)findViewById(R.id.textViewLabelQuestion);
		
		textViewLabelQuestion.setText(strQuestion);
		
		// Type 5 is the 240x320 screen, which gets a smaller question text.
		if (Globals.typeDevice == 5) {
			textViewLabelQuestion.setTextSize(15);
		}
		
		rb1 = (RadioButton)findViewById(R.id.radioButton1);
		rb1.setText(strChoice1);
		rb1.setOnClickListener(rblistener);
		
		rb2 = (RadioButton)findViewById(R.id.radioButton2);
		rb2.setText(strChoice2);
		rb2.setOnClickListener(rblistener);
		
		rb3 = (RadioButton)findViewById(R.id.radioButton3);
		rb3.setText(strChoice3);
		rb3.setOnClickListener(rblistener);
		
		// Runs last because it uses the views found above; for type 3 it sets the question and all
		// three choices to size 40.
		getSizeTextByTypeDevice();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_question, menu);
		return true;
	}
	
	 public void getTheme(String pnumTheme) {
	        DatabaseHelper dbCon = new DatabaseHelper(this);
	        
	        String listeContent;
	        try {
	        	listeContent = dbCon.getThemeInDB(pnumTheme);
	        }
	        catch (Exception e) {
	        	  Log.e("#####", "", e);
	        	  throw new RuntimeException(e);
	        }
	        finally {
	            dbCon.close();
	        }
	    
	    }
	    
	 
	 /**
	  * The selected item is one '#'-separated string: key, question, correct answer, then the
	  * three choices in button order. Example: '12#Q?#Paris#Rome#Paris#Oslo' gives key '12' and
	  * answer 'Paris', which matches the second button.
	  */
	 public void getQuestion(String pnumTheme) {
		 String fields[];
	     String listeContent;
	     DatabaseHelper dbCon = new DatabaseHelper(this);
	        
	     try {
	        	listeContent = dbCon.getSelectItem(Integer.parseInt(pnumTheme));
	        }
	        catch (Exception e) {
	        	  Log.e("#####", "", e);
	        	  throw new RuntimeException(e);
	        }
	        finally {
	            dbCon.close();
	        }
	        
	        fields = listeContent.split("#");
	        
	        intTechkey = fields[0];
	        strQuestion = fields[1];
	        strAnswer = fields[2];
	        strChoice1 = fields[3];
	        strChoice2 = fields[4];
	        strChoice3 = fields[5];
	 }
			
		
		/**
		 * mPlayer holds at most one player; a new sound stops and releases the previous one first.
		 */
		private void playSound(int resId) 
	  	   { 
			// Stop the previous sound before playing a new one
	        if(mPlayer!=null) { 
	            mPlayer.stop(); 
	            mPlayer.release(); 
	        } 
	 
	        // create returns a player that is ready to start.
	        mPlayer = MediaPlayer.create(this, resId); 
	        // Release the player once its sound has played, as the activity finishes first
	        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        	@Override
	        	public void onCompletion(MediaPlayer mp) {
	        		mp.release();
	        	}
	        });
	        mPlayer.start();     
	    } 
		
		/**
		 * Any value other than '0' to '8' leaves the layout's own background unchanged.
		 */
		public void setBackgroundtheme(String numTheme) {
			//depend of the Theme , change the background of Question activity
			if (numTheme.equals("0")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground0);
			}
			if (numTheme.equals("1")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground1);
			}
			if (numTheme.equals("2")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground2);
			}
			if (numTheme.equals("3")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground3);
			}
			if (numTheme.equals("4")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground4);
			}
			if (numTheme.equals("5")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground5);
			}
			if (numTheme.equals("6")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground6);
			}
			if (numTheme.equals("7")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground7);
			}
			if (numTheme.equals("8")) {
				linearLayout1.setBackgroundResource(R.drawable.themebackground8);
			}
		}
		
		
		/**
		 * Only type 3 changes sizes; other types keep their layout sizes, apart from the type 5
		 * question size set in onCreate.
		 */
		public void getSizeTextByTypeDevice() {
			if (Globals.typeDevice == 3) {
				textViewLabelQuestion.setTextSize(40);
				rb1.setTextSize(40);
				rb2.setTextSize(40);
				rb3.setTextSize(40);
			}
			
		}

}
