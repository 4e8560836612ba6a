/*
 * Runs a MIDP game on a full-screen canvas that holds the loaded images, sound players, the
 * high-score record store and all mutable game state, and steers a state machine kept in
 * GameState.state. The constructor loads resources and opens the store, and run() then asks for a
 * repaint about every 25 ms. Each paint draws the screen for the current state, moves the intro
 * timers on, and starts or stops sounds. Key and pointer handlers move a one-based selection
 * through the menus, switch states and call resetGame, which reinitialises the level fields and
 * sets state 5. paint reaches images and state through the renderer's model field, and pausing
 * stores elapsed time in startTime, which resuming turns back into a start timestamp.
 */
package pack;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Serves as both the drawing surface and the Runnable whose loop schedules repaints. Most fields
 * are package-private, and paint reaches them through the renderer's model reference.
 */
public final class GameCanvas extends Canvas implements Runnable {
    private MIDlet midlet;
    /**
     * The constructor creates this first, before any image loading, because loadImages hands it to
     * every Particle. paint checks it for null, since an exception from the GameScreen constructor
     * is swallowed and leaves it unset.
     */
    GameScreen renderer = null;
    private RecordStore recordStore = null;
    /**
     * Read right after setFullScreenMode(true), so these hold the full-screen canvas size at
     * construction time. screenHeightF is a float copy of the height.
     */
    int screenWidth;
    int screenHeight;
    float screenHeightF;
    /**
     * Shown beside the score board in state 5 and on the state 8/11 result screens. resetGame
     * zeroes it, and the touch and character-choice paths zero it again after their resetGame
     * call.
     */
    int basketScore = 0;
    /**
     * Zeroed by resetGame and drawn with drawSmallNumber on the state 28 screen.
     */
    int score = 0;
    /**
     * Both start from the same loadHighScore result, so they are equal after construction, and
     * only highScore is written back by saveHighScore. The state 15 and 25 screens draw highScore
     * with drawNumber and beltHighScore with drawSmallNumber.
     */
    int highScore;
    int beltHighScore;
    /**
     * Starts at 3 and resetGame restores it to 3. A state 5 paint that finds it at zero or below
     * switches to state 8, whose screen shows levelFailedImage.
     */
    int lives = 3;
    /**
     * Stays 0 until a level starts, and resetGame turns 0 into 1. The continue entry of state 11
     * raises it by one but never past 10, which is the highest case resetGame handles.
     */
    int level = 0;
    /**
     * One-based index of the highlighted menu entry, read by both the key code and the paint code
     * for the current state. In states 3 and 20 it wraps over 1..6 while paused and 2..6
     * otherwise, and over 1..2 on the two-choice screens. handleMenuTouch can leave it at 0 when a
     * touch hits no button. The starting value 2 highlights choose-game on the unpaused menu.
     */
    int selection = 2;
    int tick = 0;
    /**
     * Each of these arrays holds one frame cut from a whole image. eatingFrames and
     * eatingDiffFrames are mirrored left to right at load time, while eatingFrames2 and
     * eatingDiffFrames2 keep the unflipped image.
     */
    Image[] eatingFrames;
    Image[] eatingDiffFrames;
    Image[] penguinDiffFrames;
    Image[] penguinDiff2Frames;
    Image[] eatingFrames2;
    Image[] eatingDiffFrames2;
    /**
     * Drawn at the top right of the state 5 HUD.
     */
    Image pauseButton;
    private Image[] continueIcons;
    private Image[] chooseGameIcons;
    /**
     * resetGame zeroes it, and the first state 5 paint afterwards raises it to 1, so that branch
     * runs once per level start.
     */
    int introFrame;
    /**
     * Holds two kinds of value in turn: an absolute start time in milliseconds while running, and
     * elapsed play time while paused. Each pause or resume step replaces it with currentTimeMillis
     * minus itself, which swaps one form for the other. Example: start at 1000 and pause at 5000,
     * and it holds 4000 elapsed. Resume at 9000 and it holds 9000 - 4000 = 5000, a start time that
     * again gives 4000 ms elapsed at the moment of resuming.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Set when play leaves state 5 or 19 through key -7 or hideNotify, and cleared by the continue
     * entry. It decides whether the continue button exists and which range the menu selection
     * wraps over.
     */
    boolean paused = false;
    /**
     * Twenty Item objects, created once in loadImages and kept for the canvas's lifetime.
     */
    Item[] items;
    /**
     * loadImages creates each group once and passes this canvas to every Sprite. spriteGroup1
     * holds six sprites and each other group holds one.
     */
    private Sprite[] spriteGroup1;
    private Sprite[] spriteGroup2;
    private Sprite[] spriteGroup3;
    private Sprite[] spriteGroup4;
    private Sprite[] spriteGroup5;
    private Sprite[] spriteGroup6;
    private Sprite[] spriteGroup7;
    private Sprite[] spriteGroup8;
    private Sprite[] spriteGroup9;
    private Sprite[] spriteGroup10;
    private Sprite[] spriteGroup11;
    private Sprite[] spriteGroup12;
    private Sprite[] spriteGroup13;
    private Sprite[] spriteGroup14;
    private Sprite[] spriteGroup15;
    private Sprite[] spriteGroup16;
    private Sprite[] spriteGroup17;
    private Sprite[] spriteGroup18;
    private Sprite[] spriteGroup19;
    private Sprite[] spriteGroup20;
    private Sprite[] spriteGroup21;
    private Sprite[] spriteGroup22;
    private Sprite[] spriteGroup23;
    private Sprite[] spriteGroup24;
    private Sprite[] spriteGroup25;
    private Sprite[] spriteGroup26;
    private Sprite[] spriteGroup27;
    private Sprite[] spriteGroup28;
    private Sprite[] spriteGroup29;
    private Sprite[] spriteGroup30;
    private Sprite[] spriteGroup31;
    private Sprite[] spriteGroup32;
    private Sprite[] spriteGroup33;
    private Sprite[] spriteGroup34;
    private Sprite[] spriteGroup35;
    private Sprite[] spriteGroup36;
    private Sprite[] spriteGroup37;
    private Sprite[] spriteGroup38;
    private Sprite[] spriteGroup39;
    private Sprite[] spriteGroup40;
    private Sprite[] spriteGroup41;
    private Sprite[] spriteGroup42;
    private Sprite[] spriteGroup43;
    /**
     * Two pools of 30 particles, each built with the renderer. resetGame respawns particlesA with
     * fixed arguments and particlesB with random ones.
     */
    private Particle[] particlesA;
    private Particle[] particlesB;
    /**
     * Indices 0 and 1 both load bg1.jpg, index 2 loads bg2.png and index 3 loads bg3.png. In state
     * 5, [1] is stacked against the bottom edge, [0] against the top edge and [2] centred.
     */
    Image[] backgrounds;
    /**
     * Both are ten equal slices of the same fontstrip100.png, each set from its own load.
     */
    Image[] digitsA;
    Image[] digitsB;
    /**
     * Button image pairs. For continue, choose-game, help, info, exit, retry and menu, paint uses
     * index 0 for the highlighted entry and index 1 for the idle one. highscoreButtons is the
     * other way round, with 0 idle and 1 highlighted. backButtons[1] is drawn over backButtons[0]
     * when selection is 1.
     */
    Image[] continueButtons;
    /**
     * Entries 1 and 2 both load frame.png, which paint draws over the chosen option as a selection
     * frame. Entries 0 and 3 are the two option pictures on state 16 and the half-size pictures on
     * the high-score screens.
     */
    Image[] levelImages;
    /**
     * Left and right pictures on the state 29 and 30 choice screens.
     */
    Image[] charSelImages;
    Image[] exitButtons;
    Image[] highscoreButtons;
    Image[] helpButtons;
    Image[] infoButtons;
    Image[] chooseGameButtons;
    Image[] nextLevelButtons;
    Image[] retryButtons;
    Image[] menuButtons;
    /**
     * stoneImage is drawn while no stoneFalling flag is set, and stoneHitImage while any is. The
     * two sound images share one spot, so soundOffImage covers soundOnImage when sound is off.
     */
    Image stoneImage;
    Image stoneHitImage;
    Image moveLeftImage;
    Image moveRightImage;
    Image soundOffImage;
    Image soundOnImage;
    /**
     * One Player per MIDI resource. Each is first created in the constructor and rebuilt by its
     * play method once it sits in PREFETCHED. If a creation in the constructor throws, that player
     * and every one created after it there stay null.
     */
    private Player gift1Player;
    private Player goPlayer;
    private Player gift2Player;
    private Player gift3Player;
    private Player gift4Player;
    private Player gift5Player;
    Image logoImage;
    Image splashImage;
    Image helpImage;
    Image highscoreTitleImage;
    Image[] backButtons;
    Image infoImage;
    Image levelFailedImage;
    Image scoreBoardImage;
    Image levelImage;
    /**
     * Single-frame arrays cut from whole images, and the Flipped variants are mirrored left to
     * right. Paint draws boyFramesFlipped for the boy choice and penguinDiffFramesFlipped for the
     * girl choice at (animX, animY).
     */
    Image[] penguinFrames;
    Image[] boyFrames;
    Image[] boyFramesFlipped;
    Image[] penguinDiffFramesFlipped;
    /**
     * Five frames each, one per watchdogSide value 1..5. bf3Frames are drawn for the boy choice
     * and bf33Frames for the girl choice, and bf3Frames2 loads the same five files as bf3Frames.
     */
    Image[] bf3Frames;
    Image[] bf33Frames;
    Image[] bf3Frames2;
    Image[] b2Frames;
    Image[] b22Frames;
    /**
     * Five entries loaded from the same file, indexed by watchdownPose minus one.
     */
    Image[] watchdownFrames;
    /**
     * Start and reset positions for the five watchdown slots, all with y 2.0. Once any of these y
     * values drops below -2.03, paint picks a new pose.
     */
    float watchdownX0 = 0.0F;
    float watchdownY0 = 2.0F;
    float watchdownX1 = 0.2F;
    float watchdownY1 = 2.0F;
    float watchdownX2 = -0.2F;
    float watchdownY2 = 2.0F;
    float watchdownX3 = -0.4F;
    float watchdownY3 = 2.0F;
    float watchdownX4 = 0.4F;
    float watchdownY4 = 2.0F;
    /**
     * Paint sets it from randomInRange(1, 6). Values 1..5 choose which watchdown slot is drawn,
     * and any other value draws none.
     */
    int watchdownPose;
    /**
     * Set by KEY_NUM4 or KEY_NUM6 and by the LEFT or RIGHT game action, and cleared by resetGame.
     * keyReleased leaves them untouched.
     */
    boolean leftPressed;
    boolean rightPressed;
    /**
     * The state 29 choice sets one of these and clears the other. Paint uses them to pick between
     * the boy and girl frame sets and between bf3 and bf33 frames.
     */
    boolean boyChosen;
    boolean girlChosen;
    /**
     * Set as a pair by the state 30 choice, one true and the other false.
     */
    boolean option1Chosen;
    boolean option2Chosen;
    boolean frozen;
    boolean flying;
    boolean hurt;
    boolean bonus;
    boolean shielded;
    /**
     * resetGame zeroes eatTimer, catches and misses, and copies startMinutes and startSeconds into
     * clockMinutes and clockSeconds.
     */
    int eatTimer;
    int clockMinutes;
    int clockSeconds;
    int catches;
    int misses;
    int flyCount;
    int hurtCount;
    /**
     * True when paint may pick a new watchdogSide. A state 5 paint clears it while a side is
     * active and sets it again when that side's bf3 x reaches 0.7. It starts true, so the first
     * paint with a character chosen picks a side.
     */
    boolean watchdogReady;
    /**
     * While any of these is set, paint draws stoneHitImage instead of stoneImage. The step that
     * restores watchdogReady after a side completes clears all five.
     */
    boolean stoneFallingA;
    boolean stoneFallingB;
    boolean stoneFallingC;
    boolean stoneFallingD;
    boolean stoneFallingE;
    /**
     * Zero until the first pick, then 1..5, which chooses the bf3X/bf3Y pair and the frame that is
     * drawn and tested against 0.7.
     */
    int watchdogSide;
    int animTimerA;
    int animTimerB;
    int animTimerC;
    int animTimerD;
    int animTimerE;
    int animTimerF;
    int animTimerG;
    int animTimerH;
    int tickA;
    int tickB;
    int tickC;
    int tickD;
    /**
     * Counters for the character animation. The tick counts paints, and the frame index advances
     * when the tick passes 1.
     */
    int boyAnimTick;
    int boyAnimFrame;
    int penguinAnimTick;
    int penguinAnimFrame;
    int tickE;
    int tickF;
    int tickG;
    int tickH;
    /**
     * pointerPressed and keyPressed set it to whether the state was 5 or 19 at the moment of the
     * press.
     */
    boolean inGame;
    /**
     * Where paint draws the stone image. The starting and reset position is (0, -0.55).
     */
    float stoneX;
    float stoneY;
    /**
     * Position shared by the character sprite and by the overlay frame drawn when a bf3 x reaches
     * 0.7.
     */
    float animX;
    float animY;
    float menuX;
    float menuY;
    float menuX2;
    float menuY2;
    /**
     * keyPressed compares slotY1..slotY6 against fixed float constants to decide which hit flags a
     * number key sets. resetGame restores the start values listed in the constructor.
     */
    float slotX1;
    float slotY1;
    float slotX2;
    float slotY2;
    float slotX3;
    float slotY3;
    float slotX4;
    float slotY4;
    float slotX5;
    float slotY5;
    float slotX6;
    float slotY6;
    float slotX7;
    /**
     * Together with slotY6, picks which of hitFlag1..5 or hitFlag11..15 a number key sets.
     * resetGame sets it to 0, which matches none of the 1..5 tests.
     */
    int pressedKeyIndex;
    /**
     * Five coordinate pairs, all with x starting at -1.09. The pair named by watchdogSide is
     * drawn, and its side counts as complete once its x reaches 0.7.
     */
    float bf3X1;
    float bf3Y1;
    float bf3X2;
    float bf3Y2;
    float bf3X3;
    float bf3Y3;
    float bf3X4;
    float bf3Y4;
    float bf3X5;
    float bf3Y5;
    /**
     * Zeroed on every paint in which a stoneFalling flag is set, right after the check against
     * 0.01.
     */
    float hitTimer;
    /**
     * Keys 1, 3, 5, 7 and 9 stand for positions 1..5. For slotY1..slotY5, the key for that slot's
     * own position sets hitFlag16..20, and any other of these keys sets hitFlag7, 6, 8, 9 or 10
     * for slots 1..5. For slotY6 with pressedKeyIndex k, the key for position k sets hitFlag10+k
     * and the other keys set hitFlagk. Example: with k = 2, key 3 sets hitFlag12 and key 1 sets
     * hitFlag2. resetGame clears all twenty.
     */
    boolean hitFlag1;
    boolean hitFlag2;
    boolean hitFlag3;
    boolean hitFlag4;
    boolean hitFlag5;
    boolean hitFlag6;
    boolean hitFlag7;
    boolean hitFlag8;
    boolean hitFlag9;
    boolean hitFlag10;
    boolean hitFlag11;
    boolean hitFlag12;
    boolean hitFlag13;
    boolean hitFlag14;
    boolean hitFlag15;
    boolean hitFlag16;
    boolean hitFlag17;
    boolean hitFlag18;
    boolean hitFlag19;
    boolean hitFlag20;
    /**
     * Eleven equal-width slices of fontstrip, cut left to right in loadImages.
     */
    Image[] fontGlyphs;
    private Image fontStrip;
    /**
     * resetGame copies these into the clock fields, and both the constructor and resetGame set
     * them to 19 and 60.
     */
    int startMinutes;
    int startSeconds;
    /**
     * Index 0 is timebox, 1 scorebox, 2 levelbox and 3 box. State 5 draws 1 and 0 in the HUD, and
     * the result, high-score and choice screens draw 3 behind their titles.
     */
    Image[] hudBoxes;
    Image[] pressImages;
    Image[] chooseImages;
    Image[] tablepotImages;
    Image[] boyImages;
    Image[] girlImages;
    /**
     * balkaniImages[1] is drawn at x 0.83 on every state 5 frame.
     */
    Image[] balkaniImages;
    boolean catchReady;
    int beltSoundChoice;
    /**
     * Cleared at the start of each state 5 paint that has a character chosen, and set when the
     * active side completes. A set value makes that same paint pick a new soundChoice and play it.
     */
    boolean characterDrawn;
    /**
     * Values 1..5 choose which gift sound paint plays or stops. resetGame sets 0, which matches no
     * case.
     */
    int soundChoice;

