/*
 * Checks that the sound toggle governs the catch sound in mode 1. A Listener thread reads the
 * canvas's five gift players by reflection about every millisecond, and sets heard once any of
 * them is STARTED. With sound off from the left soft key (-6), a catch must start no player within
 * 30 frames. After the top-left icon turns sound back on, a catch must be heard.
 */
package pack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    // Listens to the canvas's five gift players (private to it) for one that is started
    private static final class Listener extends Thread {
        /**
         * The field is volatile so that the test thread sees the flag set by the listener thread.
         */
        volatile boolean heard;

        public void run() {
            try {
                Field[] players = new Field[5];
                for (int i = 0; i < players.length; i++) {
                    players[i] = GameCanvas.class.getDeclaredField("gift" + (i + 1) + "Player");
                    players[i].setAccessible(true);
                }
                while (true) {
                    for (int i = 0; i < players.length; i++) {
                        // Each player is read again on every pass and skipped while it is null.
                        Player player = (Player) players[i].get(Phone.canvas);
                        if (player != null && player.getState() == Player.STARTED) {
                            heard = true;
                        }
                    }
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void theSoftKeyAndTheIconTurnTheCatchSoundOffAndOn() {
        Phone.launchToMenu();
        Phone.startModeOne();
        assertTrue(GameState.soundOn);
        Listener listener = new Listener();
        listener.start();

        Phone.key(-6);
        assertFalse(GameState.soundOn);
        Phone.catchGift();
        // heard is never reset, so the check with sound off has to come before the check with
        // sound on.
        Phone.frames(30);
        assertFalse(listener.heard);

        Phone.tap(-0.9F, 0.86F);
        assertTrue(GameState.soundOn);
        Phone.catchGift();
        Phone.frames(30);
        assertTrue(listener.heard);
        listener.interrupt();
    }
}
