/*
 * Displays up to ten top scores read through DatabaseHelper.getAllTopTen, which is called with 2
 * when a network is active or connecting and with 1 otherwise. Each row string is split on '#'
 * into name and score, and its list position gives the rank; these feed a SimpleAdapter whose row
 * layout depends on Globals.typeDevice. Leaving by Back or the cancel button zeroes the Globals
 * score counters and calls updateallCorrectInTheme with 0 for themes 0 to 8, unless the SHOW extra
 * is "viewtopten".
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListTopTenActivity extends Activity implements View.OnClickListener {
	TextView textView1;
	TextView buttonRank;
	TextView name;
	ImageButton imageButtonCancel;

	private ListView listviewtopten;
	String show = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // enleve la barre de titre
		setContentView(R.layout.activity_list_top_ten);
		// getExtras() is null when the launching Intent carries no extras, so every caller must
		// supply SHOW. Its value later decides whether leaving this screen resets the score.
		show = getIntent().getExtras().getString("SHOW");

		textView1 = (TextView) findViewById(R.id.textView1);
		
		buttonRank = (TextView) findViewById(R.id.buttonRank);

		imageButtonCancel = (ImageButton) findViewById(R.id.imageButtonCancel);
		imageButtonCancel.setOnClickListener(this);



		DatabaseHelper dbCon = new DatabaseHelper(this);
		ArrayList liste2 = null;
		try {

			if(ReseauDisponible())
			{
				liste2 = dbCon.getAllTopTen(2);
			}else
			{
				liste2 = dbCon.getAllTopTen(1);
			}


		}
		catch (Exception e)
		{
			Log.e("#####","",e);
			// Any database failure is logged and rethrown, which ends onCreate; the finally block
			// still closes dbCon before that.
			throw new RuntimeException(e);
		}
		finally
		{
			dbCon.close();
		}
		listviewtopten = (ListView) findViewById(R.id.listviewtopten);
		// Création de la ArrayList qui nous permettra de remplire la listView
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		// On déclare la HashMap qui contiendra les informations pour un item
		HashMap<String, String> map;

		// Pour chaque ligne de la base de données on créé une hashmap.
		// puis, chaque clé de cette map reçoit un champ de la base de données.
		// On peut voir les clés comme les nom de colonnes
		String textButton;
		String row;
		String[] fields;

		boolean boucle = true;
		Integer i = 0;
		// Stops after ten rows or at the end of the list, whichever comes first. With 3 rows, only
		// ranks 1 to 3 are built.
		while ((i < liste2.size()) && boucle == true) {
			// Evaluated left to right, so i=0 gives the number 0+1=1 and then the string "1", not
			// "01".
			textButton = i + 1 + "";
			row = liste2.get(i).toString();
			// Each row's toString must have at least three '#'-separated parts. A row a#b#c gives
			// name b and score c, and part 0 is not displayed.
			fields = row.split("#");
			map = new HashMap<String, String>();
			map.put("rank", textButton);
			map.put("name", fields[1]);
			map.put("score", fields[2]);
			listItem.add(map);
			i++;
			if (i == 10) {
				boucle = false;
			}

		}

		SimpleAdapter mSchedule = null;
		boolean b = false;
		// b records whether a device-specific layout was chosen. Types 5 and 2 each get their own
		// row layout, and any other value falls back to listtopten; all three bind the same keys
		// to the same view ids.
		if (Globals.typeDevice == 5) {
			b = true;
			mSchedule = new SimpleAdapter(this.getBaseContext(), listItem,
					R.layout.listtoptendevice5,
					new String[] { "rank", "name", "score" }, new int[] {
							R.id.buttonRank, R.id.name, R.id.score });
		}
		if (Globals.typeDevice == 2) {
			b = true;
			mSchedule = new SimpleAdapter(this.getBaseContext(), listItem,
					R.layout.listtoptendevice2,
					new String[] { "rank", "name", "score" }, new int[] {
							R.id.buttonRank, R.id.name, R.id.score });
		}

		if (b == false) {
			mSchedule = new SimpleAdapter(this.getBaseContext(), listItem,
					R.layout.listtopten,
					new String[] { "rank", "name", "score" }, new int[] {
							R.id.buttonRank, R.id.name, R.id.score });
		}

		listviewtopten.setAdapter(mSchedule);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_list_top_ten, menu);
		return true;
	}

	@Override
	public void onBackPressed() {

		// With SHOW set to "viewtopten", Back only closes the screen. Any other value also zeroes
		// the counters and themes 0 through 8 before closing.
		if(!show.equals("viewtopten")){
			Globals.AnswerCorrect = 0;
			Globals.answerIncorrect = 0;
			Globals.nbPoints = 0L;

			DatabaseHelper dbCon = new DatabaseHelper(this);

			try {
				dbCon.updateallCorrectInTheme(0, 0);
				dbCon.updateallCorrectInTheme(1, 0);
				dbCon.updateallCorrectInTheme(2, 0);
				dbCon.updateallCorrectInTheme(3, 0);
				dbCon.updateallCorrectInTheme(4, 0);
				dbCon.updateallCorrectInTheme(5, 0);
				dbCon.updateallCorrectInTheme(6, 0);
				dbCon.updateallCorrectInTheme(7, 0);
				dbCon.updateallCorrectInTheme(8, 0);

			}catch (Exception e)
			{
				Log.e("#####","",e);
				throw new RuntimeException(e);
			}
			finally
			{
				dbCon.close();
			}
		}
		finish();

	}

	@Override
	public void onClick(View view) {
		if (view == imageButtonCancel) {

			// Same reset as onBackPressed; the two blocks must be changed together to keep their
			// behaviour the same.
			if(!show.equals("viewtopten")){
				Globals.AnswerCorrect = 0;
				Globals.answerIncorrect = 0;
				Globals.nbPoints = 0L;

				DatabaseHelper dbCon = new DatabaseHelper(this);

				try {
					dbCon.updateallCorrectInTheme(0, 0);
					dbCon.updateallCorrectInTheme(1, 0);
					dbCon.updateallCorrectInTheme(2, 0);
					dbCon.updateallCorrectInTheme(3, 0);
					dbCon.updateallCorrectInTheme(4, 0);
					dbCon.updateallCorrectInTheme(5, 0);
					dbCon.updateallCorrectInTheme(6, 0);
					dbCon.updateallCorrectInTheme(7, 0);
					dbCon.updateallCorrectInTheme(8, 0);

				}catch (Exception e)
				{
					Log.e("#####","",e);
					throw new RuntimeException(e);
				}
				finally
				{
					dbCon.close();
				}
			}
			finish();
		}

	}
	public boolean ReseauDisponible() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, and that case counts as
	    // unavailable.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}

}
