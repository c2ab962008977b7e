/*
 * Shows the splash layout and, when no network is reported, finishes itself and opens the Traffic
 * activity at once.
 */
package torromex.ScaryMazedGame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;

import com.mobile.bizo.ads.AdsWindowActivity;

public class Splash extends AdsWindowActivity{

	/**
	 * True when any active network exists, without checking that it is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		if (!isNetworkAvailable()) {
			launchMain();
		}
	}
	
	public void launchMain(){
		// Finishing first keeps the splash out of the back stack.
		finish();
		Intent intent = new Intent(this, Traffic.class);
		startActivity(intent);
	}

}
