/*
 * Shows the help screen: it reads the help text from the database, splits it on '#' into two text
 * views, and plays a looping hand animation. The close button finishes the activity and returns to
 * the previous screen.
 */
package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class InfosActivity extends Activity implements View.OnClickListener, Animation.AnimationListener{
	TextView textView1, textView2;
	ImageButton ButtonClose;
	ImageView imageButtonMoveHand;
	
	Animation animMove;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_infos);
		
		// Clears the shared firstTime flag each time this screen is created.
		Globals.firstTime = false;
		
		ButtonClose = (ImageButton) findViewById(R.id.imageButtonClose);
		ButtonClose.setOnClickListener(this);
		
		imageButtonMoveHand = (ImageView) findViewById(R.id.imageButtonMoveHand);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		
		//Alimenter le texte formaté
		DatabaseHelper dbConRules = new DatabaseHelper(this);
	       String listeContent = null;
	       // A database failure is logged and rethrown unchecked, which stops onCreate; the
	       // finally block closes the helper on success and on failure.
	       try {
		          listeContent = dbConRules.getAllHelp();
	       } catch (Exception e) {
	          Log.e("#####","",e);
	          throw new RuntimeException(e);
	       } finally {
	          dbConRules.close();
	       }    
	    // The help text must hold at least two '#'-separated parts: the first goes to textView1
	    // and the second to textView2, and a string without '#' leaves one field, so fields[1]
	    // would throw.
	    String[] fields=  listeContent.split("#");
	    
	    
	    textView1.setText(fields[0]);
	    textView2.setText(fields[1]);
	    
	    
	    
		
		//Animation
	    animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.movehand);
	    
	    // The listener callbacks below are empty, so the activity only starts the animation and
	    // does not react to its progress.
	    animMove.setAnimationListener(this); 
	    imageButtonMoveHand.startAnimation(animMove);
	  
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_infos, menu);
		return true;
	}
	 @Override
	public void onClick(View v) {
    	// Compares by reference against the close button found in onCreate.
    	if (v == ButtonClose){
    		this.finish();
    	}
    	
	}
	
	
	public void onAnimationEnd(Animation animation){}

	public void onAnimationRepeat(Animation animation){}

	public void onAnimationStart(Animation animation){}
	 
	 
	 
	 
	 
}
