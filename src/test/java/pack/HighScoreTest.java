/*
 * Checks that the mode-1 high score survives a restart. A round is started by keys and one gift is
 * caught, and the best score must then equal the basket score. After the emulator starts the
 * MIDlet again, Up and Fire from the new menu open screen 15, where the new canvas must show the
 * same highScore.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class HighScoreTest {

    @Test
    public void theBestScoreIsOnTheHighScoreScreenAfterTheGameStartsAgain() {
        GameCanvas first = Phone.launchToMenu();
        Phone.startModeOne();
        Phone.catchGift();
        int best = first.highScore;
        assertTrue(best > 0);
        assertEquals(first.basketScore, best);

        // the emulator starts the MIDlet afresh, on the same record store
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // Phone.midlet still names the first instance until launched() runs again, so this waits
        // for the emulator to put a different MIDlet in its place.
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != Phone.midlet;
            }
        });
        GameCanvas second = Phone.launched();
        Phone.waitForState(3);
        Phone.action(Canvas.UP);
        Phone.action(Canvas.FIRE);
        assertEquals(15, GameState.state);
        assertEquals(best, second.highScore);
    }
}
