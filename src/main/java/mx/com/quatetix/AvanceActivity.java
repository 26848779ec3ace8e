/*
 * Shows the player's progress in one of four arithmetic operations inside a dialog that cannot be
 * cancelled, then opens that operation's game screen. onCreate reads the operation index and the
 * language from the launching intent. It then loads, for all four operations, the last level, last
 * day played and coins left for the day from one shared preferences file. For the chosen operation
 * it either animates a circular bar up to the number of levels passed, or, when no level is saved,
 * goes straight to level 1 through redirecciona. The continue button and redirecciona build the
 * same intent extras and differ only in the level they send; the return button opens MainActivity.
 */
package mx.com.quatetix;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every branch is keyed by position: 0 opens SumaActivity, 1 RestaActivity, 2
 * MultiplicacionActivity and 3 DivisionActivity. Any other index still shows the dialog, but the
 * bar and counter are left as the layout sets them and the continue button starts nothing.
 */
public class AvanceActivity extends AppCompatActivity {

    /**
     * Built in onCreate only when the chosen operation has a saved level above 0, and it must be
     * assigned before mostrarProgress runs, because that method starts it.
     */
    private ObjectAnimator anim;

    /**
     * Both buttons belong to the dialog's layout, not to the activity. The activity never calls
     * setContentView, so every view is looked up through dialogAvance.
     */
    private Button buttonAvanceInicar;
    private Button buttonVolverM;
    private ProgressBar miprogress;
    /**
     * Operation index taken from the launching intent's "position" extra; it selects which of the
     * four sets of fields below are used.
     */
    private int position;
    /**
     * Last saved level for each operation; 0 means the operation was never played. A stored value
     * n is shown as n - 1 levels passed and is sent to the game screen as the level to play.
     */
    private int ultimoNivelDivi;
    private int ultimoNivelMulti;
    private int ultimoNivelResta;
    private int ultimoNivelSuma;

    /**
     * All twelve preference fields read the same file, "Preference", opened with MODE_PRIVATE;
     * only the key passed to each getter tells the operations apart.
     */
    private SharedPreferences ultimoNivelSumaPreferences;
    private SharedPreferences ultimoNivelRestaPreferences;
    private SharedPreferences ultimoNivelMultiPreferences;
    private SharedPreferences ultimoNivelDiviPreferences;

    private SharedPreferences diaJugadoSumaPreferences;
    private SharedPreferences diaJugadoRestaPreferences;
    private SharedPreferences diaJugadoMultiPreferences;
    private SharedPreferences diaJugadoDiviPreferences;

    /**
     * Day each operation was last played, stored as text. It is null when the key is absent, and
     * it is compared with today's date formatted as dd/MM/yyyy to decide how many coins the game
     * starts with.
     */
    private String diaJugadoSuma;
    private String diaJugadoResta;
    private String diaJugadoMulti;
    private String diaJugadoDivi;

    private SharedPreferences monedasRestantesDelDiaSumaPreferences;
    private SharedPreferences monedasRestantesDelDiaRestaPreferences;
    private SharedPreferences monedasRestantesDelDiaMultiPreferences;
    private SharedPreferences monedasRestantesDelDiaDiviPreferences;

    /**
     * Coins left for the day per operation. They are passed on only when the matching day string
     * equals today; otherwise the game receives 3.
     */
    private int monedasRestantesDelDiaSuma;
    private int monedasRestantesDelDiaResta;
    private int monedasRestantesDelDiaMulti;
    private int monedasRestantesDelDiaDivi;

    /**
     * Language index from the intent: 0 sets Spanish texts, 1 sets English texts, and any other
     * value keeps whatever text the dialog layout defines.
     */
    private int idioma;

    /**
     * Created once in onCreate and dismissed in onDestroy.
     */
    private Dialog dialogAvance;
    /**
     * textViewAvanceC holds the "n/100" counter and textViewAvance the heading; both are set only
     * from onCreate.
     */
    private TextView textViewAvanceC;
    private TextView textViewAvance;


