// Stand-in for the maker's app library activity (not served by any registry): a real rate dialog, its choice kept in SharedPreferences; no consent dialog, as the ad networks are stand-ins too.
package com.mobile.bizo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class AppLibraryActivity extends Activity {
	private static final String PREFS_NAME = "AppLibrary";
	private static final String HIDE_FLAG = "hideRateDialog";

	public boolean isHideFlagSet() {
		return getSharedPreferences(PREFS_NAME, 0).getBoolean(HIDE_FLAG, false);
	}

	private void setHideFlag() {
		getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(HIDE_FLAG, true).commit();
	}

	public void showRateDialog(final boolean finishOnClose) {
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage("Do you like the game? Please rate it.")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					setHideFlag();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException e) {
					}
				}
			})
			.setNeutralButton("Later", null)
			.setNegativeButton("Never", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					setHideFlag();
				}
			})
			.create();
		if (finishOnClose) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					finish();
				}
			});
		}
		dialog.show();
	}

	public void showGDPRDialogIfNecessary() {
	}
}
