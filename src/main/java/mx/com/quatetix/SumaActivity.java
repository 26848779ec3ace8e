/*
 * Runs one addition question of a ten-question round. onCreate draws two addends sized by the
 * level and shows their sum among three shuffled answer buttons. It also wires a hint button that
 * spends a coin to highlight the right answer. A tap on an answer goes to validaRespuesta, which
 * shows a message and, after a pause, restarts this same activity with the hit or miss counted in
 * its extras, so round progress lives only in those extras. When hits plus misses reach ten,
 * onCreate hands off to CalificacionActivity, and the visit date, coins, saved level and champion
 * name share one SharedPreferences file named "Preference".
 */
package mx.com.quatetix;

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

import java.text.SimpleDateFormat;
import java.util.Date;

public class SumaActivity extends AppCompatActivity {
    /**
     * idioma picks the text language: 0 gives Spanish and 1 gives English, while any other value
     * leaves the layout's own labels. position is passed through every restart unchanged, and
     * coins only goes down through the hint button.
     */
    private int idioma, orderInicio, position, ultimoNivelSuma, coins;
    /**
     * resultado is num1 + num2 and is the only value that validaRespuesta and the hint button
     * treat as correct; totalRespuestas is hits plus misses.
     */
    private int aciertos, errores, nivel, totalRespuestas, num1, num2, resultado;
    /**
     * Replaced in onCreate by the two wrong choices from asignaAleatorio.
     */
    private int[] resOpciones = new int[2];
    /**
     * After onCreate this holds the correct sum at index 0 and the two wrong ones at 1 and 2; the
     * order on screen comes from orderInicio, not from this array.
     */
    private int[] arrayResOp = new int[3];
    private int resultadoOp1, resultadoOp2, resultadoOp3;
    private TextView textViewNivelNum;
    private TextView textViewAcNum;
    private TextView textViewErrorNum;
    private TextView textViewNum1, textViewNum2;
    private TextView textViewMsg, textViewReinicio, textViewNivel, textViewAc, textViewError, textViewCoinsS;
    private String respuesta, campeon;
    private Button buttonOptUnoS, buttonOptDosS, buttonOptTresS;
    private ImageButton imageButtonRS;

