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

import java.text.SimpleDateFormat;
import java.util.Date;

//SUMSUM Operación RESTA
public class RestaActivity extends AppCompatActivity {

    /**
     * Correct and wrong answers in the current round of ten. Each question is a fresh instance of
     * this activity, so both counts travel through the intent on every relaunch.
     */
    private int aciertos;
    private int errores;
    private int nivel;
    /**
     * Level read from the "ultimoNivelResta" key. It starts at 0, and that 0 is also the default
     * handed to getInt when the key is missing.
     */
    private int ultimoNivelResta;
    private int position;
    private int totalRespuestas;
    private int num1;
    private int num2;
    private int resultado;
    private int resultadoOp1;
    private int resultadoOp2;
    private int resultadoOp3;
    private int idioma;
    private int coins;

    /**
     * Two distractors picked by asignaAleatorio.
     */
    private int[] resOpciones = new int[2];
    /**
     * Answer choices. Index 0 always holds the correct result and indices 1 and 2 hold
     * distractors; the button layout in onCreate depends on this order.
     */
    private int[] arrayResOp = new int[3];

    /**
     * Starting index for the button layout, always 0, 1 or 2.
     */
    private int orderInicio;
    private String respuesta;
    private String campeon;
    private TextView textViewCoinsR;
    private TextView textViewNivelNumR;
    private TextView textViewNivelR;
    private TextView textViewAcNumR;
    private TextView textViewAcR;
    private TextView textViewErrorNumR;
    private TextView textViewErrorR;
    private TextView textViewNum1R;
    private TextView textViewNum2R;
    private TextView textViewMsg;
    private TextView textViewReinicioR;

    private Button buttonOptUnoR;
    private Button buttonOptDosR;
    private Button buttonOptTresR;

    private ImageButton imageButtonRR;

    private SharedPreferences ultimoNivelRestaPreferences;
    private SharedPreferences monedasRestantesDelDiaRestaPreferences;
    private SharedPreferences campeonPreferences;
    private SharedPreferences diaJugadoRestaPreferences;

    private AdView mAdView;

