/*
 * Checks the main menu, the language screen and the action bar menu, all driven by the stored
 * "idioma" value. With 0 the captions are Spanish, and with 1 they are English. Each operation
 * button opens the progress screen with its position and the stored language. The language screen
 * stores the choice and opens the menu, while back opens the menu and finishes the language screen
 * with the choice unchanged.
 */
package mx.com.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;

/** The main menu, the language screen and the action bar menu. */
public class MenuTest extends AppTest {

    /**
     * Reads the caption of a menu view by id.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsStoredLanguageAndOpensEachOperationWithIt() {
        // The menu needs no extras, so it is built with no intent.
        MainActivity main = start(MainActivity.class, null);
        // Nothing stored yet, so the menu shows the Spanish captions.
        assertEquals("SUM", text(main, R.id.textViewS));
        assertEquals("IDIOMAS", text(main, R.id.textViewOtros));
        assertEquals("¡VAMOS POR OTRA MISIÓN!", main.getSupportActionBar().getSubtitle());

        // The language is read when the screen is created, so the menu is started again after
        // storing 1.
        prefs().edit().putInt("idioma", 1).commit();
        main = start(MainActivity.class, null);
        assertEquals("ADD", text(main, R.id.textViewS));
        assertEquals("LANGUAGES", text(main, R.id.textViewOtros));
        // Button order matches positions 0 to 3: addition, subtraction, multiplication, division.
        int[] buttons = {R.id.imageButtonSuma, R.id.imageButtonResta, R.id.imageButtonMulti, R.id.imageButtonDivi};
        for (int position = 0; position < 4; position++) {
            main.findViewById(buttons[position]).performClick();
            Intent opened = next(main);
            assertEquals(AvanceActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(position, opened.getIntExtra("position", -1));
            assertEquals(1, opened.getIntExtra("idioma", -1));
        }
    }

    @Test
    public void languageChoiceIsStoredAndShownAndBackKeepsIt() throws Exception {
        SelectIdiomaActivity select = start(SelectIdiomaActivity.class, null);
        select.findViewById(R.id.imageViewEnglish).performClick();
        assertEquals(1, prefs().getInt("idioma", -1));
        // follow() starts the menu that the choice opened, and the new menu reads the value just
        // stored.
        MainActivity main = (MainActivity) follow(next(select));
        assertEquals("SUB", text(main, R.id.textViewR));

        select.findViewById(R.id.imageViewSpanish).performClick();
        assertEquals(0, prefs().getInt("idioma", -1));
        assertEquals("RES", text((MainActivity) follow(next(select)), R.id.textViewR));

        // Back opens the menu and finishes this screen, keeping the 0 stored by the last tap.
        select.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(select).getComponent().getClassName());
        assertTrue(select.isFinishing());
        assertEquals(0, prefs().getInt("idioma", -1));
    }

    @Test
    public void actionBarSharesInvitationInStoredLanguageAndOpensPolicy() {
        prefs().edit().putInt("idioma", 1).commit();
        MainActivity main = start(MainActivity.class, null);
        // The action bar is the appcompat Toolbar found under its library id.
        Toolbar bar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);

        // performIdentifierAction returns true only when the item was handled.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_item_share, 0));
        Intent share = next(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The invitation text is English because 1 is stored.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello! I invite you"));

        assertTrue(bar.getMenu().performIdentifierAction(R.id.policy, 0));
        Intent policy = next(main);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme of the policy link is checked.
        assertTrue(policy.getDataString().startsWith("https://"));
    }
}
