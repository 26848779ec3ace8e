/*
 * Checks the screen that opens an operation, where the "position" extra 0 to 3 picks addition,
 * subtraction, multiplication or division. With nothing stored, the screen starts the round at
 * once at level 1 with three coins and no hits. With a stored level, it shows a dialog with the
 * progress, and its button continues at that level. The round gets the coins left today only when
 * the stored play day is today.
 */
package mx.com.quatetix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/** Opening an operation: its progress, its level and the day's coins. */
public class AvanceActivityTest extends AppTest {

    /**
     * Both arrays are indexed by the position extra, so they must keep the same order.
     */
    private static final String[] ROUNDS = {SumaActivity.class.getName(), RestaActivity.class.getName(),
            MultiplicacionActivity.class.getName(), DivisionActivity.class.getName()};
    private static final String[] LEVELS = {"nivelSuma", "nivelResta", "nivelMulti", "nivelDivi"};

    @Test
    public void neverPlayedGoesStraightToLevelOneWithThreeCoins() {
        for (int position = 0; position < 4; position++) {
            AvanceActivity avance = start(AvanceActivity.class, intent(AvanceActivity.class, "position", position, "idioma", 0));
            // The round starts while the screen is being created, before any tap, so next()
            // already returns it.
            Intent round = next(avance);
            assertEquals(ROUNDS[position], round.getComponent().getClassName());
            assertEquals(1, round.getIntExtra(LEVELS[position], -1));
            assertEquals(3, round.getIntExtra("coins", -1));
            assertEquals(0, round.getIntExtra("aciertos", -1));
            // The dialog's start button still starts the same level 1 round a second time.
            dialogView(R.id.buttonAvanceInicar).performClick();
            assertEquals(1, next(avance).getIntExtra(LEVELS[position], -1));
        }
    }

    @Test
    public void playedShowsProgressAndContinuesWithTodaysCoinsOnly() {
        // Stored level 26 with one coin left, played today.
        prefs().edit().putInt("ultimoNivelDivi", 26).putInt("monedasRestantesDelDiaDivi", 1)
                .putString("diaJugadoDivi", today()).commit();
        AvanceActivity avance = start(AvanceActivity.class, intent(AvanceActivity.class, "position", 3, "idioma", 1));
        // Stored level 26 shows as 25/100: 26 - 1 levels passed out of 100.
        assertEquals("25/100", ((TextView) dialogView(R.id.textViewAvanceC)).getText().toString());
        assertEquals("CONTINUE", ((TextView) dialogView(R.id.buttonAvanceInicar)).getText().toString());

        dialogView(R.id.buttonAvanceInicar).performClick();
        Intent round = next(avance);
        assertEquals(DivisionActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(26, round.getIntExtra("nivelDivi", -1));
        assertEquals(1, round.getIntExtra("coins", -1));
        assertEquals(1, round.getIntExtra("idioma", -1));

        // A past play day makes the stored coin count stale, so the round gets the full three
        // again.
        prefs().edit().putString("diaJugadoDivi", "01/01/2020").commit();
        avance = start(AvanceActivity.class, intent(AvanceActivity.class, "position", 3, "idioma", 1));
        dialogView(R.id.buttonAvanceInicar).performClick();
        assertEquals(3, next(avance).getIntExtra("coins", -1));

        dialogView(R.id.buttonVolverM).performClick();
        assertEquals(MainActivity.class.getName(), next(avance).getComponent().getClassName());
    }
}
