package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Test helper: runs the game in MicroEmulator's headless host and acts as the player
final class Phone {

    static Valentinegiftmania midlet;
    static GameCanvas canvas;

    interface Condition {
        boolean holds();
    }

    // Starts the MIDlet as the emulator does; returns once its canvas is shown
    static GameCanvas launch() {
        Headless.main(new String[] {"--usesystemclassloader", "pack.Valentinegiftmania"});
        return launched();
    }

    // Waits for the started MIDlet's canvas to be shown
    static GameCanvas launched() {
        waitUntil(new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() instanceof Valentinegiftmania
                        && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas;
            }
        });
        midlet = (Valentinegiftmania) MIDletBridge.getCurrentMIDlet();
        canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        return canvas;
    }

    // Starts the game and waits for its main menu
    static GameCanvas launchToMenu() {
        launch();
        waitForState(3);
        return canvas;
    }

    static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; game state " + GameState.state);
            }
            sleep(2);
        }
    }

    static void waitForState(final int state) {
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.state == state;
            }
        });
    }

    // Lets the game loop draw a few frames
    static void frames(int count) {
        int start = canvas.renderer.warmupTicks;
        while (canvas.renderer.warmupTicks < start + count) {
            sleep(2);
        }
    }

    // Presses and releases the key that the emulator gives for a game action (Canvas.UP, FIRE, ...)
    static void action(int gameAction) {
        key(canvas.getKeyCode(gameAction));
    }

    // Fire opens the selected entry's screen; the right soft key comes back to the menu, selecting an entry
    static void openAndGoBack(int screen, int menu, int selection) {
        action(Canvas.FIRE);
        assertEquals(screen, GameState.state);
        key(-7);
        assertEquals(menu, GameState.state);
        assertEquals(selection, canvas.selection);
    }

    static void key(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    // Touches the screen at world coordinates (-1..1, y up) and lifts the finger there
    static void tap(float worldX, float worldY) {
        int x = canvas.renderer.worldToPixelX(worldX);
        int y = canvas.renderer.worldToPixelY(worldY);
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    // From the main menu by keys: Choose game, the first mode, the first character
    static void startModeOne() {
        action(Canvas.FIRE);
        action(Canvas.UP);
        action(Canvas.FIRE);
        action(Canvas.FIRE);
        waitForState(5);
    }

    // From the main menu by keys: Choose game, the second mode, its second option
    static void startModeTwo() {
        action(Canvas.FIRE);
        action(Canvas.FIRE);
        action(Canvas.FIRE);
        waitForState(19);
    }

    // Mode 1: where the falling gift is
    static float giftX() {
        float[] giftX = {0.0F, canvas.bf3X1, canvas.bf3X2, canvas.bf3X3, canvas.bf3X4, canvas.bf3X5};
        return giftX[canvas.watchdogSide];
    }

    // Mode 1: one press of 4 or 6 that moves the basket toward x, then a frame
    static void steerTo(float x) {
        if (canvas.stoneX < x - 0.1F) {
            key(Canvas.KEY_NUM6);
        } else if (canvas.stoneX > x + 0.1F) {
            key(Canvas.KEY_NUM4);
        }
        frames(1);
    }

    // Mode 1: steers the basket under the falling gift until one is caught
    static void catchGift() {
        final int score = canvas.basketScore;
        waitUntil(new Condition() {
            public boolean holds() {
                steerTo(giftX());
                return canvas.basketScore > score;
            }
        });
    }

    // Mode 1: keeps the basket away from the falling gift until one is missed
    static void missGift() {
        final int lives = canvas.lives;
        waitUntil(new Condition() {
            public boolean holds() {
                steerTo(giftX() > -0.2F ? -0.45F : 0.45F);
                return canvas.lives < lives;
            }
        });
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
