package pack;

// A sprite slot of the canvas's sprite groups
final class Sprite {

    Sprite(GameCanvas canvas) {
    }
}
