/*
 * Launch screen of the calculator. On creation it requests ads and, on tall displays, enlarges the
 * calculator buttons. It then routes button taps and the About menu item to other screens: the
 * wavelength button opens WavelengthActivity, any other button sent to myClickHandler opens
 * GenericCalcActivity with the tapped button's id, and About opens WebViewActivity on
 * "about.html". Each helper catches its own exceptions and reports them as a long toast plus an
 * error log, so one failing step does not stop the screen from appearing.
 */
package com.briroria.ultrasoniccalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    final protected static boolean TRIAL_VERSION = false;
    /**
     * Created in SetupAdMob and read by ShowInterstitial from the ad listener; it stays null if
     * SetupAdMob fails before assigning it, which ShowInterstitial checks.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, because SetupAdMob and SetupDisplaySize look up views from
        // activity_main and findViewById would return null before it.
        Setup();
    }

    // //////////////////////////////////////////////////////////////////////////////
    // region Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);

            // The title is built from the installed package's versionName plus a fixed ".15", so
            // versionName "1.2" gives "About - Version 1.2.15".
            String versionName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
            // Takes the first item of R.menu.main as the About entry; on an empty menu getItem(0)
            // throws, and the catch turns that into a toast.
            MenuItem item = menu.getItem(0);
            item.setTitle("About - Version " + versionName + "." + String.valueOf(15));
        } catch (Exception ex) {
            String tag = "M.onCreateOptionsMenu";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
        // Returns true even after a failure, so the menu is still shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle item selection
            int menuItemId = item.getItemId();
            // Only action_about is handled; any other id falls through, and the method still
            // returns true, marking the selection as consumed.
            switch (menuItemId) {
                case R.id.action_about:
                    ShowWebViewActivity("about.html");
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            String f = "MainActivity.onOptionsItemSelected";
            String s = ex.getMessage();
            Toast.makeText(this, f + ": " + s, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    // endregion

    // //////////////////////////////////////////////////////////////////////////////
    // region Setups

    private void Setup() {
        String tag = "MainActivity.Setup";
        // Each callee catches its own exceptions, so a failed ad setup does not skip the button
        // resizing.
        try {
            SetupAdMob();
            SetupDisplaySize();
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private Boolean ValidateExpirationDate() {
        Boolean isValid;
        try {
            isValid = true;
        } catch (Exception ex) {
            String tag = "MainActivity.ValidateExpirationDate";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
            isValid = false;
        }
        return isValid;
    }

    // endregion

    // //////////////////////////////////////////////////////////////////////////////
    // region Main Calcn Button Events

    public void myClickHandler(View src) {
        // Dispatches on the tapped view's id: the wavelength button has a dedicated screen, and
        // every other id goes to GenericCalcActivity, so a new button wired to this handler opens
        // the generic screen by default.
        try {
            switch (src.getId()) {
                case R.id.btnWavelength:
                    ShowWavelengthActivity();
                    break;
                default:
                    ShowGenericCalcActivity(src.getId());
                    break;
            }
        } catch (Exception ex) {
            String tag = "MainActivity.myClickHandler";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    // endregion

    // //////////////////////////////////////////////////////////////////////////////
    // region Helpers

    private void ShowWavelengthActivity() {
        try {
            Intent myIntent = new Intent();
            // The target is named by package and class strings, so renaming either requires
            // changing these strings too.
            myIntent
                    .setClassName("com.briroria.ultrasoniccalc",
                            "com.briroria.ultrasoniccalc.WavelengthActivity");
            // SINGLE_TOP reuses the target if it is already at the top of the task instead of
            // stacking a second copy.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);
        } catch (Exception ex) {
            String tag = "MainActivity.ShowWavelengthAcitivy";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void ShowWebViewActivity(String startPage) {
        try {
            Intent myIntent = new Intent();
            myIntent
                    .setClassName("com.briroria.ultrasoniccalc",
                            "com.briroria.ultrasoniccalc.WebViewActivity");
            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Bundle b = new Bundle();
            b.putString("startPage", startPage);
            myIntent.putExtras(b);

            startActivity(myIntent);
        } catch (Exception ex) {
            String tag = "MainActivity.ShowWebViewActivity";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void ShowGenericCalcActivity(int srcButtonId) {
        try {

            // Unlike the two helpers above, this targets the class directly, and it forwards the
            // raw button resource id as the "srcButtonId" int extra.
            Intent intent = new Intent(this, GenericCalcActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Bundle b = new Bundle();
            b.putInt("srcButtonId", srcButtonId);
            intent.putExtras(b);

            startActivity(intent);
        } catch (Exception ex) {
            String tag = "MainActivity.ShowWebViewActivity";
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    /**
     * Height is in pixels from ScreenSize.GetHeight; for example 1920 exceeds 1500 and sets every
     * calculator button to 100 pixels. If GetHeight fails it returns 0, which leaves the layout
     * heights unchanged.
     */
    private void SetupDisplaySize() {
        try {
            int height = ScreenSize.GetHeight(this);
            if (height > 1500) {
                ResizeButtons(100);
            }
        } catch (Exception ex) {
            String tag = "M.SetupDisplaySize";
            String s = ex.getMessage();
            if (s == null) s = "Unexpected Error";
            Toast.makeText(this, tag + ": " + s, Toast.LENGTH_LONG).show();
            Log.e(tag, s);
        }
    }

    /**
     * One LayoutParams object, taken from the acoustic impedance button with its height changed,
     * is set on all nine buttons, so they share that instance and its other fields. A missing id
     * throws, and buttons after it keep their old height.
     */
    private void ResizeButtons(int height) {
        try {
            Button btn = (Button) findViewById(R.id.btnAcousticImpedance);
            ViewGroup.LayoutParams p = btn.getLayoutParams();
            p.height = height;
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnBeamSpread);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnDecibel);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnLongitudinalWaveVelocity);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnNearField);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnReflectionCoefficient);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnRefraction);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnShearWaveVelocity);
            btn.setLayoutParams(p);

            btn = (Button) findViewById(R.id.btnWavelength);
            btn.setLayoutParams(p);

        } catch (Exception ex) {
            String tag = "M.ResizeButtons";
            String s = ex.getMessage();
            if (s == null) s = "Unexpected Error";
            Toast.makeText(this, tag + ": " + s, Toast.LENGTH_LONG).show();
            Log.e(tag, s);
        }
    }

    /**
     * Requests two ads: an interstitial whose listener shows it as soon as it loads, and the
     * banner in ad_view. The listener is set before loadAd so the load callback cannot be missed.
     */
    private void SetupAdMob() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            String id = getString(R.string.Interstitial_ad_unit_id);
            mInterstitialAd.setAdUnitId(id);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Runs on the load callback, so the interstitial appears as soon as it
                    // arrives, without waiting for any user action.
                    ShowInterstitial();
                }

                @Override
                public void onAdClosed() {
                }
            });
            mInterstitialAd.loadAd(adRequestBuilder.build());


            AdView mAdView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception ex) {
            String f = "SetupAdMob";
            String s = ex.getMessage();
            if (s == null) s = "Unexpected Error";
            Toast.makeText(this, f + ": " + s, Toast.LENGTH_LONG).show();
            Log.e(f, s);
        }
    }

    private void ShowInterstitial() {
        try {
            // Covers the field still being null or the ad not yet loaded; in either case the user
            // gets a short toast instead.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            String f = "ShowInterstitial";
            String s = ex.getMessage();
            if (s == null) s = "Unexpected Error";
            Toast.makeText(this, f + ": " + s, Toast.LENGTH_LONG).show();
            Log.e(f, s);
        }
    }

    // endregion

}