    /**
     * Binds the canvas to its MIDlet, switches to full-screen mode, loads every resource, reads
     * the saved high score and starts in state 0. Any exception from loading or from the record
     * store is swallowed, so a failed step leaves that field and every later one at its default.
     */
    public GameCanvas(MIDlet app) {
        this.watchdogReady = true;
      
        this.animTimerA = 0;
        this.animTimerB = 0;
        this.animTimerC = 0;
        this.animTimerD = 0;
        this.animTimerE = 0;
        this.animTimerF = 0;
        this.animTimerG = 0;
        this.animTimerH = 0;
        this.stoneX = 0.0F;
        this.stoneY = -0.55F;
        this.animX = 0.85F;
        this.animY = 0.28F;
        this.menuX = -0.11F;
        this.menuY = -0.11F;
        this.menuX2 = 0.5500F;
        this.menuY2 = -0.82F;
        this.slotX1 = -0.15F;
        this.slotY1 = -0.2F;
        this.slotX2 = 0.45F;
        this.slotY2 = 0.1F;
        this.slotX3 = 0.45F;
        this.slotY3 = 0.4F;
        this.slotX4 = 0.45F;
        this.slotY4 = 0.7F;
        this.slotX5 = 0.45F;
        this.slotY5 = 1.0F;
        this.slotX6 = 0.45F;
        this.slotY6 = 1.3F;
        this.slotX7 = 0.45F;
        this.bf3X1 = -1.09F;
        this.bf3Y1 = 0.28F;
        this.bf3X2 = -1.09F;
        this.bf3Y2 = 0.4F;
        this.bf3X3 = -1.09F;
        this.bf3Y3 = 0.42F;
        this.bf3X4 = -1.09F;
        this.bf3Y4 = 0.22F;
        this.bf3X5 = -1.09F;
        this.bf3Y5 = 0.42F;
        this.startMinutes = 19;
        this.startSeconds = 60;
        this.midlet = app;
        // Full-screen mode is requested before the size is read, so the stored width and height
        // cover the whole canvas rather than the area left beside a title or command bar.
        setFullScreenMode(true);
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
        this.screenHeightF = this.screenHeight;
        // State 0 makes paint show logoImage first.
        GameState.state = 0;
        try {
            // The renderer must exist before loadImages runs, because the particle pools are
            // constructed with it.
            this.renderer = new GameScreen(this);
            // loadImage returns null instead of throwing, but loadImages calls getWidth on
            // fontStrip. A missing fontstripw.png therefore throws a NullPointerException here,
            // and that skips every later loader, the players and the record store.
            loadImages();
            loadEatingFrames();
            loadEatingDiffFrames();
            loadPenguinDiffFrames();
            loadPenguinDiff2Frames();
            loadEatingFrames2();
            loadEatingDiffFrames2();
            loadDigitsA();
            loadDigitsB();
            loadPenguinFrames();
            loadBoyFrames();
            loadBoyFramesFlipped();
            loadPenguinDiffFlipped();
            // Sound errors are caught here, so the images already loaded stand and the record
            // store step still runs. A failure leaves that player and the ones after it null.
            try {
                this.gift1Player = Manager.createPlayer(
                        getClass().getResourceAsStream("/gift1.mid"), "audio/midi");
                this.goPlayer = Manager.createPlayer(
                        getClass().getResourceAsStream("/go.mid"), "audio/midi");
                this.gift2Player = Manager.createPlayer(
                        getClass().getResourceAsStream("/gift2.mid"), "audio/midi");
                this.gift3Player = Manager.createPlayer(
                        getClass().getResourceAsStream("/gift3.mid"), "audio/midi");
                this.gift4Player = Manager.createPlayer(
                        getClass().getResourceAsStream("/gift4.mid"), "audio/midi");
                this.gift5Player = Manager.createPlayer(
                        getClass().getResourceAsStream("/gift5.mid"), "audio/midi");
            } catch (MediaException e1) {
            } catch (IOException e2) {
            }
            // Opening with create set to true makes an empty store on first run, and loadHighScore
            // then returns 0.
            this.recordStore = RecordStore.openRecordStore("highscore", true);
            // The same stored value seeds both fields.
            this.highScore = loadHighScore();
            this.beltHighScore = loadHighScore();
        } catch (Exception e3) {
        }
    }

    /**
     * Loads every standalone image and button pair, slices the font strip, and creates the fixed
     * pools of items, sprites and particles. Paths are relative to the resource root, because
     * loadImage adds the leading slash. A missing file gives a null entry rather than an
     * exception, except where the code calls a method on the result.
     */
    private void loadImages() {
        this.boyImages = new Image[1];
        this.boyImages[0] = loadImage("boyf1.png");

        this.girlImages = new Image[1];
        this.girlImages[0] = loadImage("girf1.png");

        this.tablepotImages = new Image[1];
        this.tablepotImages[0] = loadImage("tablepot.png");

        this.balkaniImages = new Image[2];
        this.balkaniImages[0] = loadImage("balkani.png");
        this.balkaniImages[1] = loadImage("balkani2.png");

        this.chooseImages = new Image[1];
        this.chooseImages[0] = loadImage("choose.png");

        this.pressImages = new Image[7];
        this.pressImages[0] = loadImage("press1.png");
        this.pressImages[1] = loadImage("press3.png");
        this.pressImages[2] = loadImage("press5.png");
        this.pressImages[3] = loadImage("press7.png");
        this.pressImages[4] = loadImage("press9.png");
        this.pressImages[5] = loadImage("press.png");
        this.pressImages[6] = loadImage("ddd.png");

        this.hudBoxes = new Image[4];
        this.hudBoxes[0] = loadImage("timebox.png");
        this.hudBoxes[1] = loadImage("scorebox.png");
        this.hudBoxes[2] = loadImage("levelbox.png");
        this.hudBoxes[3] = loadImage("box.png");

        this.fontStrip = loadImage("fontstripw.png");
        // Each glyph is a full-height slice one eleventh of the strip width, rounded down. A
        // 330-pixel strip gives 30-pixel glyphs at x 0, 30, ..., 300. A width not divisible by 11
        // leaves the remainder columns at the right unused.
        int glyphWidth = this.fontStrip.getWidth() / 11;
        int stripHeight = this.fontStrip.getHeight();
        this.fontGlyphs = new Image[11];
        for (int i = 0; i < 11; i++) {
            this.fontGlyphs[i] = Image.createImage(this.fontStrip, i * glyphWidth, 0, glyphWidth, stripHeight, 0);
        }

        this.pauseButton = loadImage("pause_button.png");

        this.continueIcons = new Image[2];
        this.continueIcons[0] = loadImage("cotinue0.png");
        this.continueIcons[1] = loadImage("cotinue1.png");

        this.chooseGameIcons = new Image[2];
        this.chooseGameIcons[0] = loadImage("choose_game0.png");
        this.chooseGameIcons[1] = loadImage("choose_game1.png");

        this.logoImage = loadImage("logo.jpg");

        this.backgrounds = new Image[4];
        this.backgrounds[0] = loadImage("bg1.jpg");
        // Index 1 loads bg1.jpg a second time, so indices 0 and 1 show the same picture.
        this.backgrounds[1] = loadImage("bg1.jpg");
        this.backgrounds[2] = loadImage("bg2.png");
        this.backgrounds[3] = loadImage("bg3.png");

        this.stoneImage = loadImage("stone.png");
        this.stoneHitImage = loadImage("stone1.png");
        this.moveLeftImage = loadImage("moveleft.png");
        this.moveRightImage = loadImage("moveright.png");

        this.bf3Frames = new Image[5];
        this.bf3Frames[0] = loadImage("bf3/bf30.png");
        this.bf3Frames[1] = loadImage("bf3/bf31.png");
        this.bf3Frames[2] = loadImage("bf3/bf32.png");
        this.bf3Frames[3] = loadImage("bf3/bf33.png");
        this.bf3Frames[4] = loadImage("bf3/bf34.png");

        this.bf33Frames = new Image[5];
        this.bf33Frames[0] = loadImage("bf33/b30.png");
        this.bf33Frames[1] = loadImage("bf33/b31.png");
        this.bf33Frames[2] = loadImage("bf33/b32.png");
        this.bf33Frames[3] = loadImage("bf33/b33.png");
        this.bf33Frames[4] = loadImage("bf33/b34.png");

        this.bf3Frames2 = new Image[5];
        this.bf3Frames2[0] = loadImage("bf3/bf30.png");
        this.bf3Frames2[1] = loadImage("bf3/bf31.png");
        this.bf3Frames2[2] = loadImage("bf3/bf32.png");
        this.bf3Frames2[3] = loadImage("bf3/bf33.png");
        this.bf3Frames2[4] = loadImage("bf3/bf34.png");

        this.b2Frames = new Image[5];
        this.b2Frames[0] = loadImage("b2/b0.png");
        this.b2Frames[1] = loadImage("b2/b1.png");
        this.b2Frames[2] = loadImage("b2/b2.png");
        this.b2Frames[3] = loadImage("b2/b3.png");
        this.b2Frames[4] = loadImage("b2/b4.png");

        this.b22Frames = new Image[5];
        this.b22Frames[0] = loadImage("b22/b20.png");
        this.b22Frames[1] = loadImage("b22/b21.png");
        this.b22Frames[2] = loadImage("b22/b22.png");
        this.b22Frames[3] = loadImage("b22/b23.png");
        this.b22Frames[4] = loadImage("b22/b24.png");

        this.watchdownFrames = new Image[5];
        this.watchdownFrames[0] = loadImage("watchdown.png");
        this.watchdownFrames[1] = loadImage("watchdown.png");
        this.watchdownFrames[2] = loadImage("watchdown.png");
        this.watchdownFrames[3] = loadImage("watchdown.png");
        this.watchdownFrames[4] = loadImage("watchdown.png");

        this.soundOffImage = loadImage("sondoff.png");
        this.soundOnImage = loadImage("soundon0.png");
        this.splashImage = loadImage("splash.jpg");
        this.helpImage = loadImage("help.jpg");
        this.highscoreTitleImage = loadImage("highscore_txt.png");
        this.infoImage = loadImage("info.jpg");
        this.levelFailedImage = loadImage("levelfailed.png");

        this.scoreBoardImage = loadImage("score-board.png");

        this.levelImage = loadImage("level.png");

        this.charSelImages = new Image[2];
        this.charSelImages[0] = loadImage("boySel.png");
        this.charSelImages[1] = loadImage("girlSel.png");

        this.levelImages = new Image[4];
        this.levelImages[0] = loadImage("level1.png");
        this.levelImages[1] = loadImage("frame.png");
        this.levelImages[2] = loadImage("frame.png");
        this.levelImages[3] = loadImage("level4.png");

        this.continueButtons = new Image[2];
        this.continueButtons[0] = loadImage("cotinue1.png");
        this.continueButtons[1] = loadImage("cotinue0.png");

        this.exitButtons = new Image[2];
        this.exitButtons[0] = loadImage("exit2.png");
        this.exitButtons[1] = loadImage("exit0.png");

        this.highscoreButtons = new Image[2];
        this.highscoreButtons[0] = loadImage("highscore0.png");
        this.highscoreButtons[1] = loadImage("highscore1.png");

        this.helpButtons = new Image[2];
        this.helpButtons[0] = loadImage("help2.png");
        this.helpButtons[1] = loadImage("help0.png");

        this.backButtons = new Image[2];
        this.backButtons[0] = loadImage("backbutton.png");
        this.backButtons[1] = loadImage("backbutton1.png");

        this.infoButtons = new Image[2];
        this.infoButtons[0] = loadImage("info2.png");
        this.infoButtons[1] = loadImage("info0.png");

        this.chooseGameButtons = new Image[2];
        this.chooseGameButtons[0] = loadImage("choose_game1.png");
        this.chooseGameButtons[1] = loadImage("choose_game0.png");

        this.nextLevelButtons = new Image[2];
        this.nextLevelButtons[0] = loadImage("nextlevel2.png");
        this.nextLevelButtons[1] = loadImage("nextlevel0.png");

        this.retryButtons = new Image[2];
        this.retryButtons[0] = loadImage("retry2.png");
        this.retryButtons[1] = loadImage("retry0.png");

        this.menuButtons = new Image[2];
        this.menuButtons[0] = loadImage("menu2.png");
        this.menuButtons[1] = loadImage("menu0.png");

        // Items are created without arguments, while Sprites take this canvas.
        this.items = new Item[20];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = new Item();
        }

        // Only spriteGroup1 has more than one slot. The groups are created out of numeric order,
        // but each one is assigned to its own field.
        this.spriteGroup1 = new Sprite[6];
        for (int i = 0; i < this.spriteGroup1.length; i++) {
            this.spriteGroup1[i] = new Sprite(this);
        }