    /**
     * Builds one subtraction question per instance. It restores the round state from the intent,
     * picks the operands and wires the hint and answer buttons. Each answer relaunches this
     * activity with updated counts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientación de pantalla.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resta);

        //ID BANNER ADD SUN SUM
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        //ADD
        mAdView = findViewById(R.id.adViewResta);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Rescata vríables de MainActivity
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, so the first question of a round starts with zero
        // hits and zero misses.
        aciertos = bundle.getInt("aciertos");
        errores = bundle.getInt("errores");
        nivel = bundle.getInt("nivelResta");
        position = bundle.getInt("position");
        idioma = bundle.getInt("idioma");
        //Obtiene la monedas restantes
        coins = bundle.getInt("coins");

        imageButtonRR = findViewById(R.id.imageButtonRR);
        textViewCoinsR = findViewById(R.id.textViewCoinsR);
        textViewNivelNumR = findViewById(R.id.textViewNivelNumR);
        textViewAcNumR = findViewById(R.id.textViewAcNumR);
        textViewErrorNumR = findViewById(R.id.textViewErrorNumR);
        textViewNum1R = findViewById(R.id.textViewNum1R);
        textViewNum2R = findViewById(R.id.textViewNum2R);
        textViewMsg = findViewById(R.id.textViewMsg);
        textViewReinicioR = findViewById(R.id.textViewReinicio);
        textViewNivelR = findViewById(R.id.textViewNivel);
        textViewAcR = findViewById(R.id.textViewAc);
        textViewErrorR = findViewById(R.id.textViewError);
        buttonOptUnoR = findViewById(R.id.optUnoR);
        buttonOptDosR = findViewById(R.id.optDosR);
        buttonOptTresR = findViewById(R.id.optTresR);

        //Recupera la información guardada - día que se jugó el nivel restar/sumar
        diaJugadoRestaPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        saveDiaJugadoResta();

        //Recupera la información guardada - nivel restar/sumar
        ultimoNivelRestaPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        ultimoNivelResta = ultimoNivelRestaPreferences.getInt("ultimoNivelResta", ultimoNivelResta);

        //Recupera la información guardada - monedas restantes del día
        monedasRestantesDelDiaRestaPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        //Guarda coins en las preferencias.
        savePreferencesMonedasRestantesDelDiaResta(coins);

        //Recupera la información guardada - superhéroe
        campeonPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // getString returns the null default when nothing is stored, and the subtitle check below
        // handles that case.
        campeon = campeonPreferences.getString("campeonVigenteResta", campeon);

        //Si el usuario sale y regresa tiene preferencia al nivel más alto
        if(ultimoNivelResta >1){
            // The stored level replaces the intent's level whenever it is above 1, even when the
            // intent carried a higher level.
            nivel=ultimoNivelResta;
        }

        //Obtiene la Toolbar de la aplicación
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Coloca valores en los campos correspondientes
        textViewCoinsR.setText(String.valueOf(coins));

        //Español
        if(idioma == 0) {
            // Only idioma 0 and 1 set texts here; any other value keeps the layout's own texts.
            getSupportActionBar().setTitle("RESTA");
            // The null test must come first, because equals and isEmpty would throw on null.
            if(campeon != null && !campeon.equals("") && !campeon.isEmpty()){
                getSupportActionBar().setSubtitle("SUPERHÉROE: "+campeon);
            }
            else{
                getSupportActionBar().setSubtitle("");
            }
            textViewReinicioR.setText("Ayúda!");
            textViewNivelR.setText("Nivel: ");
            textViewAcR.setText("Aciertos: ");
            textViewErrorR.setText(" Errores: ");
        }
        //Inglés
        if(idioma == 1) {
            getSupportActionBar().setTitle("SUBTRACTION");
            if(campeon != null && !campeon.equals("") && !campeon.isEmpty()){
                getSupportActionBar().setSubtitle("SUPERHERO: "+campeon);
            }
            else{
                getSupportActionBar().setSubtitle("");
            }
            textViewReinicioR.setText("Hints!");
            textViewNivelR.setText("Level: ");
            textViewAcR.setText("Hits: ");
            textViewErrorR.setText("Misses: ");
        }

        textViewNivelNumR.setText(String.valueOf(nivel));
        // A round ends after ten answers, so ten is the most hits possible.
        textViewAcNumR.setText(String.valueOf(aciertos)+"/"+10);
        textViewErrorNumR.setText(String.valueOf(errores));

        totalRespuestas = aciertos + errores;

        //Valida total de preguntas contestadas
        if(totalRespuestas == 10){
            // At ten answers the grade screen opens, receiving the level under the same
            // "nivelResta" key this activity reads, and this screen closes.
            Intent i = new Intent(this,  CalificacionActivity.class);
            i.putExtra("aciertos", aciertos);
            i.putExtra("nivelResta", nivel);
            i.putExtra("position", position);
            i.putExtra("idioma", idioma);
            i.putExtra("coins", coins);
            //Guarda coins en las preferencias.
            savePreferencesMonedasRestantesDelDiaResta(coins);
            startActivity(i);
            finish();
        }

        //Asigna numero 1 aleatoriamente
        num1 = asignaNum1(nivel);
        //Asigna numero 2 aleatoriamente
        num2 = asignaNum2(nivel);

        //Validación para qué el número 1 siempre sea mayor al número 2.
        if(num1 < num2){
            // Operands are ordered so the difference is never negative.
            int temp;
            temp = num2;
            num2 = num1;
            num1 = temp;
        }
        else if(num1 == num2){
            // On a tie num1 is raised by one, so resultado is always at least 1 and num1 can
            // exceed the level's range by one. For example, 12 and 12 become 13 - 12 = 1.
            num1 = num1+1;
        }

        textViewNum1R.setText(String.valueOf(num1));
        textViewNum2R.setText(String.valueOf(num2));

        resultado = num1-num2;
        //Se asignan y reciben valores al llamar al método
        resOpciones = asignaAleatorio(resultado);
        // The correct result takes slot 0. asignaAleatorio never returns it, so exactly one button
        // shows it.
        resultadoOp1 = resultado;
        resultadoOp2= resOpciones[0];
        resultadoOp3 = resOpciones[1];
        arrayResOp = agregaValoresArray(resultadoOp1, resultadoOp2, resultadoOp3);

        //Asigna el orden aleatorio de colocación para los valores dentro del array
        orderInicio = asignaOrdenArray(3);
        //Asigna los a los botones en orden aleatorio
        buttonOptUnoR.setText(String.valueOf(arrayResOp[orderInicio]));

        //Validación del posible orden de los valores del array en los respectivos botones.
        if(orderInicio == 2){
            // orderInicio maps array indices onto buttons one to three: 0 gives 0,1,2; 1 gives
            // 1,0,2; 2 gives 2,1,0. The correct answer therefore lands on button one, two or three
            // with equal chance.
            buttonOptDosR.setText(String.valueOf(arrayResOp[orderInicio-1]));
            buttonOptTresR.setText(String.valueOf(arrayResOp[orderInicio-2]));

        }

        if(orderInicio == 1) {
            buttonOptDosR.setText(String.valueOf(arrayResOp[orderInicio-1]));
            buttonOptTresR.setText(String.valueOf(arrayResOp[orderInicio+1]));
        }

        if(orderInicio == 0){
            buttonOptDosR.setText(String.valueOf(arrayResOp[orderInicio+1]));
            buttonOptTresR.setText(String.valueOf(arrayResOp[orderInicio+2]));
        }

        //Si presiona el botón de reiníciar/pista.
        imageButtonRR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Valida si cuenta con coins restantes
                if(coins == 0){
                    // With no coins the hint opens CoinsActivity instead. The level goes under
                    // "nivel" here, not "nivelResta", and this activity is not finished.
                    Intent j = new Intent(RestaActivity.this, CoinsActivity.class);
                    j.putExtra("aciertos", aciertos);
                    j.putExtra("errores", errores);
                    j.putExtra("nivel", nivel);
                    j.putExtra("position", position);
                    j.putExtra("idioma", idioma);
                    j.putExtra("coins", coins);
                    startActivity(j);
                }
                else{
                    //Mensaje emergente si el nivel es menor a 3 (tres)
                    if(nivel < 3){
                        // The toast shows only below level 3, but the coin is deducted at every
                        // level. The new count stays in memory until an answer or the back key
                        // saves it.
                        showMsgCoins();
                    }
                    //Resta el coin por ayuda.
                    coins = coins -1;
                    //Actualiza el valor en pantalla de los coins restantes del día
                    textViewCoinsR.setText(String.valueOf(coins));
                    imageButtonRR.setEnabled(false);

                    //Valida los valores de los botones para cambiar su fondo y colocar
                    //la respuesta correcta el botón correspondiente
                    int opcion1 = Integer.parseInt(buttonOptUnoR.getText().toString());
                    // Values are read back from the button texts. Distractors never equal
                    // resultado, so exactly one branch below matches.
                    int opcion2 = Integer.parseInt(buttonOptDosR.getText().toString());
                    int opcion3 = Integer.parseInt(buttonOptTresR.getText().toString());

                    Drawable button_help = getResources().getDrawable(R.drawable.button_rounded_help);
                    //Valide resultado con el valor en cada botón
                    if(opcion1 == resultado){
                        buttonOptUnoR.setBackground(button_help);
                        buttonOptUnoR.setTextColor(Color.parseColor("#1976D2"));
                    } else if(opcion2 == resultado){
                        buttonOptDosR.setBackground(button_help);
                        buttonOptDosR.setTextColor(Color.parseColor("#1976D2"));
                    } else if(opcion3 == resultado){
                        buttonOptTresR.setBackground(button_help);
                        buttonOptTresR.setTextColor(Color.parseColor("#1976D2"));
                    }
                }
            }
        });

        buttonOptUnoR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Recuperamos la selección del usuario
                int elegido = Integer.parseInt(buttonOptUnoR.getText().toString());
                // All three buttons are disabled so the answer cannot be sent again or switched.
                Drawable button_select = getResources().getDrawable(R.drawable.button_rounded_select);
                //Validación de seguridad, para que no se pueda cambiar la respuesta
                //Una vez que la ha elegido el usuario
                buttonOptUnoR.setBackground(button_select);
                buttonOptUnoR.setEnabled(false);
                buttonOptDosR.setEnabled(false);
                buttonOptTresR.setEnabled(false);
                //Método para validar la elección.
                validaRespuesta(elegido);
            }
        });
        buttonOptDosR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Recuperamos la selección del usuario
                int elegido = Integer.parseInt(buttonOptDosR.getText().toString());
                // Same as option one: the other buttons are disabled before validation.
                Drawable button_select = getResources().getDrawable(R.drawable.button_rounded_select);
                //Validación de seguridad, para que no se pueda cambiar la respuesta
                //Una vez que la ha elegido el usuario
                buttonOptDosR.setBackground(button_select);
                buttonOptDosR.setEnabled(false);
                buttonOptUnoR.setEnabled(false);
                buttonOptTresR.setEnabled(false);

                //Método para validar la elección.
                validaRespuesta(elegido);
            }
        });
        buttonOptTresR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Recuperamos la selección del usuario
                int elegido = Integer.parseInt(buttonOptTresR.getText().toString());
                // Same as option one: the other buttons are disabled before validation.
                Drawable button_select = getResources().getDrawable(R.drawable.button_rounded_select);
                //Validación de seguridad, para que no se pueda cambiar la respuesta
                //Una vez que la ha elegido el usuario
                buttonOptTresR.setBackground(button_select);
                buttonOptTresR.setEnabled(false);
                buttonOptUnoR.setEnabled(false);
                buttonOptDosR.setEnabled(false);

                //Método para validar la elección.
                validaRespuesta(elegido);
            }
        });
    }

    //Método para la validación de la respuesta
    public void validaRespuesta(int eleccion){
        // Shows the verdict, then after 1100 ms counts the answer and relaunches this activity for
        // the next question. The counters change only inside the delayed run, and finish keeps old
        // questions off the back stack. Once the player has left, the run does nothing.
        if(eleccion == resultado){
            if(idioma == 0){ respuesta = "¡WOW, MUY BIEN!";}
            if(idioma == 1){ respuesta = "WOW, GREAT!";}
            textViewMsg.setText(respuesta);
            textViewMsg.setTextColor(Color.parseColor("#afb42b"));
            //Tiempo de espera después de la selección
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){ return;}
                    aciertos = aciertos + 1;
                    //Reinicia la actividad con los valores actualizados
                    Intent intent = new Intent(RestaActivity.this, RestaActivity.class);
                    intent.putExtra("aciertos", aciertos);
                    intent.putExtra("errores", errores);
                    intent.putExtra("nivelResta", nivel);
                    intent.putExtra("position", position);
                    intent.putExtra("idioma", idioma);
                    // coins includes any hint deductions made on this question.
                    intent.putExtra("coins", coins);
                    //Guarda coins en las preferencias.
                    savePreferencesMonedasRestantesDelDiaResta(coins);
                    //Lanza el intent
                    startActivity(intent);
                    finish();
                }
            }, 1100);
        } else{
            // Wrong answers also vibrate for 500 ms, which needs the VIBRATE permission.
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            if(idioma == 0){ respuesta = "¡OH NO, INCORRECTO!";}
            if(idioma == 1){ respuesta = "OH NO, INCORRECT!";}
            textViewMsg.setText(respuesta);
            textViewMsg.setTextColor(Color.parseColor("#e65100"));

            //Tiempo de espera después de la selección
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){ return;}
                    errores = errores +1;
                    //Reinicia la actividad con los valores actualizados
                    Intent intent = new Intent(RestaActivity.this, RestaActivity.class);
                    intent.putExtra("aciertos", aciertos);
                    intent.putExtra("errores", errores);
                    intent.putExtra("nivelResta", nivel);
                    intent.putExtra("position", position);
                    intent.putExtra("idioma", idioma);
                    intent.putExtra("coins", coins);
                    //Guarda coins en las preferencias.
                    savePreferencesMonedasRestantesDelDiaResta(coins);
                    //Lanza el intent
                    startActivity(intent);
                    finish();
                }
            }, 1100);
        }
    }

    //Método para asignar resultados aleatorios de operaciones de la resta dada.
    public int[] asignaAleatorio(int resultadoAsignaOperaion){
        // Builds the five consecutive values resultado-2..resultado+2, then drops the correct one
        // to keep four distractors, two below and two above. For example, 5 gives 3, 4, 6, 7, and
        // 1 gives -1, 0, 2, 3, so a distractor can be zero or negative.
        int rangoLower = resultadoAsignaOperaion -2;
        int rangoHigher = resultadoAsignaOperaion +2;
        int i = 0;
        int[] operacionRandom = new int[5];
        int[] opciones = new int[4];
        int c = 0;

        while(rangoLower <= rangoHigher){
            operacionRandom[i] = rangoLower;
            i++;
            rangoLower++;
        }

        for (int j=0;j<=operacionRandom.length-1;j++){
            if(operacionRandom[j] != resultadoAsignaOperaion){
                opciones[c] = operacionRandom[j];
                c++;
            }
        }
        // Two of the four distractors are picked at random.
        opciones = tombolaOpciones(opciones);
        return opciones;
    }

    //Método para asignar aleatoriamente los resultados y tener el efecto tómbola
    //y devolver seleccionados los resultados a devolver en asignaAleatorio
    public int[] tombolaOpciones(int[] operacionesOpcionesTombola){
        // Only the last pass of each loop counts. With t = 4 the index is floor(random * 4), in
        // the range 0..3, which covers the four distractors. Equal indices retry by recursion, so
        // the two returned values always differ; each try repeats with chance 1/4.
        int[] opcionesRegresa = new int[2];
        int tombola = 0;
        for(int t=0;t<=4;t++){
            tombola = (int)Math.floor(Math.random()*t);
        }
        int tombolaDos = 0;
        for(int u=0;u<=4;u++){
            tombolaDos = (int)Math.floor(Math.random()*u);
        }
        if(tombola == tombolaDos){
            opcionesRegresa = tombolaOpciones(operacionesOpcionesTombola);
        }
        else{
            opcionesRegresa[0] = operacionesOpcionesTombola[tombola];
            opcionesRegresa[1] = operacionesOpcionesTombola[tombolaDos];
        }

        return opcionesRegresa;
    }

    //Método para asignar orden de los botones con el efecto tómbola
    public int asignaOrdenArray(int rangoAsignaOrden){
        // Only the final pass matters here too: with an argument of 3 the result is floor(random *
        // 3), giving 0, 1 or 2. An argument above 3 could yield an index the button layout does
        // not handle.
        int num = 0;
        for(int w=0;w<=rangoAsignaOrden;w++){
            num = (int)Math.floor(Math.random()*w);
        }
        return num;
    }

    /**
     * Only the last loop pass decides the value. It returns 1..nivel*10 below level 50 and
     * 1..nivel*100 from level 50 on. For example, level 3 gives 1..30, level 50 gives 1..5000, and
     * level 0 always gives 1. The num1 field is overwritten as well as returned.
     */
    public int asignaNum1(int nivel){
        //Cuando el nivel llegue a 50 el rango de los números se actualizará
        //Para poder "trabajar" con las restas en unidades, decenas y centenas
        if(nivel < 50){
            for(int i=0; i<=nivel*10; i++){
                num1 = (int)Math.floor(Math.random()*i+1);
            }
        }
        else{
            for(int i=0; i<=(nivel*10)*10; i++){
                num1 = (int)Math.floor(Math.random()*i+1);
            }
        }
        return num1;
    }

