package mx.com.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

/** Out of coins: the coins screen, reached from a round's hint, and back to that round. */
public class CoinsActivityTest extends AppTest {

    /** A round at level 2 with 1 hit, 2 misses and no coins; its hint opens the coins screen. */
    private static Activity coinsScreen(Class<? extends Activity> round, String level, String letter, int position) throws Exception {
        Activity activity = start(round, intent(round, "aciertos", 1, "errores", 2, level, 2, "position", position, "idioma", 0, "coins", 0));
        activity.findViewById(activity.getResources().getIdentifier("imageButtonR" + letter, "id", activity.getPackageName())).performClick();
        Activity coins = follow(next(activity));
        assertTrue(coins instanceof CoinsActivity);
        return coins;
    }

    private static void assertRound(Activity activity, Class<? extends Activity> round, String numbers, String letter, String coins) {
        assertEquals(round, activity.getClass());
        String[] shown = {"textViewNivelNum" + numbers, "textViewAcNum" + numbers, "textViewErrorNum" + numbers, "textViewCoins" + letter};
        String[] expected = {"2", "1/10", "2", coins};
        for (int i = 0; i < shown.length; i++) {
            TextView view = activity.findViewById(activity.getResources().getIdentifier(shown[i], "id", activity.getPackageName()));
            assertEquals(shown[i], expected[i], view.getText().toString());
        }
    }

    @Test
    public void decliningGoesBackToTheSameRoundWithItsCounters() throws Exception {
        Object[][] rounds = {{RestaActivity.class, "nivelResta", "R", 1}, {DivisionActivity.class, "nivelDivi", "D", 3},
                {SumaActivity.class, "nivelSuma", "S", 0}};
        for (Object[] round : rounds) {
            Class<? extends Activity> screen = (Class<? extends Activity>) round[0];
            String letter = (String) round[2];
            Activity coins = coinsScreen(screen, (String) round[1], letter, (Integer) round[3]);
            assertEquals("¡NO GRACIAS!", ((TextView) dialogView(R.id.buttonNoCoins)).getText().toString());
            dialogView(R.id.buttonNoCoins).performClick();
            assertRound(follow(next(coins)), screen, screen == SumaActivity.class ? "" : letter, letter, "0");
        }
    }

    @Test
    public void watchingTheVideoGoesBackToTheRoundWithFiveCoins() throws Exception {
        Activity coins = coinsScreen(RestaActivity.class, "nivelResta", "R", 1);
        assertTrue(dialogView(R.id.buttonYesCoins).isEnabled());
        dialogView(R.id.buttonYesCoins).performClick();
        idle(0);
        assertRound(follow(next(coins)), RestaActivity.class, "R", "R", "5");

        coins = coinsScreen(DivisionActivity.class, "nivelDivi", "D", 3);
        dialogView(R.id.buttonYesCoins).performClick();
        idle(0);
        assertRound(follow(next(coins)), DivisionActivity.class, "D", "D", "5");
    }
}