        this.spriteGroup2 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup2.length; i++) {
            this.spriteGroup2[i] = new Sprite(this);
        }

        this.spriteGroup3 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup3.length; i++) {
            this.spriteGroup3[i] = new Sprite(this);
        }

        this.spriteGroup4 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup4.length; i++) {
            this.spriteGroup4[i] = new Sprite(this);
        }

        this.spriteGroup30 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup30.length; i++) {
            this.spriteGroup30[i] = new Sprite(this);
        }

        this.spriteGroup5 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup5.length; i++) {
            this.spriteGroup5[i] = new Sprite(this);
        }

        this.spriteGroup6 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup6.length; i++) {
            this.spriteGroup6[i] = new Sprite(this);
        }

        this.spriteGroup7 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup7.length; i++) {
            this.spriteGroup7[i] = new Sprite(this);
        }

        this.spriteGroup8 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup8.length; i++) {
            this.spriteGroup8[i] = new Sprite(this);
        }

        this.spriteGroup9 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup9.length; i++) {
            this.spriteGroup9[i] = new Sprite(this);
        }

        this.spriteGroup11 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup11.length; i++) {
            this.spriteGroup11[i] = new Sprite(this);
        }

        this.spriteGroup10 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup10.length; i++) {
            this.spriteGroup10[i] = new Sprite(this);
        }

        this.spriteGroup12 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup12.length; i++) {
            this.spriteGroup12[i] = new Sprite(this);
        }

        this.spriteGroup13 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup13.length; i++) {
            this.spriteGroup13[i] = new Sprite(this);
        }

        this.spriteGroup14 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup14.length; i++) {
            this.spriteGroup14[i] = new Sprite(this);
        }

        this.spriteGroup15 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup15.length; i++) {
            this.spriteGroup15[i] = new Sprite(this);
        }

        this.spriteGroup16 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup16.length; i++) {
            this.spriteGroup16[i] = new Sprite(this);
        }

        this.spriteGroup17 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup17.length; i++) {
            this.spriteGroup17[i] = new Sprite(this);
        }

        this.spriteGroup18 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup18.length; i++) {
            this.spriteGroup18[i] = new Sprite(this);
        }

        this.spriteGroup19 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup19.length; i++) {
            this.spriteGroup19[i] = new Sprite(this);
        }

        this.spriteGroup20 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup20.length; i++) {
            this.spriteGroup20[i] = new Sprite(this);
        }

        this.spriteGroup21 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup21.length; i++) {
            this.spriteGroup21[i] = new Sprite(this);
        }

        this.spriteGroup22 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup22.length; i++) {
            this.spriteGroup22[i] = new Sprite(this);
        }

        this.spriteGroup23 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup23.length; i++) {
            this.spriteGroup23[i] = new Sprite(this);
        }

        this.spriteGroup24 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup24.length; i++) {
            this.spriteGroup24[i] = new Sprite(this);
        }

        this.spriteGroup25 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup25.length; i++) {
            this.spriteGroup25[i] = new Sprite(this);
        }

        this.spriteGroup26 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup26.length; i++) {
            this.spriteGroup26[i] = new Sprite(this);
        }

        this.spriteGroup27 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup27.length; i++) {
            this.spriteGroup27[i] = new Sprite(this);
        }

        this.spriteGroup28 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup28.length; i++) {
            this.spriteGroup28[i] = new Sprite(this);
        }

        this.spriteGroup29 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup29.length; i++) {
            this.spriteGroup29[i] = new Sprite(this);
        }

        this.spriteGroup31 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup31.length; i++) {
            this.spriteGroup31[i] = new Sprite(this);
        }

        this.spriteGroup37 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup37.length; i++) {
            this.spriteGroup37[i] = new Sprite(this);
        }

        this.spriteGroup32 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup32.length; i++) {
            this.spriteGroup32[i] = new Sprite(this);
        }

        this.spriteGroup38 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup38.length; i++) {
            this.spriteGroup38[i] = new Sprite(this);
        }

        this.spriteGroup41 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup41.length; i++) {
            this.spriteGroup41[i] = new Sprite(this);
        }

        this.spriteGroup39 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup39.length; i++) {
            this.spriteGroup39[i] = new Sprite(this);
        }

        this.spriteGroup42 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup42.length; i++) {
            this.spriteGroup42[i] = new Sprite(this);
        }

        this.spriteGroup43 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup43.length; i++) {
            this.spriteGroup43[i] = new Sprite(this);
        }

        this.spriteGroup40 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup40.length; i++) {
            this.spriteGroup40[i] = new Sprite(this);
        }

        this.spriteGroup33 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup33.length; i++) {
            this.spriteGroup33[i] = new Sprite(this);
        }

        this.spriteGroup34 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup34.length; i++) {
            this.spriteGroup34[i] = new Sprite(this);
        }

        this.spriteGroup36 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup36.length; i++) {
            this.spriteGroup36[i] = new Sprite(this);
        }

        this.spriteGroup35 = new Sprite[1];
        for (int i = 0; i < this.spriteGroup35.length; i++) {
            this.spriteGroup35[i] = new Sprite(this);
        }

        // Particles are built with the renderer, so this depends on the constructor having
        // assigned it before calling loadImages.
        this.particlesA = new Particle[30];
        for (int i = 0; i < this.particlesA.length; i++) {
            this.particlesA[i] = new Particle(this.renderer);
        }

        this.particlesB = new Particle[30];
        for (int i = 0; i < this.particlesB.length; i++) {
            this.particlesB[i] = new Particle(this.renderer);
        }
    }

    /**
     * Cuts fontstrip100.png into ten full-height slices. The x offset is i * width / 10 with the
     * multiplication first, and the slice width is width / 10 rounded down. A 105-pixel strip
     * gives slices 10 wide starting at 0, 10, 21, 31, ..., 94, so the last one ends at 104 and
     * every region stays inside the image.
     */
    private void loadDigitsA() {
        this.digitsA = new Image[10];
        Image image = loadImage("fontstrip100.png");
        for (int i = 0; i < this.digitsA.length; i++) {
            this.digitsA[i] = Image.createImage(image, i * image.getWidth() / this.digitsA.length, 0,
                    image.getWidth() / this.digitsA.length, image.getHeight(), 0);
        }
    }

    /**
     * Builds a second, separately loaded set of the same ten digit slices with the same offset
     * rule.
     */
    private void loadDigitsB() {
        this.digitsB = new Image[10];
        Image image = loadImage("fontstrip100.png");
        for (int i = 0; i < this.digitsB.length; i++) {
            this.digitsB[i] = Image.createImage(image, i * image.getWidth() / this.digitsB.length, 0,
                    image.getWidth() / this.digitsB.length, image.getHeight(), 0);
        }
    }

    /**
     * With an array length of one, the slice loop copies the whole image once with transform 0, so
     * nothing is flipped.
     */
    private void loadPenguinFrames() {
        this.penguinFrames = new Image[1];
        Image image = loadImage("colorpenguin.png");
        for (int i = 0; i < this.penguinFrames.length; i++) {
            this.penguinFrames[i] = Image.createImage(image, i * image.getWidth() / this.penguinFrames.length, 0,
                    image.getWidth() / this.penguinFrames.length, image.getHeight(), 0);
        }
    }

    /**
     * Single unflipped copy of the whole of boys0.png.
     */
    private void loadBoyFrames() {
        this.boyFrames = new Image[1];
        Image image = loadImage("boys0.png");
        for (int i = 0; i < this.boyFrames.length; i++) {
            this.boyFrames[i] = Image.createImage(image, i * image.getWidth() / this.boyFrames.length, 0,
                    image.getWidth() / this.boyFrames.length, image.getHeight(), 0);
        }
    }

    /**
     * Single unflipped copy of colorpenguindiff.png. The mirrored copy is made by
     * loadPenguinDiffFlipped.
     */
    private void loadPenguinDiffFrames() {
        this.penguinDiffFrames = new Image[1];
        Image image = loadImage("colorpenguindiff.png");
        for (int i = 0; i < this.penguinDiffFrames.length; i++) {
            this.penguinDiffFrames[i] = Image.createImage(image, i * image.getWidth() / this.penguinDiffFrames.length,
                    0, image.getWidth() / this.penguinDiffFrames.length, image.getHeight(), 0);
        }
    }

    /**
     * Single unflipped copy of colorpenguindiff2.png.
     */
    private void loadPenguinDiff2Frames() {
        this.penguinDiff2Frames = new Image[1];
        Image image = loadImage("colorpenguindiff2.png");
        for (int i = 0; i < this.penguinDiff2Frames.length; i++) {
            this.penguinDiff2Frames[i] = Image.createImage(image,
                    i * image.getWidth() / this.penguinDiff2Frames.length, 0,
                    image.getWidth() / this.penguinDiff2Frames.length, image.getHeight(), 0);
        }
    }

    /**
     * Transform 2 is Sprite.TRANS_MIRROR in MIDP 2.0, so the stored frame is eating.png reflected
     * left to right.
     */
    private void loadEatingFrames() {
        this.eatingFrames = new Image[1];
        Image image = loadImage("eating.png");
        for (int i = 0; i < this.eatingFrames.length; i++) {
            this.eatingFrames[i] = Image.createImage(image, i * image.getWidth() / this.eatingFrames.length, 0,
                    image.getWidth() / this.eatingFrames.length, image.getHeight(), 2);
        }
    }

    /**
     * Mirrored copy of eatingdiff.png, using the same transform as loadEatingFrames.
     */
    private void loadEatingDiffFrames() {
        this.eatingDiffFrames = new Image[1];
        Image image = loadImage("eatingdiff.png");
        for (int i = 0; i < this.eatingDiffFrames.length; i++) {
            this.eatingDiffFrames[i] = Image.createImage(image, i * image.getWidth() / this.eatingDiffFrames.length, 0,
                    image.getWidth() / this.eatingDiffFrames.length, image.getHeight(), 2);
        }
    }

    /**
     * Same source as loadEatingFrames but with transform 0, which gives an unmirrored copy.
     */
    private void loadEatingFrames2() {
        this.eatingFrames2 = new Image[1];
        Image image = loadImage("eating.png");
        for (int i = 0; i < this.eatingFrames2.length; i++) {
            this.eatingFrames2[i] = Image.createImage(image, i * image.getWidth() / this.eatingFrames2.length, 0,
                    image.getWidth() / this.eatingFrames2.length, image.getHeight(), 0);
        }
    }

    /**
     * Unmirrored copy of eatingdiff.png, the counterpart of loadEatingDiffFrames.
     */
    private void loadEatingDiffFrames2() {
        this.eatingDiffFrames2 = new Image[1];
        Image image = loadImage("eatingdiff.png");
        for (int i = 0; i < this.eatingDiffFrames2.length; i++) {
            this.eatingDiffFrames2[i] = Image.createImage(image,
                    i * image.getWidth() / this.eatingDiffFrames2.length, 0,
                    image.getWidth() / this.eatingDiffFrames2.length, image.getHeight(), 0);
        }
    }

    /**
     * Mirrored copy of boys0.png. boyFrames holds the unmirrored one.
     */
    private void loadBoyFramesFlipped() {
        this.boyFramesFlipped = new Image[1];
        Image image = loadImage("boys0.png");
        for (int i = 0; i < this.boyFramesFlipped.length; i++) {
            this.boyFramesFlipped[i] = Image.createImage(image,
                    i * image.getWidth() / this.boyFramesFlipped.length, 0,
                    image.getWidth() / this.boyFramesFlipped.length, image.getHeight(), 2);
        }
    }

    /**
     * Mirrored copy of colorpenguindiff.png. penguinDiffFrames holds the unmirrored one.
     */
    private void loadPenguinDiffFlipped() {
        this.penguinDiffFramesFlipped = new Image[1];
        Image image = loadImage("colorpenguindiff.png");
        for (int i = 0; i < this.penguinDiffFramesFlipped.length; i++) {
            this.penguinDiffFramesFlipped[i] = Image.createImage(image,
                    i * image.getWidth() / this.penguinDiffFramesFlipped.length, 0,
                    image.getWidth() / this.penguinDiffFramesFlipped.length, image.getHeight(), 2);
        }
    }

    /**
     * Starts gift1.mid, but only while GameState.soundOn is true. Errors from a null player or
     * from the media API are absorbed by the catch, so a failed call plays nothing and throws
     * nothing.
     */
    public final void playGift1() {
        try {
            if (GameState.soundOn) {
                // A player that has played to the end, or that stopGift1 has stopped, sits in
                // PREFETCHED. Such a player is released, closed and replaced by a fresh one from
                // the resource, so the sound restarts from the beginning rather than resuming.
                if (this.gift1Player != null && this.gift1Player.getState() == Player.PREFETCHED) {
                    this.gift1Player.deallocate();
                    this.gift1Player.close();
                    this.gift1Player = Manager.createPlayer(
                            getClass().getResourceAsStream("/gift1.mid"), "audio/midi");
                }
                // A fresh player is UNREALIZED, and start() realizes and prefetches it on the way.
                // The STARTED check keeps a sound that is already playing from being restarted. A
                // null player throws here, and the catch absorbs it.
                if (this.gift1Player.getState() != Player.STARTED) {
                    this.gift1Player.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops gift1 whatever soundOn is. Stopping leaves the player PREFETCHED, so the next
     * playGift1 rebuilds it. Exceptions, including one from a null player, are ignored.
     */
    public final void stopGift1() {
        try {
            this.gift1Player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Same rebuild-then-start scheme as playGift1, for go.mid. Paint calls it on every frame of
     * states 8, 11 and 28, and the STARTED check keeps those repeated calls from restarting the
     * tune.
     */
    public final void playGo() {
        try {
            if (GameState.soundOn) {
                if (this.goPlayer != null && this.goPlayer.getState() == Player.PREFETCHED) {
                    this.goPlayer.deallocate();
                    this.goPlayer.close();
                    this.goPlayer = Manager.createPlayer(
                            getClass().getResourceAsStream("/go.mid"), "audio/midi");
                }
                if (this.goPlayer.getState() != Player.STARTED) {
                    this.goPlayer.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Most screens outside play call this on every paint, and state 5 calls it whenever sound is
     * off.
     */
    public final void stopGo() {
        try {
            this.goPlayer.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme for gift2.mid. Paint calls it when soundChoice is 2 and characterDrawn is set.
     */
    public final void playGift2() {
        try {
            if (GameState.soundOn) {
                if (this.gift2Player != null && this.gift2Player.getState() == Player.PREFETCHED) {
                    this.gift2Player.deallocate();
                    this.gift2Player.close();
                    this.gift2Player = Manager.createPlayer(
                            getClass().getResourceAsStream("/gift2.mid"), "audio/midi");
                }
                if (this.gift2Player.getState() != Player.STARTED) {
                    this.gift2Player.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paint calls this when soundChoice is 2 and characterDrawn is clear.
     */
    public final void stopGift2() {
        try {
            this.gift2Player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme for gift3.mid, chosen by soundChoice 3 with characterDrawn set.
     */
    public final void playGift3() {
        try {
            if (GameState.soundOn) {
                if (this.gift3Player != null && this.gift3Player.getState() == Player.PREFETCHED) {
                    this.gift3Player.deallocate();
                    this.gift3Player.close();
                    this.gift3Player = Manager.createPlayer(
                            getClass().getResourceAsStream("/gift3.mid"), "audio/midi");
                }
                if (this.gift3Player.getState() != Player.STARTED) {
                    this.gift3Player.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paint calls this when soundChoice is 3 and characterDrawn is clear.
     */
    public final void stopGift3() {
        try {
            this.gift3Player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme for gift4.mid, chosen by soundChoice 4 with characterDrawn set.
     */
    public final void playGift4() {
        try {
            if (GameState.soundOn) {
                if (this.gift4Player != null && this.gift4Player.getState() == Player.PREFETCHED) {
                    this.gift4Player.deallocate();
                    this.gift4Player.close();
                    this.gift4Player = Manager.createPlayer(
                            getClass().getResourceAsStream("/gift4.mid"), "audio/midi");
                }
                if (this.gift4Player.getState() != Player.STARTED) {
                    this.gift4Player.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paint calls this when soundChoice is 4 and characterDrawn is clear.
     */
    public final void stopGift4() {
        try {
            this.gift4Player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme for gift5.mid, chosen by soundChoice 5 with characterDrawn set.
     */
    public final void playGift5() {
        try {
            if (GameState.soundOn) {
                if (this.gift5Player != null && this.gift5Player.getState() == Player.PREFETCHED) {
                    this.gift5Player.deallocate();
                    this.gift5Player.close();
                    this.gift5Player = Manager.createPlayer(
                            getClass().getResourceAsStream("/gift5.mid"), "audio/midi");
                }
                if (this.gift5Player.getState() != Player.STARTED) {
                    this.gift5Player.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paint calls this when soundChoice is 5 and characterDrawn is clear.
     */
    public final void stopGift5() {
        try {
            this.gift5Player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Prepares a level from scratch. It clears flags, counters, hit flags and positions, restores
     * lives and the clock, and respawns both particle pools. It then sets state 5 for levels 0..10
     * and records a fresh start time. Callers that want another state afterwards, such as 16 or
     * 19, assign it after this returns, and a level outside 0..10 leaves the state unchanged.
     */
    final void resetGame() {
        this.soundChoice = 0;
        this.characterDrawn = false;
        this.beltSoundChoice = 0;
        this.catchReady = false;
        this.startMinutes = 19;
        this.startSeconds = 60;
        this.pressedKeyIndex = 0;
        this.hitFlag1 = false;
        this.hitFlag2 = false;
        this.hitFlag3 = false;
        this.hitFlag4 = false;
        this.hitFlag5 = false;
        this.hitFlag11 = false;
        this.hitFlag12 = false;
        this.hitFlag13 = false;
        this.hitFlag14 = false;
        this.hitFlag15 = false;
        this.hitFlag6 = false;
        this.hitFlag7 = false;
        this.hitFlag8 = false;
        this.hitFlag9 = false;
        this.hitFlag10 = false;
        this.hitFlag16 = false;
        this.hitFlag17 = false;
        this.hitFlag18 = false;
        this.hitFlag19 = false;
        this.hitFlag20 = false;
        this.score = 0;
        this.lives = 3;
        this.basketScore = 0;
        this.eatTimer = 0;
        // The clock restarts from the start values, which are 19 and 60 as set just above.
        this.clockMinutes = this.startMinutes;
        this.clockSeconds = this.startSeconds;
        this.catches = 0;
        this.misses = 0;
        this.frozen = false;
        this.flying = false;
        this.hurt = false;
        this.bonus = false;
        this.shielded = false;
        // The watchdown slots return to their starting positions, all at y 2.0, which is above the
        // -2.03 limit that triggers a new pose.
        this.watchdownX0 = 0.0F;
        this.watchdownY0 = 2.0F;
        this.watchdownX1 = 0.2F;
        this.watchdownY1 = 2.0F;
        this.watchdownX2 = -0.2F;
        this.watchdownY2 = 2.0F;
        this.watchdownX3 = -0.4F;
        this.watchdownY3 = 2.0F;
        this.watchdownX4 = 0.4F;
        this.watchdownY4 = 2.0F;
        // With watchdogReady true and every stoneFalling flag false, the next state 5 frame picks
        // a new side and shows the plain stone image.
        this.watchdogReady = true;
        this.stoneFallingA = false;
        this.stoneFallingB = false;
        this.stoneFallingC = false;
        this.stoneFallingD = false;
        this.stoneFallingE = false;
        this.boyAnimTick = 0;
        this.boyAnimFrame = 0;
        this.penguinAnimTick = 0;
        this.penguinAnimFrame = 0;
        this.tickG = 0;
        this.tickH = 0;
        this.tickE = 0;
        this.tickF = 0;
        this.tickA = 0;
        this.tickB = 0;
        this.tickC = 0;
        this.tickD = 0;
        this.animTimerC = 0;
        this.animTimerD = 0;
        this.animTimerA = 0;
        this.animTimerB = 0;
        this.animTimerE = 0;
        this.animTimerF = 0;
        this.animTimerG = 0;
        this.animTimerH = 0;
        // Slot and bf3 positions go back to their construction values. The bf3 x values restart at
        // -1.09, below the 0.7 completion threshold checked in paint.
        this.slotY1 = -0.2F;
        this.slotX2 = 0.45F;
        this.slotY2 = 0.1F;
        this.slotX3 = 0.45F;
        this.slotY3 = 0.4F;
        this.slotX4 = 0.45F;
        this.slotY4 = 0.7F;
        this.slotX5 = 0.45F;
        this.slotY5 = 1.0F;
        this.slotX6 = 0.45F;
        this.slotY6 = 1.3F;
        this.slotX7 = 0.45F;
        this.bf3X1 = -1.09F;
        this.bf3Y1 = 0.28F;
        this.bf3X2 = -1.09F;
        this.bf3Y2 = 0.4F;
        this.bf3X3 = -1.09F;
        this.bf3Y3 = 0.42F;
        this.bf3X4 = -1.09F;
        this.bf3Y4 = 0.22F;
        this.bf3X5 = -1.09F;
        this.bf3Y5 = 0.42F;
        this.hitTimer = 0.00F;
        this.menuX = -0.11F;
        this.menuY = -0.11F;
        this.menuX2 = 0.5F;
        this.menuY2 = -0.82F;
        this.slotX1 = -0.15F;
        this.animX = 0.85F;
        this.animY = 0.28F;
        this.stoneX = 0.0F;
        this.stoneY = -0.55F;
        // introFrame 0 re-arms the one-time branch in the next state 5 paint, and both direction
        // flags are released.
        this.introFrame = 0;
        this.leftPressed = false;
        this.rightPressed = false;
        for (int i = 0; i < this.items.length; i++) {
            Item[] items = this.items;
        }
        for (int i = 0; i < this.spriteGroup30.length; i++) {
            Sprite[] group = this.spriteGroup30;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup4.length; i++) {
            Sprite[] group = this.spriteGroup4;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup5.length; i++) {
            Sprite[] group = this.spriteGroup5;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup6.length; i++) {
            Sprite[] group = this.spriteGroup6;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup7.length; i++) {
            Sprite[] group = this.spriteGroup7;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup8.length; i++) {
            Sprite[] group = this.spriteGroup8;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup11.length; i++) {
            Sprite[] group = this.spriteGroup11;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup12.length; i++) {
            Sprite[] group = this.spriteGroup12;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup13.length; i++) {
            Sprite[] group = this.spriteGroup13;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup14.length; i++) {
            Sprite[] group = this.spriteGroup14;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup15.length; i++) {
            Sprite[] group = this.spriteGroup15;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup18.length; i++) {
            Sprite[] group = this.spriteGroup18;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup19.length; i++) {
            Sprite[] group = this.spriteGroup19;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup20.length; i++) {
            Sprite[] group = this.spriteGroup20;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup21.length; i++) {
            Sprite[] group = this.spriteGroup21;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup22.length; i++) {
            Sprite[] group = this.spriteGroup22;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup23.length; i++) {
            Sprite[] group = this.spriteGroup23;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup24.length; i++) {
            Sprite[] group = this.spriteGroup24;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup25.length; i++) {
            Sprite[] group = this.spriteGroup25;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < this.spriteGroup26.length; i++) {
            Sprite[] group = this.spriteGroup26;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < spriteGroup27.length; i++) {
            Sprite[] group = spriteGroup27;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < spriteGroup28.length; i++) {
            Sprite[] group = spriteGroup28;
            Image[] frames = this.penguinFrames;
        }
        for (int i = 0; i < spriteGroup29.length; i++) {
            Sprite[] group = spriteGroup29;
            Image[] frames = this.penguinFrames;
        }
        // particlesA entries are reset with the same fixed arguments every time, while particlesB
        // below get random ones, so only particlesB differ between level starts.
        for (int i = 0; i < this.particlesA.length; i++) {
            this.particlesA[i].spawn(-110.0F, -100.0F, 0.0F, 0.0F, 0);
        }
        for (int i = 0; i < this.spriteGroup30.length; i++) {
            Sprite[] group = this.spriteGroup30;
            Image[] frames = this.penguinFrames;
        }
        // Levels 0 and 1 both end as level 1, and every handled level sets state 5.
        switch (this.level) {
            case 0:
            case 1:
                this.level = 1;
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 2:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 3:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 4:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 5:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 6:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 7:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup18.length; i++) {
                    Sprite[] group = this.spriteGroup18;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup19.length; i++) {
                    Sprite[] group = this.spriteGroup19;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 8:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup18.length; i++) {
                    Sprite[] group = this.spriteGroup18;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup19.length; i++) {
                    Sprite[] group = this.spriteGroup19;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup20.length; i++) {
                    Sprite[] group = this.spriteGroup20;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup21.length; i++) {
                    Sprite[] group = this.spriteGroup21;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup22.length; i++) {
                    Sprite[] group = this.spriteGroup22;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup23.length; i++) {
                    Sprite[] group = this.spriteGroup23;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 9:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup16.length; i++) {
                    Sprite[] group = this.spriteGroup16;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup26.length; i++) {
                    Sprite[] group = this.spriteGroup26;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup13.length; i++) {
                    Sprite[] group = this.spriteGroup13;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup18.length; i++) {
                    Sprite[] group = this.spriteGroup18;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup19.length; i++) {
                    Sprite[] group = this.spriteGroup19;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup20.length; i++) {
                    Sprite[] group = this.spriteGroup20;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup21.length; i++) {
                    Sprite[] group = this.spriteGroup21;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup22.length; i++) {
                    Sprite[] group = this.spriteGroup22;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup23.length; i++) {
                    Sprite[] group = this.spriteGroup23;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup24.length; i++) {
                    Sprite[] group = this.spriteGroup24;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup25.length; i++) {
                    Sprite[] group = this.spriteGroup25;
                    Image[] frames = this.penguinFrames;
                }
                break;
            case 10:
                GameState.state = 5;
                for (int i = 0; i < this.spriteGroup4.length; i++) {
                    Sprite[] group = this.spriteGroup4;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup5.length; i++) {
                    Sprite[] group = this.spriteGroup5;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup11.length; i++) {
                    Sprite[] group = this.spriteGroup11;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup15.length; i++) {
                    Sprite[] group = this.spriteGroup15;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup6.length; i++) {
                    Sprite[] group = this.spriteGroup6;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup7.length; i++) {
                    Sprite[] group = this.spriteGroup7;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup8.length; i++) {
                    Sprite[] group = this.spriteGroup8;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup12.length; i++) {
                    Sprite[] group = this.spriteGroup12;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup14.length; i++) {
                    Sprite[] group = this.spriteGroup14;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup19.length; i++) {
                    Sprite[] group = this.spriteGroup19;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup20.length; i++) {
                    Sprite[] group = this.spriteGroup20;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup21.length; i++) {
                    Sprite[] group = this.spriteGroup21;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup22.length; i++) {
                    Sprite[] group = this.spriteGroup22;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup23.length; i++) {
                    Sprite[] group = this.spriteGroup23;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup24.length; i++) {
                    Sprite[] group = this.spriteGroup24;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup25.length; i++) {
                    Sprite[] group = this.spriteGroup25;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < this.spriteGroup26.length; i++) {
                    Sprite[] group = this.spriteGroup26;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < spriteGroup27.length; i++) {
                    Sprite[] group = spriteGroup27;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < spriteGroup28.length; i++) {
                    Sprite[] group = spriteGroup28;
                    Image[] frames = this.penguinFrames;
                }
                for (int i = 0; i < spriteGroup29.length; i++) {
                    Sprite[] group = spriteGroup29;
                    Image[] frames = this.penguinFrames;
                }
                break;
        }
        // Each particlesB entry gets a first argument in (-0.8, 0.8), a second from 0.30 to 0.49
        // and a last one from 0 to 3. The sign is chosen first and Java's % keeps it, so nextFloat
        // 0.93 gives 0.13 or -0.13. A nextInt(20) result of 7 gives (7 + 30) / 100 = 0.37.
        for (int i = 0; i < this.particlesB.length; i++) {
            Particle particle = this.particlesB[i];
            particle.spawn((GameScreen.randomBool() ? GameState.random.nextFloat() : -GameState.random.nextFloat()) % 0.8F,
                    (GameState.random.nextInt(20) + 30) / 100.0F, 0.0F, 0.0F, GameState.random.nextInt(4));
        }
        // startTime becomes an absolute timestamp here, the running form, whatever form it held
        // before.
        this.startTime = System.currentTimeMillis();
        this.tick = 0;
    }

    /**
     * Records whether the press came in state 5 or 19, then routes it. State 3 presses go to
     * handleMenuTouch as action 0, and every other state passes the same action code to the
     * renderer's handleInput.
     */
    public final void pointerPressed(int x, int y) {
        if (GameState.state == 5 || GameState.state == 19) {
            this.inGame = true;
        } else {
            this.inGame = false;
        }
        if (GameState.state == 3) {
            handleMenuTouch(0, x, y);
        } else {
            this.renderer.handleInput(0, x, y);
        }
    }

    /**
     * Drags use action 1 with the same routing as pointerPressed. inGame is not updated here.
     */
    protected final void pointerDragged(int x, int y) {
        if (GameState.state == 3) {
            handleMenuTouch(1, x, y);
        } else {
            this.renderer.handleInput(1, x, y);
        }
    }

    /**
     * Releases use action 2, the only action on which handleMenuTouch carries out the highlighted
     * entry.
     */
    public final void pointerReleased(int x, int y) {
        if (GameState.state == 3) {
            handleMenuTouch(2, x, y);
        } else {
            this.renderer.handleInput(2, x, y);
        }
    }

    /**
     * Handles each press in three passes. The first reads raw key codes (key -7, key -6 and the
     * number keys), the second the LEFT and RIGHT game actions, and the third a per-state menu
     * step on the game action. All three run, so one key can set a hit flag or a direction and
     * also move a menu selection if both its code and its game action match.
     */
    protected final void keyPressed(int keyCode) {
        if (GameState.state == 5 || GameState.state == 19) {
            this.inGame = true;
        } else {
            this.inGame = false;
        }
        // getGameAction maps the device key code to UP, DOWN, LEFT, RIGHT, FIRE or 0. The mapping
        // depends on the device.
        int gameAction = getGameAction(keyCode);
        switch (keyCode) {
            // Key -7 leaves the current screen. From state 5 it pauses into state 3 and from 19 it
            // pauses into 20. From the listed info, help, high-score and choice screens it goes
            // back to 3 or 20 without pausing.
            case -7:
                switch (GameState.state) {
                    case 5:
                        GameState.state = 3;
                        this.paused = true;
                        // Turns the absolute start time into elapsed time for the pause, as
                        // described at startTime.
                        this.startTime = System.currentTimeMillis() - this.startTime;
                        break;
                    case 7:
                    case 13:
                    case 15:
                    case 16:
                    case 29:
                    case 30:
                        GameState.state = 3;
                        break;
                    case 19:
                        this.paused = true;
                        this.startTime = System.currentTimeMillis() - this.startTime;
                        if (this.paused) {
                            this.selection = 1;
                        } else {
                            this.selection = 2;
                        }
                        GameState.state = 20;
                        break;
                    case 23:
                    case 25:
                    case 27:
                        GameState.state = 20;
                        break;
                }
                // The highlight lands on continue (1) while paused and on choose-game (2)
                // otherwise, the lowest entry each menu shows.
                if (this.paused) {
                    this.selection = 1;
                } else {
                    this.selection = 2;
                }
                break;
            // Key -6 toggles sound only in states 5 and 19. In state 5, paint then draws the off
            // icon and stops the go and gift1 players.
            case -6:
                if (GameState.state == 5 || GameState.state == 19) {
                    GameState.soundOn = !GameState.soundOn;
                }
                break;
            // Key 1 stands for position 1. It sets hitFlag16 for slot 1 and the shared flags for
            // slots 2..5. For slotY6 it sets hitFlag11 when pressedKeyIndex is 1, or hitFlag2..5
            // for the other indices. Each test is exact float equality, so a slot counts only when
            // its value equals one of the listed constants exactly.
            case KEY_NUM1:
                if (this.slotY1 == -0.2F || this.slotY1 == -0.19999996F) {
                    this.hitFlag16 = true;
                }
                if (this.slotY2 == -0.20000002F || this.slotY2 == -0.19999996F) {
                    this.hitFlag6 = true;
                }
                if (this.slotY3 == -0.20000002F || this.slotY3 == -0.19999999F) {
                    this.hitFlag8 = true;
                }
                if (this.slotY4 == -0.20000008F || this.slotY4 == -0.19999996F) {
                    this.hitFlag9 = true;
                }
                if (this.slotY5 == -0.19999996F || this.slotY5 == -0.20000008F) {
                    this.hitFlag10 = true;
                }
                if (this.pressedKeyIndex == 1 && this.slotY6 == -0.19999996F) {
                    this.hitFlag11 = true;
                }
                if (this.pressedKeyIndex == 2 && this.slotY6 == -0.19999996F) {
                    this.hitFlag2 = true;
                }
                if (this.pressedKeyIndex == 3 && this.slotY6 == -0.19999996F) {
                    this.hitFlag3 = true;
                }
                if (this.pressedKeyIndex == 4 && this.slotY6 == -0.19999996F) {
                    this.hitFlag4 = true;
                }
                if (this.pressedKeyIndex == 5 && this.slotY6 == -0.19999996F) {
                    this.hitFlag5 = true;
                }
                break;
            // Key 3 stands for position 2. It sets hitFlag17 for slot 2, hitFlag12 when
            // pressedKeyIndex is 2, and shared flags otherwise.
            case KEY_NUM3:
                if (this.slotY2 == -0.20000002F || this.slotY2 == -0.19999996F) {
                    this.hitFlag17 = true;
                }
                if (this.slotY1 == -0.2F || this.slotY1 == -0.19999996F) {
                    this.hitFlag7 = true;
                }
                if (this.slotY3 == -0.20000002F || this.slotY3 == -0.19999999F) {
                    this.hitFlag8 = true;
                }
                if (this.slotY4 == -0.20000008F || this.slotY4 == -0.19999996F) {
                    this.hitFlag9 = true;
                }
                if (this.slotY5 == -0.19999996F || this.slotY5 == -0.20000008F) {
                    this.hitFlag10 = true;
                }
                if (this.pressedKeyIndex == 2 && this.slotY6 == -0.19999996F) {
                    this.hitFlag12 = true;
                }
                if (this.pressedKeyIndex == 1 && this.slotY6 == -0.19999996F) {
                    this.hitFlag1 = true;
                }
                if (this.pressedKeyIndex == 3 && this.slotY6 == -0.19999996F) {
                    this.hitFlag3 = true;
                }
                if (this.pressedKeyIndex == 4 && this.slotY6 == -0.19999996F) {
                    this.hitFlag4 = true;
                }
                if (this.pressedKeyIndex == 5 && this.slotY6 == -0.19999996F) {
                    this.hitFlag5 = true;
                }
                break;
            // Key 4 sets the left direction directly, whatever its game action is.
            case KEY_NUM4:
                this.leftPressed = true;
                break;
            // Key 5 stands for position 3. It sets hitFlag18 for slot 3 and hitFlag13 when
            // pressedKeyIndex is 3.
            case KEY_NUM5:
                if (this.slotY3 == -0.20000002F || this.slotY3 == -0.19999999F) {
                    this.hitFlag18 = true;
                }
                if (this.slotY1 == -0.2F || this.slotY1 == -0.19999996F) {
                    this.hitFlag7 = true;
                }
                if (this.slotY2 == -0.20000002F || this.slotY2 == -0.19999996F) {
                    this.hitFlag6 = true;
                }
                if (this.slotY4 == -0.20000008F || this.slotY4 == -0.19999996F) {
                    this.hitFlag9 = true;
                }
                if (this.slotY5 == -0.19999996F || this.slotY5 == -0.20000008F) {
                    this.hitFlag10 = true;
                }
                if (this.pressedKeyIndex == 3 && this.slotY6 == -0.19999996F) {
                    this.hitFlag13 = true;
                }
                if (this.pressedKeyIndex == 1 && this.slotY6 == -0.19999996F) {
                    this.hitFlag1 = true;
                }
                if (this.pressedKeyIndex == 2 && this.slotY6 == -0.19999996F) {
                    this.hitFlag2 = true;
                }
                if (this.pressedKeyIndex == 4 && this.slotY6 == -0.19999996F) {
                    this.hitFlag4 = true;
                }
                if (this.pressedKeyIndex == 5 && this.slotY6 == -0.19999996F) {
                    this.hitFlag5 = true;
                }
                break;
            // Key 6 sets the right direction directly.
            case KEY_NUM6:
                this.rightPressed = true;
                break;
            // Key 7 stands for position 4. It sets hitFlag19 for slot 4 and hitFlag14 when
            // pressedKeyIndex is 4.
            case KEY_NUM7:
                if (this.slotY4 == -0.20000008F || this.slotY4 == -0.19999996F) {
                    this.hitFlag19 = true;
                }
                if (this.slotY1 == -0.2F || this.slotY1 == -0.19999996F) {
                    this.hitFlag7 = true;
                }
                if (this.slotY2 == -0.20000002F || this.slotY2 == -0.19999996F) {
                    this.hitFlag6 = true;
                }
                if (this.slotY3 == -0.20000002F || this.slotY3 == -0.19999999F) {
                    this.hitFlag8 = true;
                }
                if (this.slotY5 == -0.19999996F || this.slotY5 == -0.20000008F) {
                    this.hitFlag10 = true;
                }
                if (this.pressedKeyIndex == 4 && this.slotY6 == -0.19999996F) {
                    this.hitFlag14 = true;
                }
                if (this.pressedKeyIndex == 1 && this.slotY6 == -0.19999996F) {
                    this.hitFlag1 = true;
                }
                if (this.pressedKeyIndex == 2 && this.slotY6 == -0.19999996F) {
                    this.hitFlag2 = true;
                }
                if (this.pressedKeyIndex == 3 && this.slotY6 == -0.19999996F) {
                    this.hitFlag3 = true;
                }
                if (this.pressedKeyIndex == 5 && this.slotY6 == -0.19999996F) {
                    this.hitFlag5 = true;
                }
                break;
            // Key 9 stands for position 5. It sets hitFlag20 for slot 5 and hitFlag15 when
            // pressedKeyIndex is 5.
            case KEY_NUM9:
                if (this.slotY5 == -0.19999996F || this.slotY5 == -0.20000008F) {
                    this.hitFlag20 = true;
                }
                if (this.slotY1 == -0.2F || this.slotY1 == -0.19999996F) {
                    this.hitFlag7 = true;
                }
                if (this.slotY2 == -0.20000002F || this.slotY2 == -0.19999996F) {
                    this.hitFlag6 = true;
                }
                if (this.slotY3 == -0.20000002F || this.slotY3 == -0.19999999F) {
                    this.hitFlag8 = true;
                }
                if (this.slotY4 == -0.20000008F || this.slotY4 == -0.19999996F) {
                    this.hitFlag9 = true;
                }
                if (this.pressedKeyIndex == 5 && this.slotY6 == -0.19999996F) {
                    this.hitFlag15 = true;
                }
                if (this.pressedKeyIndex == 1 && this.slotY6 == -0.19999996F) {
                    this.hitFlag1 = true;
                }
                if (this.pressedKeyIndex == 2 && this.slotY6 == -0.19999996F) {
                    this.hitFlag2 = true;
                }
                if (this.pressedKeyIndex == 3 && this.slotY6 == -0.19999996F) {
                    this.hitFlag3 = true;
                }
                if (this.pressedKeyIndex == 4 && this.slotY6 == -0.19999996F) {
                    this.hitFlag4 = true;
                }
                break;
        }
        // The direction game actions set the same flags as keys 4 and 6, on any screen.
        switch (gameAction) {
            case LEFT:
                this.leftPressed = true;
                break;
            case RIGHT:
                this.rightPressed = true;
                break;
        }
        switch (GameState.state) {
            // In the state 3 menu, UP and DOWN wrap over 1..6 while paused and over 2..6
            // otherwise, and every move restarts the renderer's highlight counter. Unpaused
            // example: UP from 2 gives 1, below 2, so 6. DOWN from 6 gives 7, so 2.
            case 3:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (!this.paused) {
                            if (this.selection < 2) {
                                this.selection = 6;
                                break;
                            }
                        } else if (this.selection <= 0) {
                            this.selection = 6;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (!this.paused) {
                            if (this.selection > 6) {
                                this.selection = 2;
                                break;
                            }
                        } else if (this.selection > 6) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    // FIRE runs the highlighted entry. Entry 1 resumes, 2 restarts from level 1
                    // and opens state 16, 3 opens 7, 4 opens 13, 5 ends the MIDlet and 6 opens 15.
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                this.paused = false;
                                // Turns the stored elapsed time back into a start timestamp, so
                                // time spent in the menu is left out of play time.
                                this.startTime = System.currentTimeMillis() - this.startTime;
                                GameState.state = 5;
                                break;
                            case 2:
                                // resetGame sets state 5, and the next line replaces it with 16 so
                                // the option screen shows before play.
                                this.level = 1;
                                resetGame();
                                GameState.state = 16;
                                break;
                            case 3:
                                GameState.state = 7;
                                break;
                            case 4:
                                GameState.state = 13;
                                break;
                            case 5:
                                this.midlet.notifyDestroyed();
                                break;
                            case 6:
                                GameState.state = 15;
                                break;
                        }
                        break;
                }
                break;
            // Any key in state 5 sets the renderer's touch position to the pixel for world point
            // (0, -0.9) and its pendingCommand to 0.
            case 5:
                this.renderer.touchX = this.renderer.worldToPixelX(0.0F);
                this.renderer.touchY = this.renderer.worldToPixelY(-0.9F);
                this.renderer.pendingCommand = 0;
                break;
            // States 8 and 11 share two entries: 1 continues and 2 returns to state 3. In state 8,
            // continue replays the current level. In state 11, it first raises the level, stopping
            // at 10, and resetGame then sets state 5 for that level.
            case 8:
            case 11:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (this.selection <= 0) {
                            this.selection = 2;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (this.selection > 2) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                // resetGame already sets state 5 for levels 0..10, and this
                                // assignment makes it 5 for any level value.
                                if (GameState.state == 8) {
                                    resetGame();
                                    GameState.state = 5;
                                    break;
                                } else {
                                    // The cap keeps level inside the 0..10 range that resetGame's
                                    // switch handles. At level 10 the same level is replayed.
                                    if (this.level < 10) {
                                        this.level++;
                                    }
                                    resetGame();
                                    break;
                                }
                            case 2:
                                GameState.state = 3;
                                break;
                        }
                        break;
                }
                break;
            // State 16 offers two options: entry 1 leads to state 29 and entry 2 to state 30.
            case 16:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (this.selection <= 0) {
                            this.selection = 2;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (this.selection > 2) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                GameState.state = 29;
                                break;
                            case 2:
                                GameState.state = 30;
                                break;
                        }
                        break;
                }
                break;
            // State 20 has the same wrapping and entry layout as state 3, but its targets are the
            // screens on the state 19 side: resume into 19, help 27, info 23 and high score 25.
            // Entry 2 still resets to level 1 and opens state 16.
            case 20:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (!this.paused) {
                            if (this.selection < 2) {
                                this.selection = 6;
                                break;
                            }
                        } else if (this.selection <= 0) {
                            this.selection = 6;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (!this.paused) {
                            if (this.selection > 6) {
                                this.selection = 2;
                                break;
                            }
                        } else if (this.selection > 6) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                this.paused = false;
                                this.startTime = System.currentTimeMillis() - this.startTime;
                                GameState.state = 19;
                                break;
                            case 2:
                                this.level = 1;
                                resetGame();
                                GameState.state = 16;
                                break;
                            case 3:
                                GameState.state = 27;
                                break;
                            case 4:
                                GameState.state = 23;
                                break;
                            case 5:
                                this.midlet.notifyDestroyed();
                                break;
                            case 6:
                                GameState.state = 25;
                                break;
                        }
                        break;
                }
                break;
            // In state 28, entry 1 restarts the level through resetGame and then switches to state
            // 19 in place of the 5 that resetGame set. Entry 2 returns to state 3.
            case 28:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (this.selection <= 0) {
                            this.selection = 2;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (this.selection > 2) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                if (GameState.state == 28) {
                                    resetGame();
                                    GameState.state = 19;
                                    break;
                                } else {
                                    if (this.level < 10) {
                                        this.level++;
                                    }
                                    resetGame();
                                    break;
                                }
                            case 2:
                                GameState.state = 3;
                                break;
                        }
                        break;
                }
                break;
            // In state 29, the two entries pick boy or girl, start level 1 with a fresh reset, and
            // enter state 5.
            case 29:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (this.selection <= 0) {
                            this.selection = 2;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (this.selection > 2) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                if (GameState.state == 29) {
                                    this.boyChosen = true;
                                    this.girlChosen = false;
                                    this.level = 1;
                                    resetGame();
                                    this.basketScore = 0;
                                    GameState.state = 5;
                                    break;
                                } else {
                                    return;
                                }
                            case 2:
                                if (GameState.state == 29) {
                                    this.boyChosen = false;
                                    this.girlChosen = true;
                                    this.level = 1;
                                    resetGame();
                                    this.basketScore = 0;
                                    GameState.state = 5;
                                    break;
                                } else {
                                    return;
                                }
                        }
                        break;
                }
                break;
            // In state 30, the two entries set option1Chosen or option2Chosen, reset, and enter
            // state 19. The current level is kept.
            case 30:
                switch (gameAction) {
                    case UP:
                        this.selection--;
                        this.renderer.highlightTicks = 0;
                        if (this.selection <= 0) {
                            this.selection = 2;
                            break;
                        }
                        break;
                    case DOWN:
                        this.selection++;
                        this.renderer.highlightTicks = 0;
                        if (this.selection > 2) {
                            this.selection = 1;
                            break;
                        }
                        break;
                    case FIRE:
                        switch (this.selection) {
                            case 1:
                                if (GameState.state == 30) {
                                    this.option1Chosen = true;
                                    this.option2Chosen = false;
                                    resetGame();
                                    GameState.state = 19;
                                    break;
                                } else {
                                    return;
                                }
                            case 2:
                                if (GameState.state == 30) {
                                    this.option1Chosen = false;
                                    this.option2Chosen = true;
                                    resetGame();
                                    GameState.state = 19;
                                    break;
                                } else {
                                    return;
                                }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Releases change nothing, so leftPressed and rightPressed stay as the presses left them.
     */
    protected final void keyReleased(int keyCode) {
    }

    /**
     * Clears to black, advances the renderer's warmupTicks, then draws the screen for
     * GameState.state. Along the way it changes state for the intro timers and on zero lives, and
     * starts or stops sounds. Positions are the floats that worldToPixelX and worldToPixelY
     * convert, and images and state are reached through the renderer's model field. With a null
     * renderer only the black fill is drawn.
     */
    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (this.renderer != null) {
            GameScreen screen = this.renderer;
            // warmupTicks rises once per paint in every state, and a second time in states 0 and
            // 2, so the intro timers advance two counts per paint.
            screen.warmupTicks++;
            switch (GameState.state) {
                // From a counter of zero, state 0 shows the logo until the count passes 80, which
                // happens on the 41st paint (2 x 41 - 1 = 81 at the check). State 2 then shows the
                // splash on the same counter until it passes 150, on paint 76.
                case 0:
                    screen.drawSprite(g, screen.model.logoImage, 0.0F, 0.0F);
                    if (screen.warmupTicks > 80) {
                        GameState.state = 2;
                    }
                    screen.warmupTicks++;
                    break;
                case 2:
                    screen.drawSprite(g, screen.model.splashImage, 0.0F, 0.0F);
                    if (screen.warmupTicks > 150) {
                        GameState.state = 3;
                    }
                    screen.warmupTicks++;
                    break;
                // The state 3 menu also serves as the pause menu. Every entry that is not selected
                // is drawn idle, then the selected one is drawn highlighted on top. Continue
                // appears only while paused, and the high-score button sits at x 0.0 when unpaused
                // and at x 0.5 when paused.
                case 3:
                    Graphics gfx = g;
                    GameScreen scr = screen;
                    // While the menu shows, gift1 and go are stopped on every paint.
                    screen.model.stopGift1();
                    scr.model.stopGo();
                    // highlightTicks counts menu paints since the highlight last moved. keyPressed
                    // and handleMenuTouch reset it.
                    scr.highlightTicks++;
                    scr.drawSprite(gfx, scr.model.splashImage, 0.0F, 0.0F);
                    scr.drawSprite(gfx, scr.model.backgrounds[1], 0.0F, 0.0F);
                    if (scr.model.selection != 1 && scr.model.paused) {
                        scr.drawSprite(gfx, scr.model.continueButtons[1], -0.5F, -0.7F);
                    }
                    if (scr.model.selection != 2) {
                        scr.drawSprite(gfx, scr.model.chooseGameButtons[1], -0.5F, 0.6F);
                    }
                    if (scr.model.selection != 3) {
                        scr.drawSprite(gfx, scr.model.helpButtons[1], -0.5F, 0.0F);
                    }
                    if (scr.model.selection != 4) {
                        scr.drawSprite(gfx, scr.model.infoButtons[1], 0.5F, 0.6F);
                    }
                    if (scr.model.selection != 5) {
                        scr.drawSprite(gfx, scr.model.exitButtons[1], 0.5F, 0.0F);
                    }
                    if (scr.model.selection != 6 && !scr.model.paused) {
                        scr.drawSprite(gfx, scr.model.highscoreButtons[0], 0.0F, -0.7F);
                    }
                    if (scr.model.paused && scr.model.selection != 6 && scr.model.paused) {
                        scr.drawSprite(gfx, scr.model.highscoreButtons[0], 0.5F, -0.7F);
                    }
                    switch (scr.model.selection) {
                        case 1:
                            if (scr.model.paused) {
                                if (scr.highlightTicks < 6) {
                                    scr.drawSprite(gfx, scr.model.continueButtons[0], -0.5F, -0.7F);
                                } else {
                                    scr.drawSprite(gfx, scr.model.continueButtons[0], -0.5F, -0.7F);
                                }
                            }
                            break;
                        case 2:
                            if (scr.highlightTicks < 6) {
                                scr.drawSprite(gfx, scr.model.chooseGameButtons[0], -0.5F, 0.6F);
                            } else {
                                scr.drawSprite(gfx, scr.model.chooseGameButtons[0], -0.5F, 0.6F);
                            }
                            break;
                        case 3:
                            if (scr.highlightTicks < 6) {
                                scr.drawSprite(gfx, scr.model.helpButtons[0], -0.5F, 0.0F);
                            } else {
                                scr.drawSprite(gfx, scr.model.helpButtons[0], -0.5F, 0.0F);
                            }
                            break;
                        case 4:
                            if (scr.highlightTicks < 6) {
                                scr.drawSprite(gfx, scr.model.infoButtons[0], 0.5F, 0.6F);
                            } else {
                                scr.drawSprite(gfx, scr.model.infoButtons[0], 0.5F, 0.6F);
                            }
                            break;
                        case 5:
                            if (scr.highlightTicks < 6) {
                                scr.drawSprite(gfx, scr.model.exitButtons[0], 0.5F, 0.0F);
                            } else {
                                scr.drawSprite(gfx, scr.model.exitButtons[0], 0.5F, 0.0F);
                            }
                            break;
                        case 6:
                            if (scr.model.paused) {
                                if (scr.highlightTicks < 6) {
                                    scr.drawSprite(gfx, scr.model.highscoreButtons[1], 0.5F, -0.7F);
                                } else {
                                    scr.drawSprite(gfx, scr.model.highscoreButtons[1], 0.5F, -0.7F);
                                }
                            } else {
                                scr.drawSprite(gfx, scr.model.highscoreButtons[1], 0.0F, -0.7F);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // State 4 draws the score board with menu and retry buttons. Nothing in this
                // method leaves state 4.
                case 4:
                    Graphics gfx2 = g;
                    GameScreen scr2 = screen;
                    screen.drawSprite(gfx2, scr2.model.splashImage, 0.0F, 0.0F);
                    scr2.drawSprite(gfx2, scr2.model.scoreBoardImage, -0.2F, 0.6F);
                    if (scr2.model.selection != 2) {
                        scr2.drawSprite(gfx2, scr2.model.menuButtons[0], 0.0F, -0.1F);
                    }
                    scr2.drawSprite(gfx2, scr2.model.retryButtons[1], -0.2F, -0.1F);
                    break;
                // State 5 is the play screen. The renderer updates state first, then layers are
                // drawn back to front: backgrounds, HUD, watchdown sprite, stone, character,
                // completion overlay, balkani image, and the bf3 or bf33 sprite.
                case 5:
                    Graphics gfx3 = g;
                    GameScreen scr3 = screen;
                    screen.updateState();
                    // Runs once after each resetGame, because resetGame sets introFrame to 0 and
                    // this branch raises it.
                    if (scr3.model.introFrame <= 0) {
                        scr3.model.introFrame++;
                        GameScreen.randomInRange(0, 2);
                    }
                    // Background 1 is placed so its bottom edge sits at world y -1, and background
                    // 0 so its top edge sits just below +1, with a 0.004 offset. The pixel
                    // half-height is converted with pixelToWorldX.
                    scr3.drawSprite(gfx3, scr3.model.backgrounds[1], 0.0F, -1.0F + scr3.pixelToWorldX(scr3.model.backgrounds[1].getHeight() / 2));
                    scr3.drawSprite(gfx3, scr3.model.backgrounds[0], 0.0F, 1.0F - scr3.pixelToWorldX(scr3.model.backgrounds[0].getHeight() / 2) - 0.004F);
                    scr3.drawSprite(gfx3, scr3.model.backgrounds[2], 0.0F, 0.0F);
                    // Running out of lives switches to state 8, but this frame still finishes
                    // drawing, and the result screen shows on the next paint.
                    if (scr3.model.lives <= 0) {
                        GameState.state = 8;
                    }
                    scr3.drawSprite(gfx3, scr3.model.hudBoxes[1], -0.55F, 0.85F);
                    scr3.drawSprite(gfx3, scr3.model.hudBoxes[0], 0.6F, 0.85F);
                    scr3.drawSprite(gfx3, scr3.model.levelImage, 0.57F, 0.85F);
                    // The number beside the level image is lives, and the number by the score
                    // board is basketScore.
                    scr3.drawNumber(gfx3, scr3.model.lives, 0.7F, 0.85F);
                    scr3.drawSprite(gfx3, scr3.model.scoreBoardImage, -0.65F, 0.85F);
                    scr3.drawNumber(gfx3, scr3.model.basketScore, -0.5F, 0.845F);
                    scr3.drawSprite(gfx3, scr3.model.pauseButton, 0.9F, 0.86F);
                    scr3.drawSprite(gfx3, scr3.model.soundOnImage, -0.9F, 0.86F);
                    // With sound off, the off icon is drawn over the on icon, and the go and gift1
                    // players are stopped on every frame. The gift players also follow the
                    // soundChoice switch below, whose play calls do nothing while sound is off.
                    if (!GameState.soundOn) {
                        scr3.model.stopGo();
                        scr3.model.stopGift1();
                        scr3.drawSprite(gfx3, scr3.model.soundOffImage, -0.9F, 0.86F);
                    }
                    scr3.pendingCommand = 0;
                    // A new pose is chosen whenever any of the five watchdown y values is below
                    // -2.03. While none is, the previous pose stays.
                    if (scr3.model.watchdownY0 < -2.03F || scr3.model.watchdownY1 < -2.03F || scr3.model.watchdownY2 < -2.03F
                            || scr3.model.watchdownY3 < -2.03F || scr3.model.watchdownY4 < -2.03F) {
                        scr3.model.watchdownPose = GameScreen.randomInRange(1, 6);
                    }
                    switch (scr3.model.watchdownPose) {
                        case 1:
                            scr3.drawSprite(gfx3, scr3.model.watchdownFrames[0], 0.0F, scr3.model.watchdownY0);
                            break;
                        case 2:
                            scr3.drawSprite(gfx3, scr3.model.watchdownFrames[1], scr3.model.watchdownX1, scr3.model.watchdownY1);
                            break;
                        case 3:
                            scr3.drawSprite(gfx3, scr3.model.watchdownFrames[2], scr3.model.watchdownX2, scr3.model.watchdownY2);
                            break;
                        case 4:
                            scr3.drawSprite(gfx3, scr3.model.watchdownFrames[3], scr3.model.watchdownX3, scr3.model.watchdownY3);
                            break;
                        case 5:
                            scr3.drawSprite(gfx3, scr3.model.watchdownFrames[4], scr3.model.watchdownX4, scr3.model.watchdownY4);
                            break;
                    }
                    // While a stoneFalling flag is set, hitTimer begins each frame at 0, which is
                    // below 0.01. So the hit image is drawn on every such frame, and hitTimer is
                    // zeroed again after.
                    if (scr3.model.stoneFallingA || scr3.model.stoneFallingB || scr3.model.stoneFallingC || scr3.model.stoneFallingD
                            || scr3.model.stoneFallingE) {
                        if (scr3.model.hitTimer < 0.01F) {
                            scr3.model.hitTimer = scr3.model.hitTimer + 0.01F;
                            scr3.drawSprite(gfx3, scr3.model.stoneHitImage, scr3.model.stoneX, scr3.model.stoneY);
                        }
                        scr3.model.hitTimer = 0.0F;
                    } else {
                        scr3.drawSprite(gfx3, scr3.model.stoneImage, scr3.model.stoneX, scr3.model.stoneY);
                    }
                    // The boy frame index advances every second paint. Tick 0 draws and becomes 1,
                    // the next paint sees 1 and becomes 2, and the one after sees 2, advances and
                    // restarts. With a single frame in boyFramesFlipped, the index wraps straight
                    // back to 0.
                    if (scr3.model.boyChosen) {
                        scr3.model.characterDrawn = false;
                        if (scr3.model.boyAnimTick > 1) {
                            if (scr3.model.boyAnimFrame < scr3.model.boyFramesFlipped.length - 1) {
                                scr3.model.boyAnimFrame++;
                            } else {
                                scr3.model.boyAnimFrame = 0;
                            }
                            scr3.model.boyAnimTick = 0;
                        }
                        scr3.model.boyAnimTick++;
                        scr3.drawSprite(gfx3, scr3.model.boyFramesFlipped[scr3.model.boyAnimFrame], scr3.model.animX, scr3.model.animY);
                    }
                    // The girl choice uses the same two-paint cadence on penguinDiffFramesFlipped.
                    if (scr3.model.girlChosen) {
                        scr3.model.characterDrawn = false;
                        if (scr3.model.penguinAnimTick > 1) {
                            if (scr3.model.penguinAnimFrame < scr3.model.penguinDiffFramesFlipped.length - 1) {
                                scr3.model.penguinAnimFrame++;
                            } else {
                                scr3.model.penguinAnimFrame = 0;
                            }
                            scr3.model.penguinAnimTick = 0;
                        }
                        scr3.model.penguinAnimTick++;
                        scr3.drawSprite(gfx3, scr3.model.penguinDiffFramesFlipped[scr3.model.penguinAnimFrame], scr3.model.animX, scr3.model.animY);
                    }
                    // Side completion, repeated for sides 1..5. While a side is active,
                    // watchdogReady is false. Once that side's bf3X reaches 0.7, the renderer's
                    // next animation frame (boy) or next secondary frame (girl) is drawn at the
                    // character's spot. Then characterDrawn is set, watchdogReady is restored and
                    // every stoneFalling flag is cleared.
                    if (scr3.model.watchdogSide == 1) {
                        scr3.model.watchdogReady = false;
                        if (scr3.model.bf3X1 >= 0.7F) {
                            if (scr3.model.boyChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextAnimationFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            if (scr3.model.girlChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextSecondaryFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            scr3.model.watchdogReady = true;
                            scr3.model.stoneFallingA = false;
                            scr3.model.stoneFallingB = false;
                            scr3.model.stoneFallingC = false;
                            scr3.model.stoneFallingD = false;
                            scr3.model.stoneFallingE = false;
                        }
                    }
                    // Side 2 follows the side 1 steps, with bf3X2 as the tested coordinate.
                    if (scr3.model.watchdogSide == 2) {
                        scr3.model.watchdogReady = false;
                        if (scr3.model.bf3X2 >= 0.7F) {
                            if (scr3.model.boyChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextAnimationFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            if (scr3.model.girlChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextSecondaryFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            scr3.model.watchdogReady = true;
                            scr3.model.stoneFallingA = false;
                            scr3.model.stoneFallingB = false;
                            scr3.model.stoneFallingC = false;
                            scr3.model.stoneFallingD = false;
                            scr3.model.stoneFallingE = false;
                        }
                    }
                    // Side 3 follows the same steps with bf3X3.
                    if (scr3.model.watchdogSide == 3) {
                        scr3.model.watchdogReady = false;
                        if (scr3.model.bf3X3 >= 0.7F) {
                            if (scr3.model.boyChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextAnimationFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            if (scr3.model.girlChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextSecondaryFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            scr3.model.watchdogReady = true;
                            scr3.model.stoneFallingA = false;
                            scr3.model.stoneFallingB = false;
                            scr3.model.stoneFallingC = false;
                            scr3.model.stoneFallingD = false;
                            scr3.model.stoneFallingE = false;
                        }
                    }
                    // Side 4 follows the same steps with bf3X4.
                    if (scr3.model.watchdogSide == 4) {
                        scr3.model.watchdogReady = false;
                        if (scr3.model.bf3X4 >= 0.7F) {
                            if (scr3.model.boyChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextAnimationFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            if (scr3.model.girlChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextSecondaryFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            scr3.model.watchdogReady = true;
                            scr3.model.stoneFallingA = false;
                            scr3.model.stoneFallingB = false;
                            scr3.model.stoneFallingC = false;
                            scr3.model.stoneFallingD = false;
                            scr3.model.stoneFallingE = false;
                        }
                    }
                    // Side 5 follows the same steps with bf3X5.
                    if (scr3.model.watchdogSide == 5) {
                        scr3.model.watchdogReady = false;
                        if (scr3.model.bf3X5 >= 0.7F) {
                            if (scr3.model.boyChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextAnimationFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            if (scr3.model.girlChosen) {
                                scr3.model.characterDrawn = true;
                                scr3.drawSprite(gfx3, scr3.nextSecondaryFrame(), scr3.model.animX, scr3.model.animY);
                            }
                            scr3.model.watchdogReady = true;
                            scr3.model.stoneFallingA = false;
                            scr3.model.stoneFallingB = false;
                            scr3.model.stoneFallingC = false;
                            scr3.model.stoneFallingD = false;
                            scr3.model.stoneFallingE = false;
                        }
                    }
                    // A completion frame picks a fresh soundChoice. On other frames the previous
                    // choice stays, and with characterDrawn clear its player is stopped.
                    if (scr3.model.characterDrawn) {
                        scr3.model.soundChoice = GameScreen.randomInRange(1, 6);
                    }
                    // Only the player that matches soundChoice is started or stopped. A value of
                    // 0, as left by resetGame, touches none.
                    switch (scr3.model.soundChoice) {
                        case 1:
                            if (scr3.model.characterDrawn) {
                                scr3.model.playGift1();
                            } else {
                                scr3.model.stopGift1();
                            }
                            break;
                        case 2:
                            if (scr3.model.characterDrawn) {
                                scr3.model.playGift2();
                            } else {
                                scr3.model.stopGift2();
                            }
                            break;
                        case 3:
                            if (scr3.model.characterDrawn) {
                                scr3.model.playGift3();
                            } else {
                                scr3.model.stopGift3();
                            }
                            break;
                        case 4:
                            if (scr3.model.characterDrawn) {
                                scr3.model.playGift4();
                            } else {
                                scr3.model.stopGift4();
                            }
                            break;
                        case 5:
                            if (scr3.model.characterDrawn) {
                                scr3.model.playGift5();
                            } else {
                                scr3.model.stopGift5();
                            }
                            break;
                    }
                    // The balkani image goes after the completion overlay and before the bf3
                    // sprite, so that sprite is drawn on top of it.
                    scr3.drawSprite(gfx3, scr3.model.balkaniImages[1], 0.83F, 0.0F);
                    // When watchdogReady is true, a new side is picked in the same frame that
                    // completed the previous one. Boy uses bf3Frames and girl uses bf33Frames,
                    // both indexed by side minus one and placed at that side's bf3 coordinates.
                    if (scr3.model.boyChosen) {
                        if (scr3.model.watchdogReady) {
                            scr3.model.watchdogSide = GameScreen.randomInRange(1, 6);
                        }
                        switch (scr3.model.watchdogSide) {
                            case 1:
                                scr3.drawSprite(gfx3, scr3.model.bf3Frames[0], scr3.model.bf3X1, scr3.model.bf3Y1);
                                break;
                            case 2:
                                scr3.drawSprite(gfx3, scr3.model.bf3Frames[1], scr3.model.bf3X2, scr3.model.bf3Y2);
                                break;
                            case 3:
                                scr3.drawSprite(gfx3, scr3.model.bf3Frames[2], scr3.model.bf3X3, scr3.model.bf3Y3);
                                break;
                            case 4:
                                scr3.drawSprite(gfx3, scr3.model.bf3Frames[3], scr3.model.bf3X4, scr3.model.bf3Y4);
                                break;
                            case 5:
                                scr3.drawSprite(gfx3, scr3.model.bf3Frames[4], scr3.model.bf3X5, scr3.model.bf3Y5);
                                break;
                        }
                    }
                    if (scr3.model.girlChosen) {
                        if (scr3.model.watchdogReady) {
                            scr3.model.watchdogSide = GameScreen.randomInRange(1, 6);
                        }
                        switch (scr3.model.watchdogSide) {
                            case 1:
                                scr3.drawSprite(gfx3, scr3.model.bf33Frames[0], scr3.model.bf3X1, scr3.model.bf3Y1);
                                break;
                            case 2:
                                scr3.drawSprite(gfx3, scr3.model.bf33Frames[1], scr3.model.bf3X2, scr3.model.bf3Y2);
                                break;
                            case 3:
                                scr3.drawSprite(gfx3, scr3.model.bf33Frames[2], scr3.model.bf3X3, scr3.model.bf3Y3);
                                break;
                            case 4:
                                scr3.drawSprite(gfx3, scr3.model.bf33Frames[3], scr3.model.bf3X4, scr3.model.bf3Y4);
                                break;
                            case 5:
                                scr3.drawSprite(gfx3, scr3.model.bf33Frames[4], scr3.model.bf3X5, scr3.model.bf3Y5);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Help screen reached from state 3. The help image's top edge sits at world y 1.0,
                // and the back button gets its overlay when selection is 1.
                case 7:
                    Graphics gfx4 = g;
                    GameScreen scr6 = screen;
                    scr6.model.stopGift1();
                    scr6.model.stopGo();
                    scr6.drawSprite(gfx4, scr6.model.splashImage, 0.0F, 0.0F);
                    scr6.drawSprite(gfx4, scr6.model.helpImage, 0.0F, 1.0F - scr6.pixelToWorldX(scr6.model.helpImage.getHeight() / 2));
                    scr6.drawSprite(gfx4, scr6.model.backButtons[0], 0.8F, -0.86F);
                    if (scr6.model.selection == 1) {
                        scr6.drawSprite(gfx4, scr6.model.backButtons[1], 0.8F, -0.86F);
                    }
                    break;
                // Result screens 8 and 11 start go.mid, stop gift1 and show basketScore. State 11
                // shows next-level while level is at most 9 and selection is not 1. State 8 adds
                // the level-failed title and retry with its highlight. The menu button uses its
                // highlighted image when selection is 2.
                case 8:
                case 11:
                    Graphics gfx5 = g;
                    GameScreen scr7 = screen;
                    scr7.model.playGo();
                    scr7.model.stopGift1();
                    scr7.highlightTicks++;
                    scr7.drawSprite(gfx5, scr7.model.backgrounds[1], 0.0F, 0.0F);
                    scr7.drawSprite(gfx5, scr7.model.hudBoxes[3], 0.0F, 0.7F);
                    scr7.drawSprite(gfx5, scr7.model.hudBoxes[2], 0.0F, 0.0F);
                    scr7.drawSprite(gfx5, scr7.model.scoreBoardImage, 0.0F, 0.15F);
                    scr7.drawNumber(gfx5, scr7.model.basketScore, 0.0F, 0.0F);
                    if (11 == GameState.state) {
                        if (scr7.model.level <= 9) {
                            if (scr7.model.selection != 1) {
                                scr7.drawSprite(gfx5, scr7.model.nextLevelButtons[0], -0.2F, -0.13F);
                            }
                        }
                    }
                    if (12 == GameState.state) {
                        if (scr7.model.selection != 1) {
                            scr7.drawSprite(gfx5, scr7.model.retryButtons[0], -0.2F, -0.13F);
                        }
                    } else if (8 == GameState.state) {
                        scr7.drawSprite(gfx5, scr7.model.levelFailedImage, 0.0F, 0.7F);
                        if (scr7.model.selection != 1) {
                            scr7.drawSprite(gfx5, scr7.model.retryButtons[1], -0.2F, -0.13F);
                        }
                    }
                    if (scr7.model.selection != 2) {
                        scr7.drawSprite(gfx5, scr7.model.menuButtons[1], 0.2F, -0.13F);
                    }
                    switch (scr7.model.selection) {
                        case 1:
                            if (8 == GameState.state) {
                                if (scr7.highlightTicks < 5) {
                                    scr7.drawSprite(gfx5, scr7.model.retryButtons[0], -0.2F, -0.13F);
                                } else {
                                    scr7.drawSprite(gfx5, scr7.model.retryButtons[0], -0.2F, -0.13F);
                                }
                            }
                            break;
                        case 2:
                            scr7.drawSprite(gfx5, scr7.model.menuButtons[0], 0.2F, -0.13F);
                            break;
                    }
                    break;
                // Info screen reached from state 3, with the back overlay drawn when selection is
                // 1.
                case 13:
                    Graphics gfx6 = g;
                    GameScreen scr8 = screen;
                    scr8.model.stopGift1();
                    scr8.model.stopGo();
                    scr8.drawSprite(gfx6, scr8.model.splashImage, 0.0F, 0.0F);
                    scr8.drawSprite(gfx6, scr8.model.infoImage, 0.0F, 0.0F);
                    scr8.drawSprite(gfx6, scr8.model.backButtons[0], 0.8F, -0.86F);
                    if (scr8.model.selection == 1) {
                        scr8.drawSprite(gfx6, scr8.model.backButtons[1], 0.8F, -0.86F);
                    }
                    break;
                // High-score screen. The two option pictures are shrunk by scaleImage, which
                // builds a new half-size image on every paint. highScore sits under the left
                // picture and beltHighScore under the right.
                case 15:
                    Graphics gfx7 = g;
                    GameScreen scr9 = screen;
                    scr9.model.stopGift1();
                    scr9.model.stopGo();
                    scr9.drawSprite(gfx7, scr9.model.backgrounds[1], 0.0F, 0.0F);
                    scr9.drawSprite(gfx7, scr9.model.hudBoxes[3], 0.0F, 0.7F);
                    scr9.drawSprite(gfx7, scr9.model.highscoreTitleImage, 0.0F, 0.7F);
                    scr9.drawSprite(gfx7, scaleImage(scr9.model.levelImages[0], 0.5, 0.5), -0.4F, 0.0F);
                    scr9.drawSprite(gfx7, scaleImage(scr9.model.levelImages[3], 0.5, 0.5), 0.4F, 0.0F);
                    scr9.drawSprite(gfx7, scr9.model.backButtons[0], 0.8F, -0.86F);
                    if (scr9.model.selection == 1) {
                        scr9.drawSprite(gfx7, scr9.model.backButtons[1], 0.8F, -0.86F);
                    }
                    scr9.drawNumber(gfx7, scr9.model.highScore, -0.4F, -0.6F);
                    scr9.drawSmallNumber(gfx7, scr9.model.beltHighScore, 0.4F, -0.6F);
                    break;
                // State 16 option screen. frame.png marks the left picture when selection is 1 and
                // the right one otherwise, and both back button images are drawn.
                case 16:
                    Graphics gfx8 = g;
                    GameScreen scr10 = screen;
                    scr10.model.stopGift1();
                    scr10.model.stopGo();
                    scr10.drawSprite(gfx8, scr10.model.backgrounds[0], 0.0F, 0.0F);
                    scr10.drawSprite(gfx8, scr10.model.levelImages[0], -0.5F, 0.5F);
                    scr10.drawSprite(gfx8, scr10.model.levelImages[3], 0.5F, 0.5F);
                    if (scr10.model.selection == 1) {
                        scr10.drawSprite(gfx8, scr10.model.levelImages[1], -0.5F, 0.5F);
                    } else {
                        scr10.drawSprite(gfx8, scr10.model.levelImages[1], 0.5F, 0.5F);
                    }
                    scr10.drawSprite(gfx8, scr10.model.backButtons[0], 0.8F, -0.86F);
                    scr10.drawSprite(gfx8, scr10.model.backButtons[1], 0.8F, -0.86F);
                    break;
                // Play in state 19 is drawn entirely by the renderer.
                case 19:
                    screen.render(g);
                    break;
                // Pause menu for the state 19 side. Each of the six buttons is drawn once,
                // highlighted when it is the selection, and continue is always present.
                case 20:
                    Graphics gfx9 = g;
                    GameScreen scr11 = screen;
                    scr11.model.stopGift1();
                    scr11.model.stopGo();
                    scr11.drawSprite(gfx9, scr11.model.backgrounds[0], 0.0F, 0.0F);
                    if (scr11.model.selection == 1) {
                        scr11.drawSprite(gfx9, scr11.model.continueButtons[0], -0.5F, -0.7F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.continueButtons[1], -0.5F, -0.7F);
                    }
                    if (scr11.model.selection == 2) {
                        scr11.drawSprite(gfx9, scr11.model.chooseGameButtons[0], -0.5F, 0.6F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.chooseGameButtons[1], -0.5F, 0.6F);
                    }
                    if (scr11.model.selection == 3) {
                        scr11.drawSprite(gfx9, scr11.model.helpButtons[0], -0.5F, 0.0F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.helpButtons[1], -0.5F, 0.0F);
                    }
                    if (scr11.model.selection == 4) {
                        scr11.drawSprite(gfx9, scr11.model.infoButtons[0], 0.5F, 0.6F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.infoButtons[1], 0.5F, 0.6F);
                    }
                    if (scr11.model.selection == 5) {
                        scr11.drawSprite(gfx9, scr11.model.exitButtons[0], 0.5F, 0.0F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.exitButtons[1], 0.5F, 0.0F);
                    }
                    if (scr11.model.selection == 6) {
                        scr11.drawSprite(gfx9, scr11.model.highscoreButtons[1], 0.5F, -0.7F);
                    } else {
                        scr11.drawSprite(gfx9, scr11.model.highscoreButtons[0], 0.5F, -0.7F);
                    }
                    break;
                // Info screen for the state 19 side, laid out like state 13.
                case 23:
                    Graphics gfx10 = g;
                    GameScreen scr12 = screen;
                    scr12.model.stopGift1();
                    scr12.model.stopGo();
                    scr12.drawSprite(gfx10, scr12.model.splashImage, 0.0F, 0.0F);
                    scr12.drawSprite(gfx10, scr12.model.infoImage, 0.0F, 0.0F);
                    scr12.drawSprite(gfx10, scr12.model.backButtons[0], 0.8F, -0.86F);
                    if (scr12.model.selection == 1) {
                        scr12.drawSprite(gfx10, scr12.model.backButtons[1], 0.8F, -0.86F);
                    }
                    break;
                // High-score screen for the state 19 side, drawn like state 15, including a fresh
                // scaled copy on every paint.
                case 25:
                    Graphics gfx11 = g;
                    GameScreen scr13 = screen;
                    scr13.model.stopGift1();
                    scr13.model.stopGo();
                    scr13.drawSprite(gfx11, scr13.model.backgrounds[1], 0.0F, 0.0F);
                    scr13.drawSprite(gfx11, scr13.model.hudBoxes[3], 0.0F, 0.7F);
                    scr13.drawSprite(gfx11, scr13.model.highscoreTitleImage, 0.0F, 0.7F);
                    scr13.drawSprite(gfx11, scaleImage(scr13.model.levelImages[0], 0.5, 0.5), -0.4F, 0.0F);
                    scr13.drawSprite(gfx11, scaleImage(scr13.model.levelImages[3], 0.5, 0.5), 0.4F, 0.0F);
                    scr13.drawSprite(gfx11, scr13.model.backButtons[0], 0.8F, -0.86F);
                    if (scr13.model.selection == 1) {
                        scr13.drawSprite(gfx11, scr13.model.backButtons[1], 0.8F, -0.86F);
                    }
                    scr13.drawNumber(gfx11, scr13.model.highScore, -0.4F, -0.6F);
                    scr13.drawSmallNumber(gfx11, scr13.model.beltHighScore, 0.4F, -0.6F);
                    break;
                // Help screen for the state 19 side, laid out like state 7.
                case 27:
                    Graphics gfx12 = g;
                    GameScreen scr14 = screen;
                    scr14.model.stopGift1();
                    scr14.model.stopGo();
                    scr14.drawSprite(gfx12, scr14.model.splashImage, 0.0F, 0.0F);
                    scr14.drawSprite(gfx12, scr14.model.helpImage, 0.0F, 1.0F - scr14.pixelToWorldX(scr14.model.helpImage.getHeight() / 2));
                    scr14.drawSprite(gfx12, scr14.model.backButtons[0], 0.8F, -0.86F);
                    if (scr14.model.selection == 1) {
                        scr14.drawSprite(gfx12, scr14.model.backButtons[1], 0.8F, -0.86F);
                    }
                    break;
                // Failure screen for the state 19 side. go.mid plays, score is shown with
                // drawSmallNumber, and retry or menu is highlighted according to selection.
                case 28:
                    Graphics gfx13 = g;
                    GameScreen scr15 = screen;
                    scr15.model.playGo();
                    scr15.model.stopGift1();
                    scr15.highlightTicks++;
                    scr15.drawSprite(gfx13, scr15.model.backgrounds[1], 0.0F, 0.0F);
                    scr15.drawSprite(gfx13, scr15.model.hudBoxes[3], 0.0F, 0.7F);
                    scr15.drawSprite(gfx13, scr15.model.hudBoxes[2], 0.0F, 0.0F);
                    scr15.drawSprite(gfx13, scr15.model.scoreBoardImage, 0.0F, 0.15F);
                    scr15.drawSmallNumber(gfx13, scr15.model.score, 0.0F, 0.0F);
                    if (28 == GameState.state) {
                        scr15.drawSprite(gfx13, scr15.model.levelFailedImage, 0.0F, 0.7F);
                        scr15.drawSprite(gfx13, scr15.model.retryButtons[1], -0.2F, -0.13F);
                        scr15.drawSprite(gfx13, scr15.model.menuButtons[1], 0.2F, -0.13F);
                    }
                    switch (scr15.model.selection) {
                        case 1:
                            if (28 == GameState.state) {
                                if (scr15.highlightTicks < 5) {
                                    scr15.drawSprite(gfx13, scr15.model.retryButtons[0], -0.2F, -0.13F);
                                } else {
                                    scr15.drawSprite(gfx13, scr15.model.retryButtons[0], -0.2F, -0.13F);
                                }
                            }
                            break;
                        case 2:
                            scr15.drawSprite(gfx13, scr15.model.menuButtons[0], 0.2F, -0.13F);
                            break;
                    }
                    break;
                // Choice screen with the choose title, the boySel and girlSel pictures, and the
                // frame over the selected one.
                case 29:
                    Graphics gfx14 = g;
                    GameScreen scr16 = screen;
                    scr16.model.stopGift1();
                    scr16.model.stopGo();
                    scr16.drawSprite(gfx14, scr16.model.backgrounds[0], 0.0F, 0.0F);
                    scr16.drawSprite(gfx14, scr16.model.hudBoxes[3], 0.0F, 0.7F);
                    scr16.drawSprite(gfx14, scr16.model.chooseImages[0], 0.0F, 0.7F);
                    scr16.drawSprite(gfx14, scr16.model.charSelImages[0], -0.4F, 0.0F);
                    scr16.drawSprite(gfx14, scr16.model.charSelImages[1], 0.4F, 0.0F);
                    if (scr16.model.selection == 1) {
                        scr16.drawSprite(gfx14, scr16.model.levelImages[1], -0.4F, 0.0F);
                    } else {
                        scr16.drawSprite(gfx14, scr16.model.levelImages[1], 0.4F, 0.0F);
                    }
                    scr16.drawSprite(gfx14, scr16.model.backButtons[0], 0.8F, -0.86F);
                    scr16.drawSprite(gfx14, scr16.model.backButtons[1], 0.8F, -0.86F);
                    break;
                // Same layout as state 29; only the key handling that follows a choice differs.
                case 30:
                    Graphics gfx15 = g;
                    GameScreen scr17 = screen;
                    scr17.model.stopGift1();
                    scr17.model.stopGo();
                    scr17.drawSprite(gfx15, scr17.model.backgrounds[0], 0.0F, 0.0F);
                    scr17.drawSprite(gfx15, scr17.model.hudBoxes[3], 0.0F, 0.7F);
                    scr17.drawSprite(gfx15, scr17.model.chooseImages[0], 0.0F, 0.7F);
                    scr17.drawSprite(gfx15, scr17.model.charSelImages[0], -0.4F, 0.0F);
                    scr17.drawSprite(gfx15, scr17.model.charSelImages[1], 0.4F, 0.0F);
                    if (scr17.model.selection == 1) {
                        scr17.drawSprite(gfx15, scr17.model.levelImages[1], -0.4F, 0.0F);
                    } else {
                        scr17.drawSprite(gfx15, scr17.model.levelImages[1], 0.4F, 0.0F);
                    }
                    scr17.drawSprite(gfx15, scr17.model.backButtons[0], 0.8F, -0.86F);
                    scr17.drawSprite(gfx15, scr17.model.backButtons[1], 0.8F, -0.86F);
                    break;
                default:
                    break;
            }
        }
        // Requests a garbage collection after each paint, in addition to the one in run().
        Runtime.getRuntime().gc();
    }

    /**
     * Repaint loop for whatever thread is started with this canvas. About every 25 ms it asks for
     * a repaint, which the system serves by calling paint later, and it requests a garbage
     * collection. The loop ends only when the thread is interrupted.
     */
    public final void run() {
        try {
            while (true) {
                // The sleep sets the upper bound on frame rate. Paint and warmupTicks advance no
                // faster than the repaints this loop requests.
                Thread.sleep(25L);
                repaint();
                Runtime.getRuntime().gc();
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Loads from the resource root by prefixing a slash. Any failure, such as a missing file,
     * returns null, so a caller that uses the result at once throws, and one that only stores it
     * keeps a null entry.
     */
    private static Image loadImage(String path) {
        try {
            return Image.createImage("/" + path);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps a touch on the state 3 menu to a selection by testing every button's area. Each test
     * passes the button's pixel centre, converted from world coordinates, with half the image
     * width and a third of its height. A later match overrides an earlier one. On release (action
     * 2), the matched entry is carried out as FIRE would, and the method always returns true.
     */
    private boolean handleMenuTouch(int action, int x, int y) {
        int prevSelection = this.selection;
        // Starting from 0 means a touch that misses every button leaves nothing highlighted.
        this.selection = 0;
        // Continue counts only while paused, and its test uses factor 2.0 where the other buttons
        // use 5.0. The highlight counter restarts only when the matched entry differs from the one
        // before this event.
        if (GameScreen.hitTest(this.renderer.worldToPixelX(-0.4F),
                this.renderer.worldToPixelY(-0.7F), this.continueButtons[0].getWidth() / 2,
                this.continueButtons[0].getHeight() / 3, x, y, 2.0F) && this.paused) {
            if (prevSelection != 1) {
                this.renderer.highlightTicks = 0;
            }
            this.selection = 1;
        }
        if (GameScreen.hitTest(this.renderer.worldToPixelX(-0.4F),
                this.renderer.worldToPixelY(0.6F), this.chooseGameButtons[0].getWidth() / 2,
                this.chooseGameButtons[0].getHeight() / 3, x, y, 5.0F)) {
            if (prevSelection != 2) {
                this.renderer.highlightTicks = 0;
            }
            this.selection = 2;
        }
        if (GameScreen.hitTest(this.renderer.worldToPixelX(-0.4F),
                this.renderer.worldToPixelY(0.0F), this.helpButtons[0].getWidth() / 2,
                this.helpButtons[0].getHeight() / 3, x, y, 5.0F)) {
            if (prevSelection != 3) {
                this.renderer.highlightTicks = 0;
            }
            this.selection = 3;
        }
        if (GameScreen.hitTest(this.renderer.worldToPixelX(0.4F),
                this.renderer.worldToPixelY(0.6F), this.infoButtons[0].getWidth() / 2,
                this.infoButtons[0].getHeight() / 3, x, y, 5.0F)) {
            if (prevSelection != 4) {
                this.renderer.highlightTicks = 0;
            }
            this.selection = 4;
        }
        if (GameScreen.hitTest(this.renderer.worldToPixelX(0.4F),
                this.renderer.worldToPixelY(0.0F), this.exitButtons[0].getWidth() / 2,
                this.exitButtons[0].getHeight() / 3, x, y, 5.0F)) {
            if (prevSelection != 5) {
                this.renderer.highlightTicks = 0;
            }
            this.selection = 5;
        }
        // The high-score test centre is at x 0.4 while paused and at x 0.0 otherwise.
        if (this.paused) {
            if (GameScreen.hitTest(this.renderer.worldToPixelX(0.4F),
                    this.renderer.worldToPixelY(-0.7F), this.highscoreButtons[0].getWidth() / 2,
                    this.highscoreButtons[0].getHeight() / 3, x, y, 5.0F)) {
                if (prevSelection != 6) {
                    this.renderer.highlightTicks = 0;
                }
                this.selection = 6;
            }
        } else {
            if (GameScreen.hitTest(this.renderer.worldToPixelX(0.0F),
                    this.renderer.worldToPixelY(-0.7F), this.highscoreButtons[0].getWidth() / 2,
                    this.highscoreButtons[0].getHeight() / 3, x, y, 5.0F)) {
                if (prevSelection != 6) {
                    this.renderer.highlightTicks = 0;
                }
                this.selection = 6;
            }
        }
        // Only a release acts. Presses and drags just move the highlight, so sliding a finger
        // across buttons previews them without triggering any.
        if (action == 2) {
            switch (this.selection) {
                case 1:
                    this.paused = false;
                    this.startTime = System.currentTimeMillis() - this.startTime;
                    GameState.state = 5;
                    break;
                case 2:
                    this.level = 1;
                    resetGame();
                    GameState.state = 16;
                    this.basketScore = 0;
                    break;
                case 3:
                    GameState.state = 7;
                    break;
                case 4:
                    GameState.state = 13;
                    break;
                case 5:
                    this.midlet.notifyDestroyed();
                    break;
                case 6:
                    GameState.state = 15;
                    break;
            }
            // Clearing after the action means the next touch begins with no highlighted entry.
            this.selection = 0;
        }
        return true;
    }

    /**
     * Ends the MIDlet through notifyDestroyed, which tells the application manager it has finished
     * without calling destroyApp.
     */
    final void exitGame() {
        this.midlet.notifyDestroyed();
    }

    // Always produces a half-size copy; the scale arguments are not used.
    public static Image scaleImage(Image original, double scaleX, double scaleY) {
        int srcWidth = original.getWidth();
        int srcHeight = original.getHeight();
        // The target is half the source in each direction, rounded down. A source 1 pixel wide or
        // tall gives a zero size, and the divisions below then throw ArithmeticException, so
        // sources need at least 2 pixels each way.
        int dstWidth = (int) (0.5 * srcWidth);
        int dstHeight = (int) (0.5 * srcHeight);
        int[] srcPixels = new int[srcHeight * srcWidth];
        // Copies the whole source into a row-major array whose scanline stride is its width.
        original.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] newPixels = new int[dstWidth * dstHeight];
        // After each target row the source index has moved one full row, and skipY then skips the
        // rows between samples. For a 100 x 60 source the target is 50 x 30, skipX is 2 and skipY
        // is 2 * 100 - 100 = 100, so rows 0, 2, 4 and so on are sampled.
        int skipY = (srcHeight / dstHeight) * srcWidth - srcWidth;
        // offsetY and remX are the remainders a plain integer stride would drop. They feed error
        // accumulators, so the extra pixels and rows spread across the image instead of being
        // lost.
        int offsetY = srcHeight % dstHeight;
        int skipX = srcWidth / dstWidth;
        int remX = srcWidth % dstWidth;
        int dstIdx = 0;
        int srcIdx = 0;
        int remYAccum = 0;
        for (int row = dstHeight; row > 0; row--) {
            int remXAccum = 0;
            for (int col = dstWidth; col > 0; col--) {
                newPixels[dstIdx] = srcPixels[srcIdx];
                dstIdx++;
                srcIdx += skipX;
                remXAccum += remX;
                // Example with a 101-pixel-wide source: target width 50, skipX 2 and remX 1.
                // remXAccum reaches 50 at the last column and adds one pixel, so the row advances
                // 2 x 50 + 1 = 101, exactly one source row.
                if (remXAccum >= dstWidth) {
                    remXAccum -= dstWidth;
                    srcIdx++;
                }
            }
            // Rows use the same carry. For a 61-tall source the target is 30 and offsetY is 1, so
            // after 30 rows 2 x 30 + 1 = 61 source rows have been passed.
            srcIdx += skipY;
            remYAccum += offsetY;
            if (remYAccum >= dstHeight) {
                remYAccum -= dstHeight;
                srcIdx += srcWidth;
            }
        }
        // With processAlpha true, the scaled copy keeps the source's transparency.
        return Image.createRGBImage(newPixels, dstWidth, dstHeight, true);
    }

    /**
     * Reads every record from id 1 up to the record count and parses each one as decimal text, so
     * the value returned is the last one parsed. An empty store returns 0. A record that fails to
     * read or parse ends the loop and leaves the last good value.
     */
    private int loadHighScore() {
        int score = 0;
        try {
            // getRecord throws if the buffer is too small, so the buffer starts at 5 bytes and
            // grows whenever a larger record turns up.
            byte[] record = new byte[5];
            for (int id = 1; id <= this.recordStore.getNumRecords(); id++) {
                if (this.recordStore.getRecordSize(id) > record.length) {
                    record = new byte[this.recordStore.getRecordSize(id)];
                }
                int bytesRead = this.recordStore.getRecord(id, record, 0);
                String str = new String(record, 0, bytesRead);
                // bytesRead limits the string, so bytes left over from a longer earlier record are
                // never parsed.
                score = Integer.parseInt(str);
            }
        } catch (Exception e) {
        }
        return score;
    }

    // Keeps highScore in the one record that loadHighScore reads
    final void saveHighScore() {
        // Writes highScore as decimal text, so 1250 becomes the four bytes of 1250, which
        // loadHighScore parses back. Store errors are ignored.
        try {
            byte[] record = ("" + this.highScore).getBytes();
            // The first save adds a record, which in a new store gets id 1, and later saves
            // overwrite id 1.
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(record, 0, record.length);
            } else {
                this.recordStore.setRecord(1, record, 0, record.length);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when the canvas leaves the screen. During state 5 play it pauses into the state 3
     * menu with continue highlighted and turns startTime into elapsed time. Other states,
     * including 19, are left as they are.
     */
    protected final void hideNotify() {
        if (GameState.state == 5) {
            GameState.state = 3;
            this.paused = true;
            this.startTime = System.currentTimeMillis() - this.startTime;
            this.selection = 1;
        }
    }

    /**
     * Called when the canvas returns to the screen. It changes startTime only while the state 3
     * menu shows a pause, using the same now-minus-startTime step as the pause and resume paths.
     */
    protected final void showNotify() {
        if (GameState.state == 3 && this.paused) {
            this.startTime = System.currentTimeMillis() - this.startTime;
        }
    }
}
