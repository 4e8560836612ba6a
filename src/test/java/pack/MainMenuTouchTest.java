package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTouchTest {

    // Taps a menu button where it is drawn, then the back button of the screen it opens
    private void open(float x, float y, int screen) {
        Phone.tap(x, y);
        assertEquals(screen, GameState.state);
        Phone.tap(0.8F, -0.86F);
        assertEquals(3, GameState.state);
    }

    @Test
    public void eachButtonOpensItsScreenAndBackReturns() {
        Phone.launchToMenu();
        open(-0.5F, 0.6F, 16);
        open(-0.5F, 0.0F, 7);
        open(0.5F, 0.6F, 13);
        open(0.0F, -0.7F, 15);
        Phone.tap(0.5F, 0.0F);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
