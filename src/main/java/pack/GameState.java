package pack;

import java.util.Random;

// State shared by the MIDlet, the canvas and the screen
final class GameState {

    // The screen shown: 0 logo, 2 splash, 3 menu, 5 mode-1 round, 19 mode-2 round, ...
    static int state;

    static boolean soundOn = true;

    static Random random = new Random();
}
