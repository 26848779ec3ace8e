/*
 * Runs one round of a multiplication quiz per activity instance: it reads the running hits,
 * misses, level, language and coins from the launching intent, shows two random factors and three
 * answer buttons, and relaunches itself with updated counts after each answer. Round state is
 * carried between instances in intent extras, so each answer starts a fresh instance and finishes
 * the current one. When hits plus misses reach 10, the screen hands off to CalificacionActivity.
 * The shared "Preference" file holds the play date, remaining coins, last level and champion name.
 * A help button spends a coin to highlight the correct answer, or opens CoinsActivity when no
 * coins are left.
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

public class MultiplicacionActivity extends AppCompatActivity {

    private int num1;
    private int num2;
    private int idioma;
    private int coins;
    private int aciertos;
    private int errores;
    private int nivel;
    private String respuesta;
    private int position;
    private int resultado;
    private int resultadoOp1;
    private int resultadoOp2;
    private int resultadoOp3;
    /**
     * Index from 0 to 2 into arrayResOp whose value goes on the first button; it also fixes the
     * order of the other two buttons.
     */
    private int orderInicio;
    /**
     * The two wrong answers chosen by asignaAleatorio; neither ever equals resultado.
     */
    private int[] resOpciones;
    /**
     * Holds the correct answer at index 0 and the two wrong answers at indexes 1 and 2, before any
     * shuffling onto the buttons.
     */
    private int[] arrayResOp;
    private int totalRespuestas;
    /**
     * Level stored in preferences; when it is above 1, it replaces the level that came in the
     * intent.
     */
    private int ultimoNivelMulti;
    /**
     * Stays null when no champion name has been stored, and the subtitle checks below allow for
     * that.
     */
    private String campeon;

    private TextView textViewNivelNumM;
    private TextView textViewAcNumM;
    private TextView textViewErrorNumM;
    private TextView textViewNivelM;
    private TextView textViewAcM;
    private TextView textViewErrorM;
    private TextView textViewNum1M;
    private TextView textViewNum2M;
    private TextView textViewCoinsM;
    private TextView textViewMsg;
    private TextView textViewReinicioM;
    private Button buttonOptUnoM;
    private Button buttonOptDosM;
    private Button buttonOptTresM;
    private ImageButton imageButtonRM;
    /**
     * All four preference fields are opened on the same "Preference" file, so they read and write
     * one shared store under different keys.
     */
    private SharedPreferences ultimoNivelMultiPreferences;
    private SharedPreferences campeonPreferences;
    private SharedPreferences diaJugadoMultiPreferences;
    private SharedPreferences monedasRestantesDelDiaMultiPreferences;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Locks the screen to portrait before the layout is inflated.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacion);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adViewMulti);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //fin de control de publicidad

        resOpciones = new int[2];
        arrayResOp = new int[3];

        // Recibe datos intent
        // Every launch must carry extras, since getExtras returns null when there are none.
        Bundle bundle = this.getIntent ().getExtras ();
        // Bundle.getInt returns 0 for an absent key, so a launch without counts starts with zero
        // hits and misses.
        aciertos = bundle.getInt ("aciertos");
        errores = bundle.getInt ("errores");
        // Level is read under the key "nivelMulti", the same key this screen and
        // CalificacionActivity use when passing it on.
        nivel = bundle.getInt ("nivelMulti");
        position = bundle.getInt ("position");
        idioma = bundle.getInt ("idioma");
        coins = bundle.getInt ("coins");

        /*identificadori ID Botones*/

        imageButtonRM = findViewById (R.id.imageButtonRM);
        textViewCoinsM = findViewById (R.id.textViewCoinsM);

        textViewNivelNumM = findViewById (R.id.textViewNivelNumM);
        textViewAcNumM = findViewById (R.id.textViewAcNumM);
        textViewErrorNumM = findViewById (R.id.textViewErrorNumM);
        textViewNum1M = findViewById (R.id.textViewNum1M);
        textViewNum2M = findViewById (R.id.textViewNum2M);
        textViewMsg = findViewById (R.id.textViewMsg);
        textViewReinicioM = findViewById (R.id.textViewReinicio);

        textViewNivelM = findViewById (R.id.textViewNivel);
        textViewAcM = findViewById (R.id.textViewAc);
        textViewErrorM = findViewById (R.id.textViewError);

        buttonOptUnoM = findViewById (R.id.optUnoM);
        buttonOptDosM = findViewById (R.id.optDosM);
        buttonOptTresM = findViewById (R.id.optTresM);



        //inicio sharedPreferences
        diaJugadoMultiPreferences = getSharedPreferences ("Preference", MODE_PRIVATE);
        // Stamps today's date each time the activity is created, which means once per question.
        saveDiaJugadoMulti ();

        ultimoNivelMultiPreferences = getSharedPreferences ("Preference", MODE_PRIVATE);
        // The default is the field's initial value of 0, so with nothing stored the level from the
        // intent is kept.
        ultimoNivelMulti = ultimoNivelMultiPreferences.getInt ("ultimoNivelMulti",ultimoNivelMulti);

        monedasRestantesDelDiaMultiPreferences= getSharedPreferences ("Preference", MODE_PRIVATE);
        // Writes the coin count from the intent back to preferences at the start of every round.
        savePreferencesMonedasRestantesDelDiaMulti (coins);

        campeonPreferences = getSharedPreferences ("Preference", MODE_PRIVATE);
        campeon = campeonPreferences.getString ("campeonVigenteMulti",campeon);

        //fin SharedPreferences

        if(ultimoNivelMulti>1) nivel = ultimoNivelMulti;

        //Muestra boton flecha atras
        this.getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        textViewCoinsM.setText (String.valueOf(coins));

        // Value 0 selects Spanish texts and 1 selects English; any other value leaves the layout's
        // own texts and the action bar title unchanged.
        if (idioma == 0) {
            this.getSupportActionBar ().setTitle ("MULTIPLICACION");

            // A subtitle is shown only when a non-empty champion name is stored; otherwise it is
            // cleared.
            if (campeon!=null && !campeon.equals ("") && !campeon.isEmpty ()){
                this.getSupportActionBar ().setSubtitle ("SUPERHÉROE: "+campeon);
             }else{
                this.getSupportActionBar ().setSubtitle ("");
            }

            textViewReinicioM.setText ("Ayúda!");
            textViewNivelM.setText ("Nivel: ");
            textViewAcM.setText ("Aciertos: ");
            textViewErrorM.setText (" Errores: ");
        }
        if (idioma == 1) {
            this.getSupportActionBar ().setTitle ("MULTIPLICATION");

            if (campeon!=null && !campeon.equals ("") && !campeon.isEmpty ()){
                this.getSupportActionBar ().setSubtitle ("SUPERHERO: "+campeon);
            }else{
                this.getSupportActionBar ().setSubtitle ("");
            }

            textViewReinicioM.setText ("Hints!");
            textViewNivelM.setText ("Level: ");
            textViewAcM.setText ("Hits: ");
            textViewErrorM.setText ("Misses: ");
        }

        textViewNivelNumM.setText (String.valueOf (nivel));
        // Hits are shown out of 10 because a set ends after ten answers, counting both hits and
        // misses.
        textViewAcNumM.setText (String.valueOf (aciertos) + "/10");
        textViewErrorNumM.setText (String.valueOf (errores));

        /* Validar si se hacen 10 respuesas ir a pantalla de calificacion*/
        totalRespuestas = (aciertos + errores);
        // finish() only schedules closing, so onCreate keeps running and still sets up the numbers
        // and listeners below before the activity goes away.
        if (totalRespuestas ==10){
            Intent i = new Intent(MultiplicacionActivity.this,CalificacionActivity.class);
            i.putExtra("aciertos",aciertos);
            // The grading screen receives hits, level, position, language and coins, but not the
            // miss count.
            i.putExtra("nivelMulti",nivel);
            i.putExtra("position",position);
            i.putExtra("idioma",idioma);
            i.putExtra("coins",coins);
            savePreferencesMonedasRestantesDelDiaMulti (coins);
            startActivity(i);
            finish ();

            /* Fin calificion*/
        }

        //Asigna numeros en base al nivel

        num1 = asignaNum1(nivel);
        num2 = asignaNum2(nivel);

        textViewNum1M.setText (String.valueOf (num1));
        textViewNum2M.setText (String.valueOf (num2));


        //multiplica resultado

        resultado = num1 * num2;
        // Example: for 4 × 3 = 12 the wrong answers are two distinct values picked from 10, 11, 13
        // and 14.
        resOpciones    = asignaAleatorio (resultado);
        resultadoOp1 = resultado;
        resultadoOp2 = resOpciones[0];
        resultadoOp3 = resOpciones[1];
        arrayResOp    = agregaValoresArray (resultadoOp1, resultadoOp2, resultadoOp3);

        // Ordena valores del array aleatoriamente
        orderInicio = asignaOrdenArray (3);
        // Placement by orderInicio: with 0 the buttons show the array in order, so the correct
        // answer is on button one. With 1 they show indexes 1, 0 and 2, so it is on button two.
        // With 2 they show 2, 1 and 0, so it is on button three.
        buttonOptUnoM.setText (String.valueOf (arrayResOp[orderInicio]));

        // Orden de valores
        if(orderInicio==2){
            buttonOptDosM.setText (String.valueOf (arrayResOp[orderInicio - 1]));
            buttonOptTresM.setText (String.valueOf (arrayResOp[orderInicio - 2]));
        }

        if(orderInicio==1){
            buttonOptDosM.setText (String.valueOf (arrayResOp[orderInicio - 1]));
            buttonOptTresM.setText (String.valueOf (arrayResOp[orderInicio + 1]));
        }

        if(orderInicio==0){
            buttonOptDosM.setText (String.valueOf (arrayResOp[orderInicio + 1]));
            buttonOptTresM.setText (String.valueOf (arrayResOp[orderInicio + 2]));
        }

        // ** Botón AYUDA**

        imageButtonRM.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                // With no coins, the player is sent to CoinsActivity, which receives the level
                // under the key "nivel". This activity is not finished, so it stays on the back
                // stack.
                if (coins==0){

                    Intent i = new Intent(MultiplicacionActivity.this,CoinsActivity.class);
                    i.putExtra("aciertos",aciertos);
                    i.putExtra("errores",errores);
                    i.putExtra("nivel",nivel);
                    i.putExtra("position",position);
                    i.putExtra("idioma",idioma);
                    i.putExtra("coins",coins);
                    startActivity(i);
                }

                else {
                    // The cost toast appears only below level 3, but a coin is charged at every
                    // level.
                    if (nivel<3){
                        showMsgCoins();
                    }

                    coins = coins - 1;
                    textViewCoinsM.setText (String.valueOf (coins));
                    // Disabling the help button limits spending to one coin per question.
                    imageButtonRM.setEnabled (false);

                    // Each button text was set from an int with String.valueOf in onCreate, so
                    // parsing it back gives the number shown.
                    int respuestaUnoBtn = Integer.parseInt (buttonOptUnoM.getText ().toString ());
                    int respuestaDosBtn = Integer.parseInt (buttonOptDosM.getText ().toString ());
                    int respuestaTresBtn =Integer.parseInt (buttonOptTresM.getText ().toString ());

                    Drawable myDrawableHelp = getResources().getDrawable(R.drawable.button_rounded_help);

                        // The wrong answers are never equal to resultado, so only one button can
                        // match and be highlighted.
                        if (respuestaUnoBtn == resultado) {
                            buttonOptUnoM.setBackground (myDrawableHelp);
                            buttonOptUnoM.setTextColor (Color.parseColor ("#1976D2"));

                        } else if (respuestaDosBtn == resultado) {
                            buttonOptDosM.setBackground (myDrawableHelp);
                            buttonOptDosM.setTextColor (Color.parseColor ("#1976D2"));

                        } else if (respuestaTresBtn == resultado) {
                            buttonOptTresM.setBackground (myDrawableHelp);
                            buttonOptTresM.setTextColor (Color.parseColor ("#1976D2"));
                        }
                }
            }
        });

        // ** Botón UNO**
        buttonOptUnoM.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                int respuestaElegida = Integer.parseInt (buttonOptUnoM.getText ().toString ());
                // Disabling all three buttons keeps a second answer from being scored during the
                // delay.
                Drawable myDrawableSelect = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptUnoM.setBackground (myDrawableSelect);
                buttonOptUnoM.setEnabled (false);
                buttonOptDosM.setEnabled (false);
                buttonOptTresM.setEnabled (false);

                validaRespuesta(respuestaElegida);
            }
        });

        // ** Botón DOS**
        buttonOptDosM.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                int respuestaElegida = Integer.parseInt (buttonOptDosM.getText ().toString ());
                Drawable myDrawableSelect = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptDosM.setBackground (myDrawableSelect);
                buttonOptDosM.setEnabled (false);
                buttonOptUnoM.setEnabled (false);
                buttonOptTresM.setEnabled (false);

                validaRespuesta(respuestaElegida);
            }
        });

        // ** Botón TRES**
        buttonOptTresM.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                int respuestaElegida = Integer.parseInt (buttonOptTresM.getText ().toString ());
                Drawable myDrawableSelect = getResources().getDrawable(R.drawable.button_rounded_select);
                buttonOptTresM.setBackground (myDrawableSelect);
                buttonOptTresM.setEnabled (false);
                buttonOptUnoM.setEnabled (false);
                buttonOptDosM.setEnabled (false);

                validaRespuesta(respuestaElegida);
            }
        });

    }

    /**
     * Compares the chosen number with resultado, shows a message in the current language and,
     * after 1100 ms, restarts this activity with one more hit or one more miss. The coins passed
     * on include any coin spent on help during this question.
     */
    public void validaRespuesta(int respuestaElegida) {

        if (respuestaElegida == resultado) {
            if (idioma == 0) {
                respuesta = "¡WOW, MUY BIEN!";
            }
            if (idioma == 1) {
                respuesta = "WOW, GREAT!";
            }
            textViewMsg.setText (respuesta);
            textViewMsg.setTextColor (Color.parseColor ("#afb42b"));

            //retardor de tiempo tipo switch
            new Handler ().postDelayed (new Runnable () {
                @Override
                public void run() {

                    // The count is increased inside the delayed task, so it changes only when the
                    // next round starts; once the player has left this screen, nothing is done.
                    if (isFinishing ()) {
                        return;
                    }
                    aciertos++;
                    // Launching this same class with the updated extras is how the next question
                    // is produced; all values are rebuilt in the new instance's onCreate.
                    Intent i = new Intent(MultiplicacionActivity.this,MultiplicacionActivity.class);
                    i.putExtra("aciertos",aciertos);
                    i.putExtra("errores",errores);
                    i.putExtra("nivelMulti",nivel);
                    i.putExtra("position",position);
                    i.putExtra("idioma",idioma);
                    i.putExtra("coins",coins);
                    startActivity(i);
                    // Coins are persisted again just before this instance closes, so the stored
                    // count includes a coin spent on help.
                    savePreferencesMonedasRestantesDelDiaMulti (coins);
                    finish();
                }
            }, 1100);

        } else {
            //Vibracion
            Vibrator vibrator = (Vibrator) getSystemService(MultiplicacionActivity.VIBRATOR_SERVICE);
            // A 500 ms vibration marks a wrong answer before the message is shown.
            vibrator.vibrate (500);

            if (idioma == 0) {
                respuesta = "¡OH NO, INCORRECTO!";
            }
            if (idioma == 1) {
                respuesta = "OH NO, INCORRECT!";
            }
            textViewMsg.setText (respuesta);
            textViewMsg.setTextColor (Color.parseColor ("#e65100"));

            //retardor de tiempo tipo switch
            new Handler ().postDelayed (new Runnable () {
                @Override
                public void run() {
                    if (isFinishing ()) {
                        return;
                    }
                    // A miss is counted in the delayed task, in the same way as a hit in the other
                    // branch.
                    errores++;
                    Intent i = new Intent(MultiplicacionActivity.this,MultiplicacionActivity.class);
                    i.putExtra("aciertos",aciertos);
                    i.putExtra("errores",errores);
                    i.putExtra("nivelMulti",nivel);
                    i.putExtra("position",position);
                    i.putExtra("idioma",idioma);
                    i.putExtra("coins",coins);
                    savePreferencesMonedasRestantesDelDiaMulti (coins);
                    startActivity(i);
                    finish();
                }
            }, 1100);
        }
    }

    /**
     * The correct answer must be passed first: onCreate relies on index 0 being the correct
     * answer.
     */
    public int[] agregaValoresArray(int resultadoOp1, int resultadoOp2, int resultadoOp3) {

        return new int[]{resultadoOp1, resultadoOp2, resultadoOp3};
    }

    /**
     * Builds the five consecutive values resultado-2 to resultado+2, removes resultado itself and
     * returns two distinct values from the four that remain.
     */
    public int[] asignaAleatorio(int resultado){

        int[] arrayRnd = new int[5];
        int rsNumero =0;
        int[] optionNumbers = new int[4];
        int t=0;


        // Example: resultado 12 fills arrayRnd with 10, 11, 12, 13, 14.
        for(int i=resultado-2; i <=resultado+2; i++){
            arrayRnd[rsNumero] = i; //Arreglo de valores aleatorios
            rsNumero++;
        }

        for(int i=0; i <=arrayRnd.length-1; i++){

            // quitar valor real de las opciones
            int valor =  arrayRnd[i];
            // Exactly one of the five values equals resultado, so the four slots of optionNumbers
            // are filled exactly.
            if(valor!=resultado){
                optionNumbers[t] = valor;
                t++;
            }
        }

        return tombolaOpciones(optionNumbers);
    }

    /**
     * Returns two entries from optionNumbers at different indexes, calling itself again until the
     * two random indexes differ.
     */
    public int[] tombolaOpciones(int[] optionNumbers)
    {
        int[] opciones = new int[2];
        int indiceOpc1 =0;
        int indiceOpc2 =0;

        // Each pass overwrites the index, so only the last pass with k = 4 counts, giving an index
        // from 0 to 3.
        for(int k=0; k <=4; k++){
            indiceOpc1 = (int) (Math.floor (Math.random () * k));
        }

        for(int k=0; k <=4; k++){
            indiceOpc2 = (int)(Math.floor (Math.random () * k));
        }

        // Two indexes from 0 to 3 match with probability 1/4, so on average about 4/3 calls are
        // needed.
        if(indiceOpc1==indiceOpc2){
            opciones =  tombolaOpciones(optionNumbers);
        }
        else{
            opciones[0] = optionNumbers[indiceOpc1];
            opciones[1] = optionNumbers[indiceOpc2];
        }

        return opciones;
    }

    /**
     * Only the last pass, with j equal to limite, decides the result: floor(random × limite). For
     * limite 3 this gives 0, 1 or 2.
     */
    public int asignaOrdenArray(int limite){
        int randomOrd=0;
        for(int j=0; j <=limite; j++){
            randomOrd = (int)(Math.floor (Math.random () * j));

        }

        return randomOrd;
    }

    /**
     * Only the last pass counts, with k = nivel × 10, so the factor ranges from 1 to nivel × 10.
     * Example: level 2 gives 1 to 20. The value is also stored in the num1 field.
     */
    public int asignaNum1(int nivel){

        if(nivel<50){
            for(int k=0; k <=(nivel*10); k++){
                num1 = (int)(Math.floor (Math.random () * k + 1));
            }
        }else {
            // From level 50 upward the range grows a hundredfold: level 50 gives 1 to 5000.
            for(int k=0; k <=(nivel*10*10); k++){
                num1 = (int) (Math.floor (Math.random () * k + 1));

            }
        }

        return num1;
    }

    /**
     * Uses the same range rule as asignaNum1 and likewise also stores its value in the num2 field.
     */
    public int asignaNum2(int nivel){

        if(nivel<50){
            for(int k=0; k <=(nivel*10); k++){
                num2 = (int)(Math.floor (Math.random () * k + 1));
            }
        }else {
            for(int k=0; k <=(nivel*10*10); k++){
                num2 = (int) (Math.floor (Math.random () * k + 1));

            }
        }

        return num2;
    }

    /**
     * Back returns to MainActivity and finishes this screen. Only the coin count is saved; hits
     * and misses for the set are not kept.
     */
    @Override
    public void onBackPressed() {
        Intent i= new Intent (MultiplicacionActivity.this, MainActivity.class);
        savePreferencesMonedasRestantesDelDiaMulti (coins);
        startActivity (i);
        finish ();

    }

    // SHAREPOREFERENCES
    public void saveDiaJugadoMulti(){

        // The date is stored as text in day/month/year form, for example 05/03/2024.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());

        SharedPreferences.Editor editor = diaJugadoMultiPreferences.edit();
        editor.putString( "diaJugadoMulti", currentDateandTime);
        // commit writes the edit synchronously, and apply then queues the same editor's state for
        // another asynchronous write.
        editor.commit();
        editor.apply();
    }

    /**
     * The parameter shadows the coins field, so the value stored is whatever count the caller
     * passes.
     */
    public void savePreferencesMonedasRestantesDelDiaMulti(int coins){

        SharedPreferences.Editor editor = monedasRestantesDelDiaMultiPreferences.edit();
        editor.putInt( "monedasRestantesDelDiaMulti",coins );
        editor.commit();
        editor.apply();
    }

    /**
     * Shows the coin-cost notice in Spanish for language 0 or English for language 1; any other
     * value shows nothing.
     */
    public void showMsgCoins(){

        if (idioma == 0) Toast.makeText(getApplicationContext(), "¡La ayuda te costó una moneda!", Toast.LENGTH_SHORT).show();
        if (idioma == 1) Toast.makeText(getApplicationContext(), "¡Hints cost you a coin!", Toast.LENGTH_SHORT).show();
    }
}
