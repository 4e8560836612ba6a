package pack;

// A particle placed by spawn at a position, with a velocity and a type
final class Particle {

    float x;
    float y;
    float velocityX;
    float velocityY;
    int type;

    Particle(GameScreen screen) {
    }

    final void spawn(float x, float y, float velocityX, float velocityY, int type) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.type = type;
    }
}
