package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows whether the last answer was right, records that status in the database, then closes itself
 * after a short delay.
 */
public class AnswerActivity extends Activity {
	RelativeLayout linearLayout1;
	TextView textViewResult,textViewLibelle;
	String strResult,strTechkey,strCorrectmsg;
	String strLibelleResultOk = "",strLibelleResultNok="";
	String numTheme = "";
	Integer timeShow = 0, timeForBadResponse = 900 ,timeForGoodResponse = 1500;
	boolean isRunning = false;

  
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer);

		//On récupére le résultat et le techkey de la question
		Bundle bundle = getIntent().getExtras();
 		// Only a RESULT of "1" counts as correct; any other value, including a missing one, takes
 		// the wrong-answer branch.
 		strResult = bundle.getString("RESULT");
		strTechkey = bundle.getString("TECHKEY");
		numTheme = bundle.getString("theme");

		//on applique le fond du thème
		linearLayout1 = (RelativeLayout)findViewById(R.id.linearLayout0);
		// A theme outside "0" to "8" matches no branch and keeps the layout's own background.
		setBackgroundtheme(numTheme);

		textViewResult = (TextView) findViewById(R.id.textViewResult);
		//On récupérer le libelle Bonne réponse et Mauvaise reponse
		getLibelleResult();
		textViewLibelle = (TextView) findViewById(R.id.textViewLibelle);

		//on attribue la taille du libelle selon le type du device
		getSizeTextByTypeDevice();
		if (strResult.equals("1"))
		{
			//Affichage du libelle bonne réponse
			textViewResult.setText(strLibelleResultOk);
			//On récupére le message pour réponse juste
			getCorrectMsg(strTechkey);
			//On affiche le message de la réponse juste
			textViewLibelle.setText(strCorrectmsg);

			//On incrémente le counter de bonne reponse
			Globals.AnswerCorrect +=1;
			// This flag is set to true after a correct answer and to false after a wrong one.
			Globals.flagAnswerIncorrect = true;

			//on met la bonne réponse en statut 1
			//Create connexion
			DatabaseHelper dbCon = new DatabaseHelper(this);
			try {
				// Status 1 marks the question as answered correctly and 2 as answered wrongly. A
				// TECHKEY that is not an integer is logged and rethrown, and the connection is
				// still closed.
				dbCon.updateCorrect(Integer.valueOf(strTechkey).intValue(), 1);

			} catch (Exception e) {
				Log.e("#####", "", e);
				throw new RuntimeException(e);

			} finally {
				// close db connection
				dbCon.close();
			}

			// Display time in milliseconds for Thread.sleep: 1500 after a correct answer, 900
			// after a wrong one.
			timeShow = timeForGoodResponse;

		}
		else {
			//Affichage du libelle bad réponse
			textViewResult.setText(strLibelleResultNok);
			//comme c'est une mauvaise réponse il n'y a pas de message
			textViewLibelle.setVisibility(View.GONE);
			
			//on incrémente le compteur de mauvaise réponse
			Globals.answerIncorrect +=1;
			Globals.flagAnswerIncorrect = false;
									
			//on met la réponse incorrecte en statut 2
			DatabaseHelper dbCon = new DatabaseHelper(this);
			try {
				dbCon.updateCorrect(Integer.valueOf(strTechkey).intValue(), 2);
				
			} catch (Exception e) {
				Log.e("#####", "", e);
				throw new RuntimeException(e);
				
			} finally {
				// close db connection
				dbCon.close();
			}
					
			timeShow = timeForBadResponse;
		}
    }

    @Override
    public boolean  onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_answer, menu);
        return true;
    }


	@Override
	public void onStart() {
		super.onStart();

		// The wait runs on a separate thread so the result stays on screen. The message goes back
		// through the handler, so finish() runs on the thread that created the activity.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {

					Thread.sleep(timeShow);
					handler.sendMessage(handler.obtainMessage());
				} catch (Throwable t) {
					// just end
				}
			}
		};

		Thread background = new Thread(runnable);
		isRunning = true;
		background.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		isRunning = false;
	}

	// Handler that closes the activity once the display delay has elapsed
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Cleared before closing so other screens know this one is gone.
			Globals.otherActivity = false;
			finish();
		}
	};

    public void setBackgroundtheme(String numTheme)
    {
             if (numTheme.equals("0") )
	 		{
				linearLayout1.setBackgroundResource(R.drawable.themebackground0);
        	}
             if (numTheme.equals("1") )
	 		{
				linearLayout1.setBackgroundResource(R.drawable.themebackground1);
        	}
             if (numTheme.equals("2") )
	 		{
				linearLayout1.setBackgroundResource(R.drawable.themebackground2);
        	}
         	if (numTheme.equals("3") )
	 		{
          		linearLayout1.setBackgroundResource(R.drawable.themebackground2);
        	}
         	if (numTheme.equals("4") )
	 		{
          		linearLayout1.setBackgroundResource(R.drawable.themebackground4);
        	}
         	if (numTheme.equals("5") )
	 		{
          		linearLayout1.setBackgroundResource(R.drawable.themebackground5);
        	}
         	if (numTheme.equals("6") )
	 		{
          		linearLayout1.setBackgroundResource(R.drawable.themebackground6);
        	}
         	if (numTheme.equals("7") )
	 		{
          		linearLayout1.setBackgroundResource(R.drawable.themebackground7);
        	}
         	if (numTheme.equals("8") )
	 		{
         		linearLayout1.setBackgroundResource(R.drawable.themebackground8);
		    }

    }

	public void getCorrectMsg(String strTechkey)
	{
		DatabaseHelper dbCon = new DatabaseHelper(this);
		String listeContent;
		try {
			//On récupére le message de la réponse juste
			listeContent = dbCon.getCorrectMsg(Integer.parseInt(strTechkey));

		} catch (Exception e) {
			Log.e("#####", "", e);
			throw new RuntimeException(e);

		} finally {
			// close db connection
			dbCon.close();
		}
		// The message is stored as '#'-separated fields and the second field is shown, so "x#Well
		// done" gives "Well done". A value with no '#' throws ArrayIndexOutOfBoundsException.
		strCorrectmsg = listeContent.split("#")[1];
	}

	//On va chercher dans la table result les 2 zones solution ok et nok
	public void getLibelleResult()
	{
		//Create connexion
		DatabaseHelper dbCon = new DatabaseHelper(this);
		ArrayList liste2 = null;

		try {
			liste2 = dbCon.getAllSolution();

		} catch (Exception e) {
			Log.e("#####", "", e);
			throw new RuntimeException(e);

		} finally {
			// close db connection
			dbCon.close();
		}

		// Each row overwrites the previous one, so the last row wins. An empty list leaves both
		// labels as "".
		for (int i = 0; i < liste2.size(); i++) {
			//pour chaque élements zr: Code d'erreur solution ok solution_nok'
			String[] fields = liste2.get(i).toString().split("#");
			strLibelleResultOk = fields[1];
			strLibelleResultNok = fields[2];
		}
	}

	public void getSizeTextByTypeDevice()
	{
		// Only device type 3 gets 40sp text. Other types keep the sizes from the layout.
		if (Globals.typeDevice == 3) {
			textViewResult.setTextSize(40);
			textViewLibelle.setTextSize(40);
		}
	}
}
