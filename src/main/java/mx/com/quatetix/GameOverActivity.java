/*
 * Shows the end-of-game screen as a non-cancellable dialog over this activity, with texts chosen
 * by the "idioma" extra (0 Spanish, 1 English), and asks the player for a name. onCreate builds
 * the dialog through showDialog before it looks up any views, because the button, text and field
 * all live in the dialog layout. Pressing the button with a non-blank name does two things in the
 * shared "Preference" file. It stores the name as champion under the keys picked by the "position"
 * extra, and it resets that position's last level to 0. It then starts MainActivity.
 */
package mx.com.quatetix;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class GameOverActivity extends AppCompatActivity {

    private Button buttonVolverF;
    private Dialog dialogGameOver;
    private TextView textViewFin;
    private ProgressBar miprogress;
    private ObjectAnimator anim;
    private EditText editTextRegistra;
    /**
     * Index from the launching intent: 0 selects the Suma keys, 1 Resta, 2 Multi and 3 Divi in the
     * button handler; any other value writes nothing before MainActivity is started.
     */
    private int position;
    /**
     * Language code: 0 gives the Spanish texts and toasts, 1 the English ones; any other value
     * leaves the layout's own texts and shows no toasts.
     */
    private int idioma;
    /**
     * All eight preference fields are opened on the same private "Preference" file, so they share
     * one store and are told apart only by the key each save method writes.
     */
    private SharedPreferences campeonSumaPreference;
    private SharedPreferences campeonRestaPreference;
    private SharedPreferences campeonMultiPreference;
    private SharedPreferences campeonDiviPreference;
    private SharedPreferences ultimoNivelSumaPreferences;
    private SharedPreferences ultimoNivelRestaPreferences;
    private SharedPreferences ultimoNivelMultiPreferences;
    private SharedPreferences ultimoNivelDiviPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate. The activity sets no content view of its
        // own, so what the user sees is the dialog.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        //Recibo parametros desde los otros Activity's via INTENT
        Bundle extras = getIntent().getExtras();
        // getExtras must return a bundle, so the activity has to be started with extras; getInt
        // gives 0 for a missing key, which means Spanish and the Suma keys.
        idioma = extras.getInt("idioma");
        position = extras.getInt("position");

        // The dialog must exist before the three lookups below, because these views belong to its
        // layout and calling findViewById on a null dialog would throw.
        showDialog();
        buttonVolverF = dialogGameOver.findViewById(R.id.buttonVolverF);
        textViewFin = dialogGameOver.findViewById(R.id.textViewFin);
        editTextRegistra = dialogGameOver.findViewById(R.id.editTextRegistra);

        //Quito titulo en Action Bar
        getSupportActionBar().setTitle("");

        if (idioma == 0) {
            //Pongo subtítulo en Action Bar
            getSupportActionBar().setSubtitle("FINALIZADO");
            textViewFin.setText("FELICIDADES YA ERES UN SUPERHÉROE");
            buttonVolverF.setText("FINALIZAR");
            editTextRegistra.setHint("INGRESA TU SUPERNOMBRE");
        }
        if (idioma == 1) {
            //Pongo subtítulo en Action Bar
            getSupportActionBar().setSubtitle("GAME OVER");
            textViewFin.setText("CONGRATULATIONS YOU ARE ALREADY A SUPERHERO");
            buttonVolverF.setText("FINALIZE");
            editTextRegistra.setHint("ENTER YOUR SUPERNAME");
        }

        miprogress = dialogGameOver.findViewById(R.id.circularProgressG);
        // Animates the circular bar's "progress" property from 0 to 100; mostrarProgress sets the
        // timing and starts it.
        anim = ObjectAnimator.ofInt(miprogress, "progress", 0, 100);
        mostrarProgress();

        //Recupero las diferentes preferencias con su respectiva key
        campeonSumaPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonRestaPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonMultiPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonDiviPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelRestaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelMultiPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelDiviPreferences = getSharedPreferences("Preference", MODE_PRIVATE);

        //Listeners botones
        buttonVolverF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //ALERTA EDITTEXT
                Drawable myDrawable1= getResources().getDrawable(R.drawable.button_rounded_help);//Cambio el fondo del EditText
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // Rejection depends on the trimmed text, but the untrimmed text is what gets
                // stored: "  Ana " passes and is saved with its spaces, while "   " is rejected.
                if (editTextRegistra.getText().toString().trim().equals("")
                        || editTextRegistra.getText().toString().trim() == null) {
                    // On a blank name the field gets the alert background, takes focus and asks
                    // for the soft keyboard, and the activity stays on screen.
                    if (idioma==0) {
                        Toast.makeText(getApplicationContext(), "¡Registra tu record!", Toast.LENGTH_SHORT).show();
                        editTextRegistra.setBackground(myDrawable1);
                        editTextRegistra.requestFocus();
                        imm.showSoftInput(editTextRegistra, InputMethodManager.SHOW_IMPLICIT);
                    }

                    if (idioma==1) {
                        Toast.makeText(getApplicationContext(), "¡Register your record!", Toast.LENGTH_SHORT).show();
                        editTextRegistra.setBackground(myDrawable1);
                        editTextRegistra.requestFocus();
                        imm.showSoftInput(editTextRegistra, InputMethodManager.SHOW_IMPLICIT);
                    }

                } else {
                    // Leaving works by starting MainActivity. This activity is not finished here,
                    // and only the branch matching position writes anything.
                    Intent intent = new Intent(GameOverActivity.this, MainActivity.class);
                    if (position == 0) {
                        String nombreCampeonSuma = editTextRegistra.getText().toString();
                        saveCampeonVigenteSuma(nombreCampeonSuma);
                        // Each branch stores the champion name and then writes level 0 under the
                        // matching ultimoNivel key.
                        savePreferencesSuma(0);
                    }
                    if (position == 1) {
                        String nombreCampeonResta = editTextRegistra.getText().toString();
                        saveCampeonVigenteResta(nombreCampeonResta);
                        savePreferencesResta(0);
                    }
                    if (position == 2) {
                        String nombreCampeonMulti = editTextRegistra.getText().toString();
                        saveCampeonVigenteMulti(nombreCampeonMulti);
                        savePreferencesMulti(0);
                    }
                    if (position == 3) {
                        String nombreCampeonDivi = editTextRegistra.getText().toString();
                        saveCampeonVigenteDivi(nombreCampeonDivi);
                        savePreferencesDivi(0);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is consumed without calling super, so it never closes this screen; it only reminds
        // the user, in the current language, to use the button.
        if (idioma==0) {
            Toast.makeText(getApplicationContext(), "¡Clic en: FINALIZAR!", Toast.LENGTH_SHORT).show();
        }
        if (idioma==1) {
            Toast.makeText(getApplicationContext(), "¡Click on: FINALZE!", Toast.LENGTH_SHORT).show();
        }
    }

    //Método que anima el progress del diálogo
    private void mostrarProgress () {
        // One second with deceleration: the bar fills quickly at first and slows as it nears 100.
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    //Método para guardar el campeon final
    public void saveCampeonVigenteSuma(String campeonVigenteSuma) {
        // Writes the name under "campeonVigenteSuma"; MainActivity has a matching method that
        // stores null under the same key.
        SharedPreferences.Editor editor = campeonSumaPreference.edit();
        editor.putString("campeonVigenteSuma", campeonVigenteSuma);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el campeon final
    public void saveCampeonVigenteResta(String campeonVigenteResta) {
        // Same pattern as the Suma version, under the key "campeonVigenteResta".
        SharedPreferences.Editor editor = campeonRestaPreference.edit();
        editor.putString("campeonVigenteResta", campeonVigenteResta);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el campeon final
    public void saveCampeonVigenteMulti(String campeonVigenteMulti) {
        // Same pattern, under the key "campeonVigenteMulti".
        SharedPreferences.Editor editor = campeonMultiPreference.edit();
        editor.putString("campeonVigenteMulti", campeonVigenteMulti);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el campeon final
    public void saveCampeonVigenteDivi(String campeonVigenteDivi) {
        // Same pattern, under the key "campeonVigenteDivi".
        SharedPreferences.Editor editor = campeonDiviPreference.edit();
        editor.putString("campeonVigenteDivi", campeonVigenteDivi);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    public void savePreferencesSuma(int ultimoNivelSuma) {
        // Stores the level under "ultimoNivelSuma", the same key MainActivity's
        // savePreferencesSuma writes; here it is only called with 0.
        SharedPreferences.Editor editor = ultimoNivelSumaPreferences.edit();
        editor.putInt("ultimoNivelSuma", ultimoNivelSuma);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    public void savePreferencesResta(int ultimoNivelResta) {
        // Level for the Resta position, under "ultimoNivelResta".
        SharedPreferences.Editor editor = ultimoNivelRestaPreferences.edit();
        editor.putInt("ultimoNivelResta", ultimoNivelResta);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    public void savePreferencesMulti(int ultimoNivelMulti) {
        // Level for the Multi position, under "ultimoNivelMulti".
        SharedPreferences.Editor editor = ultimoNivelMultiPreferences.edit();
        editor.putInt("ultimoNivelMulti", ultimoNivelMulti);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    public void savePreferencesDivi(int ultimoNivelDivi) {
        // Level for the Divi position, under "ultimoNivelDivi".
        SharedPreferences.Editor editor = ultimoNivelDiviPreferences.edit();
        editor.putInt("ultimoNivelDivi", ultimoNivelDivi);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    /**
     * Builds the dialog from dialog_game_over with a transparent window background, so only the
     * layout's own shapes show. After showing it, the dialog is made non-cancellable, so the user
     * cannot dismiss it and the button stays the way out.
     */
    private void showDialog() {
        dialogGameOver = new Dialog(GameOverActivity.this);
        dialogGameOver.setContentView(R.layout.dialog_game_over);
        dialogGameOver.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGameOver.show();
        dialogGameOver.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window goes away with the
        // activity instead of being leaked.
        dialogGameOver.dismiss();
        super.onDestroy();
    }


}
