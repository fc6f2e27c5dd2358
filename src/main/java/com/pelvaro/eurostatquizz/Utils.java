/*
 * Wraps an Activity so that other code can show a network-error alert and check connectivity.
 * bdialog builds the alert's message from Globals.language, and ReseauDisponible reads the active
 * network from the system connectivity service.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class Utils {

	private Activity context;
	public static AssetManager mgr;
	final Handler uiThreadCallback = new Handler();
	private ProgressDialog progressDialog;

	public Utils(Activity context) {
		this.context = context;
	}

	public void bdialog() {

		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(context).create();
		// A message is set only for en, fr and de, so any other language shows the alert with no
		// text.
		if (Globals.language.equals("en"))
			alertDialog
					.setMessage("Network problem\nThe application cannot connect to Eurostat. Please check your network access.");
		if (Globals.language.equals("fr"))
			alertDialog
					.setMessage("Problème de connexion\nL'application n'a pas accès à Eurostat. Veuillez vérifier votre accès Internet");
		if (Globals.language.equals("de"))
			alertDialog
					.setMessage("Netzwerkproblem\nDie Anwendung hat keine Verbindung zu Eurostat. Bitte \ufffdberpr\ufffdfen Sie lhre Netzwerkverbindung.");
		// The OK listener does nothing, so the button simply closes the alert.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		alertDialog.show();
	}

	public boolean ReseauDisponible() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(this.context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which gives false here.
		return ni != null && ni.isConnectedOrConnecting();
	}

}
