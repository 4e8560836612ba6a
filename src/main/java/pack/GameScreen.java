/*
 * Runs the playing screens of a pointer-driven MIDP game: it turns press and release events into
 * screen changes, moves objects on each tick, counts collisions and score, and draws each frame.
 * Shared data lives on the GameCanvas held in canvas and in the static GameState.state, which
 * selects the active screen; this class keeps only touch and gating scratch values. In slot mode
 * (state 19), handleInput sets hitFlag booleans, and render first calls updateButtonStates, which
 * reads them to slide items and award score, then draws. Positions are world coordinates near
 * -1..1 that worldToPixelX and worldToPixelY turn into pixels.
 */
package pack;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The only constructor is package-private and takes the GameCanvas whose fields every method here
 * reads and writes, so this object cannot be used before that canvas has its images and positions
 * set up.
 */
public final class GameScreen {

    // --- Fields ---
    GameCanvas canvas;
    /**
     * Refers to the same GameCanvas as canvas; the constructor assigns both from its one argument.
     */
    GameCanvas model;

    /**
     * Pointer position stored on a press (event 0) in states 5 and 19; the state 5 release branch
     * subtracts it from the release point to get the swipe direction.
     */
    float touchX;
    float touchY;

    /**
     * States 8, 11, 12 and 28 ignore every event while this is below 30; it starts at 0, so those
     * screens respond only after something raises it.
     */
    int warmupTicks = 0;

    /**
     * Set to 0 when the pointer moves onto a different button on the result screens, and when
     * option 1 is chosen in state 30; staying on the same button leaves its value alone.
     */
    int highlightTicks;
    int pendingCommand;

    // --- Constructor ---
    GameScreen(GameCanvas canvas) {
        this.canvas = canvas;
        // Both fields end up pointing at the one canvas passed in.
        this.model = canvas;
    }

    // Renders an image centred at world coordinates
    final void drawSprite(Graphics g, Image sprite, float x, float y) {
        // Conversion truncates to whole pixels, and the centre anchor puts the middle of the image
        // on the point, so callers pass sprite centres, not corners.
        int px = worldToPixelX(x);
        int py = worldToPixelY(y);
        g.drawImage(sprite, px, py, Graphics.HCENTER | Graphics.VCENTER);
    }

