/*
 * Hosts the game. onCreate places a Panel in the main layout, loads a Facebook interstitial that
 * it hands to the panel for showing after losses, adds a banner, and posts ShowAd to the main
 * handler. ShowAd downloads a text file, parses it into fields, and, if the file enables it and
 * names another package, shows a dialog with a downloaded image that opens a link. The zmasowany
 * preference gates this: ShowAd sets it to 1 and skips while it is 1, and the back and home keys
 * reset it to 0. onDestroy releases the interstitial and the panel's timer and sound.
 */
package torromex.ScaryMazedGame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.moreapps.MoreAppsActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

public class Traffic extends AppLibraryActivity implements InterstitialAdListener{
	/**
	 * Set to this activity in onCreate.
	 */
	private static Context CONTEXT;
	public Dialog imageDialog;
    public AdView adView;
    private com.facebook.ads.AdView adViewFb;
    public InterstitialAd interstitialAdFb;
    /**
     * Preference file whose "show" value, when above 0, turns off the custom back and home
     * handling.
     */
    public static final String PREFS_NAME = "ScaryMazeBizo";
    private Panel panel;
    private boolean exitShown=false;
	private int screen_width=0,screen_height=0;
	int zaladowanaAd=0;
public String czy;
public String obrazek;
/**
 * Filled from the promo file by ShowAd; link is opened by link_Click.
 */
public String link;
public String pakiet;
	public Handler mHandler = new Handler();
	public String textSource = "http://promo-server.example/playMarket/zmasowany.txt";
	/**
	 * A promo naming this package is not shown.
	 */
	public String app_id="torromex.ScaryMazedGame";
	 /**
	  * Posted once from onCreate, so ShowAd runs on the main thread after onCreate returns; its
	  * result is ignored.
	  */
	 private final Runnable showad_runnable = new Runnable() {
	        public void run() {
		 		ShowAd();
		 		}
	 };
	
	
	@Override
    protected void onDestroy() {
        super.onDestroy();

        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();
        }
        // The panel's timer and sound are created in its constructor, so both exist once onCreate
        // has built the panel.
        panel.timer.cancel();
        panel.sound.release();
    }
	public void ShowFullAd(){
	}
	
	public void ShowExitAd(){
		if(exitShown)
			return;
		
	}
	
    @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		SharedPreferences settings1 = getSharedPreferences(PREFS_NAME, 0);	
		SharedPreferences turnSettings = getSharedPreferences("zmasowanySett", 0); 
	
	// Any positive "show" value leaves key handling to the default.
	int loaded=settings1.getInt("show", 0);
	if (loaded>0)
		return super.onKeyDown(keyCode, event);
	if (keyCode == KeyEvent.KEYCODE_BACK) {
    	 // Resetting zmasowany to 0 lets ShowAd show the promo again the next time the activity is
    	 // created.
    	 SharedPreferences.Editor editor = turnSettings.edit();   
    	 editor.putString("zmasowany", "0");  
    	 
 	    editor.commit();
 	   Random random=new Random();
	
	     // nextInt(11) gives 0 to 10, so values 6 to 10, about 5 times in 11, open the rate dialog
	     // or finish. Otherwise nothing happens.
	     if ((random.nextInt(10+1)+0)>5 || exitShown){
	    	
		  	   
	    	if (!isHideFlagSet()){
	    		showRateDialog(true);
	    	} else {
	    		finish();
	    	}

		        }
	     // Returns false without calling super, so the default back action never runs here;
	     // leaving depends only on the branch above.
	     return false;
    }
	 
	else
    if (keyCode == KeyEvent.KEYCODE_HOME) {
    	 SharedPreferences.Editor editor = turnSettings.edit();   
    	 editor.putString("zmasowany", "0");  
    	 
  	    editor.commit();
		
	    if (!isHideFlagSet()){
	    	showRateDialog(true);
	    } else {	   	
	    	startActivity(new Intent(Traffic.this,MoreAppsActivity.class));
	    	// Ends the process right after requesting the more-apps screen.
	    	System.exit(0);
	    }
     return false;
}
    
 
	return super.onKeyDown(keyCode, event);
 
}
	private View.OnClickListener close_Click = new View.OnClickListener() {
		public void onClick(View v) {
	   imageDialog.dismiss();	
		}
	};
	  private View.OnClickListener link_Click = new View.OnClickListener() {
			public void onClick(View v) {
		    
	  // Opens link with whatever app handles ACTION_VIEW. The dialog is dismissed first, and if no
	  // app handles it the exception is swallowed.
	  Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(link));
	    
	    try {
	    	imageDialog.dismiss();	
	        startActivity(i);
	      } catch (ActivityNotFoundException e) {
	      }
		}
	};
	public boolean ShowAd() {
 		// Runs only with an active network. Returns true when the promo was handled, and false
 		// when skipped or on any error.
 		if (isNetworkAvailable()){
 			SharedPreferences turnSettings = getSharedPreferences("zmasowanySett", 0); 
 			String thisTurn=turnSettings.getString("zmasowany","0");
 			// A stored "0" becomes "1" and the method goes on, while "1" returns false until a
 			// back or home press resets it. Any other stored value goes on without changing the
 			// flag.
 			if (thisTurn.equalsIgnoreCase("0")==true )
 			{
 		    	 SharedPreferences.Editor editor = turnSettings.edit();   
 		    	 
 		    	 editor.putString("zmasowany", "1");
 		    	 editor.commit();
 			}
 			else
 				if (thisTurn.equalsIgnoreCase("1")==true )
 					return false;
 		try {   	 	
			
			
			// Reads the whole file into one string with line breaks dropped.
			URL textUrl = new URL(textSource);
			  String lin="";
			  String inputLine="";
			  
			  try (BufferedReader in = new BufferedReader(new InputStreamReader(textUrl.openStream()))) {
			  while ((inputLine = in.readLine()) != null) 
			        lin = lin + inputLine;
			  }
			 // expected format: czy#1|obrazek#<url>|link#<url>|pakiet#<package>
			 if (lin!="")
			 {
				 // Fields are key#value pairs in a fixed order. A non-matching key leaves that
				 // field as it was, and a missing field or value makes nextToken throw, which the
				 // last catch turns into false.
				 StringTokenizer st = new StringTokenizer(lin,"|");
				  String field=st.nextToken();
				  StringTokenizer st2= new StringTokenizer(field,"#");
				  String key=st2.nextToken();
				  if (key.equalsIgnoreCase("czy"))
				  czy=st2.nextToken();
				  // Only a czy value of 1 enables the promo.
				  if (czy.equalsIgnoreCase("1")==false)
					return false;
				  field=st.nextToken();
				   st2= new StringTokenizer(field,"#");
				 key=st2.nextToken();
				  if (key.equalsIgnoreCase("obrazek"))
				  obrazek=st2.nextToken();
				   field=st.nextToken();
				   st2= new StringTokenizer(field,"#");
				   key=st2.nextToken();
				  if (key.equalsIgnoreCase("link"))
				  link=st2.nextToken();
				   field=st.nextToken();
				   st2= new StringTokenizer(field,"#");
				   key=st2.nextToken();
				  if (key.equalsIgnoreCase("pakiet"))
				  pakiet=st2.nextToken();
				  if (pakiet.equalsIgnoreCase(app_id)==true)
					return false;
				  
				  		// Shows the dialog, then fills its image from the obrazek URL; the close
				  		// button only dismisses it.
				  		imageDialog = new Dialog(this);

						LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				      		 
						View layout = inflater.inflate(R.layout.ad_dialog, 
						                               findViewById(R.id.layout_root));


						ImageView picView = layout.findViewById(R.id.picview);

						imageDialog.setContentView(layout);

						final ImageButton b=layout.findViewById(R.id.button1);
						b.setOnClickListener(close_Click);
						imageDialog.show();
					
					        try (InputStream picture = (InputStream) new URL(obrazek).getContent()) {
					        picView .setImageDrawable(Drawable.createFromStream(
							          picture,"src"));
					        }
	  if (link!="")
						{
							picView.setOnClickListener(link_Click);
							
							return true;
						}
	  else return true;
			 }
			 return true;
			} catch (MalformedURLException e) {
			 e.printStackTrace();
				return false;
				
	} catch (IOException e) {
		 e.printStackTrace();
			return false;
		
	} catch (Exception e) {
		 e.printStackTrace();
			return false;
		
	
	}	
 		}
 		return false;
 	    	   
    }
    
