package pack;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InGameMenuTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    // Fire on the selected entry opens a screen; the right soft key comes back to the in-game menu
    private void open(int screen) {
        Phone.action(Canvas.FIRE);
        assertEquals(screen, GameState.state);
        Phone.key(-7);
        assertEquals(20, GameState.state);
        assertEquals(1, canvas.selection);
    }

    @Test
    public void aModeTwoRoundOpensTheInGameMenuWhoseContinueResumesIt() {
        Phone.startModeTwo();
        Phone.key(-7);
        assertEquals(20, GameState.state);
        assertEquals(1, canvas.selection);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        open(27);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        open(23);
        Phone.action(Canvas.UP);
        open(25);
        Phone.action(Canvas.FIRE);
        assertEquals(19, GameState.state);

        Phone.tap(0.9F, 0.86F);
        assertEquals(20, GameState.state);
        Phone.tap(-0.5F, 0.0F);
        assertEquals(27, GameState.state);
        Phone.tap(0.8F, -0.86F);
        assertEquals(20, GameState.state);
        Phone.tap(-0.5F, -0.7F);
        assertEquals(19, GameState.state);
    }
}
