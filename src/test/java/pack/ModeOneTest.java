/*
 * Plays a whole mode-1 round. It is chosen by taps through screen 29 into state 5, steered by keys
 * and taps, scored, and ended. stoneX is read as the basket position. Each key press moves it by
 * one step of 0.1, but the move shows only once the game loop has run, so every check polls
 * through movedFrom.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ModeOneTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    // Waits for the basket to leave x; returns where it went
    private float movedFrom(final float x) {
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.stoneX != x;
            }
        });
        return canvas.stoneX;
    }

    @Test
    public void aRoundIsChosenByTouchPlayedAndEndsInGameOverWithRetryAndMenu() {
        Phone.tap(-0.5F, 0.6F);
        Phone.tap(-0.5F, 0.5F);
        assertEquals(29, GameState.state);
        Phone.tap(-0.4F, 0.0F);
        assertEquals(5, GameState.state);
        assertTrue(canvas.boyChosen);

        // The keys 4 and 6, then the Left and Right actions, each move the basket one step from
        // 0.0 to -0.1 and back.
        Phone.key(Canvas.KEY_NUM4);
        assertEquals(-0.1F, movedFrom(0.0F), 0.001F);
        Phone.key(Canvas.KEY_NUM6);
        assertEquals(0.0F, movedFrom(-0.1F), 0.001F);
        Phone.action(Canvas.LEFT);
        assertEquals(-0.1F, movedFrom(0.0F), 0.001F);
        Phone.action(Canvas.RIGHT);
        assertEquals(0.0F, movedFrom(-0.1F), 0.001F);
        // A tap low on the left or the right moves the basket that way. Only the direction is
        // checked, not the distance.
        Phone.tap(-0.8F, -0.8F);
        assertTrue(movedFrom(0.0F) < 0.0F);
        float x = canvas.stoneX;
        Phone.tap(0.8F, -0.8F);
        assertTrue(movedFrom(x) > x);

        // A catch makes the basket score the new high score. A miss costs one of three lives, and
        // misses go on until game over, state 8, with no lives left.
        Phone.catchGift();
        assertTrue(canvas.basketScore > 0);
        assertEquals(canvas.basketScore, canvas.highScore);
        Phone.missGift();
        assertEquals(2, canvas.lives);
        while (GameState.state == 5) {
            Phone.missGift();
        }
        assertEquals(0, canvas.lives);
        assertEquals(8, GameState.state);

        // Down selects entry 1 on the game-over screen, and Fire on it restarts the round with
        // score 0 and three lives.
        Phone.action(Canvas.DOWN);
        assertEquals(1, canvas.selection);
        Phone.action(Canvas.FIRE);
        assertEquals(5, GameState.state);
        assertEquals(0, canvas.basketScore);
        assertEquals(3, canvas.lives);

        while (GameState.state == 5) {
            Phone.missGift();
        }
        // The tap right of centre on the game-over screen returns to the main menu.
        Phone.tap(0.2F, -0.13F);
        assertEquals(3, GameState.state);
    }
}
