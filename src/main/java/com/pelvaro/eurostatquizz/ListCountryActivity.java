/*
 * Shows a language picker and, once a language is chosen, parses that language's quiz XML from raw
 * resources before opening RuleGameActivity with SHOW set to "normal". onCreate first sets
 * Globals.language from the device locale and labels the screen in English, French or German, then
 * fills the list of language codes. Tapping either the detected-language row (onClick) or a list
 * entry calls getData with the current Globals.language and then opens the rules screen, and this
 * activity then finishes.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ListCountryActivity extends Activity implements View.OnClickListener {

	TextView textViewTitle;
	TextView textViewDetectedLangage;
	TextView textViewLangageDetected;
	TextView textViewAllLangage;

	ListView maListViewPerso;
	/**
	 * Padding prepended to labels as visual indentation; the four-space one is used for language
	 * names in the list and the detected row.
	 */
	String str2Espace = "  ";
	String str4Espace = "    ";
	Intent RuleGameActivity;
	Intent music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // enleve la barre de titre
		setContentView(R.layout.activity_list_country);

		// Default set before the locale checks; a matching branch below overwrites it.
		Globals.language = "en";

		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText(str2Espace + "Select your langage");

		textViewDetectedLangage = (TextView) findViewById(R.id.textViewDetectedLangage);
		textViewDetectedLangage.setText(str2Espace + "Detected Langage");

		textViewLangageDetected = (TextView) findViewById(R.id.textViewLangageDetected);
		textViewLangageDetected.setOnClickListener(this);

		textViewAllLangage = (TextView) findViewById(R.id.textViewAllLangage);
		textViewAllLangage.setText(str2Espace + "All langages");

		// get the listview
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);
		// The three locale checks are separate ifs, but at most one can match because the locale
		// has a single language code. Example: a device set to fr skips the en block, takes the fr
		// block, and skips the fallback below.
		if (Locale.getDefault().getLanguage().equals("en")) {
			Globals.language = "en";
			textViewTitle.setText("Select your language");
			textViewDetectedLangage.setText("Detected Language");
			textViewAllLangage.setText("All Languages");
			textViewLangageDetected.setText(str4Espace +"English");
		}

		if (Locale.getDefault().getLanguage().equals("fr")) {
			Globals.language = "fr";
			textViewTitle.setText("Sélectionnez votre langue");
			textViewDetectedLangage.setText("Langue détectée");
			textViewAllLangage.setText("Toute les langues");
			textViewLangageDetected.setText(str4Espace +"Français");
		}

		if (Locale.getDefault().getLanguage().equals("de")) {
			Globals.language = "de";
			textViewTitle.setText("Wählen Sie Ihre Sprache");
			textViewDetectedLangage.setText("Sprache Ihres Gerätes");
			textViewAllLangage.setText("Alle Sprachen");
			textViewLangageDetected.setText(str4Espace+"deutsch");
		}


		// Any other locale, e.g. it, falls into the else and gets the English labels and code, so
		// the detected row always names one of en, fr or de.
		if (Locale.getDefault().getLanguage().equals("en") || Locale.getDefault().getLanguage().equals("fr") || Locale.getDefault().getLanguage().equals("de")) {
		}else  {
			Globals.language = "en";
			textViewTitle.setText("Select your language");
			textViewDetectedLangage.setText("Detected Language");
			textViewAllLangage.setText("All Languages");
			textViewLangageDetected.setText(str4Espace +"English");
		}

		
		
		// Each map holds the language code under "code" and its padded native name under
		// "langage". Only "langage" is displayed, while "code" is read back on click and must
		// match a branch in getData for a quiz file to be loaded.
		final ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;


	    map = new HashMap<String, String>();
	    map.put("code", "ba"); map.put("langage",str4Espace + "bosanski");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "bg"); map.put("langage", str4Espace + "български");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "cs"); map.put("langage",str4Espace + "čeština");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "da"); map.put("langage", str4Espace + "dansk");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "de"); map.put("langage", str4Espace + "Deutsch");
	    listItem.add(map);  
	    
	    map = new HashMap<String, String>();
	    map.put("code", "el"); map.put("langage", str4Espace + "ελληνικά");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "en"); map.put("langage", str4Espace + "English");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "es"); map.put("langage", str4Espace +  "español");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "et"); map.put("langage", str4Espace + "eesti keel");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "fi"); map.put("langage", str4Espace + "Suomalainen");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "fr"); map.put("langage",str4Espace +  "Français");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "hr"); map.put("langage", str4Espace +  "hrvatski");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "hu"); map.put("langage", str4Espace +  "magyar");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "it"); map.put("langage", str4Espace +  "italiano");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "lt"); map.put("langage", str4Espace +  "lietuvių kalba");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "lv"); map.put("langage", str4Espace +  "latviešu valoda");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "mk"); map.put("langage", str4Espace +  "македонски");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "mt"); map.put("langage", str4Espace +  "Malti");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "nl"); map.put("langage", str4Espace +  "Nederlands");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "pl"); map.put("langage", str4Espace + "polski");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "pt"); map.put("langage", str4Espace +  "português");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "ro"); map.put("langage", str4Espace +  "română");
	    listItem.add(map);
	    
	    map = new HashMap<String, String>();
	    map.put("code", "rs"); map.put("langage", str4Espace +  "српски");
	    listItem.add(map);

	    map = new HashMap<String, String>();
	    map.put("code", "sv"); map.put("langage", str4Espace +  "svenska");
	    listItem.add(map);
	    
  
		
		// Binds the "langage" value of each map to R.id.langage in list_items_country. Rows appear
		// in the order of listItem.
		final SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.list_items_country,
		      new String[] {"langage"}, new int[] {R.id.langage});

		maListViewPerso.setAdapter(mSchedule);
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {	   	 
			
			
			@Override
			public void onItemClick( AdapterView<?> a, View v, int position, long id) {

				// getItemAtPosition returns the HashMap stored in listItem at that position, so
				// the cast holds. For example, tapping the first row yields the code "ba".
				HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
				Globals.language = map.get("code");
				// Logs the code followed by its length, e.g. "fr#2".
				Log.i("#######",Globals.language + "#" + Globals.language.length());

				
				// SAXParser.parse is synchronous, so the quiz file has been fully read before the
				// rules screen is started.
				getData(Globals.language);
				
				Intent RuleGameActivity = new Intent(ListCountryActivity.this, RuleGameActivity.class);
				RuleGameActivity.putExtra("SHOW", "normal");
				startActivity(RuleGameActivity);
				// Finishing removes the picker from the back stack, so pressing Back on the rules
				// screen does not return here.
				finish();
				
	
			}

		});
		
				
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
	    finish(); // ferme l app
	}

	/**
	 * Repeats the fallback from onCreate. For any locale other than en, fr or de, it resets
	 * Globals.language to English and relabels the detected row. For those three locales it
	 * changes nothing.
	 */
	void setLangage(){
		if (Locale.getDefault().getLanguage().equals("en") || Locale.getDefault().getLanguage().equals("fr") || Locale.getDefault().getLanguage().equals("de")) {
		}else  {
			Globals.language = "en";
			textViewLangageDetected.setText(str4Espace + "English");
		}

	}

	/**
	 * Maps a language code to its raw quiz_<code> XML resource and parses that resource with a SAX
	 * parser, passing events to a DataHandler built with this activity. The ifs are tested in
	 * turn, and at most one matches because codes are compared exactly and case-sensitively.
	 */
	public void getData(String theLanguage){
		InputSource is = null;
		SAXParserFactory fabrique = SAXParserFactory.newInstance();
		SAXParser parseur = null;
		
		try {
			parseur = fabrique.newSAXParser();
		} catch (ParserConfigurationException e) {

		} catch (SAXException e) {

		}
		
		if(theLanguage.equals("fr")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_fr));
		}
		if(theLanguage.equals("en")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_en));
		}
		if(theLanguage.equals("de")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_de));
		}
		if(theLanguage.equals("ba")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_ba));
		}
		if(theLanguage.equals("da")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_da));
		}
		if(theLanguage.equals("es")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_es));
		}
		if(theLanguage.equals("et")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_et));
		}
		if(theLanguage.equals("fi")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_fi));
		}
		if(theLanguage.equals("ga")){
		}
		if(theLanguage.equals("hr")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_hr));
		}
		if(theLanguage.equals("hu")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_hu));
		}
		if(theLanguage.equals("it")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_it));
		}
		if(theLanguage.equals("mt")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_mt));
		}
		if(theLanguage.equals("nl")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_nl));
		}
		if(theLanguage.equals("pl")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_pl));
		}
		if(theLanguage.equals("pt")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_pt));
		}
		if(theLanguage.equals("ro")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_ro));
		}
		if(theLanguage.equals("sv")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_sv));
		}
		if(theLanguage.equals("bg")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_bg));
		}
		if(theLanguage.equals("cs")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_cs));
		}
		if(theLanguage.equals("el")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_el));
		}
		if(theLanguage.equals("lv")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_lv));
		}
		if(theLanguage.equals("mk")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_mk));
		}
		if(theLanguage.equals("rs")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_rs));
		}
		if(theLanguage.equals("lt")){
			is = new InputSource(getResources().openRawResource(R.raw.quizz_lt));
		}
		
		DefaultHandler gestionnaire = new DataHandler(this);
		
		try {
			// parse blocks until the whole file is read or an exception stops it. A SAXException
			// is dropped without output, while an IOException has its stack trace printed.
			parseur.parse(is, gestionnaire);
		} catch (SAXException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}

	
		}

	

	@Override
	public void onClick(View view) {
		// Only the detected-language row is registered with this listener. It loads whichever code
		// onCreate stored in Globals.language.
		if(view == textViewLangageDetected){
			getData(Globals.language);
			Intent RuleGameActivity = new Intent(ListCountryActivity.this, RuleGameActivity.class);
			RuleGameActivity.putExtra("SHOW", "normal");
			startActivity(RuleGameActivity);
			finish();
		}

	}

}
