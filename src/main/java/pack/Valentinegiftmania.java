/*
 * Sets up the game when the MIDlet first starts: it creates a GameCanvas, shows it and runs it on
 * its own thread. Later startApp calls reuse that canvas, and pauseApp rewrites the shared
 * GameState.state.
 */
package pack;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Valentinegiftmania extends MIDlet {


    private GameCanvas gameCanvas;
    /**
     * Stays true after the first start, so a resume never builds a second canvas or thread.
     */
    public boolean gamestart;

    public void startApp() {
        try {
            if (!gamestart) {
                gameCanvas = new GameCanvas(this);
                Display.getDisplay(this).setCurrent(gameCanvas);
                //start thread
                Thread t = new Thread(gameCanvas);
                t.start();
                //mark game as started
                gamestart=true;
            } else {
                //resume
                int s1=GameState.state;
            }
        } catch (Exception e) {

        }
    }

    protected void destroyApp(boolean unconditional) {

    }

    protected void pauseApp() {
        try {
            // Only state 5 is changed; any other state stays as it is.
            if (GameState.state == 5) {
                //pause
                GameState.state=3;
            }
        } catch (Exception e) {

        }
    }
}
