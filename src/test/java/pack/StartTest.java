/*
 * Launches the game and records each distinct state up to the main menu, expecting logo 0, then
 * splash 2, then menu 3. A state that lasts less than one poll would be missed and would show as a
 * missing entry. The test then checks that images were loaded and that the screen is 176 by 220.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest {

    @Test
    public void startGoesFromLogoThroughSplashToTheMainMenu() {
        GameCanvas canvas = Phone.launch();
        List<Integer> seen = new ArrayList<Integer>();
        seen.add(GameState.state);
        while (GameState.state != 3) {
            if (GameState.state != seen.get(seen.size() - 1)) {
                seen.add(GameState.state);
            }
            Phone.sleep(1);
        }
        // The loop stops on 3 before recording it, so 3 is added here.
        seen.add(3);
        assertEquals("[0, 2, 3]", seen.toString());
        assertNotNull(canvas.logoImage);
        assertNotNull(canvas.splashImage);
        assertNotNull(canvas.chooseGameButtons[1]);
        // the last images that the canvas loads before its sounds
        assertNotNull(canvas.penguinDiffFramesFlipped[0]);
        assertEquals(176, canvas.screenWidth);
        assertEquals(220, canvas.screenHeight);
    }
}
