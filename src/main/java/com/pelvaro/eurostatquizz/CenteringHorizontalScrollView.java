/*
 * A horizontal scroller that treats its single LinearLayout child as a row of item frames and
 * keeps one active index, snapping that frame to the centre. A touch gesture moves the index by
 * one, and centerCurrentItem or setCurrentItemAndCenter set it directly; all three paths end in
 * scrollToActiveItem. That method clamps the index, sizes the active frame and its immediate
 * neighbours from Globals, and shows each frame's third child only when DatabaseHelper reports
 * correct answers for that index. Each count lookup opens and closes its own DatabaseHelper on
 * mContext.
 */
package com.pelvaro.eurostatquizz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CenteringHorizontalScrollView extends HorizontalScrollView implements View.OnTouchListener {

	DatabaseHelper dbCon;
	private int mActiveItem;
	private int mItemWidth;
	private Context mContext;
	private float mPrevScrollX;
	private boolean mStart = true;
	private Context dbConContext;

	ImageView leftImage,rightImage,leftImage1,rightImage1;
	RelativeLayout leftFrame,rightFrame,leftFrame1,rightFrame1;
	View targetLeft,targetRight;
	
	/**
	 * Divisor of mItemWidth giving the swipe threshold: with width 100 a release must move more
	 * than 10 pixels to change item.
	 */
	private static final int SWIPE_PAGE_ON_FACTOR = 10;
	
	public CenteringHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		//TODO: Add this to attrs.xml
		mItemWidth = 100;
		setOnTouchListener(this);
	}

	/**
	 * Delegates to the two-argument constructor, so mContext and the touch listener are set too;
	 * dbConContext is set only here.
	 */
	public CenteringHorizontalScrollView(Context context) {
		this(context, null);
		dbConContext = context;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		int x = (int) event.getRawX();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			// The raw x of the first move event is kept as the gesture start; ACTION_UP resets
			// mStart so the next gesture records afresh.
			if (mStart)
			{
				mPrevScrollX = x;
				mStart = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			mStart = true;
			int scrollFactor = mItemWidth / SWIPE_PAGE_ON_FACTOR;
			// Example: start 300 and release at 280 gives 20, above 10, so the next item becomes
			// active. A smaller move keeps the index, but the frame still snaps back to centre.
			if (mPrevScrollX - x > scrollFactor)
			{
				// scroll right
				if (mActiveItem < getMaxItemCount()-1)
					mActiveItem++;
			}
			else if (x - mPrevScrollX > scrollFactor)
			{
				// scroll left
				if (mActiveItem > 0)
					mActiveItem--;

			}
			
			scrollToActiveItem();
			// Returning true consumes the release, so the base class's own onTouchEvent does not
			// run for it.
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Assumes child 0 is a LinearLayout; its child count is the number of items.
	 */
	private int getMaxItemCount()
	{
		// TODO: check HorizontalScrollView only support 1 child
		LinearLayout linearLayout = (LinearLayout) getChildAt(0);
		return linearLayout.getChildCount();
	}

	private LinearLayout getLinearLayout()
	{
		// TODO: check HorizontalScrollView only support 1 child
		LinearLayout linearLayout = (LinearLayout) getChildAt(0);

		return linearLayout;
	}
	
	public void centerCurrentItem(){
		if (getMaxItemCount() == 0)
		{
			return;
		}
		int sX = getScrollX();
		int i = -1;
		View child;
		// Finds the first child whose left edge is at or past the scroll offset: children at 0,
		// 100, 200 with scrollX 150 give i = 2. If none qualifies, i ends equal to the item count
		// and scrollToActiveItem clamps it to the last item.
		do
		{
			child = getLinearLayout().getChildAt(++i);
		} while(i < getMaxItemCount() && child.getLeft() < sX);

		if (mActiveItem != i)
		{
			mActiveItem = i;
			scrollToActiveItem();
		}
	}
	
	void scrollToActiveItem()
	{
		int itemCount = getMaxItemCount();
		if (itemCount == 0)
		{
			return;
		}

		// Clamps the index to 0..itemCount-1.
		mActiveItem = Math.min(itemCount - 1, mActiveItem);
		mActiveItem = Math.max(0, mActiveItem);

		View target = getLinearLayout().getChildAt(mActiveItem);
		
		// Each item must be a RelativeLayout holding an ImageView, a TextView and an ImageView at
		// children 0, 1 and 2, or these casts fail.
		RelativeLayout centerFrame = (RelativeLayout) target;
		ImageView centerImage = (ImageView) centerFrame.getChildAt(0);
		TextView centerTextView = (TextView) centerFrame.getChildAt(1);
		ImageView centerImage1 = (ImageView) centerFrame.getChildAt(2);
		  
		int h=Globals.heightImageCentertSreenMobile;
		int w=Globals.widhtImageCenterSreenMobile;

		RelativeLayout.LayoutParams flparams = new RelativeLayout.LayoutParams(w,h);
		// Device type 5 gets its own margins, here and for both neighbours.
		if (Globals.typeDevice == 5){
		flparams.setMargins(30,70,25,0);
		}
		else {
		flparams.setMargins(50,30,50,0);
		}
		centerImage.setLayoutParams(flparams);
		centerTextView.setLayoutParams(flparams);
		centerImage1.setLayoutParams(flparams);

		long	nbCorrectQuestionInTheme;
		dbCon = new DatabaseHelper(mContext);
		// The item index is passed as the theme number, so item order must match theme numbering.
		nbCorrectQuestionInTheme = dbCon.getNbCorrectQuestionInTheme(mActiveItem);
		dbCon.close();	
		  
		centerImage1.setVisibility(View.INVISIBLE);
		if (nbCorrectQuestionInTheme>0)
		{
			centerImage1.setVisibility(View.VISIBLE);
		}
		else	
		{				
			centerImage1.setVisibility(View.INVISIBLE);
		}
		  
	    //afficher l'élément de gauche
		if (mActiveItem-1>=0) 
	    {
		    // The left neighbour is sized as a square from widhtImageLeftSreenMobile and gets the
		    // same badge check for its index.
		    targetLeft = getLinearLayout().getChildAt(mActiveItem-1);
		    leftFrame = (RelativeLayout) targetLeft;
		    leftFrame1 = (RelativeLayout) targetLeft;
			leftImage = (ImageView) leftFrame.getChildAt(0);
			centerTextView = (TextView) leftFrame.getChildAt(1);
			leftImage1 = (ImageView) leftFrame1.getChildAt(2);
			
			int hl=Globals.widhtImageLeftSreenMobile;
			RelativeLayout.LayoutParams flparamsl = new RelativeLayout.LayoutParams(hl,hl);
			if (Globals.typeDevice == 5) {
			flparamsl.setMargins(30,70,25,0);
			}
			else {
			flparamsl.setMargins(50,30,50,0);
			}

			leftImage.setLayoutParams(flparamsl);
			centerTextView.setLayoutParams(flparamsl);
			leftImage1.setLayoutParams(flparamsl);
			
			dbCon = new DatabaseHelper(mContext);
			nbCorrectQuestionInTheme = dbCon.getNbCorrectQuestionInTheme(mActiveItem-1);
			dbCon.close();	

			leftImage1.setVisibility(View.INVISIBLE);
			if (nbCorrectQuestionInTheme>0)
			{				
				leftImage1.setVisibility(View.VISIBLE);
			}
			else	
			{				
				leftImage1.setVisibility(View.INVISIBLE);
			}				
	    }
	    //afficher l'élément de droite
	    if (mActiveItem+1<itemCount) 
	    {
		    // The right neighbour mirrors the left, using widhtImageRightSreenMobile.
		    targetRight = getLinearLayout().getChildAt(mActiveItem+1);
		    rightFrame = (RelativeLayout) targetRight;
		    rightFrame1 = (RelativeLayout) targetRight;
			rightImage = (ImageView) rightFrame.getChildAt(0);
			centerTextView = (TextView) rightFrame.getChildAt(1);
			rightImage1 = (ImageView) rightFrame.getChildAt(2);

			int hr=Globals.widhtImageRightSreenMobile;
			RelativeLayout.LayoutParams flparamsr = new RelativeLayout.LayoutParams(hr,hr); 
			if (Globals.typeDevice == 5){
			flparamsr.setMargins(30,70,25,0);	
			}
			else {
			flparamsr.setMargins(50,30,50,0);	
			}

			rightImage.setLayoutParams(flparamsr);
			centerTextView.setLayoutParams(flparamsr);
			rightImage1.setLayoutParams(flparamsr);

			dbCon = new DatabaseHelper(mContext);
			nbCorrectQuestionInTheme = dbCon.getNbCorrectQuestionInTheme(mActiveItem+1);
			dbCon.close();	
			  
			rightImage1.setVisibility(View.INVISIBLE);
			if (nbCorrectQuestionInTheme>0)
			{				
				rightImage1.setVisibility(View.VISIBLE);
			}
			else	
			{				
				rightImage1.setVisibility(View.INVISIBLE);
			}				
		}
		
		// Offsets the target's left edge by half the free width: view width 500, no padding,
		// target from 300 to 400 gives 300 - (500 - 100) / 2 = 100.
		int scrollX = (target.getLeft() - (getWidth() - getPaddingLeft() - getPaddingRight() - (target.getRight() - target.getLeft())) / 2);
		super.smoothScrollTo(scrollX, 0);
	}
	
	/**
	 * Any value is accepted; scrollToActiveItem clamps it, so out-of-range values select the first
	 * or last item.
	 */
	public void setCurrentItemAndCenter(int currentItem)
	{
		mActiveItem = currentItem;
		scrollToActiveItem();
	}
}