    @Override
    protected void onCreate ( Bundle savedInstanceState ) {

        // Locks the screen to portrait for this activity.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        super.onCreate( savedInstanceState );

        // The dialog is built before the extras are read, so every findViewById below resolves
        // against dialog_avance rather than an activity layout.
        dialogAvance = new Dialog( AvanceActivity.this );
        dialogAvance.setContentView( R.layout.dialog_avance );

        // Clears the action bar title so only the dialog's own heading is visible.
        getSupportActionBar().setTitle( "" );

        // The caller must put extras on the intent. A missing "position" or "idioma" key makes
        // getInt return 0, which selects addition and Spanish.
        Bundle extras = getIntent().getExtras();
        position = extras.getInt( "position" );
        idioma = extras.getInt( "idioma" );

        textViewAvanceC = dialogAvance.findViewById( R.id.textViewAvanceC );
        textViewAvance = dialogAvance.findViewById( R.id.textViewAvance );

        buttonAvanceInicar = dialogAvance.findViewById( R.id.buttonAvanceInicar );
        buttonVolverM = dialogAvance.findViewById( R.id.buttonVolverM );

        ultimoNivelSumaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        // The default argument is the field's own value, still 0 at this point, so a missing key
        // reads as 0 and leads to the never-played branch below.
        ultimoNivelSuma = ultimoNivelSumaPreferences.getInt( "ultimoNivelSuma", ultimoNivelSuma );

        ultimoNivelRestaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        ultimoNivelResta = ultimoNivelRestaPreferences.getInt( "ultimoNivelResta", ultimoNivelResta );

        ultimoNivelMultiPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        ultimoNivelMulti = ultimoNivelMultiPreferences.getInt( "ultimoNivelMulti", ultimoNivelMulti );

        ultimoNivelDiviPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        ultimoNivelDivi = ultimoNivelDiviPreferences.getInt( "ultimoNivelDivi", ultimoNivelDivi );


        diaJugadoSumaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        // For strings the field's starting value is null, so a missing day key leaves
        // diaJugadoSuma null, and the click handler then sends 3 coins.
        diaJugadoSuma = diaJugadoSumaPreferences.getString( "diaJugadoSuma", diaJugadoSuma );

        diaJugadoRestaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        diaJugadoResta = diaJugadoRestaPreferences.getString( "diaJugadoResta", diaJugadoResta );

        diaJugadoMultiPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        diaJugadoMulti = diaJugadoMultiPreferences.getString( "diaJugadoMulti", diaJugadoMulti );

        diaJugadoDiviPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        diaJugadoDivi = diaJugadoDiviPreferences.getString( "diaJugadoDivi", diaJugadoDivi );

        monedasRestantesDelDiaSumaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        // A missing coins key reads as 0, but the value is only sent when the stored day equals
        // today.
        monedasRestantesDelDiaSuma = monedasRestantesDelDiaSumaPreferences.getInt( "monedasRestantesDelDiaSuma", monedasRestantesDelDiaSuma );

        monedasRestantesDelDiaRestaPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        monedasRestantesDelDiaResta = monedasRestantesDelDiaRestaPreferences.getInt( "monedasRestantesDelDiaResta", monedasRestantesDelDiaResta );

        monedasRestantesDelDiaMultiPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        monedasRestantesDelDiaMulti = monedasRestantesDelDiaMultiPreferences.getInt( "monedasRestantesDelDiaMulti", monedasRestantesDelDiaMulti );

        monedasRestantesDelDiaDiviPreferences = getSharedPreferences( "Preference", MODE_PRIVATE );
        monedasRestantesDelDiaDivi = monedasRestantesDelDiaDiviPreferences.getInt( "monedasRestantesDelDiaDivi", monedasRestantesDelDiaDivi );

        // Circular bar inside the dialog whose "progress" property the animator drives.
        miprogress = dialogAvance.findViewById( R.id.circularProgressA );

        // A transparent window background removes the default dialog frame, so only the shapes
        // drawn by the layout are visible.
        dialogAvance.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // The dialog is shown before the branch on the saved level, so it is already on screen
        // even when redirecciona opens the game at once.
        dialogAvance.show();

        // With cancelling disabled, the back key and touches outside do not close the dialog; only
        // the two buttons leave this screen.
        dialogAvance.setCancelable( false );

        // A saved level of 0 means the operation was never played: go straight to level 1
        if ( position == 0 ) {

            if ( ultimoNivelSuma == 0 ) {

                // startActivity returns at once, so the rest of onCreate still runs after this
                // call and sets the texts and listeners of the dialog already shown. Should the
                // player come back to that dialog, its continue button starts level 1 as well.
                redirecciona( position );
                ultimoNivelSuma = 1;

            } else {

                // The bar animates from 0 to one less than the saved level. For example, a saved
                // level of 37 animates the bar up to 36 and the counter reads "36/100".
                anim = ObjectAnimator.ofInt( miprogress, "progress", 0, ultimoNivelSuma - 1 );
                // Called only after anim is assigned in the line above; mostrarProgress itself
                // does not check for null.
                mostrarProgress();
                textViewAvanceC.setText( String.valueOf( ultimoNivelSuma - 1 ) + "/100" );

            }
        }

        // Subtraction follows the same pattern as addition, using its own level field.
        if ( position == 1 ) {

            if ( ultimoNivelResta == 0 ) {

                redirecciona( position );
                ultimoNivelResta = 1;

            } else {

                anim = ObjectAnimator.ofInt( miprogress, "progress", 0, ultimoNivelResta - 1 );
                mostrarProgress();
                textViewAvanceC.setText( String.valueOf( ultimoNivelResta - 1 ) + "/100" );

            }

        }

        if ( position == 2 ) {

            if ( ultimoNivelMulti == 0 ) {

                redirecciona( position );
                ultimoNivelMulti = 1;

            } else {

                anim = ObjectAnimator.ofInt( miprogress, "progress", 0, ultimoNivelMulti - 1 );
                mostrarProgress();
                textViewAvanceC.setText( String.valueOf( ultimoNivelMulti - 1 ) + "/100" );

            }

        }

        // The four checks are separate ifs rather than else-ifs, but position is fixed, so at most
        // one of them runs. A value outside 0 to 3 skips all of them and leaves the bar and
        // counter untouched.
        if ( position == 3 ) {

            if ( ultimoNivelDivi == 0 ) {

                redirecciona( position );
                ultimoNivelDivi = 1;

            } else {

                anim = ObjectAnimator.ofInt( miprogress, "progress", 0, ultimoNivelDivi - 1 );
                mostrarProgress();
                textViewAvanceC.setText( String.valueOf( ultimoNivelDivi - 1 ) + "/100" );

            }

        }


        // Texts are set after the level branch, so they are in place on the dialog even when
        // redirecciona has already opened the game.
        if ( idioma == 0 ) {

            textViewAvance.setText( "NIVELES CONSEGUIDOS" );
            buttonAvanceInicar.setText( "CONTINUAR" );
            buttonVolverM.setText( "VOLVER" );

        }

        if ( idioma == 1 ) {

            textViewAvance.setText( "LEVELS ACHIEVED" );
            buttonAvanceInicar.setText( "CONTINUE" );
            buttonVolverM.setText( "RETURN" );

        }


        // Coins left for the day are kept only if the operation was already played today; otherwise 3
        buttonAvanceInicar.setOnClickListener( new View.OnClickListener() {

            // One Intent field is shared by the listener and replaced on each click; a new click
            // never reuses the extras from the previous one.
            Intent intent;

            @Override
            public void onClick ( View v ) {

                // The listener reads position and the level, day and coin fields as they are when
                // the click happens, which is after onCreate has finished.
                if ( position == 0 ) {

                    if ( diaJugadoSuma != null ) {

                        // The formatter uses the default locale and time zone, and the match is an
                        // exact string comparison. A stored day therefore matches only if it was
                        // written with the same pattern on the same calendar day.
                        SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                        Date date = new Date();
                        String fecha = dateFormat.format( date );

                        // The same day means the player already spent coins today, so the stored
                        // remainder is passed on instead of a fresh 3.
                        if ( fecha.equals( diaJugadoSuma ) ) {

                            intent = new Intent( AvanceActivity.this, SumaActivity.class );
                            // Hits and errors always start at 0, so each game session opened from
                            // here begins a new count.
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            // The level key differs per operation (nivelSuma, nivelResta,
                            // nivelMulti, nivelDivi), so the receiving activity must read the
                            // matching name.
                            intent.putExtra( "nivelSuma", ultimoNivelSuma );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", monedasRestantesDelDiaSuma );
                            startActivity( intent );

                        } else {

                            intent = new Intent( AvanceActivity.this, SumaActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelSuma", ultimoNivelSuma );
                            intent.putExtra( "idioma", idioma );
                            // A stored day that is not today means a new day, so the player starts
                            // with 3 coins again.
                            intent.putExtra( "coins", 3 );
                            startActivity( intent );

                        }

                    } else {

                        // A null day means no play was ever recorded for addition, which gives 3
                        // coins as well.
                        intent = new Intent( AvanceActivity.this, SumaActivity.class );
                        intent.putExtra( "aciertos", 0 );
                        intent.putExtra( "errores", 0 );
                        intent.putExtra( "position", position );
                        intent.putExtra( "nivelSuma", ultimoNivelSuma );
                        intent.putExtra( "idioma", idioma );
                        intent.putExtra( "coins", 3 );
                        startActivity( intent );

                    }

                }

                // Subtraction repeats the addition logic with diaJugadoResta,
                // monedasRestantesDelDiaResta and the nivelResta key.
                if ( position == 1 ) {

                    if ( diaJugadoResta != null ) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                        Date date = new Date();
                        String fecha = dateFormat.format( date );

                        if ( fecha.equals( diaJugadoResta ) ) {

                            intent = new Intent( AvanceActivity.this, RestaActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelResta", ultimoNivelResta );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", monedasRestantesDelDiaResta );
                            startActivity( intent );

                        } else {

                            intent = new Intent( AvanceActivity.this, RestaActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelResta", ultimoNivelResta );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", 3 );
                            startActivity( intent );

                        }

                    } else {

                        intent = new Intent( AvanceActivity.this, RestaActivity.class );
                        intent.putExtra( "aciertos", 0 );
                        intent.putExtra( "errores", 0 );
                        intent.putExtra( "position", position );
                        intent.putExtra( "nivelResta", ultimoNivelResta );
                        intent.putExtra( "idioma", idioma );
                        intent.putExtra( "coins", 3 );
                        startActivity( intent );

                    }

                }

                // Multiplication repeats the logic with its own day, coins and the nivelMulti key.
                if ( position == 2 ) {

                    if ( diaJugadoMulti != null ) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                        Date date = new Date();
                        String fecha = dateFormat.format( date );

                        if ( fecha.equals( diaJugadoMulti ) ) {

                            intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelMulti", ultimoNivelMulti );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", monedasRestantesDelDiaMulti );
                            startActivity( intent );

                        } else {

                            intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelMulti", ultimoNivelMulti );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", 3 );
                            startActivity( intent );

                        }

                    } else {

                        intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                        intent.putExtra( "aciertos", 0 );
                        intent.putExtra( "errores", 0 );
                        intent.putExtra( "position", position );
                        intent.putExtra( "nivelMulti", ultimoNivelMulti );
                        intent.putExtra( "idioma", idioma );
                        intent.putExtra( "coins", 3 );
                        startActivity( intent );

                    }

                }

                // Division repeats the logic with its own day, coins and the nivelDivi key.
                if ( position == 3 ) {

                    if ( diaJugadoDivi != null ) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                        Date date = new Date();
                        String fecha = dateFormat.format( date );

                        if ( fecha.equals( diaJugadoDivi ) ) {

                            intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelDivi", ultimoNivelDivi );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", monedasRestantesDelDiaDivi );
                            startActivity( intent );

                        } else {

                            intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                            intent.putExtra( "aciertos", 0 );
                            intent.putExtra( "errores", 0 );
                            intent.putExtra( "position", position );
                            intent.putExtra( "nivelDivi", ultimoNivelDivi );
                            intent.putExtra( "idioma", idioma );
                            intent.putExtra( "coins", 3 );
                            startActivity( intent );

                        }

                    } else {

                        intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                        intent.putExtra( "aciertos", 0 );
                        intent.putExtra( "errores", 0 );
                        intent.putExtra( "position", position );
                        intent.putExtra( "nivelDivi", ultimoNivelDivi );
                        intent.putExtra( "idioma", idioma );
                        intent.putExtra( "coins", 3 );
                        startActivity( intent );

                    }

                }
            }
        } );

        // Return opens the main screen without passing any extras.
        buttonVolverM.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick ( View v ) {

                Intent intent = new Intent( AvanceActivity.this, MainActivity.class );

                // finish is not called, so this activity and its dialog stay on the back stack
                // beneath MainActivity.
                startActivity( intent );
            }
        } );
    }

    /**
     * Called from onCreate only when the saved level of the chosen operation is 0. It applies the
     * same day and coin rule as the continue button but always sends level 1. The same-day branch
     * still passes the stored coin remainder, so coins already spent today are kept even on a
     * first visit to the level screen.
     */
    private void redirecciona ( int position ) {

        if ( position == 0 ) {

            if ( diaJugadoSuma != null ) {

                SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                Date date = new Date();
                String fecha = dateFormat.format( date );

                if ( fecha.equals( diaJugadoSuma ) ) {

                    Intent intent = new Intent( AvanceActivity.this, SumaActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    // Level 1 is a literal here rather than the field, because the field still
                    // holds 0 when this method runs.
                    intent.putExtra( "nivelSuma", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", monedasRestantesDelDiaSuma );
                    startActivity( intent );

                } else {

                    Intent intent = new Intent( AvanceActivity.this, SumaActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelSuma", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", 3 );
                    startActivity( intent );

                }

            } else {

                Intent intent = new Intent( AvanceActivity.this, SumaActivity.class );
                intent.putExtra( "aciertos", 0 );
                intent.putExtra( "errores", 0 );
                intent.putExtra( "position", position );
                intent.putExtra( "nivelSuma", 1 );
                intent.putExtra( "idioma", idioma );
                intent.putExtra( "coins", 3 );
                startActivity( intent );

            }

        }

        // Subtraction, sending nivelResta = 1 together with the same day and coin rule.
        if ( position == 1 ) {

            if ( diaJugadoResta != null ) {

                SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                Date date = new Date();
                String fecha = dateFormat.format( date );

                if ( fecha.equals( diaJugadoResta ) ) {

                    Intent intent = new Intent( AvanceActivity.this, RestaActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelResta", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", monedasRestantesDelDiaResta );
                    startActivity( intent );

                } else {

                    Intent intent = new Intent( AvanceActivity.this, RestaActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelResta", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", 3 );
                    startActivity( intent );

                }

            } else {

                Intent intent = new Intent( AvanceActivity.this, RestaActivity.class );
                intent.putExtra( "aciertos", 0 );
                intent.putExtra( "errores", 0 );
                intent.putExtra( "position", position );
                intent.putExtra( "nivelResta", 1 );
                intent.putExtra( "idioma", idioma );
                intent.putExtra( "coins", 3 );
                startActivity( intent );

            }

        }

        // Multiplication, sending nivelMulti = 1.
        if ( position == 2 ) {

            if ( diaJugadoMulti != null ) {

                SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                Date date = new Date();
                String fecha = dateFormat.format( date );

                if ( fecha.equals( diaJugadoMulti ) ) {

                    Intent intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelMulti", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", monedasRestantesDelDiaMulti );
                    startActivity( intent );

                } else {

                    Intent intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelMulti", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", 3 );
                    startActivity( intent );

                }

            } else {

                Intent intent = new Intent( AvanceActivity.this, MultiplicacionActivity.class );
                intent.putExtra( "aciertos", 0 );
                intent.putExtra( "errores", 0 );
                intent.putExtra( "position", position );
                intent.putExtra( "nivelMulti", 1 );
                intent.putExtra( "idioma", idioma );
                intent.putExtra( "coins", 3 );
                startActivity( intent );

            }

        }

        // Division, sending nivelDivi = 1.
        if ( position == 3 ) {

            if ( diaJugadoDivi != null ) {

                SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                Date date = new Date();
                String fecha = dateFormat.format( date );

                if ( fecha.equals( diaJugadoDivi ) ) {

                    Intent intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelDivi", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", monedasRestantesDelDiaDivi );
                    startActivity( intent );

                } else {

                    Intent intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                    intent.putExtra( "aciertos", 0 );
                    intent.putExtra( "errores", 0 );
                    intent.putExtra( "position", position );
                    intent.putExtra( "nivelDivi", 1 );
                    intent.putExtra( "idioma", idioma );
                    intent.putExtra( "coins", 3 );
                    startActivity( intent );

                }

            } else {

                Intent intent = new Intent( AvanceActivity.this, DivisionActivity.class );
                intent.putExtra( "aciertos", 0 );
                intent.putExtra( "errores", 0 );
                intent.putExtra( "position", position );
                intent.putExtra( "nivelDivi", 1 );
                intent.putExtra( "idioma", idioma );
                intent.putExtra( "coins", 3 );
                startActivity( intent );

            }

        }
    }


    /**
     * Runs anim over 1000 ms with a decelerating curve, so the bar moves fast at first and slows
     * as it nears the target. ObjectAnimator reaches the bar through its setProgress method.
     */
    private void mostrarProgress () {

        anim.setDuration( 1000 );
        anim.setInterpolator( new DecelerateInterpolator() );
        anim.start();

    }

    private void showDialog () {

        dialogAvance = new Dialog( AvanceActivity.this );

        dialogAvance.setContentView( R.layout.dialog_avance );

        dialogAvance.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialogAvance.show();

        dialogAvance.setCancelable( false );

    }

    /**
     * Dismissing the dialog before the activity is destroyed keeps its window from outliving the
     * activity it was attached to.
     */
    @Override
    protected void onDestroy () {
        dialogAvance.dismiss();
        super.onDestroy();
    }
}