    /**
     * Same ranges as asignaNum1, written to the num2 field.
     */
    public int asignaNum2(int nivel){
        //Cuando el nivel llegue a 50 el rango de los números se actualizará
        //Para poder "trabajar" con las restas en unidades, decenas y centenas
        if(nivel < 50){
            for(int i=0; i<=nivel*10; i++){
                num2 = (int)Math.floor(Math.random()*i+1);
            }
        }
        else{
            for(int i=0; i<=(nivel*10)*10; i++){
                num2 = (int)Math.floor(Math.random()*i+1);
            }
        }
        return num2;
    }

    //Método on clic botón back del celular
    @Override
    public void onBackPressed() {
        // Saves the in-memory coins, including hint deductions, before returning to MainActivity,
        // and finishes this activity instead of leaving it on the stack.
        Intent intent = new Intent(RestaActivity.this, MainActivity.class);
        //Guarda coins en las preferencias.
        savePreferencesMonedasRestantesDelDiaResta(coins);
        //Lanza el intent
        startActivity(intent);
        finish();
    }

    //método para guardar el día que se jugó
    public void saveDiaJugadoResta(){
        // Stored as zero-padded day/month/year text in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        //Recuperamos el día de hoy
        String hoy = sdf.format(new Date());
        //Guardamos esa información.
        SharedPreferences.Editor editor_guardado_partida_resta = diaJugadoRestaPreferences.edit();
        editor_guardado_partida_resta.putString("diaJugadoResta", hoy);
        editor_guardado_partida_resta.commit();
        editor_guardado_partida_resta.apply();
    }

