/*
 * Plays a mode-2 round in which gifts move along a belt to the press position at y -0.2, and the
 * matching key of 1, 3, 5, 7 or 9 hands each gift on. rightKey maps belt slot i of slotY1..slotY5
 * to key 1 + 2i, and slotY6 carries the gift that pressedKeyIndex names. nextGift polls until some
 * slot is there. waitForScores waits until score and beltHighScore both equal the given value.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ModeTwoTest {

    private final GameCanvas canvas = Phone.launchToMenu();

    private static boolean atPressPosition(float x) {
        // The 0.01 tolerance allows for a moving slot's float steps. For example y -0.195 counts
        // (distance 0.005), and -0.215 does not (distance 0.015).
        return Math.abs(x + 0.2F) < 0.01F;
    }

    // The key of the gift at the press position (1, 3, 5, 7, 9), as its indicator shows; 0 while none is there
    private int rightKey() {
        float[] belt = {canvas.slotY1, canvas.slotY2, canvas.slotY3, canvas.slotY4, canvas.slotY5};
        for (int i = 0; i < belt.length; i++) {
            if (atPressPosition(belt[i])) {
                // Digit key codes are consecutive, so KEY_NUM1 + 2i works: slot 3 (i = 2) gives
                // the code of key 5.
                return Canvas.KEY_NUM1 + 2 * i;
            }
        }
        if (atPressPosition(canvas.slotY6)) {
            return Canvas.KEY_NUM1 + 2 * (canvas.pressedKeyIndex - 1);
        }
        return 0;
    }

    private int nextGift() {
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return rightKey() != 0;
            }
        });
        return rightKey();
    }

    private void waitForScores(final int score) {
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.score == score && canvas.beltHighScore == score;
            }
        });
    }

    @Test
    public void theRightKeyOrSlotButtonHandsTheGiftOnAndScores() {
        // Choose game, then the second mode, then the option at x 0.4 on screen 30 start the round
        // with option2Chosen set.
        Phone.tap(-0.5F, 0.6F);
        Phone.tap(0.5F, 0.5F);
        assertEquals(30, GameState.state);
        Phone.tap(0.4F, 0.0F);
        assertEquals(19, GameState.state);
        assertTrue(canvas.option2Chosen);

        // Gift n scores 10 n points. Key 1 gives 10, the tap on the second slot's button adds 20
        // to make 30, and the loop then adds 30, 40 and 50.
        assertEquals(Canvas.KEY_NUM1, nextGift());
        Phone.key(Canvas.KEY_NUM1);
        waitForScores(10);
        assertEquals(Canvas.KEY_NUM3, nextGift());
        Phone.tap(-0.2F, -0.8F);
        waitForScores(30);
        for (int gift = 3; gift <= 5; gift++) {
            int score = canvas.score;
            Phone.key(nextGift());
            waitForScores(score + 10 * gift);
        }

        // the sixth gift: a wrong key sends it back to the end of the belt without a score
        int right = nextGift();
        assertTrue(atPressPosition(canvas.slotY6));
        int score = canvas.score;
        // Any wrong key will do: 3 when 1 is right, otherwise 1.
        Phone.key(right == Canvas.KEY_NUM1 ? Canvas.KEY_NUM3 : Canvas.KEY_NUM1);
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.slotY6 == 1.3F;
            }
        });
        // After the wrong key the belt starts again from key 1, and the score is unchanged.
        assertEquals(Canvas.KEY_NUM1, nextGift());
        assertEquals(score, canvas.score);

        // its own key scores ten points a key position
        for (int gift = 1; gift <= 5; gift++) {
            score = canvas.score;
            Phone.key(nextGift());
            waitForScores(score + 10 * gift);
        }
        right = nextGift();
        score = canvas.score;
        Phone.key(right);
        // The sixth gift's score follows from its key. For key 7, (KEY_NUM7 - KEY_NUM1) / 2 + 1 =
        // 4, so it scores 40.
        waitForScores(score + 10 * ((right - Canvas.KEY_NUM1) / 2 + 1));
    }
}
