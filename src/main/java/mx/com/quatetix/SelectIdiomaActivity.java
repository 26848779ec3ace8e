/*
 * Stores the player's language choice and returns to MainActivity. Tapping the Spanish image saves
 * code 0 and tapping the English image saves code 1, both under the "idioma" key of the shared
 * "Preference" file, before MainActivity starts. Going back returns to MainActivity without saving
 * anything.
 */
package mx.com.quatetix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

//SUMSUM SELECCIONAR IDIOMAS
public class SelectIdiomaActivity extends AppCompatActivity {

    private ImageView imageViewSpanish;
    private ImageView imageViewEnglish;
    private SharedPreferences idiomaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientación de pantalla.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_idioma);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setSubtitle("IDIOMA / LANGUAGE");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageViewSpanish = findViewById(R.id.imageViewSpanish);
        imageViewEnglish = findViewById(R.id.imageViewEnglish);

        // This is the same "Preference" file RestaActivity uses for its saved level and coins. It
        // must be set here, before any click can reach savePreferences.
        idiomaPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);

        imageViewSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectIdiomaActivity.this, MainActivity.class);
                // 0 selects the Spanish texts, matching the idioma == 0 branches in RestaActivity.
                savePreferences(0);
                startActivity(intent);
            }
        });

        imageViewEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectIdiomaActivity.this, MainActivity.class);
                // 1 selects the English texts, matching the idioma == 1 branches in RestaActivity.
                savePreferences(1);
                startActivity(intent);
            }
        });
    }

    //Método para guardar el idioma seleccionado
    public void savePreferences(int idioma){
        SharedPreferences.Editor editor_guardado_partida = idiomaPreferences.edit();
        editor_guardado_partida.putInt("idioma", idioma);
        editor_guardado_partida.commit();
        editor_guardado_partida.apply();
    }

    @Override
    public void onBackPressed() {
        // Nothing is written here, so any stored language stays as it was.
        Intent intent = new Intent(SelectIdiomaActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
