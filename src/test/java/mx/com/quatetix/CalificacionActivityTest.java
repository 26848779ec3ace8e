/*
 * Checks the grade screen that follows a round's tenth answer. Only 10 of 10 enables the next
 * mission. That button stores level + 1 under "ultimoNivel" plus the operation's suffix and starts
 * the same operation at that level, keeping the coins. With a lower score the player can only
 * repeat the level, though back still stores level + 1 and opens the menu. Passing level 100 leads
 * instead to a screen that takes a name, stores it as the operation's champion and resets its
 * level.
 */
package mx.com.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The grade after a round, and the champion's name after the last level. */
public class CalificacionActivityTest extends AppTest {

    /**
     * Starts the grade as a round does: hits, the operation's level key and number, its position,
     * language 0 and two coins.
     */
    private static CalificacionActivity grade(int aciertos, String level, int nivel, int position) {
        return start(CalificacionActivity.class, intent(CalificacionActivity.class, "aciertos", aciertos, level, nivel,
                "position", position, "idioma", 0, "coins", 2));
    }

    @Test
    public void perfectRoundEnablesNextMissionWhichStoresAndStartsTheNextLevel() {
        // Multiplication level 4 passed with all ten right, so the next level is 5.
        CalificacionActivity grade = grade(10, "nivelMulti", 4, 2);
        assertEquals("10/10", ((TextView) dialogView(R.id.textViewCalN)).getText().toString());
        assertTrue(dialogView(R.id.buttonSigNivelS).isEnabled());
        dialogView(R.id.buttonSigNivelS).performClick();
        assertEquals(5, prefs().getInt("ultimoNivelMulti", -1));
        Intent next = next(grade);
        assertEquals(MultiplicacionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("nivelMulti", -1));
        // The next round starts with no hits and keeps the two coins.
        assertEquals(0, next.getIntExtra("aciertos", -1));
        assertEquals(2, next.getIntExtra("coins", -1));
    }

    @Test
    public void otherScoresOnlyRepeatTheLevelAndBackStoresTheNextOne() {
        // Seven hits are not enough to enable the next mission.
        CalificacionActivity grade = grade(7, "nivelResta", 6, 1);
        assertFalse(dialogView(R.id.buttonSigNivelS).isEnabled());
        dialogView(R.id.buttonVolverS).performClick();
        Intent again = next(grade);
        assertEquals(RestaActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(6, again.getIntExtra("nivelResta", -1));
        // The repeated level starts with its error count back at 0.
        assertEquals(0, again.getIntExtra("errores", -1));

        grade.onBackPressed();
        // Back stores 6 + 1 = 7 even though the level was not passed.
        assertEquals(7, prefs().getInt("ultimoNivelResta", -1));
        assertEquals("¡Se guardó tu avance!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(grade).getComponent().getClassName());
    }

    @Test
    public void lastLevelPassedAsksForANameThatBecomesTheChampion() throws Exception {
        prefs().edit().putInt("ultimoNivelDivi", 100).commit();
        // A perfect round at level 100 starts the game-over screen instead of a level 101;
        // follow() starts it as Android would.
        Activity gameOver = follow(next(grade(10, "nivelDivi", 100, 3)));
        assertTrue(gameOver instanceof GameOverActivity);

        EditText name = dialogView(R.id.editTextRegistra);
        // An empty name and a name of spaces alone are both rejected with a toast, and nothing is
        // stored or started.
        for (String empty : new String[] {"", "   "}) {
            name.setText(empty);
            dialogView(R.id.buttonVolverF).performClick();
            assertEquals("¡Registra tu record!", ShadowToast.getTextOfLatestToast());
            assertNull(next(gameOver));
            assertNull(prefs().getString("campeonVigenteDivi", null));
        }

        name.setText("Ana");
        dialogView(R.id.buttonVolverF).performClick();
        assertEquals("Ana", prefs().getString("campeonVigenteDivi", null));
        // The stored level goes back to 0, so division starts over.
        assertEquals(0, prefs().getInt("ultimoNivelDivi", -1));
        assertEquals(MainActivity.class.getName(), next(gameOver).getComponent().getClassName());

        // With level 0 stored, the progress screen starts the round straight away, as for a player
        // who never played.
        Activity round = follow(next(start(AvanceActivity.class, intent(AvanceActivity.class, "position", 3, "idioma", 0))));
        assertEquals("SUPERHÉROE: Ana", ((DivisionActivity) round).getSupportActionBar().getSubtitle());
    }
}
