/*
 * Checks that a mode-1 round pauses to the main menu, state 3 with paused set, and that Continue
 * resumes it to state 5. The test pauses three ways: the right soft key, a tap on the top-right
 * button, and another Displayable made current over the canvas. It resumes by Fire, or by a tap on
 * Continue at (-0.5, -0.7).
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    private void assertPaused() {
        Phone.waitForState(3);
        assertTrue(canvas.paused);
    }

    private void assertResumed() {
        assertEquals(5, GameState.state);
        assertFalse(canvas.paused);
    }

    @Test
    public void aModeOneRoundPausesToTheMenuWhoseContinueResumesIt() {
        Phone.startModeOne();
        Phone.key(Canvas.KEY_NUM4);

        Phone.key(-7);
        assertPaused();
        // Paused, the menu opens on entry 1, Continue, not on entry 2 as a fresh menu does.
        assertEquals(1, canvas.selection);
        // with Continue the menu wraps over 1..6
        Phone.action(Canvas.UP);
        assertEquals(6, canvas.selection);
        Phone.action(Canvas.DOWN);
        assertEquals(1, canvas.selection);
        Phone.action(Canvas.FIRE);
        assertResumed();

        Phone.tap(0.9F, 0.86F);
        assertPaused();
        Phone.tap(-0.5F, -0.7F);
        assertResumed();

        // the phone shows another screen over the game, then the game again
        Display display = Display.getDisplay(Phone.midlet);
        display.setCurrent(new Form("Call"));
        assertPaused();
        // Making the canvas current again does not resume the round by itself; the Fire press
        // does.
        display.setCurrent(canvas);
        Phone.action(Canvas.FIRE);
        assertResumed();

        // A pauseApp call through the emulator's MIDlet access must also leave the game on the
        // menu.
        MIDletBridge.getMIDletAccess(Phone.midlet).pauseApp();
        assertEquals(3, GameState.state);
    }
}