    /**
     * All four preference fields open the same "Preference" file, so they read and write one store
     * under different keys.
     */
    private SharedPreferences ultimoNivelSumaPreferences;
    private SharedPreferences campeonPreferences;
    private SharedPreferences monedasRestantesDelDiaSumaPreferences;
    private SharedPreferences diaJugadoSumaPreferences;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suma);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adViewSuma);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The activity must be started with an extras bundle, since it is read without a null
        // check; any missing int key reads as 0, so a first question starts at 0 hits and 0
        // misses.
        Bundle bundle = getIntent().getExtras();
        aciertos = bundle.getInt("aciertos");
        errores = bundle.getInt("errores");
        nivel = bundle.getInt("nivelSuma");
        position = bundle.getInt("position");
        idioma = bundle.getInt("idioma");
        coins = bundle.getInt("coins");

        imageButtonRS = findViewById(R.id.imageButtonRS);
        textViewCoinsS = findViewById(R.id.textViewCoinsS);

        textViewNivelNum = findViewById(R.id.textViewNivelNum);
        textViewAcNum = findViewById(R.id.textViewAcNum);
        textViewErrorNum = findViewById(R.id.textViewErrorNum);
        textViewNum1 = findViewById(R.id.textViewNum1);
        textViewNum2 = findViewById(R.id.textViewNum2);
        textViewMsg = findViewById(R.id.textViewMsg);
        textViewReinicio = findViewById(R.id.textViewReinicio);
        textViewNivel = findViewById(R.id.textViewNivel);
        textViewAc = findViewById(R.id.textViewAc);
        textViewError = findViewById(R.id.textViewError);

        buttonOptUnoS = findViewById(R.id.optUnoS);
        buttonOptDosS = findViewById(R.id.optDosS);
        buttonOptTresS = findViewById(R.id.optTresS);

        diaJugadoSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        // The date is stored on every open, including each restart between questions.
        saveDiaJugadoSuma();

        ultimoNivelSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        // The default is the field's current value, which is 0 on a new activity, so with no
        // stored level this yields 0 and the level from the extras is kept.
        ultimoNivelSuma = ultimoNivelSumaPreferences.getInt("ultimoNivelSuma", ultimoNivelSuma);

        monedasRestantesDelDiaSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        // The coin count from the extras is written back at once, so the stored value matches what
        // this screen starts with.
        savePreferencesMonedasRestantesDelDiaSuma(coins);

        campeonPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        // campeon stays null when no champion was stored; the subtitle checks below treat both
        // null and empty as no champion.
        campeon = campeonPreferences.getString("campeonVigenteSuma", campeon);


        // A stored level above 1 overrides the level passed in. For example, stored 4 with extras
        // 2 plays level 4, while a stored 0 or 1 keeps the extras value.
        if (ultimoNivelSuma > 1) {
            nivel = ultimoNivelSuma;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textViewCoinsS.setText(String.valueOf(coins));


        if (idioma == 0) {
            getSupportActionBar().setTitle("SUMA");
            if (campeon == null || campeon.equals("") || campeon.isEmpty()) {
                getSupportActionBar().setSubtitle("");

            } else {
                getSupportActionBar().setSubtitle("SUPERHÉROE: " + campeon);

            }
            textViewReinicio.setText("Ayúda!");
            textViewNivel.setText("Nivel: ");
            textViewAc.setText("Aciertos: ");
            textViewError.setText(" Errores: ");
        }

        if (idioma == 1) {
            getSupportActionBar().setTitle("ADDITION");
            if (campeon == null || campeon.equals("") || campeon.isEmpty()) {
                getSupportActionBar().setSubtitle("");

            } else {
                getSupportActionBar().setSubtitle("SUPERHERO: " + campeon);
            }
            textViewReinicio.setText("Hints!");
            textViewNivel.setText("Level: ");
            textViewAc.setText("Hits: ");
            textViewError.setText("Misses: ");
        }


        textViewNivelNum.setText(String.valueOf(nivel));
        textViewAcNum.setText(String.valueOf(aciertos) + "/10");
        textViewErrorNum.setText(String.valueOf(errores));

        // A round is ten answers. When they add up to 10, the grading screen gets the hits, level,
        // position, language and coins, and this screen closes.
        totalRespuestas = aciertos + errores;

        // finish() does not return from onCreate, so the lines below still run before this screen
        // closes.
        if (totalRespuestas == 10) {
            Intent i = new Intent(this, CalificacionActivity.class);
            i.putExtra("aciertos", aciertos);
            i.putExtra("nivelSuma", nivel);
            i.putExtra("position", position);
            i.putExtra("idioma", idioma);
            i.putExtra("coins", coins);
            savePreferencesMonedasRestantesDelDiaSuma(coins);
            startActivity(i);
            finish();
        }

        // Below level 50 each addend is in 1..nivel*10. For example, level 3 gives 1..30 each, so
        // resultado ranges from 2 to 60.
        num1 = asignaNum1(nivel);

        num2 = asignaNum2(nivel);

        textViewNum1.setText(String.valueOf(num1));
        textViewNum2.setText(String.valueOf(num2));

        resultado = num1 + num2;
        resOpciones = asignaAleatorio(resultado);

        resultadoOp1 = resultado;
        resultadoOp2 = resOpciones[0];
        resultadoOp3 = resOpciones[1];

        arrayResOp = agregaValoresArray(resultadoOp1, resultadoOp2, resultadoOp3);

        // orderInicio is 0, 1 or 2 and picks the entry shown on the first button; the branches
        // below place the other two.
        orderInicio = asignaOrdenArray(3);

        // With orderInicio 2 the buttons show entries 2, 1, 0; with 1 they show 1, 0, 2; with 0
        // they show 0, 1, 2. Each entry appears once, and the correct sum (entry 0) can land on
        // any button.
        buttonOptUnoS.setText(String.valueOf(arrayResOp[orderInicio]));

        if (orderInicio == 2) {
            buttonOptDosS.setText(String.valueOf(arrayResOp[orderInicio - 1]));
            buttonOptTresS.setText(String.valueOf(arrayResOp[orderInicio - 2]));
        }

        if (orderInicio == 1) {
            buttonOptDosS.setText(String.valueOf(arrayResOp[orderInicio - 1]));
            buttonOptTresS.setText(String.valueOf(arrayResOp[orderInicio + 1]));
        }

        if (orderInicio == 0) {
            buttonOptDosS.setText(String.valueOf(arrayResOp[orderInicio + 1]));
            buttonOptTresS.setText(String.valueOf(arrayResOp[orderInicio + 2]));
        }

        // With no coins the hint opens CoinsActivity with the round state, carrying the level
        // under "nivel" rather than "nivelSuma". With coins it costs one, shows the toast only
        // below level 3, and disables itself so each question gets at most one hint. The lowered
        // count is stored only when coins are next saved on leaving.
        imageButtonRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coins == 0) {
                    Intent intentCoins = new Intent(SumaActivity.this, CoinsActivity.class);
                    intentCoins.putExtra("aciertos", aciertos);
                    intentCoins.putExtra("errores", errores);
                    intentCoins.putExtra("nivel", nivel);
                    intentCoins.putExtra("position", position);
                    intentCoins.putExtra("idioma", idioma);
                    intentCoins.putExtra("coins", coins);
                    startActivity(intentCoins);
                } else {
                    if (nivel < 3) {
                        showMsgCoins();
                    }

                    coins = coins - 1;
                    textViewCoinsS.setText(String.valueOf(coins));
                    imageButtonRS.setEnabled(false);

                    // The right button is found by comparing the shown labels with resultado.
                    // Exactly one label matches, because both wrong options differ from the sum
                    // and from each other.
                    int optUnoS = Integer.parseInt(buttonOptUnoS.getText().toString());
                    int optDosS = Integer.parseInt(buttonOptDosS.getText().toString());
                    int optTresS = Integer.parseInt(buttonOptTresS.getText().toString());

                    Drawable drawable = getResources().getDrawable(R.drawable.button_rounded_help);

                    // Highlight the button holding the correct answer
                    if (optUnoS == resultado) {
                        buttonOptUnoS.setBackground(drawable);
                        buttonOptUnoS.setTextColor(Color.parseColor("#1976D2"));
                    } else if (optDosS == resultado) {
                        buttonOptDosS.setBackground(drawable);
                        buttonOptDosS.setTextColor(Color.parseColor("#1976D2"));
                    } else if (optTresS == resultado) {
                        buttonOptTresS.setBackground(drawable);
                        buttonOptTresS.setTextColor(Color.parseColor("#1976D2"));
                    }

                }

            }
        });


        buttonOptUnoS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option passes its own displayed number to validaRespuesta and disables all
                // three buttons, so only one answer is sent per question.
                int optUnoS = Integer.parseInt(buttonOptUnoS.getText().toString());

                // The select drawable marks the chosen button and stays visible through the pause
                // before the restart.
                Drawable drawable = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptUnoS.setBackground(drawable);

                buttonOptUnoS.setEnabled(false);
                buttonOptDosS.setEnabled(false);
                buttonOptTresS.setEnabled(false);
                validaRespuesta(optUnoS);
            }

        });

        buttonOptDosS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int optDosS = Integer.parseInt(buttonOptDosS.getText().toString());

                Drawable drawable = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptDosS.setBackground(drawable);

                buttonOptUnoS.setEnabled(false);
                buttonOptDosS.setEnabled(false);
                buttonOptTresS.setEnabled(false);
                validaRespuesta(optDosS);
            }
        });

        buttonOptTresS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int optTresS = Integer.parseInt(buttonOptTresS.getText().toString());

                Drawable drawable = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptTresS.setBackground(drawable);

                buttonOptUnoS.setEnabled(false);
                buttonOptDosS.setEnabled(false);
                buttonOptTresS.setEnabled(false);
                validaRespuesta(optTresS);
            }
        });

    }


    /**
     * Compares the tapped number with resultado. Either branch shows a message and, after 1100 ms,
     * restarts with exactly one counter raised, so hits plus misses grows by one per question
     * until the next onCreate sees ten.
     */
    public void validaRespuesta(int respuestaSeleccion) {

        if (respuestaSeleccion == resultado) {

            if (idioma == 0) {
                respuesta = "¡WOW, MUY BIEN!";
            }
            if (idioma == 1) {
                respuesta = "WOW, GREAT!";
            }

            textViewMsg.setText(respuesta);

            textViewMsg.setTextColor(Color.parseColor("#afb42b"));

            // The counters change only inside the delayed task, so the 1100 ms pause shows the
            // message first. Extras are the only way the next question gets the state, because the
            // activity restarts itself with them. finish() keeps question screens from piling up.
            // Once the player has left this screen, nothing more is counted or started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    aciertos = aciertos + 1;
                    Intent intentSuma = new Intent(SumaActivity.this, SumaActivity.class);
                    intentSuma.putExtra("aciertos", aciertos);
                    intentSuma.putExtra("errores", errores);
                    intentSuma.putExtra("nivelSuma", nivel);
                    intentSuma.putExtra("position", position);
                    intentSuma.putExtra("idioma", idioma);
                    intentSuma.putExtra("coins", coins);

                    startActivity(intentSuma);

                    savePreferencesMonedasRestantesDelDiaSuma(coins);
                    finish();
                }
            }, 1100);

        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
            // A wrong answer first vibrates for 500 ms, then shows an orange message; the delayed
            // task below raises errores and leaves aciertos unchanged.
            if (idioma == 0) {
                respuesta = "¡OH NO, INCORRECTO!";
            }
            if (idioma == 1) {
                respuesta = "OH NO, INCORRECT!";
            }

            textViewMsg.setText(respuesta);

            textViewMsg.setTextColor(Color.parseColor("#e65100"));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    errores = errores + 1;
                    Intent intentSuma = new Intent(SumaActivity.this, SumaActivity.class);
                    intentSuma.putExtra("aciertos", aciertos);
                    intentSuma.putExtra("errores", errores);
                    intentSuma.putExtra("nivelSuma", nivel);
                    intentSuma.putExtra("position", position);
                    intentSuma.putExtra("idioma", idioma);
                    intentSuma.putExtra("coins", coins);

                    // Here coins are saved before the restart and in the correct branch after it;
                    // both store the same value, since nothing changes it in between.
                    savePreferencesMonedasRestantesDelDiaSuma(coins);

                    startActivity(intentSuma);
                    finish();
                }
            }, 1100);

        }

    }

    /**
     * Only the last loop pass counts, with j equal to rango, so the result is floor(random *
     * rango) + 1, in 1..rango. From level 50 the range is ten times wider: level 50 gives 1..5000.
     * Level 0 gives rango 0 and always 1. The field num1 is also overwritten as a side effect.
     */
    public int asignaNum1(int valorNivel) {
        int rango;
        if (valorNivel < 50) {
            rango = (valorNivel * 10);
            for (int j = 0; j <= rango; j++) {
                num1 = (int) Math.floor((Math.random() * j) + 1);
            }
        } else {
            rango = ((valorNivel * 10) * 10);
            for (int j = 0; j <= rango; j++) {
                num1 = (int) Math.floor((Math.random() * j) + 1);
            }

        }
        return num1;
    }

    /**
     * Same draw as asignaNum1 but written into num2; the two calls are independent, so both
     * addends can be equal.
     */
    public int asignaNum2(int valorNivel) {

        int rango;
        if (valorNivel < 50) {
            rango = (valorNivel * 10);
            for (int j = 0; j <= rango; j++) {
                num2 = (int) Math.floor((Math.random() * j) + 1);
            }
        } else {
            rango = ((valorNivel * 10) * 10);
            for (int j = 0; j <= rango; j++) {
                num2 = (int) Math.floor((Math.random() * j) + 1);
            }

        }
        return num2;
    }

    /**
     * Builds a new array in argument order, so the caller's first argument (the correct sum) ends
     * up at index 0.
     */
    public int[] agregaValoresArray(int resultadoOp1, int resultadoOp2, int resultadoOp3) {
        int[] arrayResOp = new int[3];
        arrayResOp[0] = resultadoOp1;
        arrayResOp[1] = resultadoOp2;
        arrayResOp[2] = resultadoOp3;
        return arrayResOp;
    }


    // Only the last iteration counts: returns a random index in [0, n)
    public int asignaOrdenArray(int n) {
        // With n = 3 the last pass computes floor(random * 3), so 0, 1 and 2 are equally likely; n
        // = 0 always returns 0.
        int orderInicio = 0;
        for (int i = 0; i <= n; i++) {
            orderInicio = (int) Math.floor((Math.random() * i));
        }
        return orderInicio;
    }

    // Builds the wrong options from the values within 2 of the result
    public int[] asignaAleatorio(int valorResultado) {
        // Worked example: result 7 gives arrayNum {5,6,7,8,9}, then arrayNumOp {5,6,8,9}. The four
        // slots always fill, because exactly one of the five values equals the result. The
        // smallest sum, 2, gives {0,1,3,4}.
        int[] valoresOpciones;
        int rangoMayor = valorResultado + 2;

        int[] arrayNum = new int[5];
        int k = 0;
        for (int l = (valorResultado - 2); l <= rangoMayor; l++) {
            arrayNum[k] = l;
            k++;
        }

        int[] arrayNumOp = new int[4];
        int m = 0;
        for (int n = 0; n <= arrayNum.length - 1; n++) {
            int valorArrayNum = arrayNum[n];
            if (valorArrayNum != valorResultado) {
                arrayNumOp[m] = valorArrayNum;
                m++;
            }
        }

        valoresOpciones = tombolaOpciones(arrayNumOp);
        return valoresOpciones;
    }

    // Picks two distinct entries at random, retrying until they differ
    public int[] tombolaOpciones(int[] arrayNumOp) {
        // Each loop's last pass multiplies by 4, so each index is 0..3 with equal odds. Equal
        // indexes (a 1 in 4 chance per try) call the method again for a fresh draw, so the two
        // results are always different entries. The input must have at least four entries.
        int[] opciones = new int[2];
        int opcion1 = 0;
        int opcion2 = 0;

        for (int tombola1 = 0; tombola1 <= 4; tombola1++) {
            opcion1 = (int) Math.floor((Math.random() * tombola1));
        }

        for (int tombola2 = 0; tombola2 <= 4; tombola2++) {
            opcion2 = (int) Math.floor((Math.random() * tombola2));
        }

        if (opcion1 == opcion2)
            opciones = tombolaOpciones(arrayNumOp);
        else {
            opciones[0] = arrayNumOp[opcion1];
            opciones[1] = arrayNumOp[opcion2];
        }
        return opciones;
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity and saves coins first, so spent hints are kept. Hits
        // and misses are dropped, since they exist only in the extras.
        Intent intent = new Intent(this, MainActivity.class);
        savePreferencesMonedasRestantesDelDiaSuma(coins);
        startActivity(intent);
        finish();
    }

    public void saveDiaJugadoSuma() {
        // The date is stored as dd/MM/yyyy text using the device's default time zone, so it
        // changes at local midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String diaJugado = dateFormat.format(date);
        SharedPreferences.Editor editor = diaJugadoSumaPreferences.edit();
        editor.putString("diaJugadoSuma", diaJugado);
        // commit() writes to storage before returning; apply() then queues the same edits again.
        editor.commit();
        editor.apply();
    }

    public void savePreferencesMonedasRestantesDelDiaSuma(int monedasRestantesDelDiaSuma) {
        SharedPreferences.Editor editor = monedasRestantesDelDiaSumaPreferences.edit();
        // The value is stored as given, with no range check, under a single key shared by every
        // save in this screen.
        editor.putInt("monedasRestantesDelDiaSuma", monedasRestantesDelDiaSuma);
        editor.commit();
        editor.apply();
    }

    /**
     * Both messages are short toasts tied to the application context; an idioma other than 0 or 1
     * shows nothing, though the coin is still spent.
     */
    public void showMsgCoins() {

        if (idioma == 0) {
            Toast.makeText(getApplicationContext(), "¡La ayuda te costó una moneda!", Toast.LENGTH_SHORT).show();
        }
        if (idioma == 1) {
            Toast.makeText(getApplicationContext(), "¡Hints cost you a coin!", Toast.LENGTH_SHORT).show();
        }

    }

}
