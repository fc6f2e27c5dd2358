/*
 * Shows the game's rules screen, filling its title, three rule lines and start label from the
 * database, in a mode chosen by the "SHOW" intent extra. With "rule" it shows only the text, a
 * close button and a transparent background; with any other value it shows the back links and the
 * start button. Start resets the global score counters and the per-theme correct counts, records
 * whether this is the first play, then opens the game screen and finishes. A floating bottom
 * banner slides up after four seconds and hides after eleven, and its buttons open a web screen
 * when the network is available.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RuleGameActivity extends Activity  implements View.OnClickListener, Animation.AnimationListener{

	LinearLayout linearlayout11, linearlayoutrule, layoutbasflottant, linearLayout2, linearLayout3;
	TextView textViewLibelleBack, textViewHowPlay, textViewBack,
	textView1, textView2,  textView3, textViewTitle;
	ImageButton imageButtonClose, 
	imageButtonflottant1, imageButtonflottant2, imageButtonflottant3;
	ImageView imageView1, imageView2, imageViewflottant0;
	Button imageButtonStart;
	Intent music;
	Animation animMove;
	/**
	 * Screen mode read from the SHOW extra in onCreate; "rule" selects the read-only rules view,
	 * and onBackPressed checks it again to decide whether to stop the music.
	 */
	String functionShow ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rule_game);
		
		//On récupére le paramètre SHOW envoyé dans l'intent
		functionShow = getIntent().getExtras().getString("SHOW");

		
		linearlayoutrule = (LinearLayout) findViewById(R.id.linearlayoutrule);
		// In rule mode the background is made transparent so the screen underneath shows through.
		if(functionShow.equals("rule")){
			linearlayoutrule.setBackgroundColor(Color.TRANSPARENT);
		}
		
		
		linearlayout11 = (LinearLayout) findViewById(R.id.linearlayout11);
		
		linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);

		textViewLibelleBack = (TextView) findViewById(R.id.textViewLibelleBack);
		textViewLibelleBack.setOnClickListener(this);
		
		//Le lien textViewLibelleBack et textViewBack est invisible si le paramètre SHOW vaut "rule"
		if(functionShow.equals("rule")){
			textViewLibelleBack.setVisibility(View.INVISIBLE);
		}else{
			textViewLibelleBack.setVisibility(View.VISIBLE);
		}
		textViewBack = (TextView) findViewById(R.id.textViewBack);
		textViewBack.setOnClickListener(this);
		
		if(functionShow.equals("rule")){
			textViewBack.setVisibility(View.INVISIBLE);
		}else{
			textViewBack.setVisibility(View.VISIBLE);
		}

		textViewTitle  = (TextView) findViewById(R.id.textViewTitle);
		textViewHowPlay   = (TextView) findViewById(R.id.textViewHowPlay);
		textView1  = (TextView) findViewById(R.id.textView1);
		textView2  = (TextView) findViewById(R.id.textView2);
		textView3  = (TextView) findViewById(R.id.textView3);


		imageButtonStart = (Button) findViewById(R.id.imageButtonStart);
		imageButtonStart.setOnClickListener(this);
		//Visible ou non du bouton imageButtonStart en fonction du paramètre
		if(functionShow.equals("rule")){
			imageButtonStart.setVisibility(View.INVISIBLE);
		}

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);

		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(this);
		
		imageButtonClose = (ImageButton) findViewById(R.id.imageButtonClose);
		imageButtonClose.setOnClickListener(this);
		//Le bouton de fermeture n'est visible que si le paramètre SHOW vaut "rule"
		if(functionShow.equals("rule")){
			imageButtonClose.setVisibility(View.VISIBLE);
		}else{
			imageButtonClose.setVisibility(View.INVISIBLE);
		}


		// Both calls set text and sizes on the views found above, so they must run after every
		// findViewById for those views.
		getData();
		getSizeTextByTypeDevice();
		
		
		// Device type 5 gets fixed margins: 5 above the how-to text and linearlayout11, 155 and
		// 200 above linearLayout2 and linearLayout3. Those two get new RelativeLayout params built
		// from MATCH_PARENT and WRAP_CONTENT, so only those sizes and the new top margins apply,
		// not the params from the layout file.
		if(Globals.typeDevice==5){
			//Réglage des aires de jeu en fonction de la taille de l'écran
			LinearLayout.LayoutParams linearParamslinearlayout11 = (LinearLayout.LayoutParams) textViewHowPlay.getLayoutParams();
			linearParamslinearlayout11.topMargin = 5;
			textViewHowPlay.setLayoutParams(linearParamslinearlayout11);
			LinearLayout.LayoutParams linearParamslinearlayout = (LinearLayout.LayoutParams) linearlayout11.getLayoutParams();
			linearParamslinearlayout.topMargin = 5;
			linearlayout11.setLayoutParams(linearParamslinearlayout);
			RelativeLayout.LayoutParams linearParamslinearLayout2 = new RelativeLayout.LayoutParams( new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearParamslinearLayout2.topMargin = 155;
			linearLayout2.setLayoutParams(linearParamslinearLayout2);
			RelativeLayout.LayoutParams linearParamslinearLayout3 = new RelativeLayout.LayoutParams( new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearParamslinearLayout3.topMargin = 200;
			linearLayout3.setLayoutParams(linearParamslinearLayout3);
			
		}
		
		layoutbasflottant = (LinearLayout) findViewById(R.id.layoutbasflottant);
		layoutbasflottant.setOnClickListener(this);
		// Hidden at first so the banner can appear later through the slide-up animation.
		layoutbasflottant.setVisibility(View.INVISIBLE);
		
		imageButtonflottant1 = (ImageButton) findViewById(R.id.imageButtonflottant1);
		imageButtonflottant1.setOnClickListener(this);
		
		imageButtonflottant2 = (ImageButton) findViewById(R.id.imageButtonflottant2);
		imageButtonflottant2.setOnClickListener(this);
		
		imageButtonflottant3 = (ImageButton) findViewById(R.id.imageButtonflottant3);
		imageButtonflottant3.setOnClickListener(this);
		
		
		// Both handlers are created on the UI thread, so their runnables run there too: the banner
		// slides up at 4000 ms and slides down at 11000 ms, 7 seconds later.
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
		@Override
		public void run() {
			layoutbasflottant.setVisibility(View.VISIBLE);

			animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vershautflottant);
			layoutbasflottant.startAnimation(animMove);

		}
    	}, 4000);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		@Override
		public void run() {
			animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.versbasflottant);
			layoutbasflottant.startAnimation(animMove);

			layoutbasflottant.setVisibility(View.INVISIBLE);

		}
    	}, 11000);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_rule_game, menu);
		return true;


	}

	@Override
	public void onBackPressed() {
		// The music service is stopped only outside rule mode; in rule mode the screen only
		// closes.
		if (!functionShow.equals("rule")){
			//On arrête le service avant de revenir sur l'activity suivante
			stopService(new Intent(RuleGameActivity.this, MusicService.class));
		}
		
		finish();
	}

	@Override
	public void onClick(View v) {
		
		// Every floating banner button leads to the same web screen, opened only if Utils reports
		// the network available; otherwise Utils shows its dialog.
		if (v == imageButtonflottant1 || v == imageButtonflottant2|| v == imageButtonflottant3|| v == imageViewflottant0 ){
			Log.i("####", "XXXXXXXXX");
			// Appel de la classe Utils
			Utils gu = new Utils(this);
			// Vérification de la connexion Internet
			if (gu.ReseauDisponible() == true) {
				Intent intent = new Intent(this, WebCeActivity.class);
				startActivity(intent);
			}else{
				//si pas de réseau alors on affiche une boite de dialogue
				gu.bdialog();
			}
		}

		if (v == imageButtonStart){
			Log.i("####", "imageButtonStartimageButtonStartimageButtonStartimageButtonStart");

			// Game state is reset before the game starts; firstTime ends up true only when
			// show_first_time_help finds no first-time record.
			Globals.endGamebis=0;
			Globals.firstTime=false;
			if(show_first_time_help()){
				Globals.firstTime=true;
			}

			Globals.AnswerCorrect=0;
			Globals.answerIncorrect=0;
			Globals.answerIncorrect=0;
			Globals.nbPoints=0L;

			//Le bouton START à été cliqué
			//On va vers l'écran de jeu
			
			//On remet à zéro les bonnes réponses de chaque thème avant de lancer une nouvelle partie

			DatabaseHelper dbCon = new DatabaseHelper(this);
			// Correct counts for themes 0 through 8 are reset to 0. Any database error is logged
			// and rethrown as a RuntimeException, and the helper is closed in every case.
			try
			{
				dbCon.updateallCorrectInTheme(0,0);
				dbCon.updateallCorrectInTheme(1,0);
				dbCon.updateallCorrectInTheme(2,0);
				dbCon.updateallCorrectInTheme(3,0);
				dbCon.updateallCorrectInTheme(4,0);
				dbCon.updateallCorrectInTheme(5,0);
				dbCon.updateallCorrectInTheme(6,0);
				dbCon.updateallCorrectInTheme(7,0);
				dbCon.updateallCorrectInTheme(8,0);
			}
			catch(Exception  sqle)
			{
				Log.e("#####", "", sqle);
				throw new RuntimeException(sqle);
			}
			finally
			{
				dbCon.close();
			}


			Intent gameIntent = new Intent(this, GameActivity.class);
			gameIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(gameIntent);
			// Finishing here means going back from the game screen does not return to this rules
			// screen.
			finish();
		}

		// Both back labels do the same thing: open the country list and close this screen.
		if (v == textViewLibelleBack){
			Intent listCountryIntent = new Intent(this, ListCountryActivity.class);
			startActivity(listCountryIntent);
			finish();
		}
		
		if (v == textViewBack){
			Intent listCountryIntent = new Intent(this, ListCountryActivity.class);
			startActivity(listCountryIntent);
			finish();
		}

		


		if (v == imageView1){
			Intent showAttempts = new Intent(this, LowScoreActivity.class);
			startActivity(showAttempts);
		}
		
		if (v == imageButtonClose){
			// The close button is visible only in rule mode; Globals.viewtopten is set before the
			// screen closes.
			Globals.viewtopten =true;
			finish(); 
		}

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	//Chargement des textes de la page : titre, règles et libellé du bouton start
	public void getData(){
		// Runs three queries, each on its own helper that is closed afterwards, and splits every
		// returned row on "#". For example, a rules row "a#How to play#r1#r2#r3" gives the how-to
		// text "How to play" and the three lines r1, r2 and r3. A failed query is rethrown as a
		// RuntimeException.
		DatabaseHelper dbCon = new DatabaseHelper(this);
		ArrayList<String> liste;
		try
		{
			liste = dbCon.getAllContent();
		}
		catch(Exception  sqle)
		{
			Log.e("#####", "", sqle);
			throw new RuntimeException(sqle);
		}
		finally
		{
			dbCon.close();
		}
		// Each row overwrites the title, so the last row's field 1 is what remains; an empty list
		// leaves the layout's text unchanged.
		for(int i = 0; i < liste.size(); i++)
		{
			String[] decoupage = liste.get(i).toString().split("#");
			textViewTitle.setText(decoupage[1]);
		}

		DatabaseHelper dbCon1 = new DatabaseHelper(this);
		try
		{
			liste = dbCon1.getAllRules();
		}
		catch(Exception  sqle)
		{
			Log.e("#####", "", sqle);
			throw new RuntimeException(sqle);
		}
		finally
		{
			dbCon1.close();
		}
		for(int i = 0; i < liste.size(); i++)
		{
			String[] decoupage = liste.get(i).toString().split("#");

			// The back label is French only when Globals.language is "fr" and English for any
			// other value; it is set inside the loop, so it changes only if at least one rules row
			// exists.
			if(Globals.language.equals("fr")){
				textViewLibelleBack.setText("Retour");
			}else{
				textViewLibelleBack.setText("Back");
			}

			// Fields 1 to 4 are read without a length check, so each rules row needs at least five
			// "#"-separated parts.
			textViewHowPlay.setText(decoupage[1]);
			textView1.setText(decoupage[2]);
			textView2.setText(decoupage[3]);
			textView3.setText(decoupage[4]);

		}


		DatabaseHelper dbCon2 = new DatabaseHelper(this);
		try
		{
			liste = dbCon2.getAllEndofgames();
		}
		catch(Exception  sqle)
		{
			throw new RuntimeException(sqle);
		}
		finally
		{
			dbCon2.close();
		}
		for(int i = 0; i < liste.size(); i++)
		{
			String[] decoupage = liste.get(i).toString().split("#");
			// The start label is field 9 of the end-of-game row, padded with one space on each
			// side; as with the other loops, the last row wins.
			imageButtonStart.setText(" "+decoupage[9]+" ");
		}
	}


	/**
	 * Only device type 3 changes sizes: 40 for the title and rule texts and 30 for the start
	 * button, in scaled pixels (the unit setTextSize(float) uses). Every other type keeps the
	 * sizes from the layout.
	 */
	public void getSizeTextByTypeDevice(){

		//Selon le typeDevice on changer la taille des textViews

		if(Globals.typeDevice==3){
			textViewTitle.setTextSize(40);
			textViewHowPlay.setTextSize(40);
			textView1.setTextSize(40);;
			textView2.setTextSize(40);;
			textView3.setTextSize(40);;
			imageButtonStart.setTextSize(30);;
			
		}

	}

	//Découverte pour la première fois du jeu
	public boolean show_first_time_help(){
		// The first call finds a count of 0, inserts a record with value 1 and returns true. Later
		// calls find a non-zero count and return false.
		DatabaseHelper dbCon = new DatabaseHelper(this);
		long firstTime;
		try
		{
			firstTime = dbCon.getCountFirstTime();
			if(firstTime==0){
				dbCon.insert_FirstTime(1);
			}

		}
		catch(Exception sqle)
		{
			throw new RuntimeException(sqle);
		}
		finally
		{
			dbCon.close();
		}

		// firstTime holds the count read before the insert, so the insert made in this call does
		// not change this call's result.
		if(firstTime==0){return true;}else{return false;}
	}


}
