/*
 * Checks the mode-2 round clock, which starts at 19 minutes and 60 seconds. After a press of 1 the
 * seconds fall below 50 while the minutes stay at 19. runClockOut writes 0:05 into the clock so
 * that state 28, level failed, comes soon. Retry on that screen, by keys or by tap, restarts the
 * clock, and its other tap returns to the menu.
 */
package pack;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ModeTwoClockTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    // Brings the running clock near its end and waits for the level-failed screen
    private void runClockOut() {
        Phone.key(Canvas.KEY_NUM1);
        canvas.clockMinutes = 0;
        canvas.clockSeconds = 5;
        Phone.waitForState(28);
    }

    private void assertClockAtStart() {
        assertEquals(19, GameState.state);
        assertEquals(19, canvas.clockMinutes);
        assertEquals(60, canvas.clockSeconds);
    }

    @Test
    public void theClockCountsDownToTheLevelFailedScreenWhoseRetryAndMenuWork() {
        Phone.startModeTwo();
        assertClockAtStart();
        Phone.key(Canvas.KEY_NUM1);
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.clockSeconds < 50;
            }
        });
        assertEquals(19, canvas.clockMinutes);

        runClockOut();
        // Up selects entry 1, Retry, and Fire on it puts the clock back to its start.
        Phone.action(Canvas.UP);
        assertEquals(1, canvas.selection);
        Phone.action(Canvas.FIRE);
        assertClockAtStart();

        runClockOut();
        // The taps left and right of centre act as Retry and as the way back to the menu.
        Phone.tap(-0.2F, -0.13F);
        assertClockAtStart();

        runClockOut();
        Phone.tap(0.2F, -0.13F);
        assertEquals(3, GameState.state);
    }
}
