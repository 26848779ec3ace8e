/*
 * Runs one question of a ten-question division quiz per activity instance, carrying hits, misses,
 * level, position, language and coins from one instance to the next through intent extras.
 * onCreate reads those extras, may raise the level from a stored value, builds a dividend and
 * divisor sized by the level, rounds the quotient to one decimal, pairs it with two distractors
 * whole units away, and shows the three on the option buttons in one of three orders. Choosing an
 * option locks all three and shows a verdict; 1.1 seconds later a fresh instance starts with one
 * counter raised, and this one closes. Once hits plus misses reach ten, onCreate sends the totals
 * to the grade screen instead. The hint button spends a coin to highlight the correct option, and
 * coins are written to the shared preferences file "Preference" on answering, on reaching ten and
 * on Back.
 */
package mx.com.quatetix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DivisionActivity extends AppCompatActivity{

    /**
     * aciertos and errores are this round's running hits and misses, received as extras and raised
     * only in the delayed answer tasks. idioma 0 selects Spanish texts and 1 selects English; any
     * other value leaves the layout's own texts.
     */
    private int aciertos, errores, nivel, num1, num2, totalRespuestas, idioma, orderInicio, position, coins;
    /**
     * resultado is the correct quotient as shown on a button. The two array initializers are
     * replaced in onCreate by the arrays the helper methods return.
     */
    private float resultado, resultadoOp1, resultadoOp2, resultadoOp3,
                  resOpciones [] = new float[2],
                  arrayResOp [] = new float[3];
    private ImageButton imageButtonRD;
    private TextView textViewCoinsD, textViewNivelNumD, textViewAcNumD, textViewErrorNumD, textViewNum1D, textViewNum2D, textViewMsg, textViewReinicioD, textViewNivelD, textViewAcD, textViewErrorD;
    private Button buttonOptUnoD, buttonOptDosD, buttonOptTresD;
    private String respuesta, campeon;
    /**
     * All four preference handles open the same "Preference" file, so they differ only in the keys
     * read or written through them.
     */
    private SharedPreferences diaJugadoDiviPreferences, monedasRestantesDelDiaDiviPreferences, ultimoNivelDiviPreferences, campeonPreferences;
    /**
     * Holds a level stored by other code; this class only reads it.
     */
    private int ultimoNivelDivi;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the layout is inflated in
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division);

        // A banner ad is requested before any game state is read; loading it does not affect the
        // quiz logic.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adViewDivi);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every caller must pass extras, and a missing int key reads as 0. The level arrives under
        // "nivelDivi".
        Bundle extras = getIntent().getExtras();
        aciertos = extras.getInt("aciertos");
        errores = extras.getInt("errores");
        nivel = extras.getInt("nivelDivi");
        position = extras.getInt("position");
        idioma = extras.getInt("idioma");
        coins = extras.getInt("coins");

        imageButtonRD = findViewById(R.id.imageButtonRD);

        textViewCoinsD = findViewById(R.id.textViewCoinsD);
        textViewNivelNumD = findViewById(R.id.textViewNivelNumD);
        textViewAcNumD = findViewById(R.id.textViewAcNumD);
        textViewErrorNumD = findViewById(R.id.textViewErrorNumD);
        textViewNum1D = findViewById(R.id.textViewNum1D);
        textViewNum2D = findViewById(R.id.textViewNum2D);
        textViewMsg = findViewById(R.id.textViewMsg);
        textViewReinicioD = findViewById(R.id.textViewReinicio);
        textViewNivelD = findViewById(R.id.textViewNivel);
        textViewAcD = findViewById(R.id.textViewAc);
        textViewErrorD = findViewById(R.id.textViewError);

        buttonOptUnoD = findViewById(R.id.optUnoD);
        buttonOptDosD = findViewById(R.id.optDosD);
        buttonOptTresD = findViewById(R.id.optTresD);

        diaJugadoDiviPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // Records today's date as the day division was played, on every question and not only the
        // first.
        saveDiaJugadoDivi();

        ultimoNivelDiviPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // The default is the field's current value, 0 at this point, so with nothing stored the
        // level from the extras is kept.
        ultimoNivelDivi = ultimoNivelDiviPreferences.getInt("ultimoNivelDivi", ultimoNivelDivi);


        monedasRestantesDelDiaDiviPreferences =  getSharedPreferences("Preference",Context.MODE_PRIVATE);
        // Stores the coin count received from the previous screen straight away, before any hint
        // can change it.
        savePreferencesMonedasRestantesDelDiaDivi(coins);

        campeonPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // campeon stays null when no champion is stored, which the subtitle checks below handle.
        campeon = campeonPreferences.getString("campeonVigenteDivi", campeon);

        // A stored level above 1 replaces the level passed in, so the stored value wins on every
        // new question.
        if(ultimoNivelDivi > 1)   nivel = ultimoNivelDivi;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textViewCoinsD.setText(String.valueOf(coins));

        // The subtitle names the champion only when a non-empty name is stored; otherwise it is
        // cleared.
        if(idioma == 0){
            getSupportActionBar().setTitle("DIVISION");
            if(campeon != null && !campeon.equals("") && !campeon.isEmpty()){
                getSupportActionBar().setSubtitle("SUPERHÉROE: " + campeon);
            } else {
                getSupportActionBar().setSubtitle("");
            }
            textViewReinicioD.setText("Ayúda!");
            textViewNivelD.setText("Nivel: ");
            textViewAcD.setText("Aciertos: ");
            textViewErrorD.setText(" Errores: ");
        }if(idioma == 1){
            getSupportActionBar().setTitle("DIVISION");
            if(campeon != null && !campeon.equals("") && !campeon.isEmpty()){
                getSupportActionBar().setSubtitle("SUPERHERO: " + campeon);
            } else {
                getSupportActionBar().setSubtitle("");
            }
            textViewReinicioD.setText("Hints!");
            textViewNivelD.setText("Level: ");
            textViewAcD.setText("Hits: ");
            textViewErrorD.setText("Misses: ");
        }

        textViewNivelNumD.setText(String.valueOf(nivel));
        textViewAcNumD.setText(String.valueOf(aciertos) + "/10");
        textViewErrorNumD.setText(String.valueOf(errores));
        // totalRespuestas counts answered questions, so for the first question both extras are 0
        // and the total is 0.
        totalRespuestas = aciertos + errores;

        // Hits plus misses reaching ten ends the round; the coins are saved before the grade
        // screen starts, and this screen closes.
        if(totalRespuestas == 10){
            Intent intent = new Intent(DivisionActivity.this, CalificacionActivity.class);
            intent.putExtra("aciertos", aciertos);
            intent.putExtra("nivelDivi", nivel);
            intent.putExtra("position", position);
            intent.putExtra("idioma", idioma);
            intent.putExtra("coins", coins);
            savePreferencesMonedasRestantesDelDiaDivi(coins);
            startActivity(intent);
            finish();
        }

        num1 = asignaNum1(nivel);
        num2 = asignaNum2(nivel);
        // the dividend must be the larger number
        if(num1 < num2){
            int mayor = num2;
            num2 = num1;
            num1 = mayor;
        } else if(num1 == num2){
            num1++;
        }
        textViewNum1D.setText(String.valueOf(num1));
        textViewNum2D.setText(String.valueOf(num2));

        // asignaResultado already rounds to two decimals; this format then reduces the value to
        // the single decimal the buttons show.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        resultado = asignaResultado(num1, num2);
        // The quotient is cut to one decimal so it matches the text shown on the buttons, which
        // the hint and answer checks parse and compare exactly; 2.33 becomes 2.3. The decimal
        // point is the same in every locale, so parseFloat reads it back.
        resultado = Float.parseFloat(df.format(resultado));

        // For resultado 2.3 the candidates are 0.3, 1.3, 3.3 and 4.3, and two different ones come
        // back.
        resOpciones = asignaAleatorio(resultado);

        // The correct answer always sits at index 0 of the option array built below.
        resultadoOp1 = resultado;

        resultadoOp2 = resOpciones[0];
        // Formatting the distractors again removes float drift from the repeated +1 steps, so they
        // display with one decimal like the correct answer.
        resultadoOp2 = Float.parseFloat(df.format(resultadoOp2));

        resultadoOp3 = resOpciones[1];
        resultadoOp3 = Float.parseFloat(df.format(resultadoOp3));

        arrayResOp = agregaValoresArray(resultadoOp1, resultadoOp2, resultadoOp3);

        // orderInicio is 0, 1 or 2 and picks which button receives the correct answer (index 0).
        orderInicio = asignaOrdenArray(3);

        buttonOptUnoD.setText(String.valueOf(arrayResOp[orderInicio]));

        // The three branches place each array entry on exactly one button. For orderInicio 2 the
        // order is [2],[1],[0] and the correct answer lands on button three; for 1 it is
        // [1],[0],[2] and it lands on button two; for 0 it is [0],[1],[2] and it lands on button
        // one.
        if(orderInicio == 2){
            buttonOptDosD.setText(String.valueOf(arrayResOp[orderInicio - 1]));
            buttonOptTresD.setText(String.valueOf(arrayResOp[orderInicio - 2]));
        }
        if(orderInicio == 1){
            buttonOptDosD.setText(String.valueOf(arrayResOp[orderInicio - 1]));
            buttonOptTresD.setText(String.valueOf(arrayResOp[orderInicio + 1]));
        }
        if(orderInicio == 0){
            buttonOptDosD.setText(String.valueOf(arrayResOp[orderInicio + 1]));
            buttonOptTresD.setText(String.valueOf(arrayResOp[orderInicio + 2]));
        }


        imageButtonRD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no coins the coin screen opens over this one, which stays running, and the
                // level is passed under the key "nivel".
                if(coins == 0){
                    Intent intent = new Intent(DivisionActivity.this, CoinsActivity.class);
                    intent.putExtra("aciertos", aciertos);
                    intent.putExtra("errores", errores);
                    intent.putExtra("nivel", nivel);
                    intent.putExtra("position", position);
                    intent.putExtra("idioma", idioma);
                    intent.putExtra("coins", coins);
                    startActivity(intent);

                } else {
                    // The cost toast is shown only while nivel is below 3; the coin is charged at
                    // every level.
                    if (nivel < 3 ) {
                        showMsgCoins();
                    }
                    // The spent coin is only displayed here; it reaches the preferences when the
                    // question ends or Back is pressed.
                    coins = coins -1;
                    textViewCoinsD.setText(String.valueOf(coins));
                    // One hint per question: the button stays disabled until the next instance
                    // inflates a fresh layout.
                    imageButtonRD.setEnabled(false);

                    // The values are parsed back from the button texts, so they equal resultado
                    // exactly when a button holds it. The distractors differ by about a whole
                    // unit, so exactly one comparison returns 0.
                    float valorOp1 = Float.parseFloat(buttonOptUnoD.getText().toString());
                    float valorOp2 = Float.parseFloat(buttonOptDosD.getText().toString());
                    float valorOp3 = Float.parseFloat(buttonOptTresD.getText().toString());
                    Drawable newDrawableButton = getResources().getDrawable(R.drawable.button_rounded_help);

                    int r1 = Float.compare(valorOp1, resultado);
                    int r2 = Float.compare(valorOp2, resultado);
                    int r3 = Float.compare(valorOp3, resultado);

                    // highlight the button holding the correct answer
                    if (r1 == 0) {
                        buttonOptUnoD.setBackground(newDrawableButton);
                        buttonOptUnoD.setTextColor(Color.parseColor("#1976D2"));
                    } else if(r2 == 0) {
                        buttonOptDosD.setBackground(newDrawableButton);
                        buttonOptDosD.setTextColor(Color.parseColor("#1976D2"));
                    } else if(r3 == 0){
                        buttonOptTresD.setBackground(newDrawableButton);
                        buttonOptTresD.setTextColor(Color.parseColor("#1976D2"));
                    }
                }
            }
        });

        buttonOptUnoD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The chosen value is read from the button text, which String.valueOf produced
                // from the same float, so the exact comparison in validaRespuesta still holds.
                float resOptUno = Float.parseFloat(buttonOptUnoD.getText().toString());
                Drawable newDrawableButton = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptUnoD.setBackground(newDrawableButton);
                // All three options are disabled so only one answer is counted for this question.
                buttonOptUnoD.setEnabled(false);
                buttonOptDosD.setEnabled(false);
                buttonOptTresD.setEnabled(false);

                // Scoring and moving to the next question both happen in validaRespuesta.
                validaRespuesta(resOptUno);
            }
        });

        buttonOptDosD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                float resOptDos = Float.parseFloat(buttonOptDosD.getText().toString());
                Drawable newDrawableButton = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptDosD.setBackground(newDrawableButton);
                buttonOptDosD.setEnabled(false);
                buttonOptUnoD.setEnabled(false);
                buttonOptTresD.setEnabled(false);

                validaRespuesta(resOptDos);
            }
        });

        buttonOptTresD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                float resOptTres = Float.parseFloat(buttonOptTresD.getText().toString());
                Drawable newDrawableButton = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptTresD.setBackground(newDrawableButton);
                buttonOptTresD.setEnabled(false);
                buttonOptUnoD.setEnabled(false);
                buttonOptDosD.setEnabled(false);

                validaRespuesta(resOptTres);
            }
        });
    }

    /**
     * Compares the chosen value with resultado exactly, shows a verdict in the current language,
     * and schedules the move to the next question 1100 ms later.
     */
    public void validaRespuesta(final float opcionElegida){

        int bien = Float.compare(opcionElegida, resultado);
        if(bien == 0){

            if(idioma == 0){
                respuesta = "¡WOW, MUY BIEN!";
            }
            if (idioma == 1){
                respuesta = "WOW, GREAT!";
            }
            textViewMsg.setText(respuesta);
            textViewMsg.setTextColor(Color.parseColor("#afb42b"));
            // The Handler belongs to the main thread's looper, so the delayed task runs on the UI
            // thread after the verdict has been visible for 1.1 seconds.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    // Counters change only inside the delayed task, right before they are sent to
                    // the next instance, and not at all once the player has left this screen.
                    if(isFinishing()) return;
                    aciertos++;
                    // The next question is a new instance of this same activity, which re-reads
                    // every counter from these extras and checks the ten-answer limit in onCreate.
                    final Intent intent = new Intent(DivisionActivity.this, DivisionActivity.class);
                    intent.putExtra("aciertos", aciertos);
                    intent.putExtra("errores", errores);
                    intent.putExtra("nivelDivi", nivel);
                    intent.putExtra("position", position);
                    intent.putExtra("idioma", idioma);
                    intent.putExtra("coins", coins);
                    startActivity(intent);
                    // On this path coins are saved after the next screen is started but before
                    // this one finishes; on the wrong-answer path they are saved first.
                    savePreferencesMonedasRestantesDelDiaDivi(coins);
                    finish();
                }
            }, 1100);

        } else {
            // A wrong answer also vibrates the device for 500 ms before the verdict is shown.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            if(idioma == 0){
                respuesta = "¡OH NO, INCORRECTO!";
            }
            if (idioma == 1){
                respuesta = "OH NO, INCORRECT!";
            }
            textViewMsg.setText(respuesta);
            textViewMsg.setTextColor(Color.parseColor("#e65100"));

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    if(isFinishing()) return;
                    errores++;
                    final Intent intent = new Intent(DivisionActivity.this, DivisionActivity.class);
                    intent.putExtra("aciertos", aciertos);
                    intent.putExtra("errores", errores);
                    intent.putExtra("nivelDivi", nivel);
                    intent.putExtra("position", position);
                    intent.putExtra("idioma", idioma);
                    intent.putExtra("coins", coins);
                    savePreferencesMonedasRestantesDelDiaDivi(coins);
                    startActivity(intent);
                    finish();
                }
            }, 1100);
        }
    }

    // wrong answers are taken from resultado-2 .. resultado+2, leaving out resultado itself
    public float[] asignaAleatorio(final float resultado){

        // arrayAsigna holds the five values from resultado-2 to resultado+2 in unit steps, and
        // resultadoAleatorio keeps the four that differ from resultado.
        float[] arrayAsigna = new float[5];
        float[] resultadoAleatorio = new float[4];


        float resultadoMas = resultado + 2.0f;
        float resultadoMenos = resultado - 2.0f;

        int i = 0;
        // The loop steps through whole units with a float counter, so for resultado 2.3 it visits
        // 0.3, 1.3, 2.3, 3.3 and 4.3.
        for(float j = resultadoMenos; j <= resultadoMas; j++){
            arrayAsigna[i] = j;
            i++;
        }
        int m = 0;
        for(int n = 0; n <= arrayAsigna.length - 1 ; n++){
            if(arrayAsigna[n] != resultado){
                resultadoAleatorio[m] = arrayAsigna[n];
                m++;
            }
        }

        // Only two of the four candidates are returned, so the caller receives a two-element
        // array.
        resultadoAleatorio = tombolaOpciones(resultadoAleatorio);

        return resultadoAleatorio;
    }

    // picks two different random entries, drawing again while both positions match
    public float[] tombolaOpciones(float [] opcionesOp){

        float[] arrayOp = new float[2];

        int posicionArray = 0;
        // Only the last pass counts: j = 4 gives floor(random * 4), an index from 0 to 3 that
        // matches the four candidates.
        for(int j = 0; j <= 4 ; j++){
            posicionArray = (int) Math.floor(Math.random()* j);
        }

        int posicionArray2 = 0;
        for(int a = 0; a <= 4 ; a++){
            posicionArray2 = (int) Math.floor(Math.random()* a);
        }

        // The chance of a repeat on each try is one in four, so the recursion usually ends after
        // one or two calls.
        if(posicionArray == posicionArray2) {
            arrayOp = tombolaOpciones(opcionesOp);
        } else {
            arrayOp[0] = opcionesOp[posicionArray];
            arrayOp[1] = opcionesOp[posicionArray2];
        }

        return arrayOp;
    }

    /**
     * Returns the quotient rounded to two decimals through a locale-independent format, so 7 ÷ 3 =
     * 2.333… gives 2.33.
     */
    public float asignaResultado(final float resultadoTem1, final float resultadoTem2){

        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // onCreate passes only positive numbers, so the quotient is positive and the plain format
        // branch is taken.
        return Float.parseFloat((resultadoTem1 / resultadoTem2) < 0.0f ? df.format(asignaResultado(resultadoTem1, resultadoTem2)) : df.format(resultadoTem1 / resultadoTem2));
    }


    /**
     * Only the last pass of the loop counts, so the result is floor(random * limite), in
     * 0..limite-1; for limite = 3 that is 0, 1 or 2.
     */
    public int asignaOrdenArray (int limite){

        int orderInicio = 0;

        for( int i = 0; i <= limite; i++){
            orderInicio = (int) Math.floor(Math.random()* i);
        }
        return orderInicio;
    }

    /**
     * Returns a value in 1..i for the last i of the loop: 1..10*nivel*nivel below level 50 (level
     * 2 gives 1..40) and 1..100*nivel*nivel from level 50 on. It also stores the value in num1.
     */
    public int asignaNum1(int nivel){

        if( nivel < 50) {
            for (int i = nivel; i <= (nivel*10) * nivel; i++){
                num1 = (int) Math.floor(Math.random()* i+ 1);
            }
        } else {
            for (int i = nivel; i <= (nivel*10) * (nivel*10); i++){
                num1 = (int) Math.floor(Math.random()* i+ 1);
            }
        }
        return num1;
    }

    /**
     * Always at least 1, because floor(random * i + 1) >= 1, so the divisor is never zero:
     * 1..10*nivel below level 50 (level 2 gives 1..20) and 1..10*nivel*nivel from level 50 on. It
     * also stores the value in num2.
     */
    public int asignaNum2(int nivel){

        if( nivel < 50) {
            for (int i = 0; i <= nivel * 10; i++){
                num2 = (int) Math.floor(Math.random()* i + 1);
            }
        } else {
            for (int i = 0; i <= (nivel*10) * nivel; i++){
                num2 = (int) Math.floor(Math.random()* i + 1);
            }
        }
        return num2;
    }

    /**
     * Packs the correct answer and the two distractors in that order; the button assignment in
     * onCreate depends on index 0 being the correct one.
     */
    public float[] agregaValoresArray(float valorRes1, float valorRes2, float valorRes3){
        float [] arrayPrimerResultado = new float[3];
        arrayPrimerResultado[0] = valorRes1;
        arrayPrimerResultado[1] = valorRes2;
        arrayPrimerResultado[2] = valorRes3;

        return arrayPrimerResultado;
    }


    @Override
    public void onBackPressed() {
        // Back returns to the main screen and closes this one, storing the current coin count
        // first, including any spent on a hint.
        Intent intent = new Intent(DivisionActivity.this, MainActivity.class);
        savePreferencesMonedasRestantesDelDiaDivi(coins);
        startActivity(intent);
        finish();
    }

    public void saveDiaJugadoDivi(){
        // The date uses the device's default locale and time zone in day/month/year form, for
        // example 05/03/2024 for the fifth of March.
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        Date fechaDate = new Date();
        String diaJugadoDivi = formateador.format(fechaDate);

        SharedPreferences.Editor editor = diaJugadoDiviPreferences.edit();
        editor.putString("diaJugadoDivi",diaJugadoDivi);

        // commit writes to disk synchronously and returns whether the write succeeded; the
        // following apply writes the same edits again in the background.
        editor.commit();
        editor.apply();
    }

    /**
     * Stores the coin count under "monedasRestantesDelDiaDivi"; callers pass the current coins
     * field, so spent hints are included.
     */
    public void savePreferencesMonedasRestantesDelDiaDivi(int restanCoins){
        SharedPreferences.Editor editor = monedasRestantesDelDiaDiviPreferences.edit();
        editor.putInt("monedasRestantesDelDiaDivi", restanCoins);

        editor.commit();
        editor.apply();
    }

    /**
     * Shows a short toast saying a hint costs one coin, in Spanish for idioma 0 and English for
     * idioma 1; other values show nothing.
     */
    public void showMsgCoins(){

        if(idioma == 0){
            Toast.makeText(getApplicationContext(), "¡La ayuda te costó una moneda!", Toast.LENGTH_SHORT).show();
        }
        if (idioma == 1){
            Toast.makeText(getApplicationContext(), "¡Hints cost you a coin!", Toast.LENGTH_SHORT).show();
        }

    }
}
