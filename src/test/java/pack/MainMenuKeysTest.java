/*
 * Walks the main menu by keys. The selection starts at 2, Up from it wraps to 6, and Down brings
 * it back to 2. Each entry's screen is opened with Fire and left with the right soft key (-7). In
 * every case checked here this returns to the menu with entry 2 selected, so each walk starts
 * again from 2.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuKeysTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    @Test
    public void upAndDownWrapAndFireOpensEachEntry() {
        assertEquals(2, canvas.selection);
        Phone.action(Canvas.UP);
        assertEquals(6, canvas.selection);
        Phone.action(Canvas.DOWN);
        assertEquals(2, canvas.selection);

        Phone.openAndGoBack(16, 3, 2);
        Phone.action(Canvas.DOWN);
        Phone.openAndGoBack(7, 3, 2);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.openAndGoBack(13, 3, 2);
        Phone.action(Canvas.UP);
        Phone.openAndGoBack(15, 3, 2);

        // the two modes' choice screens go back too
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.UP);
        Phone.openAndGoBack(29, 3, 2);
        Phone.action(Canvas.FIRE);
        Phone.openAndGoBack(30, 3, 2);

        // Three Downs from 2 reach entry 5, and its Fire ends the MIDlet, so the emulator no
        // longer has it as current.
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        assertEquals(5, canvas.selection);
        Phone.action(Canvas.FIRE);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
