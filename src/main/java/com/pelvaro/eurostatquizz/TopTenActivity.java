/*
 * Lets the player enter a name for the top-ten table after a game. getData fills the heading, name
 * label and button text from the database's end-of-game rows, and the heading depends on whether
 * Globals.nbPoints is above 150. A name of three or more characters is saved with
 * Globals.nbPoints, and then ListTopTenActivity opens with SHOW=endgame; a shorter name shows a
 * localized error dialog. The system back key resets the global score counters and the
 * correct-answer counts for themes 0 to 8 before finishing. The arrow and back labels finish
 * without that reset.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

//activity pour saisir son pseudo
public class TopTenActivity extends Activity implements View.OnClickListener {

	TextView textViewArrow, textViewBack, textViewLibelle, textViewName;
	EditText editTextName;
	Button buttonValidation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_top_ten);
		textViewArrow = (TextView) findViewById(R.id.textViewArrow);
		textViewArrow.setOnClickListener(this);
		textViewBack = (TextView) findViewById(R.id.textViewBack);
		textViewBack.setOnClickListener(this);
		textViewLibelle = (TextView) findViewById(R.id.textViewLibelle);
		textViewName = (TextView) findViewById(R.id.textViewName);
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextName.setOnClickListener(this);
		buttonValidation = (Button) findViewById(R.id.buttonValidation);
		buttonValidation.setOnClickListener(this);

		// ajoute depuis la BDD
		getData();

	}
	
	@Override
    public void onBackPressed() {
		// Leaving with the back key clears the current game's score, so the next game starts from
		// zero.
		Globals.AnswerCorrect =0;
		Globals.answerIncorrect=0;
		Globals.nbPoints=0L;
		
		 DatabaseHelper dbCon = new DatabaseHelper(this);
			try
	     	{  
				// Resets themes 0 to 8 one call each. A database error is logged and rethrown as a
				// RuntimeException, and the helper is closed in finally either way.
				dbCon.updateallCorrectInTheme(0, 0);
				dbCon.updateallCorrectInTheme(1, 0);
				dbCon.updateallCorrectInTheme(2, 0);
				dbCon.updateallCorrectInTheme(3, 0);
				dbCon.updateallCorrectInTheme(4, 0);
				dbCon.updateallCorrectInTheme(5, 0);
				dbCon.updateallCorrectInTheme(6, 0);
				dbCon.updateallCorrectInTheme(7, 0);
				dbCon.updateallCorrectInTheme(8, 0);
	            
	     	}
	    	catch (Exception e) 
	        {
	    		Log.e("#####","", e);
	            throw new RuntimeException(e);
	        }
	       	finally 
	        {
	       		dbCon.close();
	        }
       	
        finish();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_top_ten, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
//cas du bouton pour valider
		if (v == buttonValidation) {
			
			// length() counts every character, spaces included: "Al" opens the dialog, while "Ali"
			// is saved.
			if (editTextName.length() > 2) {
				DatabaseHelper dbCon = new DatabaseHelper(this);
				try {

					// Stores the typed name with the current Globals.nbPoints; the last argument
					// is always 1 here.
					dbCon.insert_topten(editTextName.getText()
							.toString(), Globals.nbPoints, 1);

				} catch (Exception e) {
					Log.e("#####", "", e);
					throw new RuntimeException(e);
				} finally {
					dbCon.close();
				}
//on ajoute e rentre le nom dans la table BDD
				Intent ListTopTenActivity = new Intent(this,
						ListTopTenActivity.class);
				ListTopTenActivity.putExtra("SHOW", "endgame");
				startActivity(ListTopTenActivity);

				// Finishing removes this screen from the back stack, so pressing back from the
				// list does not return to name entry.
				finish();
			} else {
				bdialog();
			}


		}

		// Unlike onBackPressed, these two labels close the screen and leave the global score
		// untouched.
		if (v == textViewArrow) {
			finish();
		}
		if (v == textViewBack) {
			finish();
		}
	}

	public void getData() {

		DatabaseHelper dbCon = new DatabaseHelper(this);

		ArrayList<String> listeEndOfGame;

		try {

			listeEndOfGame = dbCon.getAllEndofgames();

		} catch (Exception e) {
			Log.e("#####", "", e);
			throw new RuntimeException(e);

		} finally {
			dbCon.close();
		}

		// Every row writes into the same three views, so the last row in the list decides what is
		// shown; an empty list keeps the layout's own texts. Each row needs at least six
		// '#'-separated fields, or indexing throws.
		for (int i = 0; i < listeEndOfGame.size(); i++) {
			String row = listeEndOfGame.get(i).toString();
			String[] fields = row.split("#");
			//cas petit et grand score
			if (Globals.nbPoints <= 150) {
				textViewLibelle.setText(fields[1]);
			} else {
				textViewLibelle.setText(fields[3]);
			}
			//affichage zon du pseudo 
			textViewName.setText(fields[4]);
			buttonValidation.setText(fields[5]);

		}

	}

	public void bdialog() {

		String BUTTON_TEXT = "Ok";

		String strTitre = "";
		String strText = "";
		boolean lflag = false;
		
		if (Globals.language.equals("fr")) {
			strTitre = "Erreur";
			strText = "Au moins 3 caractères sont requis";
			lflag = true;
		}
		if (Globals.language.equals("en")) {
			strTitre = "Error";
			strText = "At least three characters are required";
			lflag = true;
		}
		if (Globals.language.equals("de")) {
			strTitre = "Fehler";
			strText = "Mindestens drei Zeichen erforderlich sind";
			lflag = true;
		}

		// Any language other than fr, en or de falls back to the English text.
		if (!lflag) {
			strTitre = "Error";
			strText = "At least three characters are required";

		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitre);
		builder.setMessage(strText);

		// A null listener means OK only closes the dialog.
		builder.setPositiveButton(BUTTON_TEXT, null);
		builder.show();

	}

	public boolean ReseauDisponible() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// False when there is no active network at all, true if the active one is connected or
		// still connecting.
		return ni != null && ni.isConnectedOrConnecting();
	}

}