    //Método que guarda las monedas restantes del día (coins) en las sharedPreferences resta
    public void savePreferencesMonedasRestantesDelDiaResta(int monedas){
        //Guardamos esa información de las monedas restantes del día...
        SharedPreferences.Editor editor_guardado_partida_resta = monedasRestantesDelDiaRestaPreferences.edit();
        // Overwrites the stored count with the value passed; callers pass the in-memory coins.
        editor_guardado_partida_resta.putInt("monedasRestantesDelDiaResta", monedas);
        editor_guardado_partida_resta.commit();
        editor_guardado_partida_resta.apply();
    }

    //Mensaje emergente si cuesta la ayuda...
    public void showMsgCoins(){
        if(idioma == 0) {
            Toast.makeText(getApplicationContext(), "¡La ayuda te costó una moneda!", Toast.LENGTH_SHORT).show();
        }
        if(idioma == 1) {
            Toast.makeText(getApplicationContext(), "¡Hints cost you a coin!", Toast.LENGTH_SHORT).show();
        }
    }

    public int[] agregaValoresArray(int valorParaArray1, int valorParaArray2, int valorParaArray3){
        // Index 0 must hold the correct result, because the button layout in onCreate depends on
        // it.
        int[] acomodoResultados = new int[3];
        acomodoResultados[0] = valorParaArray1;
        acomodoResultados[1] = valorParaArray2;
        acomodoResultados[2] = valorParaArray3;
        return acomodoResultados;
    }


}
