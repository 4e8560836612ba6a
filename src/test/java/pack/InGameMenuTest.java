/*
 * Drives the mode-2 in-game menu (state 20), first by keys and then by taps. The right soft key
 * (-7) opens the menu with entry 1 selected. Each screen opened from the menu returns to 20 with
 * entry 1 selected again, and Fire on entry 1 resumes the round.
 */
package pack;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InGameMenuTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    @Test
    public void aModeTwoRoundOpensTheInGameMenuWhoseContinueResumesIt() {
        Phone.startModeTwo();
        Phone.key(-7);
        assertEquals(20, GameState.state);
        assertEquals(1, canvas.selection);
        // Two Downs from entry 1 reach entry 3, which opens 27. Three Downs reach entry 4, which
        // opens 23, and Up from entry 1 reaches the entry that opens 25.
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.openAndGoBack(27, 20, 1);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.openAndGoBack(23, 20, 1);
        Phone.action(Canvas.UP);
        Phone.openAndGoBack(25, 20, 1);
        Phone.action(Canvas.FIRE);
        assertEquals(19, GameState.state);

        // The taps reach the same screens: the top-right button opens the menu, (-0.5, 0) opens
        // 27, the back button at (0.8, -0.86) returns, and (-0.5, -0.7) resumes.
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
