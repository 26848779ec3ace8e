/*
 * Runs each test once per row of rounds(), one row per operation. A round shows two operands and
 * three option buttons. rightOption() works out the right result from the operands on screen, so
 * the tests need not know which numbers were drawn. An answer shows a message, and about a second
 * later the round starts its next question as a new instance of itself with updated counts; the
 * tenth answer goes on to the grade. The hint button spends a coin, or opens the coins screen when
 * none are left; both of that screen's buttons return to the round.
 */
package mx.com.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A round of each operation: its questions, answers, hints, the coins screen and the way out. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RoundTest extends AppTest {

    /**
     * Each run is named after the round class, the first value of its row.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> rounds() {
        // Each row holds the round class, its level extra, the id suffix of its options, hint and
        // coins, the id suffix of its operands and counters, its coins key and its position.
        // Addition's operand ids have no suffix.
        return Arrays.asList(new Object[][] {
                {SumaActivity.class, "nivelSuma", "S", "", "monedasRestantesDelDiaSuma", 0},
                {RestaActivity.class, "nivelResta", "R", "R", "monedasRestantesDelDiaResta", 1},
                {MultiplicacionActivity.class, "nivelMulti", "M", "M", "monedasRestantesDelDiaMulti", 2},
                {DivisionActivity.class, "nivelDivi", "D", "D", "monedasRestantesDelDiaDivi", 3}});
    }

    private final Class<? extends Activity> round;
    private final String level;
    private final String letter;
    private final String numbers;
    private final String coinsKey;
    private final int position;
    /**
     * The round started by the last play() call, from which view(), text() and the option helpers
     * read; play() must run first.
     */
    private Activity activity;

    /**
     * The parameterized runner passes each row's values to this constructor in order.
     */
    public RoundTest(Class<? extends Activity> round, String level, String letter, String numbers, String coinsKey, int position) {
        this.round = round;
        this.level = level;
        this.letter = letter;
        this.numbers = numbers;
        this.coinsKey = coinsKey;
        this.position = position;
    }

    /**
     * Starts a question as the previous one does: hits, errors, level, position, language 0 and
     * coins.
     */
    private Activity play(int aciertos, int errores, int nivel, int coins) {
        activity = start(round, intent(round, "aciertos", aciertos, "errores", errores, level, nivel,
                "position", position, "idioma", 0, "coins", coins));
        return activity;
    }

    /**
     * Ids are built from a base name and the row's suffix, so they are looked up by name at run
     * time.
     */
    private View view(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * Parsed as a double so that division's decimal answers parse as well.
     */
    private double number(String name) {
        return Double.parseDouble(text(name));
    }

    /**
     * Index 0 to 2 maps to optUno, optDos and optTres plus the letter, for example optDosM for
     * multiplication.
     */
    private Button option(int i) {
        return (Button) view(new String[] {"optUno", "optDos", "optTres"}[i] + letter);
    }

    /** The button whose answer is right for the two operands shown, checking the operation's rules. */
    private Button rightOption() {
        double a = number("textViewNum1" + numbers);
        double b = number("textViewNum2" + numbers);
        // Indexed by position, so operands 7 and 2 give 9, 5, 14 and 3.5, and results[3] is the
        // quotient.
        double[] results = {a + b, a - b, a * b, a / b};
        if (position == 1) {
            // A subtraction question must show a first operand larger than the second.
            assertTrue(a + " - " + b, a > b);
        }
        Button right = null;
        for (int i = 0; i < 3; i++) {
            String text = option(i).getText().toString();
            if (position == 3) {
                // Division options carry exactly one decimal digit after a dot, such as "3.5".
                assertTrue(text, text.matches("-?\\d*\\.\\d"));
            }
            // Division allows 0.1 because its options are cut to one decimal: 10 / 3 is 3.333, and
            // "3.3" is 0.033 away. The other operations must match almost exactly.
            if (Math.abs(Double.parseDouble(text) - results[position]) < (position == 3 ? 0.1 : 0.001)) {
                // A second matching option fails the test.
                assertNull("only one right answer", right);
                right = option(i);
            }
        }
        assertTrue("a right answer is shown", right != null);
        return right;
    }

    private Button wrongOption(Button right) {
        // Option 1 when the right answer is option 0, otherwise option 0.
        return option(right == option(0) ? 1 : 0);
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void threeDistinctOptionsHoldOneRightAnswerAtEveryRange() {
        // Checks five questions at each of levels 1, 49 and 50.
        for (int nivel : new int[] {1, 49, 50}) {
            for (int i = 0; i < 5; i++) {
                play(0, 0, nivel, 3);
                rightOption();
                // All three option texts must differ.
                assertEquals(3, Arrays.asList(option(0).getText().toString(), option(1).getText().toString(),
                        option(2).getText().toString()).stream().distinct().count());
            }
        }
    }

    @Test
    public void answersShowTheMessageThenTheNextQuestionWithTheirCount() {
        // Two hits, one error, level 4 and two coins.
        play(2, 1, 4, 2);
        rightOption().performClick();
        for (int i = 0; i < 3; i++) {
            assertFalse("an answered question takes no second tap", option(i).isEnabled());
        }
        assertEquals("¡WOW, MUY BIEN!", text("textViewMsg"));
        // Nothing starts until the message delay passes; idle(1100) runs past it.
        assertNull(next(activity));
        idle(1100);
        Intent question = next(activity);
        assertEquals(round.getName(), question.getComponent().getClassName());
        // A right answer raises the hits from 2 to 3 and leaves the errors at 1.
        assertEquals(3, question.getIntExtra("aciertos", -1));
        assertEquals(1, question.getIntExtra("errores", -1));
        assertEquals(4, question.getIntExtra(level, -1));
        // The answered question finishes, so each question is its own activity.
        assertTrue(activity.isFinishing());

        play(2, 1, 4, 2);
        wrongOption(rightOption()).performClick();
        assertEquals("¡OH NO, INCORRECTO!", text("textViewMsg"));
        idle(1100);
        question = next(activity);
        assertEquals(2, question.getIntExtra("aciertos", -1));
        // A wrong answer keeps 2 hits and raises the errors from 1 to 2.
        assertEquals(2, question.getIntExtra("errores", -1));
    }

    @Test
    public void tenthAnswerOpensTheGradeWithHitsLevelAndCoins() throws Exception {
        // Six hits and three errors make nine answers, so this is the tenth, with 7 hits.
        play(6, 3, 4, 2);
        rightOption().performClick();
        idle(1100);
        // The question started after the tenth answer finishes at once and starts the grade, so
        // the grade intent is read from it.
        Activity tenth = follow(next(activity));
        assertTrue("the tenth answer closes the round", tenth.isFinishing());
        Intent grade = next(tenth);
        assertEquals(CalificacionActivity.class.getName(), grade.getComponent().getClassName());
        assertEquals(7, grade.getIntExtra("aciertos", -1));
        assertEquals(4, grade.getIntExtra(level, -1));
        assertEquals(2, grade.getIntExtra("coins", -1));
        assertEquals(position, grade.getIntExtra("position", -1));
    }

    @Test
    public void hintCostsACoinAndMarksTheRightAnswerOrOpensTheCoinsScreen() {
        // With two coins the hint leaves "1".
        play(1, 2, 2, 2);
        view("imageButtonR" + letter).performClick();
        assertEquals("1", text("textViewCoins" + letter));
        Button right = rightOption();
        for (int i = 0; i < 3; i++) {
            // Only the right option is coloured #1976D2 by the hint.
            assertEquals(option(i) == right, option(i).getCurrentTextColor() == Color.parseColor("#1976D2"));
        }

        // With no coins the hint opens the coins screen instead, passing the level under the plain
        // key "nivel".
        play(1, 2, 2, 0);
        view("imageButtonR" + letter).performClick();
        Intent coins = next(activity);
        assertEquals(CoinsActivity.class.getName(), coins.getComponent().getClassName());
        assertEquals(1, coins.getIntExtra("aciertos", -1));
        assertEquals(2, coins.getIntExtra("errores", -1));
        assertEquals(2, coins.getIntExtra("nivel", -1));
        assertEquals(position, coins.getIntExtra("position", -1));
    }

    @Test
    public void coinsScreenGoesBackToThisRoundWhenDeclinedOrWithFiveMoreCoinsAfterTheVideo() throws Exception {
        // Declining and watching the video both lead back to the same question's counts.
        for (int button : new int[] {R.id.buttonNoCoins, R.id.buttonYesCoins}) {
            play(1, 2, 2, 0);
            view("imageButtonR" + letter).performClick();
            Activity coins = follow(next(activity));
            assertTrue(coins instanceof CoinsActivity);
            assertEquals("¡NO GRACIAS!", ((TextView) dialogView(R.id.buttonNoCoins)).getText().toString());
            assertTrue(dialogView(button).isEnabled());
            dialogView(button).performClick();
            // Runs the main-looper tasks already due, such as the video callbacks posted there,
            // before the next intent is read.
            idle(0);
            activity = follow(next(coins));
            assertEquals(round, activity.getClass());
            assertEquals("2", text("textViewNivelNum" + numbers));
            assertEquals("1/10", text("textViewAcNum" + numbers));
            assertEquals("2", text("textViewErrorNum" + numbers));
            // Declining keeps 0 coins, and the video gives 5.
            assertEquals(button == R.id.buttonNoCoins ? "0" : "5", text("textViewCoins" + letter));
        }
    }

    @Test
    public void backStoresTheCoinsLeftAndOpensTheMenu() {
        // Two coins, and the hint spends one, so back stores 1.
        play(0, 0, 1, 2);
        view("imageButtonR" + letter).performClick();
        rightOption().performClick();
        activity.onBackPressed();
        assertEquals(1, prefs().getInt(coinsKey, -1));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        idle(1100);
        // Leaving cancels the question that the answer's delay would have started.
        assertNull("no question follows the player out", next(activity));
    }

    @Test
    public void storedLevelAboveOneReplacesTheGivenOne() {
        // substring(5) drops "nivel", so "nivelDivi" gives the key "ultimoNivelDivi".
        prefs().edit().putInt("ultimoNivel" + level.substring(5), 7).commit();
        play(0, 0, 3, 3);
        // The stored 7 replaces the level 3 passed in the intent.
        assertEquals("7", text("textViewNivelNum" + numbers));
        // Starting a round stores today as the operation's play day.
        assertEquals(today(), prefs().getString("diaJugado" + level.substring(5), null));
    }
}