private boolean isNetworkAvailable() {
		
		
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	private void loadInterstitialAd() {

       // The listener callbacks below are empty; the panel polls isAdLoaded instead.
       interstitialAdFb = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAdFb.setAdListener(this);

        interstitialAdFb.loadAd();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before setContentView, as requestWindowFeature
        // requires.
        AppLovinSdk.initializeSdk(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		// Checked only on a fresh start, not when restored from saved state.
		if (savedInstanceState == null) {
			showGDPRDialogIfNecessary();
		}
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	    LinearLayout layout = findViewById(R.id.mylayout);
		 panel=new Panel(this);
      layout.addView(panel);
      // Read before layout, so both values are still 0 here.
      screen_width=panel.getWidth();
		screen_height=panel.getHeight();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
		loadInterstitialAd();
        // Ads are set up only above FROYO, and the panel shows this same interstitial on a loss
        // once it has loaded.
        panel.interstitialAdFb1=interstitialAdFb;
        final LinearLayout linearLayout = findViewById(R.id.linearLayout1);
        adViewFb = new com.facebook.ads.AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adViewFb);
        adViewFb.loadAd();
		}
		CONTEXT = this;
		mHandler.post(showad_runnable);
    }
    @Override
    public void onAdClicked(Ad arg0) {      
    }

    @Override
    public void onAdLoaded(Ad arg0) {
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
   }
    @Override
    public void onInterstitialDismissed(Ad arg0) {

   }
    @Override
    public void onInterstitialDisplayed(Ad arg0) {
 }
    @Override
    public void onLoggingImpression(Ad arg0) {
    }


	
	
	
}
