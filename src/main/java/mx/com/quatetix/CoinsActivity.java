/*
 * Offers a player with no coins left five coins in exchange for watching a rewarded video, then
 * sends them back to the round they left. A dialog shows the offer, and the accept button stays
 * disabled until the video has loaded. Declining returns to the round with the coin count
 * unchanged. Closing the video returns with coins plus 5. Both paths build their intent through
 * regresaARonda, which keeps the round's level and counters. The rewarded ad is paused, resumed
 * and destroyed along with the activity.
 */
package mx.com.quatetix;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class CoinsActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private Dialog dialogCoins;
    private TextView textViewNoCoin1;
    private TextView textViewNoCoin2;
    private Button buttonNoCoins;
    private Button buttonYesCoins;
    private int aciertos;
    private int errores;
    private int nivel;
    private int position;
    private int idioma;
    private int coins;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        // The dialog is built before the extras are read; the views looked up below belong to it,
        // not to an activity layout.
        dialogCoins = new Dialog(CoinsActivity.this);
        dialogCoins.setContentView(R.layout.dialog_coins);
        dialogCoins.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCoins.show();
        dialogCoins.setCancelable(false);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The listener is set before loadRewardedVideoAd, so load results reach this activity's
        // callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The level arrives under the single key "nivel"; regresaARonda maps it back to the key of
        // the operation picked by position.
        Bundle b = getIntent().getExtras();
        aciertos = b.getInt("aciertos");
        errores = b.getInt("errores");
        nivel = b.getInt("nivel");
        position = b.getInt("position");
        idioma = b.getInt("idioma");
        coins = b.getInt("coins");

        textViewNoCoin1 = dialogCoins.findViewById(R.id.textViewNoCoin1);
        textViewNoCoin2 = dialogCoins.findViewById(R.id.textViewNoCoin2);
        buttonNoCoins = dialogCoins.findViewById(R.id.buttonNoCoins);
        buttonYesCoins = dialogCoins.findViewById(R.id.buttonYesCoins);
        // Enabled once the rewarded video has loaded
        buttonYesCoins.setEnabled(false);

        // idioma 0 is Spanish and 1 is English; the toast asks the player to wait while the video
        // loads.
        if (idioma == 0){

            textViewNoCoin1.setText("¡YA NO TIENES MONEDAS!");
            textViewNoCoin2.setText("¡OBTÉN 5 MONEDAS GRATIS VIENDO ESTE ANUNCIO!");
            buttonNoCoins.setText("¡NO GRACIAS!");
            buttonYesCoins.setText("GANAR +5 MONEDAS");
            Toast.makeText(this, "¡Por favor espera!", Toast.LENGTH_SHORT).show();

        }
        if (idioma == 1){

            textViewNoCoin1.setText("YOU HAVE NO COINS!");
            textViewNoCoin2.setText("GET 5 FREE COINS VIEWING THIS AD!");
            buttonNoCoins.setText("NO THANKS!");
            buttonYesCoins.setText("WIN +5 COINS");
            Toast.makeText(this, "Please wait!", Toast.LENGTH_SHORT).show();

        }

        // Declining goes back to the round that position names, with the same counters and coins.
        buttonNoCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // hide keeps the dialog object alive; onDestroy dismisses it.
                dialogCoins.hide();

                Intent intent= regresaARonda();
                intent.putExtra("coins", coins);
                startActivity(intent);


            }
        });

        buttonYesCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking isLoaded again means a tap does nothing unless a video is ready.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }

            }
        });
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/2222222222",
                new AdRequest.Builder().build());
    }

    /**
     * Only a thank-you toast is shown here; the coins are added in onRewardedVideoAdClosed.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (idioma == 0){
            Toast.makeText(this, "¡Aquí tienes tus monedas, gracias!", Toast.LENGTH_SHORT).show();
        }
        if (idioma == 1){
            Toast.makeText(this, "Here is your coins, thanks!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A new load is requested first, so the instance has a video ready on a later visit.
     */
    @Override
    public void onRewardedVideoAdClosed() {


        loadRewardedVideoAd();

        Intent intent= regresaARonda();
        // The five coins are added when the video closes, not in onRewarded, so a player with 0
        // coins goes back with 5.
        intent.putExtra("coins", coins+5);
        startActivity(intent);

    }

    /**
     * The intent back to the round that position names, with the level under that round's own key
     * and the round's counters.
     */
    private Intent regresaARonda() {

        // Only a position of 0 to 3 creates an intent. Coins are left out here so that each caller
        // adds its own count.
        Intent intent= null;
        if (position == 0){
            intent = new Intent(CoinsActivity.this, SumaActivity.class);
            intent.putExtra("nivelSuma", nivel);
        }
        if (position == 1){
            intent = new Intent(CoinsActivity.this, RestaActivity.class);
            intent.putExtra("nivelResta", nivel);
        }
        if (position == 2){
            intent = new Intent(CoinsActivity.this, MultiplicacionActivity.class);
            intent.putExtra("nivelMulti", nivel);
        }
        if (position == 3){
            intent = new Intent(CoinsActivity.this, DivisionActivity.class);
            intent.putExtra("nivelDivi", nivel);
        }


        intent.putExtra("aciertos", aciertos);
        intent.putExtra("errores", errores);
        intent.putExtra("position", position);
        intent.putExtra("idioma", idioma);
        return intent;
    }

    /**
     * After a failed load the accept button stays disabled, so declining is the only way back to
     * the round.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        if (idioma == 0){
            Toast.makeText(this, "¡Lo sentimos ocurrio un error, regresa luego!", Toast.LENGTH_SHORT).show();
        }
        if (idioma == 1){
            Toast.makeText(this, "Sorry, an error occurred, come back later!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        final Drawable buttonYes = getResources().getDrawable(R.drawable.button_rounded);
        buttonYesCoins.setBackground(buttonYes);
        buttonYesCoins.setEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onResume() {
        // The rewarded ad is resumed before the activity and paused before it, following its
        // lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the dialog dismissed before super.onDestroy, so neither outlives
        // the activity.
        mRewardedVideoAd.destroy(this);
        dialogCoins.dismiss();
        super.onDestroy();
    }

    private void showDialog() {
        dialogCoins = new Dialog(CoinsActivity.this);
        dialogCoins.setContentView(R.layout.dialog_coins);
        dialogCoins.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCoins.show();
        dialogCoins.setCancelable(false);
    }
}
