/*
 * Screen for the wavelength calculation. Setup loads the banner ad, registers one shared
 * TextWatcher on both input fields and seeds the result with "0". Each text change in either field
 * runs the watcher's Calculate, which re-reads both fields from the view tree rather than using
 * the changed text, so the result reflects both current values. The header helpers only restyle
 * the title text, and the configuration handler only logs the new orientation.
 */
package com.briroria.ultrasoniccalc;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import common.business.util.Converter;

/**
 * Wavelength calculator: divides the value in etWaveLength_v by the one in etWaveLength_f and
 * shows the quotient after every edit of either field, or nothing while the frequency is 0 or empty.
 */
public class WavelengthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wavelength);

        // Setup must follow setContentView, because it finds the fields and ad view in
        // activity_wavelength.
        Setup();
    }

    // //////////////////////////////////////////////////////////////////////////////
    // region Setup(), Setup Controls' Text Listener

    private void Setup() {
        String tag = "WavelengthActivity.Setup";

        try {

            SetupAdMob();

            EditText et = (EditText) findViewById(R.id.etWaveLength_f);
            // The same watcher instance serves both fields; it ignores the text passed in, so it
            // does not need to know which field changed.
            et.addTextChangedListener(_tw);

            et = (EditText) findViewById(R.id.etWaveLength_v);
            et.addTextChangedListener(_tw);

            TextView tv = (TextView) findViewById(R.id.tvWavelength_Result);
            // This "0" stays until the first edit; after that, a zero or empty frequency leaves
            // the result blank instead.
            tv.setText("0");
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    /**
     * Created when the activity is constructed, before onCreate, but its findViewById calls only
     * run on text changes, which happen after setContentView.
     */
    private TextWatcher _tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String tag = "TextWatcher.onTextChanged";
            try {
                Calculate();
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), tag + ": " + ex.getMessage(), Toast.LENGTH_LONG)
                        .show();
                Log.e(tag, ex.getMessage());
            }
        }

        // TextWatcher declares three abstract methods, so the anonymous class must implement this
        // and afterTextChanged even though they do nothing.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // ignore - do not remove "stub"!
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ignore - do not remove "stub"!
        }

        private void Calculate() {
            String tag = "TextWatcher.Calculate";
            try {
                EditText etV = (EditText) findViewById(R.id.etWaveLength_v);
                EditText etF = (EditText) findViewById(R.id.etWaveLength_f);

                float v = Converter.TryParseFloat(etV.getText().toString());
                float f = Converter.TryParseFloat(etF.getText().toString());
                // Example: v 5920 and f 5 give 1184.0. Float division by zero does not throw: f of
                // 0 yields Infinity, or NaN when v is also 0, so the result is left blank then.
                float result = v / f;

                TextView tv = (TextView) findViewById(R.id.tvWavelength_Result);
                // "%.4f" formats with the default locale, so 1184.0 shows as "1184.0000", and some
                // locales use a comma as the decimal separator.
                tv.setText(f == 0 ? "" : String.format("%.4f", result));

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
                Log.e(tag, ex.getMessage());
            }
        }
    };

    // endregion

    // //////////////////////////////////////////////////////////////////////////////
    // region Header, DEBUG

    private void SetDebugText(String message) {
        // Shows the message in the header with the yellow and black debug styling and also writes
        // it to the debug log.
        SetHeaderText(message, true);
        Log.d("WavelengthActivity.SetDebugText", message);
    }

    private void SetHeaderText(String message) {
        SetHeaderText(message, false);
    }

    private void SetHeaderText(String message, boolean debug) {
        String tag = "WavelengthActivity.SetHeaderText";
        try {
            TextView tv = (TextView) findViewById(R.id.maintextWavelength);
            tv.setText(message);
            // Styling is only applied here and never reset, so after one debug message a later
            // plain SetHeaderText keeps the yellow background and black text.
            if (debug == true) {
                tv.setBackgroundResource(R.color.yellow);
                tv.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void SetupAdMob() {
        try {

            // Banner only; unlike MainActivity, this screen requests no interstitial.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        String tag = "WavelengthActivity.onConfigurationChanged";
        try {
            super.onConfigurationChanged(newConfig);

            // Any orientation value other than landscape or portrait is not logged.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d(tag, "landscape");
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(tag, "portrait");
            }

        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }
    // endregion
}