    // Input handling; event 0 = press, 2 = release
    public final boolean handleInput(int event, int x, int y) {
        // Each case hit-tests against button images placed in world coordinates, so hit areas grow
        // and shrink with the image sizes. Event 0 is a press and 2 a release; hit tests that do
        // not check the event run for any event value.
        switch (GameState.state) {
            case 5: // In-game state
                // On-screen buttons that move the player left/right
                if (hitTest(worldToPixelX(-0.8f), worldToPixelY(-0.80f),
                        canvas.moveLeftImage.getWidth() / 2, canvas.moveLeftImage.getHeight() / 2, x, y, 0)) {
                    // Any event over the button sets the flag and updateState clears it after one
                    // 0.1 step, so each delivered event over the button can yield at most one
                    // step.
                    canvas.leftPressed = true;
                }
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.80f),
                        canvas.moveRightImage.getWidth() / 2, canvas.moveRightImage.getHeight() / 2, x, y, 0)) {
                    canvas.rightPressed = true;
                }

                // A press only records its point; a release chooses between the two corner icons
                // and a swipe.
                switch (event) {
                    case 0:
                        touchX = x;
                        touchY = y;
                        break;

                    case 2:
                        // Sound icon hit area is a circle: withinRadius accepts distances under 15
                        // + 15 = 30 px. With a 240×320 screen the centre is (12, 22). Because of
                        // the else-if, a release inside both circles toggles sound and does not
                        // pause.
                        if (withinRadius(worldToPixelX(-0.90f), worldToPixelY(0.86f), 15, x, y, 15)) {
                            GameState.soundOn = !GameState.soundOn;
                        } else if (withinRadius(worldToPixelX(0.90f), worldToPixelY(0.86f), 20, x, y, 15)) {
                            // Pause hit area is 20 + 15 = 35 px around (0.9, 0.86). Going to state
                            // 3 marks the game paused and clears selection, so the next screen
                            // starts with nothing highlighted.
                            GameState.state = 3;
                            canvas.paused = true;
                            canvas.selection = 0;
                            // After this subtraction startTime holds the milliseconds elapsed
                            // since the stored start rather than a timestamp.
                            canvas.startTime = System.currentTimeMillis() - canvas.startTime;
                        } else {
                            // Direction from the press point to the release point
                            double slopeNumerator = -(touchY - y);
                            // Both deltas are release minus press in screen pixels, where y grows
                            // downward.
                            double slopeDenominator = -(touchX - x);
                            double inclination;

                            // A horizontal swipe has dy 0 and would divide by zero below, so it is
                            // fixed at +π/2 for dx ≥ 0 (a tap with no movement included) and -π/2
                            // for dx < 0. Example: press (100,100), release (130,100) gives π/2.
                            if (slopeNumerator == 0.0) {
                                if (slopeDenominator >= 0.0) {
                                    inclination = Math.PI / 2;
                                } else {
                                    inclination = -Math.PI / 2;
                                }
                            } else {
                                // dx/dy goes to MathUtils.atan; when dy is negative, meaning the
                                // release is above the press, π is added so that upward swipes
                                // land in the opposite half-turn from downward ones.
                                if (slopeNumerator > 0.0) {
                                    inclination = MathUtils.atan(slopeDenominator / slopeNumerator);
                                } else {
                                    inclination = MathUtils.atan(slopeDenominator / slopeNumerator) + Math.PI;
                                }
                            }

                            Math.sin(inclination);
                            Math.cos(inclination);
                        }
                        break;
                }
                break;

            case 7:
            case 13:
                // Back button at (0.8, -0.86) with a 5 px tolerance. selection is cleared first,
                // so moving off the button removes the highlight.
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                // Only a release over the button returns to state 3; a press just highlights it.
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 3;
                        canvas.selection = 0;
                    }
                }
            case 15:
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 3;
                        canvas.selection = 0;
                    }
                }
                break;

            // Result screens share one handler; states 8 and 11 differ only in what the first
            // button does on release.
            case 8:
            case 11: {
                if (warmupTicks < 30) { // Small delay before input processing (avoid accidental press)
                    break;
                }
                // Keeping the old selection lets highlightTicks reset only when the pointer
                // arrives on a button, not on every move within the same one.
                int prevSelection = canvas.selection;
                canvas.selection = 0;

                // Check Retry / Next Level button
                if (hitTest(
                        worldToPixelX(-0.20f),
                        worldToPixelY(-0.13f),
                        canvas.retryButtons[0].getWidth() / 2,
                        canvas.retryButtons[0].getHeight() / 2,
                        x, y, 2)) {
                    if (prevSelection != 1) {
                        highlightTicks = 0;     // Reset UI highlight/animation
                    }
                    // Retry sits at (-0.2, -0.13) and Menu at (0.2, -0.13), both with a 2 px
                    // tolerance; if a point falls in both areas, the Menu test runs later and
                    // leaves selection at 2.
                    canvas.selection = 1;
                }

                // Check Menu button
                if (hitTest(
                        worldToPixelX(0.20f),
                        worldToPixelY(-0.13f),
                        canvas.menuButtons[0].getWidth() / 2,
                        canvas.menuButtons[0].getHeight() / 2,
                        x, y, 2)) {
                    if (prevSelection != 2) {
                        highlightTicks = 0;
                    }
                    canvas.selection = 2;
                }

                // Handle actions on release
                if (event == 2) {
                    // The selection computed from this same event decides the action, so releasing
                    // away from both buttons does nothing but clear selection.
                    switch (canvas.selection) {

                        case 1: // Retry / Next Level
                            // In state 8 Retry rebuilds the round and switches to play state 5. In
                            // state 11 the level is raised with a cap of 10 before resetGame, and
                            // the state is not changed here.
                            if (GameState.state == 8) {
                                canvas.resetGame();
                                GameState.state = 5;
                            } else {
                                // Cap: level 9 becomes 10; level 10 stays 10.
                                if (canvas.level < 10) {
                                    canvas.level++;
                                }
                                canvas.resetGame();
                            }
                            break;

                        case 2: // Main Menu
                            GameState.state = 3;
                            break;
                    }
                    // Cleared after every release so no highlight carries into the next press or
                    // screen.
                    canvas.selection = 0;
                }
                break;
            }

            // Like the result handler but with one button, whose hit half-height is a third of the
            // image height; a release on it only raises the level, with no reset and no state
            // change.
            case 12: {
                if (warmupTicks < 30) { // Input delay
                    break;
                }

                int prev = canvas.selection;
                canvas.selection = 0;

                // Note: uses different vertical positions and section height
                if (hitTest(
                        worldToPixelX(-0.20f),
                        worldToPixelY(-0.10f),
                        canvas.retryButtons[0].getWidth() / 2,
                        canvas.retryButtons[0].getHeight() / 3,
                        x, y, 2)) {
                    if (prev != 1) {
                        highlightTicks = 0;
                    }
                    canvas.selection = 1;
                }

                if (event == 2) {
                    switch (canvas.selection) {
                        case 1:
                            if (GameState.state != 8) {
                                // Level 10 becomes 11; 11 and above are left as they are.
                                if (canvas.level < 11) {
                                    canvas.level++;
                                }
                            }
                            break;
                    }
                    canvas.selection = 0;
                }
                break;
            }

            // Mode picker: the two level images at (±0.4, 0.6) switch to state 29 (left) or 30
            // (right) on any event, press included. Their hit half-height is a third of the image
            // height.
            case 16:
                if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.6f),
                        canvas.levelImages[0].getWidth() / 2, canvas.levelImages[0].getHeight() / 3, x, y, 0)) {
                    GameState.state = 29;
                }

                if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.6f),
                        canvas.levelImages[0].getWidth() / 2, canvas.levelImages[0].getHeight() / 3, x, y, 0)) {
                    GameState.state = 30;
                }

                // The back button is tested after the mode images, so a release on it still ends
                // in state 3.
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;   // back button
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 3;
                        canvas.selection = 0;
                    }
                }
                break;

            // Slot mode. On release, each of five buttons along y -0.8 (x -0.5, -0.2, 0.1, 0.4,
            // 0.7, hit half-size a quarter of the image) is checked against the sixth-slot item
            // first and then against the five slot items. The flags set here are applied by
            // updateButtonStates at the start of the next render.
            case 19:
                if (event == 2) {

                    // Slot 1 (x=-0.5)
                    if (hitTest(
                            worldToPixelX(-0.5f), worldToPixelY(-0.8f),
                            canvas.pressImages[0].getWidth() / 4,
                            canvas.pressImages[0].getHeight() / 4,
                            x, y, 0)) {

                        // The sixth item counts only while slotY6 equals this exact float.
                        // pressedKeyIndex (1..5, drawn by randomInRange in render) says which slot
                        // it belongs to. Button 1 with index 1 sets hitFlag11 and clears 12..15;
                        // with another index k it sets hitFlag k and clears the other four of
                        // 1..5.
                        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag11 = true;
                            canvas.hitFlag12 = false;
                            canvas.hitFlag13 = false;
                            canvas.hitFlag14 = false;
                            canvas.hitFlag15 = false;
                        }
                        // Mismatch: the item belongs to slot 2 but button 1 was hit, so plain flag
                        // 2 is set. updateButtonStates then moves it 0.25 with slotX7 rising and
                        // scores nothing, while a match moves it 0.5 with slotX7 falling and
                        // scores on landing.
                        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag2 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag4 = false;
                        }
                        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag3 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag4 = false;
                        }
                        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag4 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                        }
                        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag5 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                        }
                    }

                    // Slot 2 (x=-0.2)
                    if (hitTest(
                            worldToPixelX(-0.2f), worldToPixelY(-0.8f),
                            canvas.pressImages[1].getWidth() / 4,
                            canvas.pressImages[1].getHeight() / 4,
                            x, y, 0)) {

                        // Button 2 follows the same rule: its own index 2 selects hitFlag12, and
                        // any other index selects the plain flag for that index.
                        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag12 = true;
                            canvas.hitFlag11 = false;
                            canvas.hitFlag13 = false;
                            canvas.hitFlag14 = false;
                            canvas.hitFlag15 = false;
                        }
                        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag1 = true;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                        }
                        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag3 = true;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag1 = false;
                        }
                        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag4 = true;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag1 = false;
                        }
                        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag5 = true;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag1 = false;
                        }
                    }

                    // Slot 3 (x=0.1)
                    if (hitTest(
                            worldToPixelX(0.1f), worldToPixelY(-0.8f),
                            canvas.pressImages[2].getWidth() / 4,
                            canvas.pressImages[2].getHeight() / 4,
                            x, y, 0)) {

                        // Button 3: index 3 selects hitFlag13; indexes 1, 2, 4 and 5 select plain
                        // flags 1, 2, 4 and 5.
                        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag13 = true;
                            canvas.hitFlag11 = false;
                            canvas.hitFlag12 = false;
                            canvas.hitFlag14 = false;
                            canvas.hitFlag15 = false;
                        }
                        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag1 = true;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag2 = true;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag4 = true;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag5 = true;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag1 = false;
                        }
                    }

                    // Slot 4 (x=0.4)
                    if (hitTest(
                            worldToPixelX(0.4f), worldToPixelY(-0.8f),
                            canvas.pressImages[3].getWidth() / 4,
                            canvas.pressImages[3].getHeight() / 4,
                            x, y, 0)) {

                        // Button 4: index 4 selects hitFlag14; any other index selects its plain
                        // flag.
                        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag14 = true;
                            canvas.hitFlag11 = false;
                            canvas.hitFlag12 = false;
                            canvas.hitFlag13 = false;
                            canvas.hitFlag15 = false;
                        }
                        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag1 = true;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag4 = false;
                        }
                        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag2 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag4 = false;
                        }
                        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag3 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag5 = false;
                            canvas.hitFlag4 = false;
                        }
                        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag5 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag4 = false;
                        }
                    }

                    // Slot 5 (x=0.7)
                    if (hitTest(
                            worldToPixelX(0.7f), worldToPixelY(-0.8f),
                            canvas.pressImages[4].getWidth() / 4,
                            canvas.pressImages[4].getHeight() / 4,
                            x, y, 0)) {

                        // Button 5: index 5 selects hitFlag15; any other index selects its plain
                        // flag.
                        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag15 = true;
                            canvas.hitFlag11 = false;
                            canvas.hitFlag12 = false;
                            canvas.hitFlag13 = false;
                            canvas.hitFlag14 = false;
                        }
                        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag1 = true;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag2 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag3 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag4 = false;
                            canvas.hitFlag5 = false;
                        }
                        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
                            canvas.hitFlag4 = true;
                            canvas.hitFlag1 = false;
                            canvas.hitFlag2 = false;
                            canvas.hitFlag3 = false;
                            canvas.hitFlag5 = false;
                        }
                    }

                    // Same slot buttons again, checked against the five slot positions
                    if (hitTest(
                            worldToPixelX(-0.5f), worldToPixelY(-0.8f),
                            canvas.pressImages[0].getWidth() / 4,
                            canvas.pressImages[0].getHeight() / 4,
                            x, y, 0)) {

                        // slot 1
                        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F) {
                            // Second pass over the same buttons. Button 1 with slot item 1 at x
                            // about -0.2 (two float spellings accepted) sets hitFlag16 and clears
                            // 17..20. The tests use exact float equality, so changing a step size
                            // in updateButtonStates can make them stop matching.
                            canvas.hitFlag16 = true;
                            canvas.hitFlag17 = false;
                            canvas.hitFlag18 = false;
                            canvas.hitFlag19 = false;
                            canvas.hitFlag20 = false;
                        }
                        // slot 2
                        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F) {
                            // Any other slot sitting at -0.2 at that moment gets its scoring flag:
                            // slot 2 uses hitFlag6, slot 1 uses hitFlag7, and slots 3, 4 and 5 use
                            // 8, 9 and 10. updateButtonStates follows the same pairing.
                            canvas.hitFlag6 = true;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 3
                        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F) {
                            // Slot 3 at -0.2 selects hitFlag8 and clears the other four of 6..10.
                            canvas.hitFlag8 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 4
                        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F) {
                            canvas.hitFlag9 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 5
                        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F) {
                            canvas.hitFlag10 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                        }
                    }

                    if (hitTest(
                            worldToPixelX(-0.2f), worldToPixelY(-0.8f),
                            canvas.pressImages[1].getWidth() / 4,
                            canvas.pressImages[1].getHeight() / 4,
                            x, y, 0)) {

                        // slot 2
                        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F) {
                            // Button 2 with its own slot 2 at -0.2 selects hitFlag17; the other
                            // slots at -0.2 select the same scoring flags as under button 1.
                            canvas.hitFlag17 = true;
                            canvas.hitFlag16 = false;
                            canvas.hitFlag18 = false;
                            canvas.hitFlag19 = false;
                            canvas.hitFlag20 = false;
                        }
                        // slot 1
                        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F) {
                            canvas.hitFlag7 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 3
                        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F) {
                            canvas.hitFlag8 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 4
                        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F) {
                            canvas.hitFlag9 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag10 = false;
                            canvas.hitFlag8 = false;
                        }
                        // slot 5
                        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F) {
                            canvas.hitFlag10 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag8 = false;
                        }
                    }

                    if (hitTest(
                            worldToPixelX(0.1f), worldToPixelY(-0.8f),
                            canvas.pressImages[2].getWidth() / 4,
                            canvas.pressImages[2].getHeight() / 4,
                            x, y, 0)) {

                        // slot 3
                        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F) {
                            // Button 3 with its own slot 3 at -0.2 selects hitFlag18.
                            canvas.hitFlag18 = true;
                            canvas.hitFlag16 = false;
                            canvas.hitFlag17 = false;
                            canvas.hitFlag19 = false;
                            canvas.hitFlag20 = false;
                        }
                        // slot 1
                        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F) {
                            canvas.hitFlag7 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 2
                        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F) {
                            canvas.hitFlag6 = true;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 4
                        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F) {
                            canvas.hitFlag9 = true;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 5
                        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F) {
                            canvas.hitFlag10 = true;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag9 = false;
                        }
                    }

                    if (hitTest(
                            worldToPixelX(0.4f), worldToPixelY(-0.8f),
                            canvas.pressImages[3].getWidth() / 4,
                            canvas.pressImages[3].getHeight() / 4,
                            x, y, 0)) {

                        // slot 4
                        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F) {
                            // Button 4 with its own slot 4 at -0.2 selects hitFlag19.
                            canvas.hitFlag19 = true;
                            canvas.hitFlag16 = false;
                            canvas.hitFlag17 = false;
                            canvas.hitFlag18 = false;
                            canvas.hitFlag20 = false;
                        }
                        // slot 1
                        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F) {
                            canvas.hitFlag7 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 2
                        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F) {
                            canvas.hitFlag6 = true;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 3
                        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F) {
                            canvas.hitFlag8 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 5
                        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F) {
                            canvas.hitFlag10 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                        }
                    }

                    if (hitTest(
                            worldToPixelX(0.7f), worldToPixelY(-0.8f),
                            canvas.pressImages[4].getWidth() / 4,
                            canvas.pressImages[4].getHeight() / 4,
                            x, y, 0)) {

                        // slot 5
                        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F) {
                            // Button 5 with its own slot 5 at -0.2 selects hitFlag20.
                            canvas.hitFlag20 = true;
                            canvas.hitFlag16 = false;
                            canvas.hitFlag17 = false;
                            canvas.hitFlag18 = false;
                            canvas.hitFlag19 = false;
                        }
                        // slot 1
                        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F) {
                            canvas.hitFlag7 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 2
                        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F) {
                            canvas.hitFlag6 = true;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 3
                        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F) {
                            canvas.hitFlag8 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag9 = false;
                            canvas.hitFlag10 = false;
                        }
                        // slot 4
                        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F) {
                            canvas.hitFlag9 = true;
                            canvas.hitFlag6 = false;
                            canvas.hitFlag7 = false;
                            canvas.hitFlag8 = false;
                            canvas.hitFlag10 = false;
                        }
                    }
                }

                // --- Separate event handling block (touch control for mute/pause) ---
                switch (event) {
                    // A press records its point the same way as in play state 5.
                    case 0:
                        touchX = x;
                        touchY = y;
                        break;

                    // Corner icons in slot mode use the same 30 px and 35 px circles as in state
                    // 5, and sound again takes priority when both match.
                    case 2:
                        // Mute / unmute sound
                        if (withinRadius(worldToPixelX(-0.90f), worldToPixelY(0.86f),
                                15, x, y, 15)) {
                            GameState.soundOn = !GameState.soundOn;
                        }
                        // Pause game
                        else if (withinRadius(worldToPixelX(0.90f), worldToPixelY(0.86f),
                                20, x, y, 15)) {
                            // Pause here opens state 20, which handleMenuInput serves, rather than
                            // state 3.
                            GameState.state = 20;
                        }
                        break;
                }
                break;

            // Menu state
            case 20:
                handleMenuInput(event, x, y);
                break;

            // Help and info screens: the back button at (0.8, -0.86) returns to the menu state 20
            // on release.
            case 23:
            case 27:
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 20;
                        canvas.selection = 0;
                    }
                }
            case 25:
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 20;
                        canvas.selection = 0;
                    }
                }
                break;

            // Game-over screen: after the 30-tick gate, hovering sets selection 1 or 2 and resets
            // highlightTicks on a change. A release repeats the hit tests instead of reading
            // selection, so only the point where the pointer is lifted decides the action.
            case 28: {
                if (warmupTicks < 30) {
                    break;
                }

                int prev = canvas.selection;
                canvas.selection = 0;

                if (hitTest(
                        worldToPixelX(-0.20f),
                        worldToPixelY(-0.13f),
                        canvas.retryButtons[0].getWidth() / 2,
                        canvas.retryButtons[0].getHeight() / 3,
                        x, y, 2)) {
                    if (prev != 1) {
                        highlightTicks = 0;
                    }
                    canvas.selection = 1;
                }

                if (hitTest(
                        worldToPixelX(0.20f),
                        worldToPixelY(-0.13f),
                        canvas.menuButtons[0].getWidth() / 2,
                        canvas.menuButtons[0].getHeight() / 3,
                        x, y, 2)) {
                    if (prev != 2) {
                        highlightTicks = 0;
                    }
                    canvas.selection = 2;
                }

                if (event == 2) {
                    if (hitTest(
                            worldToPixelX(-0.20f),
                            worldToPixelY(-0.13f),
                            canvas.retryButtons[0].getWidth() / 2,
                            canvas.retryButtons[0].getHeight() / 3,
                            x, y, 2)) {
                        // Retry calls resetGame and restarts slot mode (state 19); Menu goes to
                        // state 3.
                        canvas.resetGame();
                        GameState.state = 19;
                    }

                    if (hitTest(
                            worldToPixelX(0.20f),
                            worldToPixelY(-0.13f),
                            canvas.menuButtons[0].getWidth() / 2,
                            canvas.menuButtons[0].getHeight() / 3,
                            x, y, 2)) {
                        GameState.state = 3;
                    }

                    canvas.selection = 0;
                }
                break;
            }

            // Character picker: a press or release on either image sets the two flags opposite
            // each other and enters play state 5, so afterwards exactly one of boyChosen and
            // girlChosen is true.
            case 29:
                if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.0f),
                        canvas.charSelImages[0].getWidth() / 2, canvas.charSelImages[0].getHeight() / 3, x, y, 0)) {
                    canvas.boyChosen = true;
                    GameState.state = 5;
                    canvas.girlChosen = false;
                }

                if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.0f),
                        canvas.charSelImages[0].getWidth() / 2, canvas.charSelImages[0].getHeight() / 3, x, y, 0)) {
                    canvas.girlChosen = true;
                    canvas.boyChosen = false;
                    GameState.state = 5;
                }

                // The back button is checked after the pictures; selection becomes 1 only over it,
                // and a release there goes to state 3.
                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                if (event == 2) {
                    if (canvas.selection == 2) {
                        canvas.resetGame();
                        GameState.state = 5;
                        canvas.basketScore = 0;
                    }
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 3;
                        canvas.selection = 0;
                    }
                }
                break;

            // Like state 29 but for slot mode: each image enters state 19 and sets option1Chosen
            // and option2Chosen opposite each other; render picks its animations from these two
            // flags.
            case 30:
                if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.0f),
                        canvas.charSelImages[0].getWidth() / 2, canvas.charSelImages[0].getHeight() / 3, x, y, 0)) {
                    // Only the left choice resets highlightTicks.
                    highlightTicks = 0;
                    canvas.option1Chosen = true;
                    GameState.state = 19;
                    canvas.option2Chosen = false;
                }

                if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.0f),
                        canvas.charSelImages[0].getWidth() / 2, canvas.charSelImages[0].getHeight() / 3, x, y, 0)) {
                    canvas.option2Chosen = true;
                    GameState.state = 19;
                    canvas.option1Chosen = false;
                }

                canvas.selection = 0;
                if (hitTest(worldToPixelX(0.8f), worldToPixelY(-0.86f),
                        canvas.backButtons[0].getWidth() / 2, canvas.backButtons[0].getHeight() / 2, x, y, 5)) {
                    canvas.selection = 1;
                }
                if (event == 2) {
                    if (canvas.selection == 2) {
                        canvas.level = 1;
                        canvas.resetGame();
                        GameState.state = 19;
                        canvas.basketScore = 0;
                    }
                }
                if (event == 2) {
                    if (canvas.selection == 1) {
                        GameState.state = 3;
                        canvas.selection = 0;
                    }
                }
                break;

        }

        // Reports every event as handled, whatever the state.
        return true;
    }

    // Core game logic: movement, collisions, counters
    final void updateState() {
        // Move the player left/right
        if (canvas.rightPressed && canvas.stoneX <= 0.35F) {
            // The flag is consumed before the move, so one event gives one 0.1 step. The bound is
            // checked before adding, so stoneX can reach about 0.45 on the right and about -0.45
            // on the left.
            canvas.rightPressed = false;
            canvas.stoneX += 0.1F;
        }
        if (canvas.leftPressed && canvas.stoneX >= -0.35F) {
            canvas.leftPressed = false;
            canvas.stoneX -= 0.1F;
        }

        // Only the object chosen by watchdogSide (1..5) moves on this tick. Each has its own
        // position pair, step sizes and falling flag. watchdogReady is overwritten by several
        // checks per tick, so its final value comes from the last one that ran.
        if (canvas.inGame) {
            // Update watchdog 1
            if (canvas.watchdogSide == 1) {
                // Once x is past 0.7 the object goes back to x -1.09 at its start height and its
                // falling flag is cleared, so its run starts over.
                if (canvas.bf3X1 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3X1 = -1.09F;
                    canvas.bf3Y1 = 0.28F;
                    canvas.stoneFallingA = false;
                } else {
                    canvas.watchdogReady = false;
                }
                // x gains 0.11 and y loses 0.07 each tick. If the gain carried x above -0.1 it is
                // taken back, so without the falling flag x stays near -0.1 while y keeps
                // dropping.
                canvas.bf3X1 += 0.11F;
                if (canvas.bf3X1 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3Y1 = 0.28F;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3Y1 -= 0.07F;
                if (canvas.bf3X1 > -0.099999934F) {
                    canvas.bf3X1 -= 0.11F;
                }
                // A life is lost only when y equals this exact float, which depends on the 0.28
                // start height and the 0.07 steps; changing either can mean the test never
                // matches.
                if (canvas.bf3Y1 == -0.9099999F) {
                    canvas.lives--;
                    canvas.watchdogReady = true;
                    canvas.bf3X1 = -1.09F;
                    canvas.bf3Y1 = 0.28F;
                } else {
                    canvas.watchdogReady = false;
                }
                // Passing -0.1 sets the falling flag. From then on each tick adds 0.15 to y and
                // 0.09 to x. With the 0.07 drop above this is a net rise of 0.08 per tick, and x
                // keeps moving until it passes 0.7 and the run restarts.
                if (canvas.bf3X1 > -0.099999934F) {
                    canvas.stoneFallingA = true;
                }
                if (canvas.stoneFallingA) {
                    canvas.bf3Y1 += 0.15F;
                    canvas.bf3X1 += 0.09F;
                }
            }

            // Update watchdog 2
            if (canvas.watchdogSide == 2) {
                // Object 2 follows the same pattern with 0.09 steps on x and y, restart height
                // 0.4, threshold -0.28, and falling steps of 0.14 up and 0.08 right. That gives a
                // net rise of 0.05 and a net 0.08 move right per tick.
                if (canvas.bf3X2 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3X2 = -1.09F;
                    canvas.bf3Y2 = 0.4F;
                    canvas.stoneFallingB = false;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3X2 += 0.09F;
                if (canvas.bf3X2 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3Y2 = 0.35F;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3Y2 -= 0.09F;
                if (canvas.bf3X2 > -0.27999982F) {
                    canvas.bf3X2 -= 0.09F;
                }
                if (canvas.bf3Y2 == -0.95000017F) {
                    canvas.lives--;
                    canvas.watchdogReady = true;
                    canvas.bf3X2 = -1.09F;
                    canvas.bf3Y2 = 0.4F;
                } else {
                    canvas.watchdogReady = false;
                }
                if (canvas.bf3X2 > -0.27999982F) {
                    canvas.stoneFallingB = true;
                }
                if (canvas.stoneFallingB) {
                    canvas.bf3Y2 += 0.14F;
                    canvas.bf3X2 += 0.08F;
                }
            }

            // Update watchdog 3
            if (canvas.watchdogSide == 3) {
                // Object 3 uses 0.12 steps on x, 0.07 on y and a 0.35 threshold. Falling adds 0.16
                // to y and 0.1 to x.
                if (canvas.bf3X3 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3X3 = -1.09F;
                    canvas.bf3Y3 = 0.42F;
                    canvas.stoneFallingC = false;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3X3 += 0.12F;
                if (canvas.bf3X3 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3Y3 = 0.22F;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3Y3 -= 0.07F;
                if (canvas.bf3X3 > 0.35) {
                    canvas.bf3X3 -= 0.12F;
                }
                if (canvas.bf3Y3 == -0.9099999F) {
                    canvas.lives--;
                    canvas.watchdogReady = true;
                    canvas.bf3X3 = -1.09F;
                    canvas.bf3Y3 = 0.42F;
                } else {
                    canvas.watchdogReady = false;
                }
                if (canvas.bf3X3 > 0.35) {
                    canvas.stoneFallingC = true;
                }
                if (canvas.stoneFallingC) {
                    canvas.bf3Y3 += 0.16F;
                    canvas.bf3X3 += 0.1F;
                }
            }

            // Update watchdog 4
            if (canvas.watchdogSide == 4) {
                // Object 4 uses 0.12 and 0.07 steps and a 0.22 start height. Falling adds 0.2 to y
                // and 0.1 to x, and a life is lost at y exactly -0.8999999.
                if (canvas.bf3X4 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3X4 = -1.09F;
                    canvas.bf3Y4 = 0.22F;
                    canvas.stoneFallingD = false;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3X4 += 0.12F;
                if (canvas.bf3X4 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3Y4 = 0.22F;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3Y4 -= 0.07F;
                if (canvas.bf3X4 > 0.13F) {
                    canvas.bf3X4 -= 0.12F;
                }
                if (canvas.bf3Y4 == -0.8999999F) {
                    canvas.lives--;
                    canvas.watchdogReady = true;
                    canvas.bf3X4 = -1.09F;
                    canvas.bf3Y4 = 0.22F;
                } else {
                    canvas.watchdogReady = false;
                }
                if (canvas.bf3X4 > 0.35) {
                    canvas.stoneFallingD = true;
                }
                if (canvas.stoneFallingD) {
                    canvas.bf3Y4 += 0.2F;
                    canvas.bf3X4 += 0.1F;
                }
            }

            // Update watchdog 5
            if (canvas.watchdogSide == 5) {
                // Object 5 matches object 3 except that falling adds 0.2 to y and 0.14 to x.
                if (canvas.bf3X5 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3X5 = -1.09F;
                    canvas.bf3Y5 = 0.42F;
                    canvas.stoneFallingE = false;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3X5 += 0.12F;
                if (canvas.bf3X5 > 0.7) {
                    canvas.watchdogReady = true;
                    canvas.bf3Y5 = 0.22F;
                } else {
                    canvas.watchdogReady = false;
                }
                canvas.bf3Y5 -= 0.07F;
                if (canvas.bf3X5 > 0.35F) {
                    canvas.bf3X5 -= 0.12F;
                }
                if (canvas.bf3Y5 == -0.9099999F) {
                    canvas.lives--;
                    canvas.watchdogReady = true;
                    canvas.bf3X5 = -1.09F;
                    canvas.bf3Y5 = 0.42F;
                } else {
                    canvas.watchdogReady = false;
                }
                if (canvas.bf3X5 > 0.35) {
                    canvas.stoneFallingE = true;
                }
                if (canvas.stoneFallingE) {
                    canvas.bf3Y5 += 0.2F;
                    canvas.bf3X5 += 0.14F;
                }
            }
        }

        // Collision detection: stone vs watchdog 1
        if (canvas.watchdogSide == 1 &&
                rectsOverlap(
                        worldToPixelX(canvas.bf3X1), worldToPixelY(canvas.bf3Y1),
                        canvas.bf3Frames[0].getWidth() / 2, canvas.bf3Frames[0].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            // rectsOverlap receives pixel centres and half image sizes for both boxes. An overlap
            // turns this object's falling flag on, clears the other four, and adds 10 to
            // basketScore. It adds again on every call while the boxes still overlap.
            canvas.stoneFallingA = true;
            canvas.stoneFallingB = false;
            canvas.stoneFallingC = false;
            canvas.stoneFallingD = false;
            canvas.stoneFallingE = false;
            canvas.basketScore += 10;
        }

        // Collision detection: stone vs watchdog 2
        if (canvas.watchdogSide == 2 &&
                rectsOverlap(
                        worldToPixelX(canvas.bf3X2), worldToPixelY(canvas.bf3Y2),
                        canvas.bf3Frames[1].getWidth() / 2, canvas.bf3Frames[1].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            // Object 2 scores 20 per overlapping tick; objects 3, 4 and 5 below score 30, 40 and
            // 50.
            canvas.stoneFallingB = true;
            canvas.stoneFallingA = false;
            canvas.stoneFallingC = false;
            canvas.stoneFallingD = false;
            canvas.stoneFallingE = false;
            canvas.basketScore += 20;
        }

        // Collision detection: stone vs watchdog 3
        if (canvas.watchdogSide == 3 &&
                rectsOverlap(
                        worldToPixelX(canvas.bf3X3), worldToPixelY(canvas.bf3Y3),
                        canvas.bf3Frames[2].getWidth() / 2, canvas.bf3Frames[2].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.stoneFallingC = true;
            canvas.stoneFallingA = false;
            canvas.stoneFallingB = false;
            canvas.stoneFallingD = false;
            canvas.stoneFallingE = false;
            canvas.basketScore += 30;
        }

        // Collision detection: stone vs watchdog 4
        if (canvas.watchdogSide == 4 &&
                rectsOverlap(
                        worldToPixelX(canvas.bf3X4), worldToPixelY(canvas.bf3Y4),
                        canvas.bf3Frames[3].getWidth() / 2, canvas.bf3Frames[3].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.stoneFallingD = true;
            canvas.stoneFallingC = false;
            canvas.stoneFallingA = false;
            canvas.stoneFallingB = false;
            canvas.stoneFallingE = false;
            canvas.basketScore += 40;
        }

        // Collision detection: stone vs watchdog 5
        if (canvas.watchdogSide == 5 &&
                rectsOverlap(
                        worldToPixelX(canvas.bf3X5), worldToPixelY(canvas.bf3Y5),
                        canvas.bf3Frames[4].getWidth() / 2, canvas.bf3Frames[4].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.stoneFallingE = true;
            canvas.stoneFallingD = false;
            canvas.stoneFallingC = false;
            canvas.stoneFallingA = false;
            canvas.stoneFallingB = false;
            canvas.basketScore += 50;
        }

        // Collision detection: stone vs falling objects (types 1-5), each hit adds a life
        if (canvas.watchdownPose == 1) {
            if (rectsOverlap(
                    worldToPixelX(0.0F), worldToPixelY(canvas.watchdownY0),
                    canvas.watchdownFrames[0].getWidth() / 2, canvas.watchdownFrames[0].getHeight() / 2,
                    worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                    canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
                // Object 1 stays at x 0 and only its y moves. A hit by any pose sets one of
                // frozen, flying, hurt, bonus and shielded, clears the other four, and adds a life
                // on every call while the boxes overlap.
                canvas.frozen = true;
                canvas.flying = false;
                canvas.hurt = false;
                canvas.bonus = false;
                canvas.shielded = false;
                canvas.lives++;
            }
        }

        if (canvas.watchdownPose == 2 &&
                rectsOverlap(
                        worldToPixelX(canvas.watchdownX1), worldToPixelY(canvas.watchdownY1),
                        canvas.watchdownFrames[1].getWidth() / 2, canvas.watchdownFrames[1].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            // Poses 2 to 5 each test against their own x and y fields and frame.
            canvas.flying = true;
            canvas.frozen = false;
            canvas.hurt = false;
            canvas.bonus = false;
            canvas.shielded = false;
            canvas.lives++;
        }

        if (canvas.watchdownPose == 3 &&
                rectsOverlap(
                        worldToPixelX(canvas.watchdownX2), worldToPixelY(canvas.watchdownY2),
                        canvas.watchdownFrames[2].getWidth() / 2, canvas.watchdownFrames[2].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.hurt = true;
            canvas.frozen = false;
            canvas.flying = false;
            canvas.bonus = false;
            canvas.shielded = false;
            canvas.lives++;
        }

        if (canvas.watchdownPose == 4 &&
                rectsOverlap(
                        worldToPixelX(canvas.watchdownX3), worldToPixelY(canvas.watchdownY3),
                        canvas.watchdownFrames[3].getWidth() / 2, canvas.watchdownFrames[3].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.bonus = true;
            canvas.hurt = false;
            canvas.flying = false;
            canvas.frozen = false;
            canvas.shielded = false;
            canvas.lives++;
        }

        if (canvas.watchdownPose == 5 &&
                rectsOverlap(
                        worldToPixelX(canvas.watchdownX4), worldToPixelY(canvas.watchdownY4),
                        canvas.watchdownFrames[4].getWidth() / 2, canvas.watchdownFrames[4].getHeight() / 2,
                        worldToPixelX(canvas.stoneX), worldToPixelY(canvas.stoneY),
                        canvas.stoneImage.getWidth() / 2, canvas.stoneImage.getHeight() / 2)) {
            canvas.shielded = true;
            canvas.hurt = false;
            canvas.flying = false;
            canvas.frozen = false;
            canvas.bonus = false;
            canvas.lives++;
        }

        // After a hit: count it once and move the object back to the top
        if (canvas.watchdownPose == 1 && canvas.frozen) {
            // The counter is raised only while it is 0 or below, so repeated hits take it from 0
            // to 1 and no further. Setting y to 2.0 puts the object back at the top.
            if (canvas.eatTimer <= 0) canvas.eatTimer++;
            canvas.watchdownY0 = 2.0F;
        }
        if (canvas.watchdownPose == 2 && canvas.flying) {
            if (canvas.flyCount <= 0) canvas.flyCount++;
            canvas.watchdownY1 = 2.0F;
        }
        if (canvas.watchdownPose == 3 && canvas.hurt) {
            if (canvas.hurtCount <= 0) canvas.hurtCount++;
            canvas.watchdownY2 = 2.0F;
        }
        if (canvas.watchdownPose == 4 && canvas.bonus) {
            if (canvas.catches <= 0) canvas.catches++;
            canvas.watchdownY3 = 2.0F;
        }
        if (canvas.watchdownPose == 5 && canvas.shielded) {
            if (canvas.misses <= 0) canvas.misses++;
            canvas.watchdownY4 = 2.0F;
        }

        // Move falling objects, looping when they fall off screen
        if (canvas.inGame && canvas.lives <= 2) {
            // Falling happens only while lives is 2 or less. Each object drops 0.1 per tick and,
            // once below -2.03, is put back at 2.0 before the drop. Starting at 2.0 it reaches
            // about -2.1 after 41 ticks and shows about 1.9 on the next one.
            if (canvas.watchdownY0 < -2.03F) canvas.watchdownY0 = 2.0F;
            canvas.watchdownY0 -= 0.1F;

            if (canvas.watchdownY1 < -2.03F) canvas.watchdownY1 = 2.0F;
            canvas.watchdownY1 -= 0.1F;

            if (canvas.watchdownY2 < -2.03F) canvas.watchdownY2 = 2.0F;
            canvas.watchdownY2 -= 0.1F;

            if (canvas.watchdownY3 < -2.03F) canvas.watchdownY3 = 2.0F;
            canvas.watchdownY3 -= 0.1F;

            if (canvas.watchdownY4 < -2.03F) canvas.watchdownY4 = 2.0F;
            canvas.watchdownY4 -= 0.1F;
        }

        // Update high score if current > high
        if (canvas.highScore < canvas.basketScore) {
            // saveHighScore runs on every tick on which basketScore beats the stored best, so a
            // score that keeps rising is saved repeatedly.
            canvas.highScore = canvas.basketScore;
            canvas.saveHighScore();
        }

        // Sound follows the screen: play state 5 stops the Go sound, and state 8 starts it and
        // stops gift sound 1.
        if (GameState.state == 5) {
            canvas.stopGo();
        }
        if (GameState.state == 8) {
            canvas.playGo();
            canvas.stopGift1();
        }
    }

    // Converts a screen pixel x to world x
    final float pixelToWorldX(int x) {
        float worldX = 2.0f * (x / canvas.screenHeightF);
        return worldX;
    }

    // Advances and returns the current frame of animation group A
    public final Image nextAnimationFrame() {
        // animTimerC counts calls. When it passes 1, the frame index advances, wrapping to 0 after
        // the last frame, and the counter restarts. Each frame is therefore returned for two calls
        // in a row: calls 1 and 2 give frame 0, calls 3 and 4 give frame 1.
        if (canvas.animTimerC > 1) {
            if (canvas.animTimerD < canvas.eatingFrames.length - 1) {
                canvas.animTimerD++;
            } else {
                canvas.animTimerD = 0;
            }
            canvas.animTimerC = 0;
        }
        canvas.animTimerC++;
        // eatingFrames must not be empty and animTimerD must be inside it; the index is only
        // wrapped here.
        return canvas.eatingFrames[canvas.animTimerD];
    }

    // Animation group B
    public final Image nextSecondaryFrame() {
        // Same two-call rhythm, using animTimerA and animTimerB over eatingDiffFrames.
        if (canvas.animTimerA > 1) {
            if (canvas.animTimerB < canvas.eatingDiffFrames.length - 1) {
                canvas.animTimerB++;
            } else {
                canvas.animTimerB = 0;
            }
            canvas.animTimerA = 0;
        }
        canvas.animTimerA++;
        return canvas.eatingDiffFrames[canvas.animTimerB];
    }

    // main game render / draw loop
    final void render(Graphics g) {
        // Runs first so that positions, flags and score changed by the last input are applied
        // before anything is drawn this frame.
        updateButtonStates();

        // Drawn first, so every later sprite is painted over it.
        drawSprite(g, canvas.backgrounds[3], 0.0f, 0.0f);

        drawSprite(g, canvas.pauseButton, 0.90f, 0.86f);
        drawSprite(g, canvas.soundOnImage, -0.90f, 0.86f);
        // With sound off, the off icon covers the on icon, and the Go and gift-1 sounds are
        // stopped on every frame.
        if (!GameState.soundOn) {
            canvas.stopGo();
            canvas.stopGift1();
            drawSprite(g, canvas.soundOffImage, -0.90f, 0.86f);
        }

        // For the chosen character catchReady is cleared at the start of each frame; it is set
        // again below only while a slot item sits at -0.7.
        if (canvas.option1Chosen) {
            canvas.catchReady = false;
            // tickC and tickD step through boyFrames and hold each frame for 7 calls, advancing
            // when the counter passes 6. menuY2 is passed as drawSprite's x and slotX1 as its y.
            if (canvas.tickC > 6) {
                if (canvas.tickD < canvas.boyFrames.length - 1) {
                    canvas.tickD++;
                } else {
                    canvas.tickD = 0;
                }
                canvas.tickC = 0;
            }
            canvas.tickC++;
            drawSprite(g, canvas.boyFrames[canvas.tickD], canvas.menuY2, canvas.slotX1);
        }

        // Same 7-call rhythm, using tickE and tickF over penguinDiffFrames.
        if (canvas.option2Chosen) {
            canvas.catchReady = false;
            if (canvas.tickE > 6) {
                if (canvas.tickF < canvas.penguinDiffFrames.length - 1) {
                    canvas.tickF++;
                } else {
                    canvas.tickF = 0;
                }
                canvas.tickE = 0;
            }
            canvas.tickE++;
            drawSprite(g, canvas.penguinDiffFrames[canvas.tickF], canvas.menuY2, canvas.slotX1);
        }

        // Animation while an item has reached the bottom position
        if ((canvas.slotY1 == -0.7F || canvas.slotY1 == -0.6999999F ||
                canvas.slotY2 == -0.70000005F || canvas.slotY2 == -0.6999999F ||
                canvas.slotY3 == -0.70000005F || canvas.slotY3 == -0.7F ||
                canvas.slotY4 == -0.70000005F ||
                canvas.slotY5 == -0.6999999F || canvas.slotY5 == -0.70000005F ||
                canvas.slotY6 == -0.6999999F) && canvas.option1Chosen) {

            // The condition compares each slot's horizontal position (the slotY fields are
            // drawSprite's x arguments) with the accepted float spellings of -0.7. The eating
            // animation then advances every second call.
            canvas.catchReady = true;
            if (canvas.animTimerE > 1) {
                if (canvas.animTimerF < canvas.eatingFrames2.length - 1) {
                    canvas.animTimerF++;
                } else {
                    canvas.animTimerF = 0;
                }
                canvas.animTimerE = 0;
            }
            canvas.animTimerE++;
            drawSprite(g, canvas.eatingFrames2[canvas.animTimerF], canvas.menuY2, canvas.slotX1);
        }

        if ((canvas.slotY1 == -0.7F || canvas.slotY1 == -0.6999999F ||
                canvas.slotY2 == -0.70000005F || canvas.slotY2 == -0.6999999F ||
                canvas.slotY3 == -0.70000005F || canvas.slotY3 == -0.7F ||
                canvas.slotY4 == -0.70000005F ||
                canvas.slotY5 == -0.6999999F || canvas.slotY5 == -0.70000005F ||
                canvas.slotY6 == -0.6999999F) && canvas.option2Chosen) {

            // Option 2 uses animTimerG and animTimerH over eatingDiffFrames2 with the same
            // two-call rhythm.
            canvas.catchReady = true;
            if (canvas.animTimerG > 1) {
                if (canvas.animTimerH < canvas.eatingDiffFrames2.length - 1) {
                    canvas.animTimerH++;
                } else {
                    canvas.animTimerH = 0;
                }
                canvas.animTimerG = 0;
            }
            canvas.animTimerG++;
            drawSprite(g, canvas.eatingDiffFrames2[canvas.animTimerH], canvas.menuY2, canvas.slotX1);
        }

        // Pick a random sound while catchReady is set
        if (canvas.catchReady) {
            // randomInRange(1, 6) returns 1..5, so while catchReady holds a new sound choice is
            // made on every frame.
            canvas.beltSoundChoice = randomInRange(1, 6);
        }

        // When catchReady is false, only the sound matching the last stored choice is stopped. A
        // stored 0 matches no case and changes nothing.
        switch (canvas.beltSoundChoice) {
            case 1:
                if (canvas.catchReady) canvas.playGift1();
                else canvas.stopGift1();
                break;
            case 2:
                if (canvas.catchReady) canvas.playGift2();
                else canvas.stopGift2();
                break;
            case 3:
                if (canvas.catchReady) canvas.playGift3();
                else canvas.stopGift3();
                break;
            case 4:
                if (canvas.catchReady) canvas.playGift4();
                else canvas.stopGift4();
                break;
            case 5:
                if (canvas.catchReady) canvas.playGift5();
                else canvas.stopGift5();
                break;
        }

        // HUD elements
        drawSprite(g, canvas.hudBoxes[1], 0.45f, 0.85f);
        // The score is drawn with digit sprites starting at (0.55, 0.85), and each further digit
        // sits one digit width to the right.
        drawSprite(g, canvas.scoreBoardImage, 0.35f, 0.86f);
        drawNumber(g, canvas.score, 0.55f, 0.85f);
        drawSprite(g, canvas.hudBoxes[0], -0.57f, 0.85f);

        // Clock text is placed in pixels derived from the HUD box size rather than through
        // worldToPixel; a 65×46 box gives (50, 50). Seconds of 10 or more print as m:ss. Below 10
        // a zero is inserted, so 3 minutes 7 seconds prints 3:07.
        if (canvas.clockSeconds >= 10) {
            drawText(g, "" + canvas.clockMinutes + ":" + canvas.clockSeconds,
                    (int) (canvas.hudBoxes[0].getWidth() / 1.3F),
                    (int) (canvas.hudBoxes[0].getHeight() / 0.92F));
        }
        if (canvas.clockMinutes >= 10 && canvas.clockSeconds >= 10) {
            drawText(g, "" + canvas.clockMinutes + ":" + canvas.clockSeconds,
                    (int) (canvas.hudBoxes[0].getWidth() / 1.3F),
                    (int) (canvas.hudBoxes[0].getHeight() / 0.92F));
        }
        if (canvas.clockSeconds < 10) {
            drawText(g, "" + canvas.clockMinutes + ":0" + canvas.clockSeconds,
                    (int) (canvas.hudBoxes[0].getWidth() / 1.3F),
                    (int) (canvas.hudBoxes[0].getHeight() / 0.92F));
        }

        // More character/animation variants
        if (canvas.option1Chosen) {
            // tickG and tickH animate penguinDiff2Frames at (menuY, menuX2) for option 1, 7 calls
            // per frame.
            if (canvas.tickG > 6) {
                if (canvas.tickH < canvas.penguinDiff2Frames.length - 1) {
                    canvas.tickH++;
                } else {
                    canvas.tickH = 0;
                }
                canvas.tickG = 0;
            }
            canvas.tickG++;
            drawSprite(g, canvas.penguinDiff2Frames[canvas.tickH], canvas.menuY, canvas.menuX2);
        }

        // Option 2's idle animation is not drawn while hitFlag16 is set.
        if (canvas.option2Chosen && !canvas.hitFlag16) {
            if (canvas.tickA > 6) {
                if (canvas.tickB < canvas.penguinFrames.length - 1) {
                    canvas.tickB++;
                } else {
                    canvas.tickB = 0;
                }
                canvas.tickA = 0;
            }
            canvas.tickA++;
            drawSprite(g, canvas.penguinFrames[canvas.tickB], canvas.menuY, canvas.menuX2);
        }

        // Special states / hits - show different images
        if (canvas.option2Chosen && (canvas.hitFlag16 || canvas.hitFlag17 || canvas.hitFlag18 || canvas.hitFlag19 || canvas.hitFlag20)) {
            // boyImages[0] is drawn at (menuX, menuX2) while any of the slot flags 6..20 is set,
            // or while the sixth item sits at -0.44999996 or -0.6999999; matching more than one
            // group draws it more than once.
            drawSprite(g, canvas.boyImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option2Chosen && (canvas.hitFlag6 || canvas.hitFlag7 || canvas.hitFlag8 || canvas.hitFlag9 || canvas.hitFlag10)) {
            drawSprite(g, canvas.boyImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option2Chosen && (canvas.hitFlag11 || canvas.hitFlag12 || canvas.hitFlag13 || canvas.hitFlag14 || canvas.hitFlag15)) {
            drawSprite(g, canvas.boyImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option2Chosen && (canvas.slotY6 == -0.44999996F || canvas.slotY6 == -0.6999999F)) {
            drawSprite(g, canvas.boyImages[0], canvas.menuX, canvas.menuX2);
        }

        // Same for option1
        if (canvas.option1Chosen && (canvas.hitFlag16 || canvas.hitFlag17 || canvas.hitFlag18 || canvas.hitFlag19 || canvas.hitFlag20)) {
            // Option 1 draws girlImages[0] under the same conditions as option 2 above.
            drawSprite(g, canvas.girlImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option1Chosen && (canvas.hitFlag6 || canvas.hitFlag7 || canvas.hitFlag8 || canvas.hitFlag9 || canvas.hitFlag10)) {
            drawSprite(g, canvas.girlImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option1Chosen && (canvas.hitFlag11 || canvas.hitFlag12 || canvas.hitFlag13 || canvas.hitFlag14 || canvas.hitFlag15)) {
            drawSprite(g, canvas.girlImages[0], canvas.menuX, canvas.menuX2);
        }
        if (canvas.option1Chosen && (canvas.slotY6 == -0.44999996F || canvas.slotY6 == -0.6999999F)) {
            drawSprite(g, canvas.girlImages[0], canvas.menuX, canvas.menuX2);
        }

        // Decorations
        drawSprite(g, canvas.tablepotImages[0], 0.25f, 0.0f);
        drawSprite(g, canvas.balkaniImages[0], -0.8f, 0.0f);

        // Timer countdown
        if (canvas.inGame) {
            // The clock counts down one second per render call while inGame, so it runs at the
            // frame rate, not in real seconds.
            canvas.clockSeconds--;
        }

        if (canvas.inGame) {
            // Reaching 0 seconds takes a minute and refills the seconds to 60. After 2:01 the next
            // frame shows 1:60.
            if (canvas.clockSeconds == 0) {
                canvas.clockMinutes--;
                canvas.clockSeconds = 60;
                if (canvas.clockSeconds == 0) {
                    canvas.clockMinutes--;
                }
            }
        }

        // Time runs out at 0:01: when minute 0 reaches second 1, the screen switches to the
        // game-over state 28.
        if (canvas.clockMinutes == 0 && canvas.clockSeconds == 0 + 1) {
            GameState.state = 28;
        }

        // Items in the five slots
        if (canvas.option1Chosen) {
            // Each slot item is drawn with slotYn as x and slotX(n+1) as y, so the slotY changes
            // in updateButtonStates move items sideways.
            drawSprite(g, canvas.b2Frames[0], canvas.slotY1, canvas.slotX2);
            drawSprite(g, canvas.b2Frames[1], canvas.slotY2, canvas.slotX3);
            drawSprite(g, canvas.b2Frames[2], canvas.slotY3, canvas.slotX4);
            drawSprite(g, canvas.b2Frames[3], canvas.slotY4, canvas.slotX5);
            drawSprite(g, canvas.b2Frames[4], canvas.slotY5, canvas.slotX6);
        }

        if (canvas.option2Chosen) {
            // Option 2 draws the same five positions with the b22Frames set.
            drawSprite(g, canvas.b22Frames[0], canvas.slotY1, canvas.slotX2);
            drawSprite(g, canvas.b22Frames[1], canvas.slotY2, canvas.slotX3);
            drawSprite(g, canvas.b22Frames[2], canvas.slotY3, canvas.slotX4);
            drawSprite(g, canvas.b22Frames[3], canvas.slotY4, canvas.slotX5);
            drawSprite(g, canvas.b22Frames[4], canvas.slotY5, canvas.slotX6);
        }

        // Small indicators / states
        drawSprite(g, canvas.pressImages[6], 0.0f, -0.8f);
        drawSprite(g, canvas.pressImages[5], -0.7f, -0.8f);

        // An indicator at (-0.2, -0.8) appears while any slot item sits at -0.2, the position the
        // slot-mode tests in handleInput require. All five indicators share that spot.
        if (canvas.slotY1 == -0.2F || canvas.slotY1 == -0.19999996F)
            drawSprite(g, canvas.pressImages[0], -0.2f, -0.8f);
        if (canvas.slotY2 == -0.20000002F || canvas.slotY2 == -0.19999996F)
            drawSprite(g, canvas.pressImages[1], -0.2f, -0.8f);
        if (canvas.slotY3 == -0.20000002F || canvas.slotY3 == -0.19999999F)
            drawSprite(g, canvas.pressImages[2], -0.2f, -0.8f);
        if (canvas.slotY4 == -0.20000008F || canvas.slotY4 == -0.19999996F)
            drawSprite(g, canvas.pressImages[3], -0.2f, -0.8f);
        if (canvas.slotY5 == -0.19999996F || canvas.slotY5 == -0.20000008F)
            drawSprite(g, canvas.pressImages[4], -0.2f, -0.8f);

        // Random item in the sixth slot
        if (canvas.option1Chosen) {
            // While the sixth item is parked beyond x 1.0 (updateButtonStates parks it at 1.3), a
            // new pressedKeyIndex from 1..5 is drawn every frame. Its kind stays fixed only once
            // slotY6 is at 1.0 or below.
            if (canvas.slotY6 > 1.0f) {
                canvas.pressedKeyIndex = randomInRange(1, 6);
            }

            switch (canvas.pressedKeyIndex) {
                case 1:
                    drawSprite(g, canvas.b2Frames[0], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        // Below 10 minutes, a 40% copy of watchdownFrames[0] is rebuilt by
                        // scaleImage on every frame and drawn over the item.
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 2:
                    drawSprite(g, canvas.b2Frames[1], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 3:
                    drawSprite(g, canvas.b2Frames[2], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 4:
                    drawSprite(g, canvas.b2Frames[3], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 5:
                    drawSprite(g, canvas.b2Frames[4], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;
            }

        }

        if (canvas.option2Chosen) {

            // Option 2 chooses the sixth item the same way and draws it from b22Frames.
            if (canvas.slotY6 > 1.0f) {
                canvas.pressedKeyIndex = randomInRange(1, 6);
            }

            switch (canvas.pressedKeyIndex) {
                case 1:
                    drawSprite(g, canvas.b22Frames[0], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 2:
                    drawSprite(g, canvas.b22Frames[1], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 3:
                    drawSprite(g, canvas.b22Frames[2], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 4:
                    drawSprite(g, canvas.b22Frames[3], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;

                case 5:
                    drawSprite(g, canvas.b22Frames[4], canvas.slotY6, canvas.slotX7);
                    if (canvas.clockMinutes < 10) {
                        Image originalFrame = canvas.watchdownFrames[0];
                        Image scaledFrame = scaleImage(originalFrame, 0.4, 0.4);
                        drawSprite(g, scaledFrame, canvas.slotY6, canvas.slotX7);
                    }
                    break;
            }

        }

        // While the sixth item sits at -0.19999996, the indicator for its kind is drawn at (-0.2,
        // -0.8), the same spot used for the slot items.
        if (canvas.pressedKeyIndex == 1 && canvas.slotY6 == -0.19999996F) {
            drawSprite(g, canvas.pressImages[0], -0.2f, -0.8f);
        }
        if (canvas.pressedKeyIndex == 2 && canvas.slotY6 == -0.19999996F) {
            drawSprite(g, canvas.pressImages[1], -0.2f, -0.8f);
        }
        if (canvas.pressedKeyIndex == 3 && canvas.slotY6 == -0.19999996F) {
            drawSprite(g, canvas.pressImages[2], -0.2f, -0.8f);
        }
        if (canvas.pressedKeyIndex == 4 && canvas.slotY6 == -0.19999996F) {
            drawSprite(g, canvas.pressImages[3], -0.2f, -0.8f);
        }
        if (canvas.pressedKeyIndex == 5 && canvas.slotY6 == -0.19999996F) {
            drawSprite(g, canvas.pressImages[4], -0.2f, -0.8f);
        }
    }

    // Processes input on the Main Menu screen
    private boolean handleMenuInput(int event, int x, int y) {
        // A release acts; a press below only highlights. The left column (x -0.4) holds Choose
        // game (y 0.6), Help (0.0) and Continue (-0.7). The right column (x 0.4) holds Info (0.6),
        // Exit (0.0) and High scores (-0.7).
        if (event == 2) {
            // Continue goes to slot mode (state 19) on release whether or not the game is paused;
            // only the press highlight checks paused.
            if (hitTest(worldToPixelX(-0.4f), worldToPixelY(-0.7f),
                    canvas.continueButtons[0].getWidth() / 2, canvas.continueButtons[0].getHeight() / 2, x, y, 0))
                GameState.state = 19;

            if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.6f),
                    canvas.chooseGameButtons[0].getWidth() / 2, canvas.chooseGameButtons[0].getHeight() / 2, x, y, 0)) {
                // Choose game resets the round before opening the mode picker (state 16).
                canvas.resetGame();
                GameState.state = 16;
                canvas.selection = 0;
            }

            if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.0f),
                    canvas.helpButtons[0].getWidth() / 2, canvas.helpButtons[0].getHeight() / 2, x, y, 0)) {
                GameState.state = 27;
                canvas.selection = 0;
            }

            if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.6f),
                    canvas.infoButtons[0].getWidth() / 2, canvas.infoButtons[0].getHeight() / 2, x, y, 0)) {
                GameState.state = 23;
                canvas.selection = 0;
            }
            if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.0f),
                    canvas.exitButtons[0].getWidth() / 2, canvas.exitButtons[0].getHeight() / 2, x, y, 0)) {
                // exitGame runs first, then selection is cleared.
                canvas.exitGame();
                canvas.selection = 0;
            }
            if (hitTest(worldToPixelX(0.4f), worldToPixelY(-0.7f),
                    canvas.highscoreButtons[0].getWidth() / 2, canvas.highscoreButtons[0].getHeight() / 2, x, y, 0)) {
                GameState.state = 25;
                canvas.selection = 0;
            }
        }

        // A press sets selection 1..6 in the button order above; a press away from every button
        // keeps the previous value.
        if (event == 0) {
            if (canvas.paused && hitTest(worldToPixelX(-0.4f), worldToPixelY(-0.7f),
                    canvas.continueButtons[0].getWidth() / 2, canvas.continueButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 1;

            if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.6f),
                    canvas.chooseGameButtons[0].getWidth() / 2, canvas.chooseGameButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 2;

            if (hitTest(worldToPixelX(-0.4f), worldToPixelY(0.0f),
                    canvas.helpButtons[0].getWidth() / 2, canvas.helpButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 3;

            if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.6f),
                    canvas.infoButtons[0].getWidth() / 2, canvas.infoButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 4;

            if (hitTest(worldToPixelX(0.4f), worldToPixelY(0.0f),
                    canvas.exitButtons[0].getWidth() / 2, canvas.exitButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 5;

            if (hitTest(worldToPixelX(0.4f), worldToPixelY(-0.7f),
                    canvas.highscoreButtons[0].getWidth() / 2, canvas.highscoreButtons[0].getHeight() / 2, x, y, 0))
                canvas.selection = 6;
        }
        return true;
    }

    /**
     * Applies the flags handleInput sets in slot mode. Each flagged item slides one step per
     * render while the others shift; an item that lands at its end position is scored, parked at x
     * 1.3 and y 0.45, and has its flag cleared. Positions are compared as exact floats, so step
     * sizes, park values and the checks in handleInput and render must stay consistent.
     */
    private void updateButtonStates() {
        // Sound follows the screen: slot mode stops Go, and the game-over state 28 plays it and
        // stops gift sound 1.
        if (GameState.state == 19) {
            canvas.stopGo();
        }
        if (GameState.state == 28) {
            canvas.playGo();
            canvas.stopGift1();
        }
        // beltHighScore follows the largest score seen on any frame.
        if (canvas.beltHighScore < canvas.score) {
            canvas.beltHighScore = canvas.score;
        }
        // Sixth item, mismatch flags 1..5: from -0.19999996 it moves 0.25 left while slotX7 rises
        // 0.25 and the five slot items shift 0.3 left. The flag is cleared in the same call once
        // slotY6 lands on -0.44999996, and the next call parks the item at 1.3 without scoring.
        if (canvas.pressedKeyIndex == 1) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag1 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.25f;
                    canvas.slotX7 += 0.25f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.44999996F) {
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.44999996F) canvas.hitFlag1 = false;
        }
        if (canvas.pressedKeyIndex == 2) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag2 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.25f;
                    canvas.slotX7 += 0.25f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.44999996F) {
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.44999996F) canvas.hitFlag2 = false;
        }
        if (canvas.pressedKeyIndex == 3) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag3 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.25f;
                    canvas.slotX7 += 0.25f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.44999996F) {
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.44999996F) canvas.hitFlag3 = false;
        }
        if (canvas.pressedKeyIndex == 4) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag4 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.25f;
                    canvas.slotX7 += 0.25f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.44999996F) {
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.44999996F) canvas.hitFlag4 = false;
        }
        if (canvas.pressedKeyIndex == 5) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag5 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.25f;
                    canvas.slotX7 += 0.25f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.44999996F) {
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.44999996F) canvas.hitFlag5 = false;
        }
        // Sixth item, match flags 11..15: one 0.5 step left, about -0.2 to -0.7, with slotX7
        // falling 0.5. On the next call, landing at -0.6999999 adds 10 times the index to score
        // and parks the item at 1.3; while under 10 minutes it also adds 2, 2, 3, 3 or 5 minutes.
        if (canvas.pressedKeyIndex == 1) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag11 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.5f;
                    canvas.slotX7 -= 0.5f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.6999999F) {
                // Example: at 8 minutes, a match for index 1 makes it 10; at 10 minutes nothing is
                // added.
                if (canvas.clockMinutes < 10) canvas.clockMinutes += 2;
                canvas.score += 10;
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.6999999F) canvas.hitFlag11 = false;
        }
        if (canvas.pressedKeyIndex == 2) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag12 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.5f;
                    canvas.slotX7 -= 0.5f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.6999999F) {
                if (canvas.clockMinutes < 10) canvas.clockMinutes += 2;
                canvas.score += 20;
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.6999999F) canvas.hitFlag12 = false;
        }
        if (canvas.pressedKeyIndex == 3) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag13 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.5f;
                    canvas.slotX7 -= 0.5f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.6999999F) {
                if (canvas.clockMinutes < 10) canvas.clockMinutes += 3;
                canvas.score += 30;
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.6999999F) canvas.hitFlag13 = false;
        }
        if (canvas.pressedKeyIndex == 4) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag14 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.5f;
                    canvas.slotX7 -= 0.5f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.6999999F) {
                if (canvas.clockMinutes < 10) canvas.clockMinutes += 3;
                canvas.score += 40;
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.6999999F) canvas.hitFlag14 = false;
        }
        if (canvas.pressedKeyIndex == 5) {
            if (canvas.slotY6 == -0.19999996F) {
                if (canvas.hitFlag15 && canvas.slotY6 < 0.5F) {
                    canvas.slotY6 -= 0.5f;
                    canvas.slotX7 -= 0.5f;
                    canvas.slotY1 -= 0.3f;
                    canvas.slotY2 -= 0.3f;
                    canvas.slotY3 -= 0.3f;
                    canvas.slotY4 -= 0.3f;
                    canvas.slotY5 -= 0.3f;
                }
            } else if (canvas.slotY6 == -0.6999999F) {
                if (canvas.clockMinutes < 10) canvas.clockMinutes += 5;
                canvas.score += 50;
                canvas.slotY6 = 1.3f;
                canvas.slotX7 = 0.45f;
            }
            if (canvas.slotY6 == -0.6999999F) canvas.hitFlag15 = false;
        }
        // hitFlag7 drives slot 1 (slotY1 with slotX2). While slotY1 is below 0.5, each call moves
        // it 0.25 left, raises slotX2 0.25 and shifts the other five items 0.15 left, so from -0.2
        // two steps reach -0.7. When unflagged at -0.7, in either float spelling, slot 1 scores 10
        // and is parked.
        if (canvas.hitFlag7) {
            if (canvas.slotY1 < 0.5F) {
                canvas.slotY1 -= 0.25f;
                canvas.slotX2 += 0.25f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY1 == -0.7F) {
            canvas.score += 10;
            canvas.slotY1 = 1.3f;
            canvas.slotX2 = 0.45f;
        } else if (canvas.slotY1 == -0.6999999F) {
            canvas.score += 10;
            canvas.slotY1 = 1.3f;
            canvas.slotX2 = 0.45f;
        }
        if (canvas.slotY1 == -0.7F || canvas.slotY1 == -0.6999999F) canvas.hitFlag7 = false;

        // hitFlag6 drives slot 2 and scores 20 when it lands at -0.70000005 or -0.6999999.
        if (canvas.hitFlag6) {
            if (canvas.slotY2 < 0.5F) {
                canvas.slotY2 -= 0.25f;
                canvas.slotX3 += 0.25f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY2 == -0.70000005F) {
            canvas.score += 20;
            canvas.slotY2 = 1.3f;
            canvas.slotX3 = 0.45f;
        } else if (canvas.slotY2 == -0.6999999F) {
            canvas.score += 20;
            canvas.slotY2 = 1.3f;
            canvas.slotX3 = 0.45f;
        }
        if (canvas.slotY2 == -0.70000005F || canvas.slotY2 == -0.6999999F)
            canvas.hitFlag6 = false;

        // hitFlag16 also moves slot 1 left, but lowers slotX2. Its own landing branch only parks
        // the item. The hitFlag7 block earlier in this method runs first on each call and scores
        // any slot 1 found at -0.7 while hitFlag7 is off.
        if (canvas.hitFlag16) {
            if (canvas.slotY1 < 0.5F) {
                canvas.slotY1 -= 0.25f;
                canvas.slotX2 -= 0.25f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY1 == -0.7F) {
            canvas.slotY1 = 1.3f;
            canvas.slotX2 = 0.45f;
        } else if (canvas.slotY1 == -0.6999999F) {
            canvas.slotY1 = 1.3f;
            canvas.slotX2 = 0.45f;
        }
        if (canvas.slotY1 == -0.7F || canvas.slotY1 == -0.6999999F)
            canvas.hitFlag16 = false;

        // hitFlag17 moves slot 2 left with slotX3 falling; the hitFlag6 block above handles a slot
        // 2 that has landed.
        if (canvas.hitFlag17) {
            if (canvas.slotY2 < 0.5F) {
                canvas.slotY2 -= 0.25f;
                canvas.slotX3 -= 0.25f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY2 == -0.70000005F) {
            canvas.slotY2 = 1.3f;
            canvas.slotX3 = 0.45f;
        } else if (canvas.slotY2 == -0.6999999F) {
            canvas.slotY2 = 1.3f;
            canvas.slotX3 = 0.45f;
        }
        if (canvas.slotY2 == -0.70000005F || canvas.slotY2 == -0.6999999F)
            canvas.hitFlag17 = false;

        // hitFlag8 drives slot 3 (slotY3 with slotX4) and scores 30; its landing values are
        // -0.70000005 and -0.7.
        if (canvas.hitFlag8) {
            if (canvas.slotY3 < 0.5F) {
                canvas.slotY3 -= 0.25f;
                canvas.slotX4 += 0.25f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY3 == -0.70000005F) {
            canvas.score += 30;
            canvas.slotY3 = 1.3f;
            canvas.slotX4 = 0.45f;
        } else if (canvas.slotY3 == -0.7F) {
            canvas.score += 30;
            canvas.slotY3 = 1.3f;
            canvas.slotX4 = 0.45f;
        }
        if (canvas.slotY3 == -0.70000005F || canvas.slotY3 == -0.7F)
            canvas.hitFlag8 = false;

        // hitFlag9 drives slot 4 and scores 40; only -0.70000005 counts as landed for slot 4.
        if (canvas.hitFlag9) {
            if (canvas.slotY4 < 0.5F) {
                canvas.slotY4 -= 0.25f;
                canvas.slotX5 += 0.25f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY4 == -0.70000005F) {
            canvas.score += 40;
            canvas.slotY4 = 1.3f;
            canvas.slotX5 = 0.45f;
        }
        if (canvas.slotY4 == -0.70000005F) canvas.hitFlag9 = false;

        // hitFlag10 drives slot 5 and scores 50 at -0.6999999 or -0.70000005.
        if (canvas.hitFlag10) {
            if (canvas.slotY5 < 0.5F) {
                canvas.slotY5 -= 0.25f;
                canvas.slotX6 += 0.25f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY5 == -0.6999999F) {
            canvas.score += 50;
            canvas.slotY5 = 1.3f;
            canvas.slotX6 = 0.45f;
        } else if (canvas.slotY5 == -0.70000005F) {
            canvas.score += 50;
            canvas.slotY5 = 1.3f;
            canvas.slotX6 = 0.45f;
        }
        if (canvas.slotY5 == -0.6999999F || canvas.slotY5 == -0.70000005F) canvas.hitFlag10 = false;

        // Flags 18, 19 and 20 move slots 3..5 left with their y values falling. The scoring blocks
        // for those slots run earlier in each call and take a landed item first.
        if (canvas.hitFlag18) {
            if (canvas.slotY3 < 0.5F) {
                canvas.slotY3 -= 0.25f;
                canvas.slotX4 -= 0.25f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY3 == -0.70000005F) {
            canvas.slotY3 = 1.3f;
            canvas.slotX4 = 0.45f;
        } else if (canvas.slotY3 == -0.7F) {
            canvas.slotY3 = 1.3f;
            canvas.slotX4 = 0.45f;
        }
        if (canvas.slotY3 == -0.70000005F || canvas.slotY3 == -0.7F)
            canvas.hitFlag18 = false;

        if (canvas.hitFlag19) {
            if (canvas.slotY4 < 0.5F) {
                canvas.slotY4 -= 0.25f;
                canvas.slotX5 -= 0.25f;
                canvas.slotY5 -= 0.15f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY4 == -0.70000005F) {
            canvas.slotY4 = 1.3f;
            canvas.slotX5 = 0.45f;
        }
        if (canvas.slotY4 == -0.70000005F) {
            canvas.hitFlag19 = false;
        }

        if (canvas.hitFlag20) {
            if (canvas.slotY5 < 0.5F) {
                canvas.slotY5 -= 0.25f;
                canvas.slotX6 -= 0.25f;
                canvas.slotY1 -= 0.15f;
                canvas.slotY2 -= 0.15f;
                canvas.slotY3 -= 0.15f;
                canvas.slotY4 -= 0.15f;
                canvas.slotY6 -= 0.15f;
            }
        } else if (canvas.slotY5 == -0.6999999F) {
            canvas.slotY5 = 1.3f;
            canvas.slotX6 = 0.45f;
        } else if (canvas.slotY5 == -0.70000005F) {
            canvas.slotY5 = 1.3f;
            canvas.slotX6 = 0.45f;
        }
        if (canvas.slotY5 == -0.6999999F || canvas.slotY5 == -0.70000005F) {
            canvas.hitFlag20 = false;
        }
    }

    /**
     * (ax, ay) is the button centre and aw, ah are its half sizes. The point (bx, by) hits when it
     * lies within half size plus tolerance on each axis, edges included. Example: centre x 100,
     * half width 20 and tolerance 5 accept x from 75 to 125.
     */
    static boolean hitTest(float ax, float ay, float aw, float ah, float bx, float by, float tolerance) {
        float dx = Math.abs(bx - ax);
        float dy = Math.abs(by - ay);

        float maxW = aw + tolerance;
        float maxH = ah + tolerance;
        if (dx <= maxW && dy <= maxH) return true;
        else return false;

    }

    /**
     * nextInt() % 2 is -1, 0 or 1, so the absolute value is 0 or 1, and an odd draw of either sign
     * returns true. Each call creates a new Random.
     */
    public static boolean randomBool() {
        Random rnd = new Random();
        int r = Math.abs(rnd.nextInt() % 2);
        if (r <= 0) return false;
        else return true;
    }

    // World x (-1..+1) to screen pixel x
    final int worldToPixelX(float worldX) {
        // World -1 maps to pixel 0 and +1 to screenWidth. With width 240, -0.8 gives 24 and 0.8
        // gives 216. The cast truncates toward zero.
        float normalized = worldX + 1.0f;
        float pixelX = normalized * canvas.screenWidth / 2.0f;
        return (int) pixelX;
    }

    // World y (-1..+1) to screen pixel y (flipped)
    final int worldToPixelY(float worldY) {
        // y is flipped so that +1 is the top row. With height 320, 0.86 gives 22 and -0.8 gives
        // 288.
        float flippedY = 1.0f - worldY;
        float scaledY = flippedY * canvas.screenHeight;
        return (int) (scaledY / 2.0f);
    }

    /**
     * For min < max the result lies in [min, max), so (1, 6) gives 1..5. For min > max it lies in
     * (max, min], so (6, 1) gives 2..6. Equal arguments call nextInt(0), which throws
     * IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        if (min < max) {
            return min + new Random().nextInt(Math.abs(max - min));
        }
        return min - new Random().nextInt(Math.abs(max - min));
    }

    // AABB overlap check
    private static boolean rectsOverlap(float xA, float yA, float wA, float hA, float xB, float yB, float wB, float hB) {
        // Each box spans from its x and y by its w and h. Boxes that only touch at an edge count
        // as not overlapping. Callers pass pixel centres with half image sizes.
        if (xA + wA <= xB || yA + hA <= yB || xB + wB <= xA || yB + hB <= yA) return false;
        else return true;
    }

    // Circle check; the second radius is ignored and a fixed 15 is used
    private static boolean withinRadius(double x1, double y1, double r1, double x2, double y2, double r2) {
        // Example: r1 of 15 accepts points closer than 30 px; the pause icon's r1 of 20 accepts
        // points closer than 35 px.
        float dist = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (dist < r1 + 15.0) return true;
        else return false;
    }

    // Nearest-neighbour downscale to 40%; the scale arguments are not used
    private static Image scaleImage(Image source, double scaleX, double scaleY) {
        // Images narrower or shorter than 3 pixels give a target size of 0, and the integer
        // divisions below then throw ArithmeticException.
        int width = source.getWidth();
        int height = source.getHeight();
        int newWidth = (int) (0.4 * width);
        int newHeight = (int) (0.4 * height);
        int[] sourcePixels = new int[height * width];
        source.getRGB(sourcePixels, 0, width, 0, 0, width, height);
        int[] scaledPixels = new int[newWidth * newHeight];
        // Integer stepping: each output column advances columnStep pixels, plus one more whenever
        // the column remainder reaches newWidth. rowSkip carries from the end of one sampled row
        // to the start of the next. Example, 10×10 to 4×4: columnStep 2, remainder 2, rowSkip 10,
        // so source columns 0, 2, 5, 7 and rows 0, 2, 5, 7 are sampled.
        int rowSkip = height / newHeight * width - width;
        int rowRemainder = height % newHeight;
        int columnStep = width / newWidth;
        int columnRemainder = width % newWidth;
        int target = 0;
        int sourceIndex = 0;
        int rowError = 0;
        for (int row = newHeight; row > 0; row--) {
            int columnError = 0;
            for (int column = newWidth; column > 0; column--) {
                scaledPixels[target++] = sourcePixels[sourceIndex];
                sourceIndex += columnStep;
                if ((columnError += columnRemainder) >= newWidth) {
                    columnError -= newWidth;
                    sourceIndex++;
                }
            }
            // Adding one extra row whenever the row remainder reaches newHeight spreads the
            // leftover rows evenly, as the column logic does.
            sourceIndex += rowSkip;
            if ((rowError += rowRemainder) >= newHeight) {
                rowError -= newHeight;
                sourceIndex += width;
            }
        }
        // processAlpha true keeps the source alpha in the copied pixels.
        return Image.createRGBImage(scaledPixels, newWidth, newHeight, true);
    }

    // Draw score or level number using digit sprites
    final void drawNumber(Graphics g, int number, float worldX, float worldY) {
        // Each character code minus 48 ('0') indexes the digit images; a '-' gives -3 and is
        // skipped by the range check. Digits start at the converted point and step one digit width
        // right, so 305 draws images 3, 0, 5 at x, x+w and x+2w, each centred.
        float charWidth = canvas.digitsA[0].getWidth();
        String numStr = "" + number;
        for (int i = 0; i < numStr.length(); i++) {
            int digit = numStr.charAt(i);
            int index = digit - 48;
            if (index >= 0 && index < canvas.digitsA.length) {
                g.drawImage(canvas.digitsA[index], (int) (worldToPixelX(worldX) + i * charWidth), worldToPixelY(worldY), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    // Variant with digits set B
    final void drawSmallNumber(Graphics g, int number, float worldX, float worldY) {
        // Same as drawNumber with digitsB, whose first image sets the step width.
        float charWidth = canvas.digitsB[0].getWidth();
        String numStr = "" + number;
        for (int i = 0; i < numStr.length(); i++) {
            int digit = numStr.charAt(i);
            int index = digit - 48;
            if (index >= 0 && index < canvas.digitsB.length) {
                g.drawImage(canvas.digitsB[index], (int) (worldToPixelX(worldX) + i * charWidth), worldToPixelY(worldY), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    // Render numeric text using the font glyph set
    private void drawText(Graphics g, String text, int x, int y) {
        // Characters map by code minus '0': digits give 0..9 and ':', one code above '9', gives
        // glyph 10, while anything else is skipped. Anchor 0 is treated by MIDP as top-left, and
        // glyphs are spaced by the width of glyph 0.
        for (int i = 0; i < text.length(); i++) {
            int ch = text.charAt(i);
            ch -= '0';

            if (ch >= 0 && ch < 11) {
                g.drawImage(canvas.fontGlyphs[ch], x + i * canvas.fontGlyphs[0].getWidth(), y, 0);
            }
        }
    }

}
