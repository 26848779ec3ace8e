/*
 * Main menu. It reads the saved language from the shared "Preference" file, labels the action bar
 * and the four operation buttons to match, and loads a banner ad. Each operation image starts
 * AvanceActivity with a "position" from 0 to 3 and the current "idioma"; the language image opens
 * SelectIdiomaActivity. The class also holds save methods that write levels, clear champion names
 * and reset daily coin counts under the same keys GameOverActivity writes. It also has an options
 * menu for sharing the app and opening the privacy policy. Back closes the whole task.
 */
package mx.com.quatetix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private ImageView imageButtonSuma;
    private ImageView imageButtonResta;
    private ImageView imageButtonMulti;
    private ImageView imageButtonDivi;
    private ImageView imageButtonIdioma;
    private TextView textViewS;
    private TextView textViewR;
    private TextView textViewM;
    private TextView textViewD;
    private TextView textViewOtros;
    private AdView mAdView;
    /**
     * Language code read from preferences in onCreate, used for every text here and passed on to
     * AvanceActivity: 0 Spanish, 1 English.
     */
    private int idioma;
    /**
     * All thirteen preference fields refer to the same private "Preference" file; they differ only
     * in the keys their methods read or write.
     */
    private SharedPreferences ultimoNivelSumaPreferences;
    private SharedPreferences ultimoNivelRestaPreferences;
    private SharedPreferences ultimoNivelMultiPreferences;
    private SharedPreferences ultimoNivelDiviPreferences;
    private SharedPreferences campeonSumaPreference;
    private SharedPreferences campeonRestaPreference;
    private SharedPreferences campeonMultiPreference;
    private SharedPreferences campeonDiviPreference;
    private SharedPreferences monedasRestantesDelDiaSumaPreferences;
    private SharedPreferences monedasRestantesDelDiaRestaPreferences;
    private SharedPreferences monedasRestantesDelDiaMultiPreferences;
    private SharedPreferences monedasRestantesDelDiaDiviPreferences;
    private SharedPreferences idiomaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Permite mostart banners de publicidad de Admob
        MobileAds.initialize(MainActivity.this, "ca-app-pub-0000000000000000~0000000000");//ID de App
        mAdView = findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Quito titulo en Action Bar
        getSupportActionBar().setTitle("");

        imageButtonSuma = findViewById(R.id.imageButtonSuma);
        imageButtonResta = findViewById(R.id.imageButtonResta);
        imageButtonMulti = findViewById(R.id.imageButtonMulti);
        imageButtonDivi = findViewById(R.id.imageButtonDivi);
        imageButtonIdioma = findViewById(R.id.imageButtonIdioma);
        textViewS = findViewById(R.id.textViewS);
        textViewR = findViewById(R.id.textViewR);
        textViewM = findViewById(R.id.textViewM);
        textViewD = findViewById(R.id.textViewD);
        textViewOtros = findViewById(R.id.textViewOtros);


        //Recupero las diferentes preferencias con su respectiva key
        ultimoNivelSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelRestaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelMultiPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        ultimoNivelDiviPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        monedasRestantesDelDiaSumaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        monedasRestantesDelDiaRestaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        monedasRestantesDelDiaMultiPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        monedasRestantesDelDiaDiviPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonSumaPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonRestaPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonMultiPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        campeonDiviPreference = getSharedPreferences("Preference", MODE_PRIVATE);
        idiomaPreferences = getSharedPreferences("Preference", MODE_PRIVATE);

        //Recupero el idioma seleccionado
        idioma = idiomaPreferences.getInt("idioma", idioma);

        // Only 0 and 1 are handled; any other stored value keeps the texts from the layout.
        if (idioma==0) {
            //Pongo subtítulo en Action Bar
            getSupportActionBar().setSubtitle("¡VAMOS POR OTRA MISIÓN!");
            textViewS.setText("SUM");
            textViewR.setText("RES");
            textViewM.setText("MUL");
            textViewD.setText("DIV");
            textViewOtros.setText("IDIOMAS");
        }

        if (idioma==1) {
            //Pongo subtítulo en Action Bar
            getSupportActionBar().setSubtitle("LET'S GO FOR ANOTHER MISSION!");
            textViewS.setText("ADD");
            textViewR.setText("SUB");
            textViewM.setText("MUL");
            textViewD.setText("DIV");
            textViewOtros.setText("LANGUAGES");
        }

        //Listeners botones
        imageButtonSuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends index 0, the value that GameOverActivity's handler matches to the Suma
                // keys; the next three buttons send 1, 2 and 3, matched there to Resta, Multi and
                // Divi.
                Intent intent2 = new Intent(MainActivity.this, AvanceActivity.class);
                intent2.putExtra("position", 0);
                //Pasar a AvanceActivity el idioma seleccionado
                intent2.putExtra("idioma", idioma);
                startActivity(intent2);
            }
        });

        imageButtonResta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(MainActivity.this, AvanceActivity.class);
                intent2.putExtra("position", 1);
                //Pasar a AvanceActivity el idioma seleccionado
                intent2.putExtra("idioma", idioma);
                startActivity(intent2);
            }
        });

        imageButtonMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(MainActivity.this, AvanceActivity.class);
                intent2.putExtra("position", 2);
                //Pasar a AvanceActivity el idioma seleccionado
                intent2.putExtra("idioma", idioma);
                startActivity(intent2);
            }
        });

        imageButtonDivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(MainActivity.this, AvanceActivity.class);
                intent2.putExtra("position", 3);
                //Pasar a AvanceActivity el idioma seleccionado
                intent2.putExtra("idioma", idioma);
                startActivity(intent2);
            }
        });

        imageButtonIdioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed; the language is read again from preferences whenever this
                // activity is created anew.
                Intent intent2 = new Intent(MainActivity.this, SelectIdiomaActivity.class);
                startActivity(intent2);
            }
        });
    }

    //Método para guardar el último nivel alcanzado
    public void savePreferencesSuma(int ultimoNivelSuma) {
        // Writes the given level under "ultimoNivelSuma", the key GameOverActivity resets to 0
        // when a champion is recorded.
        SharedPreferences.Editor editor = ultimoNivelSumaPreferences.edit();
        editor.putInt("ultimoNivelSuma", ultimoNivelSuma);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el último nivel alcanzado
    public void savePreferencesResta(int ultimoNivelResta) {
        // Same as the Suma version, under "ultimoNivelResta".
        SharedPreferences.Editor editor = ultimoNivelRestaPreferences.edit();
        editor.putInt("ultimoNivelResta", ultimoNivelResta);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el último nivel alcanzado
    public void savePreferencesMulti(int ultimoNivelMulti) {
        // Same as the Suma version, under "ultimoNivelMulti".
        SharedPreferences.Editor editor = ultimoNivelMultiPreferences.edit();
        editor.putInt("ultimoNivelMulti", ultimoNivelMulti);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar el último nivel alcanzado
    public void savePreferencesDivi(int ultimoNivelDivi) {
        // Same as the Suma version, under "ultimoNivelDivi".
        SharedPreferences.Editor editor = ultimoNivelDiviPreferences.edit();
        editor.putInt("ultimoNivelDivi", ultimoNivelDivi);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para borrar el campeon vigente
    public void saveCampeonVigenteSuma() {
        SharedPreferences.Editor editor = campeonSumaPreference.edit();
        // Putting null for a key removes it from the file, so a later read of "campeonVigenteSuma"
        // returns its default.
        editor.putString("campeonVigenteSuma", null);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para borrar el campeon vigente
    public void saveCampeonVigenteResta() {
        SharedPreferences.Editor editor = campeonRestaPreference.edit();
        // Clears "campeonVigenteResta" the same way.
        editor.putString("campeonVigenteResta", null);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para borrar el campeon vigente
    public void saveCampeonVigenteMulti() {
        SharedPreferences.Editor editor = campeonMultiPreference.edit();
        // Clears "campeonVigenteMulti" the same way.
        editor.putString("campeonVigenteMulti", null);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para borrar el campeon vigente
    public void saveCampeonVigenteDivi() {
        SharedPreferences.Editor editor = campeonDiviPreference.edit();
        // Clears "campeonVigenteDivi" the same way.
        editor.putString("campeonVigenteDivi", null);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar las monedas restantes del día
    public void saveMonedasSuma() {
        SharedPreferences.Editor editor = monedasRestantesDelDiaSumaPreferences.edit();
        // Sets "monedasRestantesDelDiaSuma" to 3 whatever was stored before, so repeated calls
        // always leave 3.
        editor.putInt("monedasRestantesDelDiaSuma", 3);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar las monedas restantes del día
    public void saveMonedasResta() {
        SharedPreferences.Editor editor = monedasRestantesDelDiaRestaPreferences.edit();
        // Same reset to 3, under "monedasRestantesDelDiaResta".
        editor.putInt("monedasRestantesDelDiaResta", 3);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar las monedas restantes del día
    public void saveMonedasMulti() {
        SharedPreferences.Editor editor = monedasRestantesDelDiaMultiPreferences.edit();
        // Same reset to 3, under "monedasRestantesDelDiaMulti".
        editor.putInt("monedasRestantesDelDiaMulti", 3);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    //Método para guardar las monedas restantes del día
    public void saveMonedasDivi() {
        SharedPreferences.Editor editor = monedasRestantesDelDiaDiviPreferences.edit();
        // Same reset to 3, under "monedasRestantesDelDiaDivi".
        editor.putInt("monedasRestantesDelDiaDivi", 3);
            editor.commit();
        //ASYNC
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and the ones below it in the task with the same
        // affinity. Back therefore leaves the app instead of returning to earlier screens such as
        // GameOverActivity, which is never finished when it starts this one.
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates action_bar_menu into the action bar; returning true lets the menu be shown.
        inflater.inflate(R.menu.action_bar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text follows the current language, built in the same 0/1 way as the
                // labels.
                if (idioma==0) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "¡Hola! Te invito a descargar esta app https://play.google.com/store/apps/details?id=mx.com.quatetix es genial!");
                }
                if (idioma==1) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello! I invite you to download this app https://play.google.com/store/apps/details?id=mx.com.quatetix is great!");
                }
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // ACTION_SEND with the text/plain type lets the system offer any app that accepts
                // shared text.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;

            case R.id.policy:
                // Opens the privacy policy page in whichever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policies.example/privacy-policies-for-applications.html")));
                return true;

            default:
                // Any other item is left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }


}
