/*
 * Shows which fingers are on the screen and draws a circle under each, as a live test of
 * multitouch. The constructor first asks the package manager which touchscreen features exist,
 * shows a toast and keeps a one-line diagnosis. onTouchEvent then updates positions, per-pointer
 * down flags and a down count, all keyed by pointer id, and requests a redraw. onDraw reads that
 * same state to paint the text lines and the circles.
 */
package com.jaldeto.MultitouchTest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class CustomDrawableView extends View {
	/**
	 * One paint per pointer id, so a finger's circle colour comes from its id; ids 5 to 9 repeat
	 * the colours of 0 to 4.
	 */
	Paint []circlePaint = new Paint[10];
	Context context = null;
	final int pointerCount = 10;
	/**
	 * Positions are indexed by pointer id, not by index in the event, so a finger keeps its slot
	 * while others lift.
	 */
	float []xPosition = new float[pointerCount];
	float []yPosition = new float[pointerCount];
	boolean []pointerDown = new boolean[pointerCount];
	/**
	 * Kept by counting down and up actions rather than read from the event.
	 */
	int pointerDownCount = 0;
	boolean hasMultitouch;
	boolean hasRealMultitouch;
	String diagnose = "";
  
	public CustomDrawableView(Context context) {
		super(context); 
		this.context = context;
		
		for (int i=0; i<circlePaint.length; i++)
			circlePaint[i] = new Paint();
		
		for (int i=0; i<circlePaint.length; i++)
			circlePaint[i].setFlags(Paint.ANTI_ALIAS_FLAG);
		
		circlePaint[0].setColor(Color.GREEN);
		circlePaint[1].setColor(Color.YELLOW);
		circlePaint[2].setColor(Color.WHITE);
		// Paint 2 is also the text paint for onDraw, hence the text size.
		circlePaint[2].setTextSize(20);
		circlePaint[3].setColor(Color.BLUE);
		circlePaint[4].setColor(Color.GRAY);
		
		circlePaint[5].setColor(Color.GREEN);
		circlePaint[6].setColor(Color.YELLOW);
		circlePaint[7].setColor(Color.WHITE);
		circlePaint[8].setColor(Color.BLUE);
		circlePaint[9].setColor(Color.GRAY);
		
		PackageManager pm = context.getPackageManager();
		hasMultitouch = pm.hasSystemFeature("android.hardware.touchscreen.multitouch");
		// The distinct feature means each finger is tracked on its own; without it the screen may
		// report only plain multitouch.
		hasRealMultitouch = pm.hasSystemFeature("android.hardware.touchscreen.multitouch.distinct");
		    
		// Notify user about multitouch support status
		if (!hasMultitouch)
		{
	   		Toast.makeText(context,"Multitouch is not supported. Nothing to test really.",Toast.LENGTH_LONG).show();
	   		diagnose = "Multitouch is not supported";
		}
		else if (!hasRealMultitouch)
		{
			// Older platforms can't report the distinct feature, so its absence there proves
			// nothing.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			{
				Toast.makeText(context,"Android v2.2 is needed to determine capabilities of your multitouch",Toast.LENGTH_LONG).show();
				diagnose = "Need Android 2.2 to determine support";
			}
			else
			{
	    		Toast.makeText(context,"Independent tracking of fingers is NOT supported by your screen",Toast.LENGTH_LONG).show();
	    		diagnose = "Limited multitouch support";
			}
		}
		else
		{
			Toast.makeText(context,"Independent tracking of fingers is supported by your screen",Toast.LENGTH_LONG).show();
			diagnose = "Full multitouch support";
		}
	}
  
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("Touch the screen!", 20, 40, circlePaint[2]);
		canvas.drawText(diagnose, 20, 70, circlePaint[2]);
		// With two fingers down on ids 0 and 1 this reads "Fingers touching the screen: 2 - First,
		// Second " and a third id adds the praise.
		canvas.drawText("Fingers touching the screen: " + pointerDownCount +
				(pointerDownCount==0?" ":" - ") +
				(pointerDown[0]?"First":"") + (pointerDown[1]?", Second":"") +
				(pointerDown[2]?"; Wow! You have a really good screen!":" "),
				20, 100, circlePaint[2]);
		// Each finger still down gets a circle of radius 50 at its last known position.
		for (int i=0; i<pointerDown.length; i++)
		{
			if (pointerDown[i])
				canvas.drawCircle(xPosition[i], yPosition[i], 50, circlePaint[i]);
		}
	}
  
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Check pointers
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			// Every move event carries all current pointers, so this refreshes each finger's
			// position, not just the one that changed.
			xPosition[event.getPointerId(i)] = event.getX(i);
			yPosition[event.getPointerId(i)] = event.getY(i);
		}
		
		// Count down-pointers
		int action = event.getAction();
		// The mask strips the pointer index bits that pointer-down and pointer-up pack into the
		// action.
		int maskedAction = action & MotionEvent.ACTION_MASK;
		switch (maskedAction) { 
		case MotionEvent.ACTION_DOWN: {
			// ACTION_DOWN starts a gesture with exactly one pointer, at index 0.
			pointerDownCount = 1;
			pointerDown[event.getPointerId(0)] = true;
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		{
			// A cancelled gesture clears every flag, since no matching up events will follow.
			pointerDownCount = 0;
			for (int i=0; i < pointerCount; i++)
				pointerDown[i] = false;
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			pointerDownCount += 1;
			// Shifting the action gives the index of the pointer that changed, which getPointerId
			// turns into its id.
			pointerDown[event.getPointerId(action >> MotionEvent.ACTION_POINTER_ID_SHIFT)] = true;
			break;
		}
		case MotionEvent.ACTION_UP:
		{
			// ACTION_UP comes only when the last pointer lifts, so the count drops to zero.
			pointerDownCount = 0;
			pointerDown[event.getPointerId(0)] = false;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
		{
			pointerDownCount -= 1;
			pointerDown[event.getPointerId(action >> MotionEvent.ACTION_POINTER_ID_SHIFT)] = false;
			break;
		}
		}
		
		// Forces onDraw to run again with the new state.
		postInvalidate();
		// Returning true consumes the event, so this view keeps getting the rest of the gesture.
		return true; 
	} 
}
