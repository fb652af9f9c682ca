/*
 * Runs the multitouch test screen: onCreate stacks the drawing view above a fixed-height ad view
 * in a vertical layout, and the options menu offers one Quit item that finishes the activity. The
 * ad listener callbacks only write to the log. The four text builders gather environment
 * variables, system properties, platform features and OpenGL ES strings into sorted,
 * line-separated text. They are marked unused and nothing here calls them.
 */
package com.jaldeto.MultitouchTest;

import android.app.Activity;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;
import com.adwhirl.AdWhirlLayout;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

public class MainActivity extends Activity implements AdListener, AdWhirlLayout.AdWhirlInterface {
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Item id that onOptionsItemSelected matches to quit.
	 */
	final static int MENU_QUIT = Menu.NONE + 0;
	
	//**************************************************************************
	// Get all environment variables
	@SuppressWarnings("unused")
	private String getEnvironmentVariablesText()
	{
		// Keys are copied into an array and sorted so the output lists variables alphabetically.
		Map<String, String> env = System.getenv();
		String []keys = new String[env.size()];
		env.keySet().toArray(keys);
		Arrays.sort(keys);
		String envText = "Environment Variables:\r\n";
		for (int i = 0; i < keys.length; i++) {
			// Each entry becomes "KEY: value" followed by CRLF.
			envText += keys[i] + ": " + env.get(keys[i]) + "\r\n";
		}
		return envText;
	}
	
	//**************************************************************************
	// Get all properties
	@SuppressWarnings("unused")
	private String getEnvironmentPropertiesText()
	{
		
	    Properties sysProperties = System.getProperties();
	    String []names = new String[sysProperties.size()];
	    // Property keys are copied into a String array, so the sort compares them as text.
	    sysProperties.keySet().toArray(names);
		Arrays.sort(names);
		String envText = "Environment Properties:\r\n";
	    for (int i=0; i < names.length; i++) {
	    	envText += names[i] + ": " + sysProperties.get(names[i]) + "\r\n";
	    }		
		return envText;
	}
	
	//**************************************************************************
	// Get Android available features text
	@SuppressWarnings("unused")
	private String getSystemAvailableFeaturesText()
	{
		PackageManager pm = getPackageManager();
	    FeatureInfo[] featureList = pm.getSystemAvailableFeatures();
	    String afText = "System Features:\r\n";
	    String []afStr = new String[featureList.length];
	    for (int i=0; i < afStr.length; i++) {
	        String featureName = featureList[i].name;
	        // A feature with no name stands for the OpenGL ES version the device offers, so that
	        // version is printed instead.
	        if (featureName == null)
	        	featureName = "OpenGL ES v" + featureList[i].getGlEsVersion();
	        afStr[i] = featureName + "\r\n";
	    }
	    // Lines are sorted after the newline is appended; it is the same on every line, so the
	    // order still follows the names.
	    Arrays.sort(afStr);
	    for (int i=0; i < featureList.length; i++)
	    {
	    	afText += afStr[i];
	    }
	    
	    return afText;
	}
	
	//**************************************************************************
	// Get OpenGL ES information
	@SuppressWarnings("unused")
	private String getOpenGLESText()
	{
		String glText = "OpenGL ES properties:";
		// These queries read the GL context current on the calling thread.
		glText += "\r\nVendor: " + GLES10.glGetString(GLES10.GL_VENDOR);
		glText += "\r\nRenderer: " + GLES10.glGetString(GLES10.GL_RENDERER);
		glText += "\r\nVersion: " + GLES10.glGetString(GLES10.GL_VERSION);
		glText += "\r\nExtensions: " + GLES10.glGetString(GLES10.GL_EXTENSIONS);
		
		return glText;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    LinearLayout mainLayout = new LinearLayout(this);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);
		
	    // Custom drawing canvas
	    CustomDrawableView customDrawableView = new CustomDrawableView(this);
		// As the only weighted child, the drawing view gets whatever height the ad row leaves.
		LinearLayout.LayoutParams customDrawableViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
	    mainLayout.addView(customDrawableView, customDrawableViewParams);
	
		AdView mAd = new AdView(this);
		// This activity receives the ad callbacks, which only log.
		mAd.setAdListener(this);
		mAd.requestFreshAd();
		// The ad row is 50 px high; the drawing view takes the rest.
		LinearLayout.LayoutParams admobParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 50);
	mainLayout.addView(mAd, admobParams);

	    setContentView(mainLayout);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

	    // The single menu entry, added before the menu is shown.
	    menu.add(Menu.NONE, MENU_QUIT, Menu.NONE, "Quit");
	    
	    return true;

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // An unknown item returns false, so the system can handle it.
	    boolean result = true;

	    switch (item.getItemId())
	    {
	    case MENU_QUIT:
	    	Quit();
	    	break;
	    default:
    		result = false;
	    }

	    return result;

	 }
	
	private void Quit()
	{
		// Ends this activity, the same as leaving by the back key.
		finish();
	}
	
	@Override
	public void onFailedToReceiveAd(AdView adView) {
	    // A failed ad load only logs and leaves the layout as it is.
	    Log.d("AdMobSDK", "onFailedToReceiveAd");
	
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdView adView) {
		Log.d("AdMobSDK", "onFailedToReceiveRefreshedAd");
	
	}

	@Override
	public void onReceiveAd(AdView adView) {
		Log.d("AdMobSDK", "onReceiveAd");
	    
	}

	@Override
	public void onReceiveRefreshedAd(AdView adView) {
		Log.d("AdMobSDK", "onReceiveRefreshedAd");
	
	}

	@Override
	public void adWhirlGeneric() {
	    // Called through the ad layout's generic hook; it only logs.
	    Log.e("AdWhirl SDK", "In adWhirlGeneric()");

	}
}
