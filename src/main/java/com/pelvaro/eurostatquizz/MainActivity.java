/*
 * Launch screen of the quiz. When asked to exit it ends the whole process; otherwise it starts a
 * background download of the top ten scores, picks image sizes and a device type from the exact
 * screen size, then plays an intro video or goes straight to the country list. The sizes and
 * device type are written to Globals for later screens; QuestionActivity, for example, reads
 * typeDevice to size its text. The download parses a fixed '&'-separated reply into ten name and
 * score rows and replaces the stored top ten inside one database transaction.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.VideoView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        
         //quit the application when started with the EXIT flag
        Intent intent = getIntent();
        
        
        // An intent whose EXIT extra is true sets endGame, stops the music service and kills this
        // process, so nothing below runs for it.
        if (intent.getBooleanExtra("EXIT", false)) {
        	Globals.endGame = 1;
        	stopService(new Intent(this, MusicService.class));
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            super.onDestroy();
        }
     
        // StrictMode exists from API 9 on. permitAll lifts every thread policy check for the
        // calling thread, which here is the main thread.
        if (getSDK() >= 9){
	        StrictMode.ThreadPolicy policy =
	        new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
        }

        Log.i("####", "Width:" + getWithEcran() + "# Height : " + getHeighEcran());
        
        //set table top ten with data from the web site, away from the screen's thread
        if (ReseauDisponible() == true) {
        	// The download starts only when a network is active or connecting; otherwise the
        	// stored top ten stays as it is. It runs on its own thread and is not awaited, so the
        	// screen carries on meanwhile.
        	new Thread(new Runnable() {
        		public void run() {
        			setListTopTenFromWebsite();
        		}
        	}).start();
        }
        
        	// lflag records whether any known resolution matched. Each test compares exact pixel
        	// width and height, so 720x1280 matches, while 1280x720 or any unlisted size falls
        	// through to the defaults below.
        	boolean lflag = false;
        	if (getWithEcran().intValue() == 720 && getHeighEcran().intValue() == 1280) {
	         	Globals.widhtImageCenterSreenMobile = 400;
	         	Globals.heightImageCentertSreenMobile = 600;
	         	
	         	Globals.widhtImageLeftSreenMobile = 350;
	         	Globals.widhtImageRightSreenMobile = 350;
	         	
	         	lflag = true;
	         	Globals.typeDevice = 1;
        	}
	        
        	// 480x800 and, below, 1080x1920 both give device type 2, each with its own image
        	// sizes.
        	if (getWithEcran().intValue() == 480 && getHeighEcran().intValue() == 800) {
        		Globals.widhtImageCenterSreenMobile = 300;
	         	Globals.heightImageCentertSreenMobile = 300;
        		
	         	Globals.widhtImageLeftSreenMobile = 250;
	         	Globals.widhtImageRightSreenMobile = 250;
	         	
	         	lflag = true;
	         	  Globals.typeDevice = 2;
        	}
	        
        	if (getWithEcran().intValue() == 1080 && getHeighEcran().intValue() == 1920) {
        		Globals.widhtImageCenterSreenMobile = 550;
	         	Globals.heightImageCentertSreenMobile = 750;
        		
	         	Globals.widhtImageLeftSreenMobile = 500;
	         	Globals.widhtImageRightSreenMobile = 500;
	         	
	         	lflag = true;
	         	Globals.typeDevice = 2;
        	}
	        
        	
        	
        	if (getWithEcran().intValue() == 800 && getHeighEcran().intValue() == 1232) {
	        	Globals.widhtImageCenterSreenMobile = 400;
	         	Globals.heightImageCentertSreenMobile = 600;
	         	
	         	Globals.widhtImageLeftSreenMobile = 350;
	         	Globals.widhtImageRightSreenMobile = 350;
	         	
	         	Globals.typeDevice = 3;
	         	lflag = true;
        	}
	         
        	// 240x320 is the only size that gives type 5, which later skips the intro video.
        	if (getWithEcran().intValue() == 240 && getHeighEcran().intValue() == 320) {
	        	Globals.widhtImageCenterSreenMobile = 150;
	         	Globals.heightImageCentertSreenMobile = 150;
	         	
	         	Globals.widhtImageLeftSreenMobile = 75;
	         	Globals.widhtImageRightSreenMobile = 75;
	         	
	         	Globals.typeDevice = 5;
	         	lflag = true;
        	}
	         
	         if (getWithEcran().intValue() == 1440 && getHeighEcran().intValue() == 2560) {
	        	 Globals.widhtImageCenterSreenMobile = 700;
		         Globals.heightImageCentertSreenMobile = 900;
		         	
		         Globals.widhtImageLeftSreenMobile = 550;
		         Globals.widhtImageRightSreenMobile = 550;
		         
		        Globals.typeDevice = 6;
		         	
		         lflag = true;
	         }
	         
        // With no exact match, the image sizes are the same as for 720x1280 but the type is 2.
        if (lflag == false) {
        	Globals.widhtImageCenterSreenMobile = 400;
         	Globals.heightImageCentertSreenMobile = 600;
         	
         	Globals.widhtImageLeftSreenMobile = 350;
         	Globals.widhtImageRightSreenMobile = 350;
         	
         	Globals.typeDevice = 2;
        } 
        
        setTitle("");
        
        // Type 5 goes straight to the country list. CLEAR_TOP together with finish keeps this
        // launch screen off the back stack. Every other type stays here until the intro video
        // ends.
        if (Globals.typeDevice != 5) {
        	playIntro();
        }
        else {
        	Intent ListCountryActivity1 = new Intent(getBaseContext(), ListCountryActivity.class);
        	ListCountryActivity1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ListCountryActivity1);
            finish();
        }
        
	}
	
	private void exit(int result) {
	}
	
	private void playIntro() {
        
		// Inflating the layout again gives a fresh videoView1 to play into.
		setContentView(R.layout.activity_main);
		
		VideoView video = (VideoView) findViewById(R.id.videoView1);
	
		Uri uri = null;
		
		// The resource URI is built from the package name and the raw resource id. Types 1, 2, 3
		// and 6 all use the same video, and any other type leaves uri null.
		if (Globals.typeDevice == 1) {
			uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.splashvideogs);
		}
		if (Globals.typeDevice == 2) {
			uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.splashvideogs);
		}
		if (Globals.typeDevice == 3) {
			uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.splashvideogs);
		}
		if (Globals.typeDevice == 5) {
			uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.test1);
		}
		if (Globals.typeDevice == 6) {
			uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.splashvideogs);
		}

		
		video.setVideoURI(uri);
		video.requestFocus();

		
		// The country list opens only when the video completes, again with CLEAR_TOP and finish so
		// back does not return to the intro.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
		@Override
			public void onCompletion(MediaPlayer mp)
		{
		// go to the country list once the intro video ends
			
				Intent ListCountryActivity1 = new Intent(getBaseContext(), ListCountryActivity.class);
				ListCountryActivity1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(ListCountryActivity1);
			    
			    finish();
			   
		}
		});

		 video.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	/**
	 * Each call builds a new DisplayMetrics, so the size is read again for every comparison. The
	 * value is in pixels of the default display; getHeighEcran works the same way for height.
	 */
	Integer getWithEcran() {
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }
    
    Integer getHeighEcran() {
       
       DisplayMetrics displaymetrics = new DisplayMetrics();
       getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
       return displaymetrics.heightPixels;
    }
    
    /**
     * Runs on the worker thread started in onCreate. The reply is read whole and split on '&'.
     * Pairs 1 to 20 are taken two at a time as name and score, and pair 0 is ignored. Example:
     * 'x&n=Ann&s=120&n=Bob&s=95…' stores Ann with 120, then Bob with 95, ten rows in all, each
     * passed 0 as the last argument of insert_topten.
     */
    void setListTopTenFromWebsite() {
	   String strResponseTopTen;
	   DatabaseHelper dbCon = new DatabaseHelper(this);
	   // db is used only for the transaction calls; the delete and the inserts go through dbCon.
	   SQLiteDatabase db = dbCon.getWritableDatabase();
	   HttpClient httpclient = new DefaultHttpClient();
	   
	   try 
       {
	    //http client & response   
        HttpPost method = new HttpPost(Globals.urlTopTenFromWebsite);
        HttpResponse response = httpclient.execute(method);
   
        //retriving data from the server to the application
        HttpEntity entity = response.getEntity();
            // With no entity, nothing is deleted or written.
            if (entity != null) {
                strResponseTopTen = EntityUtils.toString(entity);
                
                //delete old top ten , if exist in database: kept unless the new one is stored whole
                db.beginTransaction();
                dbCon.Vide_table_top_ten("tbl_topten");
              
                // Each value is the text between the first and second '='. A pair without '=' or a
                // reply with fewer than 21 pairs throws ArrayIndexOutOfBoundsException, and a
                // score that is not a whole number throws NumberFormatException; all of these land
                // in the catch.
                String pairs[] = strResponseTopTen.split("&");
                String nameField[];
               
                //split data for get the Username and score
                nameField = pairs[1].split("=");
                String[] scoreField = pairs[2].split("=");
              
                String nameTopTen = nameField[1];
                String scoreTopTen = scoreField[1];
               
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
               
                nameField = pairs[3].split("=");
                scoreField = pairs[4].split("=");
              
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
               
                 dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
                
                nameField = pairs[5].split("=");
                scoreField = pairs[6].split("=");
               
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
                
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
                
                nameField = pairs[7].split("=");
                scoreField = pairs[8].split("=");
                
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
                
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
                
                nameField = pairs[9].split("=");
                scoreField = pairs[10].split("=");
                
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
                
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
                
                nameField = pairs[11].split("=");
                scoreField = pairs[12].split("=");
                
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
               
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
                
                nameField = pairs[13].split("=");
                scoreField = pairs[14].split("=");
               
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
              
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
             
                nameField = pairs[15].split("=");
                scoreField = pairs[16].split("=");
                
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
               
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
              
                nameField = pairs[17].split("=");
                scoreField = pairs[18].split("=");
                
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];
               
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
               
                nameField = pairs[19].split("=");
                scoreField = pairs[20].split("=");
              
                nameTopTen = nameField[1];
                scoreTopTen = scoreField[1];              
                dbCon.insert_topten(nameTopTen, Long.parseLong(scoreTopTen), 0);
               
                // Marking success here is what lets endTransaction commit the delete and all ten
                // inserts together.
                db.setTransactionSuccessful();
            }
          
            return ;
         } catch(Exception e) {
            // Any failure, from the network or from parsing, ends the method quietly; the finally
            // block still runs.
            return ;
         } finally {
        	 // If a transaction was begun, endTransaction commits when it was marked successful
        	 // and rolls back otherwise. Then, on every path, the helper is closed and the HTTP
        	 // client's connections are shut down.
        	 if (db.inTransaction()) {
        		 db.endTransaction();
        	 }
        	 dbCon.close();
        	 httpclient.getConnectionManager().shutdown();
         }
    }
    
    /**
     * True when there is an active network that is connected or connecting. With no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean ReseauDisponible()
    {
       ConnectivityManager	cm	= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo	netInfo	= cm.getActiveNetworkInfo();
       if (netInfo != null && netInfo.isConnectedOrConnecting())
       {
          return true;
       }
       return false;
    }
    
    /**
     * Platform API level of the running device, used above to decide whether StrictMode is
     * available.
     */
    Integer getSDK() {   
  	   return Build.VERSION.SDK_INT; 
   }

	
}
