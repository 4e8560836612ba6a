package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuKeysTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    // Fire on the selected entry opens a screen; the right soft key comes back to the menu
    private void open(int screen) {
        Phone.action(Canvas.FIRE);
        assertEquals(screen, GameState.state);
        Phone.key(-7);
        assertEquals(3, GameState.state);
        assertEquals(2, canvas.selection);
    }

    @Test
    public void upAndDownWrapAndFireOpensEachEntry() {
        assertEquals(2, canvas.selection);
        Phone.action(Canvas.UP);
        assertEquals(6, canvas.selection);
        Phone.action(Canvas.DOWN);
        assertEquals(2, canvas.selection);

        open(16);
        Phone.action(Canvas.DOWN);
        open(7);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        open(13);
        Phone.action(Canvas.UP);
        open(15);

        // the two modes' choice screens go back too
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.UP);
        open(29);
        Phone.action(Canvas.FIRE);
        open(30);

        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        assertEquals(5, canvas.selection);
        Phone.action(Canvas.FIRE);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
