/*
 * Turns one shared layout into one of eight ultrasonic calculators, picked by the int extra
 * "srcButtonId" in the launching Intent. onCreate inflates the layout and calls Setup, which loads
 * a banner ad and then dispatches to one Setup* method. That method shows the matching section,
 * attaches that section's watcher to every input field and writes "0" into its result views. From
 * then on each edit in any input of the section recomputes all results of that section. The
 * watchers are built in the constructor but only look up views when text changes, which is after
 * setContentView has run.
 */
package com.briroria.ultrasoniccalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import common.business.util.Converter;

/**
 * All calculators live in one activity; only the section chosen in Setup is made visible, and only
 * its inputs get a watcher, so the other watchers never fire.
 */
public class GenericCalcActivity extends Activity {

    /**
     * One watcher per calculator section; each one is shared by all input fields of its section,
     * so an edit to any field recomputes every result of that section.
     */
    private TextWatcher _twAcousticImpedance;
    private TextWatcher _twShearWaveVelocity;
    private TextWatcher _twLongitudinalWaveVelocity;
    private TextWatcher _twReflectionCoefficient;
    private TextWatcher _twBeamSpread;
    private TextWatcher _twDecibel;
    private TextWatcher _twRefraction;
    private TextWatcher _twNearField;

    /**
     * Only creates the anonymous watchers; no view is touched here, because the content view does
     * not exist until onCreate calls setContentView.
     */
    public GenericCalcActivity(){
        _twAcousticImpedance = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tag prefixes both the toast and the log entry, so a failure names the
                // watcher method it came from.
                String tag = "_twAcousticImpedance.onTextChanged";

                try {

                    // Recomputes from the current contents of both fields, not from the
                    // CharSequence passed in, so the result always reflects every input of the
                    // section.
                    Calculate();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Multiplies the density and velocity fields and shows the product with four decimals,
            // for example 2 and 3 give "6.0000".
            private void Calculate(){
                String tag = "_twAcousticImpedance.Calculate";

                try {

                    EditText etDensity = (EditText) findViewById(R.id.etAcoustic_Density);
                    EditText etVelocity = (EditText) findViewById(R.id.etAcoustic_Velocity);

                    // Both fields are read fresh on every call; their text is converted by
                    // Converter.TryParseFloat, whose result feeds the formula directly.
                    float d = Converter.TryParseFloat(etDensity.getText().toString());
                    float v = Converter.TryParseFloat((etVelocity.getText().toString()));

                    float result = d * v;

                    TextView tvResult = (TextView) findViewById(R.id.tvAcoustic_AcousticImpedance);
                    // String.format uses the default locale, so the decimal separator in the shown
                    // text follows the device language.
                    tvResult.setText(String.format("%.4f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

        _twShearWaveVelocity = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twShearWaveVelocity.onTextChanged";

                try {

                    // Both results are computed on every edit; the first uses elasticity, density
                    // and Poisson ratio, the second uses shear modulus and density, and density is
                    // shared by both.
                    CalculateShearWaveVelocity1();
                    CalculateShearWaveVelocity2();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            // Computes sqrt(E / (2 * density * (1 + ratio))), for example E=200, density=2,
            // ratio=0.25 gives 200 / 5 = 40 and sqrt(40) shown as "6.3246".
            private void CalculateShearWaveVelocity1(){
                String tag = "_twShearWaveVelocity.CalculateShearWaveVelocity";

                try {

                    EditText etElasticity = (EditText) findViewById(R.id.etShear_Elasticity);
                    EditText etDensity = (EditText) findViewById(R.id.etShear_Density);
                    EditText etPoissonRatio = (EditText) findViewById(R.id.etShear_PoissonRatio);

                    float e = Converter.TryParseFloat(etElasticity.getText().toString());
                    float p = Converter.TryParseFloat((etDensity.getText().toString()));
                    float u = Converter.TryParseFloat((etPoissonRatio.getText().toString()));

                    // Float division does not throw: a zero denominator (density 0 or ratio -1)
                    // yields Infinity or NaN, which is then passed on to the square root.
                    float result = e / ( (2 * p) * (1 + u) );

                    // Math.sqrt returns NaN for a negative argument instead of throwing, so a
                    // negative quotient reaches the result view as "NaN".
                    try {
                        result = (float) Math.sqrt(result);
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvShear_Result1);
                    tvResult.setText(String.format("%.4f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            // Computes sqrt(shear modulus / density), for example 81 and 1 give sqrt(81) shown as
            // "9.0000"; density 0 gives Infinity or NaN rather than an exception.
            private void CalculateShearWaveVelocity2(){
                String tag = "_twShearWaveVelocity.CalculateShearWaveVelocity";

                try {

                    EditText etShearModulus = (EditText) findViewById(R.id.etShear_ShearModulus);
                    EditText etDensity = (EditText) findViewById(R.id.etShear_Density);

                    float g = Converter.TryParseFloat((etShearModulus.getText().toString()));
                    float p = Converter.TryParseFloat((etDensity.getText().toString()));

                    float result = g / p;

                    try {
                        result = (float) Math.sqrt(result);
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvShear_Result2);
                    tvResult.setText(String.format("%.4f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Watcher for the longitudinal section, which has one result fed by three inputs.
        _twLongitudinalWaveVelocity = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twLongitudinalWaveVelocity.onTextChanged";

                try {

                    Calculate();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Computes sqrt(E * (1 - r) / ((1 + r) * density * (1 - 2r))), for example E=10,
            // density=1, r=0.25 gives 7.5 / 0.625 = 12 and sqrt(12) shown as "3.4641".
            private void Calculate(){
                String tag = "_twLongitudinalWaveVelocity.CalculateShearWaveVelocity";

                try {

                    EditText etElasticity = (EditText) findViewById(R.id.etLongitudinal_Elasticity);
                    EditText etDensity = (EditText) findViewById(R.id.etLongitudinal_Density);
                    EditText etPoissonRatio = (EditText) findViewById(R.id.etLongitudinal_PoissonRatio);

                    float e = Converter.TryParseFloat(etElasticity.getText().toString());
                    float p = Converter.TryParseFloat((etDensity.getText().toString()));
                    float u = Converter.TryParseFloat((etPoissonRatio.getText().toString()));

                    // The denominator is zero when r is 0.5 or -1 or density is 0; float division
                    // then gives Infinity or NaN, which is displayed as such instead of raising an
                    // error.
                    float result = (e * (1 - u)) / ( (1 + u) * p * (1 - (2 * u) ) ) ;

                    try {
                        result = (float) Math.sqrt(result);
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvLongitudinal_Result);
                    tvResult.setText(String.format("%.4f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

        _twReflectionCoefficient = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twReflectionCoefficient.onTextChanged";

                try {

                    Calculate();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

            // Computes ((Z2 - Z1) / (Z2 + Z1)) squared in double precision, for example Z1=1 and
            // Z2=3 give 4 / 16 shown as "0.2500".
            private void Calculate(){
                String tag = "_twReflectionCoefficient.CalculateShearWaveVelocity";

                try {

                    EditText etZ1 = (EditText) findViewById(R.id.etReflectionCoefficient_Z1);
                    EditText etZ2 = (EditText) findViewById(R.id.etReflectionCoefficient_Z2);

                    double z1 = Converter.TryParseDouble(etZ1.getText().toString());
                    double z2 = Converter.TryParseDouble((etZ2.getText().toString()));

                    double result = 0;

                    try {
                        // When both impedances are 0 the quotient is 0 / 0, which is NaN in double
                        // arithmetic rather than an exception, so the view shows "NaN".
                        result = Math.pow( (z2-z1), 2) / Math.pow( (z2+z1), 2);
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvReflectionCoefficient_Result);
                    tvResult.setText(String.format("%.4f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

        // Watcher for the beam spread section, which shows two angles from the same four inputs.
        _twBeamSpread = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twBeamSpread.onTextChanged";

                try {

                    Calculate1();
                    Calculate2();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // First angle: 2 * asin(1.2 * wavelength / diameter) in degrees, with four decimals
            // and a degree sign.
            private void Calculate1(){
                String tag = "_twBeamSpread.Calculate1";

                try {

                    EditText etWaveLength = (EditText) findViewById(R.id.etBeamSpread_WaveLength);
                    EditText etDiameter = (EditText) findViewById(R.id.etBeamSpread_tDiameter);
                    EditText etVelocity = (EditText) findViewById(R.id.etBeamSpread_Velocity);
                    EditText etFrequency = (EditText) findViewById(R.id.etBeamSpread_Frequency);


                    float w = Converter.TryParseFloat(etWaveLength.getText().toString());
                    float d = Converter.TryParseFloat((etDiameter.getText().toString()));
                    float v = Converter.TryParseFloat((etVelocity.getText().toString()));
                    float f = Converter.TryParseFloat((etFrequency.getText().toString()));

                    // Example: wavelength 1 and diameter 4 give 1.2 * 0.25 = 0.3.
                    float result = (float) ( 1.2 * (w / d) );

                    try {
                        // asin(0.3) is about 17.4576 degrees, doubled to 34.9152; when the sine
                        // argument exceeds 1 (wavelength/diameter above about 0.833) Math.asin
                        // returns NaN instead of throwing.
                        result = (float)( 2 * Math.toDegrees( Math.asin(result) ) );
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvBeamSpread_Result1);
                    tvResult.setText(String.format("%.4f°", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            // Second angle: 2 * asin(1.2 * velocity / (diameter * frequency)) in degrees, shown
            // with two decimals.
            private void Calculate2(){
                String tag = "_twBeamSpread.Calculate2";

                try {

                    EditText etWaveLength = (EditText) findViewById(R.id.etBeamSpread_WaveLength);
                    EditText etDiameter = (EditText) findViewById(R.id.etBeamSpread_tDiameter);
                    EditText etVelocity = (EditText) findViewById(R.id.etBeamSpread_Velocity);
                    EditText etFrequency = (EditText) findViewById(R.id.etBeamSpread_Frequency);


                    float w = Converter.TryParseFloat(etWaveLength.getText().toString());
                    float d = Converter.TryParseFloat((etDiameter.getText().toString()));
                    float v = Converter.TryParseFloat((etVelocity.getText().toString()));
                    float f = Converter.TryParseFloat((etFrequency.getText().toString()));

                    // Example: velocity 3, diameter 2, frequency 6 give 1.2 * 3 / 12 = 0.3, which
                    // the next step turns into "34.92°".
                    float result = (float) ( 1.2 * (v / (d * f) ) );

                    try {
                        result = (float)( 2 * Math.toDegrees( Math.asin(result) ) );
                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvBeamSpread_Result2);
                    tvResult.setText(String.format("%.2f°", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

        };

        _twDecibel = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twDecibel.onTextChanged";

                try {

                    Calculate();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Computes 20 * log10(P2 / P1) and shows it with two decimals, for example P1=1 and
            // P2=10 give "20.00".
            private void Calculate(){
                String tag = "_twDecibel.Calculate";

                try {

                    EditText etP1 = (EditText) findViewById(R.id.etDecibel_P1);
                    EditText etP2 = (EditText) findViewById(R.id.etDecibel_P2);

                    double p1 = Converter.TryParseDouble(etP1.getText().toString());
                    double p2 = Converter.TryParseDouble((etP2.getText().toString()));

                    double result = 0;

                    try {

                        // A P1 of 0 makes this ratio Infinity or NaN rather than throwing, and the
                        // logarithm then passes that value on to the display.
                        double rightSide = p2 / p1;
                        Log.d(tag, "p2 / p1: " + String.valueOf(rightSide));

                        // log10 of 0 is -Infinity and of a negative ratio is NaN, so inputs of
                        // opposite sign or a zero P2 show those values.
                        result = 20 * Math.log10(rightSide);

                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvDecibel_Result);
                    tvResult.setText(String.format("%.2f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

        _twRefraction = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twRefraction.onTextChanged";

                try {

                    Calculate();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Applies Snell's law: the output angle is asin((V1 / V2) * sin(angle)), with the
            // angle read in degrees and the result shown in degrees.
            private void Calculate(){
                String tag = "_twRefraction.Calculate";

                try {

                    EditText et0R = (EditText) findViewById(R.id.etRefraction_0R);
                    EditText etV1 = (EditText) findViewById(R.id.etRefraction_V1);
                    EditText etV2 = (EditText) findViewById(R.id.etRefraction_V2);

                    double r = Converter.TryParseDouble(et0R.getText().toString());
                    double v1 = Converter.TryParseDouble((etV1.getText().toString()));
                    double v2 = Converter.TryParseDouble(etV2.getText().toString());

                    double result = 0;

                    try {

                        // Example: V1=1, V2=2 gives 0.5.
                        double rightSide = v1 / v2;
                        Log.d(tag, "rightSide: " + rightSide);

                        // The input angle is in degrees, so it is converted to radians first; 30
                        // degrees gives a sine of 0.5.
                        double reflectedWave = Math.sin(Math.toRadians(r));
                        Log.d(tag, "Math.sin(Math.toRadians: " + reflectedWave);

                        result = rightSide * reflectedWave;
                        Log.d(tag, "rightSide * reflectedWave: " + result);

                        // Continuing the example, 0.5 * 0.5 = 0.25 and asin(0.25) is about 14.48
                        // degrees; a product above 1 gives NaN because Math.asin does not throw.
                        result = Math.toDegrees(Math.asin(result));
                        Log.d(tag, "inv sin: " + result);

                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvRefraction_Result);
                    tvResult.setText(String.format("%.2f °", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

        // Watcher for the near field section, which shows two results from the same four inputs.
        _twNearField = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tag = "_twNearField.onTextChanged";

                try {

                    Calculate1();
                    Calculate2();

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Computes diameter squared over four times the wavelength, for example diameter 10
            // and wavelength 5 give 100 / 20 shown as "5.00".
            private void Calculate1(){
                String tag = "_twNearField.Calculate1";

                try {

                    EditText etWaveLength = (EditText) findViewById(R.id.etNearField_Wavelength);
                    EditText etDiameter = (EditText) findViewById(R.id.etNearField_Diameter);
                    EditText etVelocity = (EditText) findViewById(R.id.etNearField_Velocity);
                    EditText etFrequency = (EditText) findViewById(R.id.etNearField_Frequency);


                    double w = Converter.TryParseDouble(etWaveLength.getText().toString());
                    double d = Converter.TryParseDouble((etDiameter.getText().toString()));
                    double v = Converter.TryParseDouble((etVelocity.getText().toString()));
                    double f = Converter.TryParseDouble((etFrequency.getText().toString()));

                    double result = 0;

                    try {


                        // Double division by zero yields Infinity or NaN, so the surrounding catch
                        // is not reached for a zero wavelength.
                        result = Math.pow(d, 2.0) / (4 * w);

                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvNearField_Result1);
                    tvResult.setText(String.format("%.2f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }

            // Computes diameter squared times frequency over four times the velocity, for example
            // diameter 10, frequency 2, velocity 8 give 200 / 32 shown as "6.25".
            private void Calculate2(){
                String tag = "_twNearField.Calculate2";

                try {

                    EditText etWaveLength = (EditText) findViewById(R.id.etNearField_Wavelength);
                    EditText etDiameter = (EditText) findViewById(R.id.etNearField_Diameter);
                    EditText etVelocity = (EditText) findViewById(R.id.etNearField_Velocity);
                    EditText etFrequency = (EditText) findViewById(R.id.etNearField_Frequency);


                    double w = Converter.TryParseDouble(etWaveLength.getText().toString());
                    double d = Converter.TryParseDouble((etDiameter.getText().toString()));
                    double v = Converter.TryParseDouble((etVelocity.getText().toString()));
                    double f = Converter.TryParseDouble((etFrequency.getText().toString()));

                    double result = 0;

                    try {


                        result = (Math.pow(d, 2.0) * f) / (4 * v);

                    }
                    catch (Exception ee){
                    }

                    TextView tvResult = (TextView) findViewById(R.id.tvNearField_Result2);
                    tvResult.setText(String.format("%.2f", result));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(tag, e.getMessage());

                }
            }
        };

    }

    /**
     * Every failure here is reported by toast and log, and the activity keeps running with
     * whatever was set up before the exception.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout must be inflated before Setup, because every Setup* method and every
            // watcher looks its views up in this layout.
            setContentView(R.layout.activity_generic_calc);

            Setup();

        } catch (Exception e) {
            String tag = "GenericCalcActivity.onCreate";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Reads which launcher button started the activity and prepares only that calculator section.
     */
    private void Setup(){
        try {

            // The ad is loaded first; SetupAdMob catches its own errors, so an ad failure never
            // stops the calculator from being set up.
            SetupAdMob();

            // getExtras() is null when the Intent carries no extras; the resulting exception is
            // caught below and reported, and no section is set up.
            int id = getIntent().getExtras().getInt("srcButtonId");
            // An id that matches no case is silently ignored, leaving every section in whatever
            // visibility the layout declares.
            switch (id) {
                case R.id.btnAcousticImpedance :
                    SetupAcousticImpedance();
                    break;
                case R.id.btnShearWaveVelocity :
                    SetupShearWaveVelocity();
                    break;
                case R.id.btnLongitudinalWaveVelocity :
                    SetupLongitudinalWaveVelocity();
                    break;
                case R.id.btnReflectionCoefficient :
                    SetupReflectionCoefficient();
                    break;
                case R.id.btnBeamSpread :
                    SetupBeamSpread();
                    break;
                case R.id.btnDecibel :
                    SetupDecibel();
                    break;
                case R.id.btnRefraction :
                    SetupRefraction();
                    break;
                case R.id.btnNearField :
                    SetupNearField();
                    break;
            }


        } catch (Exception e) {
            String tag = "GenericCalcActivity.Setup";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Each Setup* method follows the same order: set the title, show the section, attach the
     * shared watcher to every input, then reset the results to "0".
     */
    private void SetupNearField(){
        try {

            setTitle("Near Field");

            findViewById(R.id.llNearField).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etNearField_Diameter);
            // All four fields share one watcher, so typing in any of them recomputes both near
            // field results.
            et.addTextChangedListener(_twNearField);
            et = (EditText) findViewById(R.id.etNearField_Wavelength);
            et.addTextChangedListener(_twNearField);
            et = (EditText) findViewById(R.id.etNearField_Velocity);
            et.addTextChangedListener(_twNearField);
            et = (EditText) findViewById(R.id.etNearField_Frequency);
            et.addTextChangedListener(_twNearField);

            // Results start as "0" until the first edit triggers a calculation.
            TextView tv = (TextView) findViewById(R.id.tvNearField_Result1);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.tvNearField_Result2);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupNearField";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Prepares the refraction section with its three inputs and one result.
     */
    private void SetupRefraction(){
        try {

            setTitle("Refraction (Snell's Law)");

            findViewById(R.id.llRefraction).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etRefraction_0R);
            et.addTextChangedListener(_twRefraction);
            et = (EditText) findViewById(R.id.etRefraction_V1);
            et.addTextChangedListener(_twRefraction);
            et = (EditText) findViewById(R.id.etRefraction_V2);
            et.addTextChangedListener(_twRefraction);

            TextView tv = (TextView) findViewById(R.id.tvRefraction_Result);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupRefreaction";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Prepares the decibel section; either of the two inputs triggers the recalculation.
     */
    private void SetupDecibel(){
        try {

            setTitle("Decibel (dB) Gain or Loss");

            findViewById(R.id.llDecibel).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etDecibel_P1);
            et.addTextChangedListener(_twDecibel);
            et = (EditText) findViewById(R.id.etDecibel_P2);
            et.addTextChangedListener(_twDecibel);

            TextView tv = (TextView) findViewById(R.id.tvDecibel_Result);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupDecibel";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Prepares the beam spread section; all four inputs share one watcher, so both angles update
     * on any edit.
     */
    private void SetupBeamSpread(){
        try {

            setTitle("Beam Spread Half Angle");

            findViewById(R.id.llBeamSpread).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etBeamSpread_WaveLength);
            et.addTextChangedListener(_twBeamSpread);
            et = (EditText) findViewById(R.id.etBeamSpread_tDiameter);
            et.addTextChangedListener(_twBeamSpread);
            et = (EditText) findViewById(R.id.etBeamSpread_Velocity);
            et.addTextChangedListener(_twBeamSpread);
            et = (EditText) findViewById(R.id.etBeamSpread_Frequency);
            et.addTextChangedListener(_twBeamSpread);

            TextView tv = (TextView) findViewById(R.id.tvBeamSpread_Result1);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.tvBeamSpread_Result2);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupBeamSpread";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }


    }

    /**
     * Prepares the reflection coefficient section with two impedance inputs and one result.
     */
    private void SetupReflectionCoefficient(){
        try {

            setTitle("Reflection Coefficient");

            findViewById(R.id.llReflectionCoefficient).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etReflectionCoefficient_Z1);
            et.addTextChangedListener(_twReflectionCoefficient);

            et = (EditText) findViewById(R.id.etReflectionCoefficient_Z2);
            et.addTextChangedListener(_twReflectionCoefficient);

            TextView tv = (TextView) findViewById(R.id.tvReflectionCoefficient_Result);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupReflectionCoefficient";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Prepares the longitudinal section; its three inputs share one watcher.
     */
    private void SetupLongitudinalWaveVelocity(){
        try {

            setTitle("Longitudinal Wave Velocity");

            findViewById(R.id.llLongitudinalWaveVelocity).setVisibility(View.VISIBLE);


            EditText et = (EditText) findViewById(R.id.etLongitudinal_Elasticity);
            et.addTextChangedListener(_twLongitudinalWaveVelocity);

            et = (EditText) findViewById(R.id.etLongitudinal_Density);
            et.addTextChangedListener(_twLongitudinalWaveVelocity);

            et = (EditText) findViewById(R.id.etLongitudinal_PoissonRatio);
            et.addTextChangedListener(_twLongitudinalWaveVelocity);

            TextView tv = (TextView) findViewById(R.id.tvLongitudinal_Result);
            tv.setText("0");

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetupLongitudinalWaveVelocity";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }

    }

    /**
     * Prepares the acoustic impedance section; both inputs share one watcher.
     */
    private void SetupAcousticImpedance(){

        try {
            setTitle("Acoustic Impedance");

            // Make visible the layout we need
            findViewById(R.id.llAcousticImpedance).setVisibility(View.VISIBLE);

            // set the text watcher on the input EditTexts
            EditText et = (EditText) findViewById(R.id.etAcoustic_Density);
            et.addTextChangedListener(_twAcousticImpedance);
            EditText et1 = (EditText) findViewById(R.id.etAcoustic_Velocity);
            et1.addTextChangedListener(_twAcousticImpedance);

            // Set initial textview value
            TextView tv = (TextView) findViewById(R.id.tvAcoustic_AcousticImpedance);
            tv.setText("0");

        }
        catch (Exception e) {
            String tag = "GenericCalcActivity.SetupAcousticImpedance";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Prepares the shear section; all four inputs share one watcher, so an edit to any of them
     * refreshes both results, even when only one formula uses that field.
     */
    private void SetupShearWaveVelocity(){

        try {
            setTitle("Shear Wave Velocity");

            // Make visible the layout we need
            findViewById(R.id.llShearWaveVelocity).setVisibility(View.VISIBLE);

            // set the text watcher on the input EditTexts
            EditText et = (EditText) findViewById(R.id.etShear_Elasticity);
            et.addTextChangedListener(_twShearWaveVelocity);

            // Density feeds both shear formulas, which is why both results are computed on each
            // change.
            EditText et1 = (EditText) findViewById(R.id.etShear_Density);
            et1.addTextChangedListener(_twShearWaveVelocity);

            EditText et2 = (EditText) findViewById(R.id.etShear_PoissonRatio);
            et2.addTextChangedListener(_twShearWaveVelocity);

            EditText et3 = (EditText) findViewById(R.id.etShear_ShearModulus);
            et3.addTextChangedListener(_twShearWaveVelocity);

            // Set initial textview value
            TextView tv = (TextView) findViewById(R.id.tvShear_Result1);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.tvShear_Result2);
            tv.setText("0");

        }
        catch (Exception e) {
            String tag = "GenericCalcActivity.SetupAcousticImpedance";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Shows the message in the header in the highlighted style and also writes it to the debug
     * log.
     */
    private void SetDebugText(String Message){
        try {

            SetHeaderText(Message, true);
            Log.d("WavelengthActivity.SetDebugText", Message);

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetDebugText";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Shows plain header text by delegating to the two-argument overload with highlighting off.
     */
    private void SetHeaderText(String MainText){
        try {

            SetHeaderText(MainText, false);

        } catch (Exception e) {
            String tag = "GenericCalcActivity.SetHeaderText";
            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Writes text into the header view; with ShowAsError the background turns yellow and the text
     * black.
     */
    private void SetHeaderText(String MainText, boolean ShowAsError){
        String tag = "WavelengthActivity.SetHeaderText";

        try {
            TextView tv = (TextView) findViewById(R.id.maintextGenericCalc);
            tv.setText(MainText);
            // With ShowAsError false no colours are changed, so a highlight set by an earlier call
            // stays in place.
            if (ShowAsError) {
                tv.setBackgroundResource(R.color.yellow);
                tv.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {

            Toast.makeText(this, tag + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Requests a banner ad for the ad view of the layout, which must already be inflated when this
     * runs.
     */
    private void SetupAdMob() {

        try {
            AdView mAdView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            String tag = "SetupAdMob";
            String msg = e.getMessage();
            // The exception message can be null; a fixed text is used instead so the toast and the
            // log entry always carry a message.
            if (msg == null)
                msg = "Unexpected Error";
            Toast.makeText(this, tag + ": " + msg, Toast.LENGTH_LONG).show();
            Log.e(tag, msg);
        }

    }


}
