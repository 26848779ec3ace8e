/*
 * Shows the result screen after a round, with the score, an animated ring and buttons to repeat
 * the mission or go to the next one. The score, the level of each operation, the operation index
 * `position`, the language and the coins all arrive as intent extras. Only a perfect score of 10
 * enables the next-mission button. Going to the next mission, or pressing back, adds one to the
 * current operation's level and stores it in the shared preferences file "Preference". An
 * interstitial ad is loaded at creation, loaded again after each close, and shown over the next
 * screen when it is ready.
 */
package mx.com.quatetix;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class CalificacionActivity extends AppCompatActivity {

    private ImageView imageViewLogo;
    private TextView textViewFinC;
    private TextView textViewCalN;
    private Button buttonVolverS;
    private Button buttonSigNivelS;
    private int aciertos;
    private int nivelSuma;
    private int ultimoNivelSuma;
    private SharedPreferences ultimoNivelSumaPreferences;
    private int nivelResta;
    private int ultimoNivelResta;
    private SharedPreferences ultimoNivelRestaPreferences;
    private int nivelMulti;
    private int ultimoNivelMulti;
    private SharedPreferences ultimoNivelMultiPreferences;
    private int nivelDivi;
    private int ultimoNivelDivi;
    private SharedPreferences ultimoNivelDiviPreferences;
    private int position;
    private int idioma;
    private int coins;
    private Dialog dialogCalificacion;
    private ObjectAnimator anim;
    private ProgressBar miprogress;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait lock is requested before super.onCreate, so it applies from the first layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);


        // The Mobile Ads SDK is initialized with the app ID before the interstitial below requests
        // an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The first load starts at creation, so an ad may be ready by the time either button is
        // pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // An interstitial can be shown once per load, so each close starts a new load; without it
        // isLoaded stays false after the first showing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them; a missing key reads as 0 through getInt.
        Bundle b = getIntent().getExtras();
        aciertos = b.getInt("aciertos");
        nivelSuma = b.getInt("nivelSuma");
        nivelResta = b.getInt("nivelResta");
        nivelMulti = b.getInt("nivelMulti");
        nivelDivi = b.getInt("nivelDivi");
        // position picks the operation: 0 addition, 1 subtraction, 2 multiplication, 3 division;
        // idioma 0 is Spanish and 1 is English.
        position = b.getInt("position");
        idioma = b.getInt("idioma");
        coins = b.getInt("coins");

        // The activity sets no content view of its own, so every view below comes from the dialog;
        // showDialog must run before these findViewById calls.
        showDialog();



        imageViewLogo = dialogCalificacion.findViewById(R.id.imageViewLogo);
        textViewCalN = dialogCalificacion.findViewById(R.id.textViewCalN);
        buttonVolverS =  dialogCalificacion.findViewById(R.id.buttonVolverS);
        buttonSigNivelS =  dialogCalificacion.findViewById(R.id.buttonSigNivelS);
        textViewFinC = dialogCalificacion.findViewById(R.id.textViewFinC);
        // All four handles open the same "Preference" file; the operations are kept apart only by
        // the key each save method writes.
        ultimoNivelSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelRestaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelMultiPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelDiviPreferences = getSharedPreferences("Preference", MODE_PRIVATE);


        getSupportActionBar().setTitle("");

        // Only idioma 0 and 1 set labels; any other value keeps the layout's own texts.
        if (idioma == 0){
            getSupportActionBar().setSubtitle("RESULTADO");
            buttonVolverS.setText("REPETIR MISIÓN");
            buttonSigNivelS.setText("SIGUIENTE MISIÓN");

        }
        if (idioma == 1){
            getSupportActionBar().setSubtitle("RESULT");
            buttonVolverS.setText("RESET MISION");
            buttonSigNivelS.setText("NEXT MISION");
        }

        // Level 100 with a perfect score opens GameOverActivity. Each check tests its own level
        // whatever position is, and startActivity does not end this method, so the dialog below is
        // still set up.
        if(nivelSuma == 100 && aciertos == 10) {
            Intent i = new Intent(CalificacionActivity.this, GameOverActivity.class);
            i.putExtra("idioma", idioma);
            i.putExtra("position", position);
            startActivity(i);
        }
        if(nivelResta == 100 && aciertos == 10) {
            Intent i = new Intent(CalificacionActivity.this, GameOverActivity.class);
            i.putExtra("idioma", idioma);
            i.putExtra("position", position);
            startActivity(i);
        }
        if(nivelMulti == 100 && aciertos == 10) {
            Intent i = new Intent(CalificacionActivity.this, GameOverActivity.class);
            i.putExtra("idioma", idioma);
            i.putExtra("position", position);
            startActivity(i);
        }
        if(nivelDivi == 100 && aciertos == 10) {
            Intent i = new Intent(CalificacionActivity.this, GameOverActivity.class);
            i.putExtra("idioma", idioma);
            i.putExtra("position", position);
            startActivity(i);
        }

        // A score of 7 shows "7/10" and animates the ring from 0 to 70.
        textViewCalN.setText(String.valueOf(aciertos) + "/10");
        miprogress = dialogCalificacion.findViewById(R.id.circularProgress);
        // anim must exist before mostrarProgress, which only configures and starts it.
        anim = ObjectAnimator.ofInt(miprogress, "progress", 0, aciertos*10);
        mostrarProgress();

        // Anything below 10 disables the next-mission button and gives it the fondo_rounded
        // background in place of button_rounded.
        if (aciertos == 10){

            if (idioma == 0){
                textViewFinC.setText("¡ERES MUY INTELIGENTE Y VALIENTE!");
            }
            if (idioma == 1){
                textViewFinC.setText("YOU ARE VERY SMART AND BRAVE!");
            }
            buttonSigNivelS.setEnabled(true);
            final Drawable buttonSig = getResources().getDrawable(R.drawable.button_rounded);
            final Drawable icon = getResources().getDrawable(R.drawable.ic_sentiment_very_satisfied_black_24dp);
            buttonSigNivelS.setBackground(buttonSig);
            imageViewLogo.setBackground(icon);

        }else {

            if (idioma == 0){
                textViewFinC.setText("¡PUEDES HACERLO MEJOR, ESTA MISIÓN DEPENDE DE TI!");
            }
            if (idioma == 1){
                textViewFinC.setText("YOU CAN DO BETTER, THIS MISSION IS UP TO YOU!");
            }

            buttonSigNivelS.setEnabled(false);
            final Drawable buttonSig = getResources().getDrawable(R.drawable.fondo_rounded);
            final Drawable icon = getResources().getDrawable(R.drawable.ic_sentiment_very_dissatisfied_black_24dp);
            buttonSigNivelS.setBackground(buttonSig);
            imageViewLogo.setBackground(icon);

        }


        // Repeating starts the same operation at the same level, with aciertos and errores reset
        // to 0 and coins carried over.
        buttonVolverS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Drawable buttonSig = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonVolverS.setBackground(buttonSig);
                // Only a position of 0 to 3 creates the intent that the putExtra calls below rely
                // on.
                Intent intent= null;
                if (position == 0){
                    intent = new Intent(CalificacionActivity.this, SumaActivity.class);
                    intent.putExtra("nivelSuma", nivelSuma);
                }
                if (position == 1){
                    intent = new Intent(CalificacionActivity.this, RestaActivity.class);
                    intent.putExtra("nivelResta", nivelResta);
                }
                if (position == 2){
                    intent = new Intent(CalificacionActivity.this, MultiplicacionActivity.class);
                    intent.putExtra("nivelMulti", nivelMulti);
                }
                if (position == 3){
                    intent = new Intent(CalificacionActivity.this, DivisionActivity.class);
                    intent.putExtra("nivelDivi", nivelDivi);
                }

                intent.putExtra("aciertos", 0);
                intent.putExtra("errores", 0);
                intent.putExtra("position", position);
                intent.putExtra("idioma", idioma);
                intent.putExtra("coins", coins);

                // The next activity is started first and the interstitial is then shown over it;
                // with no ad loaded, only the activity starts.
                if (mInterstitialAd.isLoaded()) {

                    startActivity(intent);
                    mInterstitialAd.show();


                } else {
                    startActivity(intent);
                }



            }
        });

        // The next level is saved before the activity starts, so the stored progress is already
        // raised when that screen opens.
        buttonSigNivelS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent siguiente = null;
                Drawable buttonSig = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonSigNivelS.setBackground(buttonSig);
                if (position == 0){
                    // For example, nivelSuma 4 starts SumaActivity with 5 and stores 5 under
                    // "ultimoNivelSuma".
                    ultimoNivelSuma = nivelSuma + 1;
                    siguiente = new Intent(CalificacionActivity.this, SumaActivity.class);
                    siguiente.putExtra("nivelSuma", ultimoNivelSuma);
                    savePreferencesSuma(ultimoNivelSuma);

                }
                if (position == 1){
                    ultimoNivelResta = nivelResta + 1;
                    siguiente = new Intent(CalificacionActivity.this, RestaActivity.class);
                    siguiente.putExtra("nivelResta", ultimoNivelResta);
                    savePreferencesResta(ultimoNivelResta);
                }
                if (position == 2){
                    ultimoNivelMulti = nivelMulti + 1;
                    siguiente = new Intent(CalificacionActivity.this, MultiplicacionActivity.class);
                    siguiente.putExtra("nivelMulti", ultimoNivelMulti);
                    savePreferencesMulti(ultimoNivelMulti);
                }
                if (position == 3){
                    ultimoNivelDivi = nivelDivi + 1;
                    siguiente = new Intent(CalificacionActivity.this, DivisionActivity.class);
                    siguiente.putExtra("nivelDivi", ultimoNivelDivi);
                    savePreferencesDivi(ultimoNivelDivi);
                }

                siguiente.putExtra("aciertos", 0);
                siguiente.putExtra("errores", 0);
                siguiente.putExtra("position", position);
                siguiente.putExtra("idioma", idioma);
                siguiente.putExtra("coins", coins);

                if (mInterstitialAd.isLoaded()) {

                    startActivity(siguiente);
                    mInterstitialAd.show();


                } else {
                    startActivity(siguiente);
                }



            }
        });

    }



    /**
     * Each save method writes one int under its operation's key: commit writes synchronously, and
     * the apply call after it queues another asynchronous write of the same edits.
     */
    public void savePreferencesSuma(int ultimoNivelSumaW) {
        SharedPreferences.Editor editor = ultimoNivelSumaPreferences.edit();
        editor.putInt("ultimoNivelSuma", ultimoNivelSumaW);
        editor.commit();
        editor.apply();

    }

    public void savePreferencesResta(int ultimoNivelRestaW) {
        SharedPreferences.Editor editor = ultimoNivelRestaPreferences.edit();
        editor.putInt("ultimoNivelResta", ultimoNivelRestaW);
        editor.commit();
        editor.apply();

    }

    public void savePreferencesMulti(int ultimoNivelMultiW) {
        SharedPreferences.Editor editor = ultimoNivelMultiPreferences.edit();
        editor.putInt("ultimoNivelMulti", ultimoNivelMultiW);
        editor.commit();
        editor.apply();

    }

    public void savePreferencesDivi(int ultimoNivelDiviW) {
        SharedPreferences.Editor editor = ultimoNivelDiviPreferences.edit();
        editor.putInt("ultimoNivelDivi", ultimoNivelDiviW);
        editor.commit();
        editor.apply();

    }

    /**
     * Back stores level plus one for the current operation whatever the score was. For example, 3
     * correct at nivelResta 7 stores 8, then it shows a toast, opens MainActivity and finishes
     * this screen.
     */
    @Override
    public void onBackPressed() {

        if (position == 0){
                ultimoNivelSuma = nivelSuma + 1;

                savePreferencesSuma(ultimoNivelSuma);

        }
        if (position == 1){
            ultimoNivelResta = nivelResta + 1;

            savePreferencesResta(ultimoNivelResta);
        }
        if (position == 2){
            ultimoNivelMulti = nivelMulti + 1;

            savePreferencesMulti(ultimoNivelMulti);
        }
        if (position == 3){
            ultimoNivelDivi = nivelDivi + 1;

            savePreferencesDivi(ultimoNivelDivi);
        }

        if (idioma == 0){
            Toast.makeText(getApplicationContext(), "¡Se guardó tu avance!", Toast.LENGTH_SHORT).show();
        }
        if (idioma == 1){
            Toast.makeText(getApplicationContext(), "¡Your advance was saved!", Toast.LENGTH_SHORT).show();
        }

        startActivity(new Intent(CalificacionActivity.this, MainActivity.class));
        finish();

    }

    /**
     * The ring fills over one second and slows toward the end.
     */
    private void mostrarProgress(){
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    /**
     * The transparent window background lets the layout's own shape show. Because it is not
     * cancelable, neither back nor a touch outside dismisses the dialog.
     */
    private void showDialog() {
        dialogCalificacion = new Dialog(CalificacionActivity.this);
        dialogCalificacion.setContentView(R.layout.dialog_calificacion);
        dialogCalificacion.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCalificacion.show();
        dialogCalificacion.setCancelable(false);
    }

    /**
     * The dialog is dismissed before super.onDestroy, so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        dialogCalificacion.dismiss();
        super.onDestroy();
    }

}
