package pack;

// Math that CLDC 1.1's Math lacks
final class MathUtils {

    // Arc tangent, from sqrt and a short series: CLDC's Math has no atan
    static double atan(double x) {
        if (x < 0.0) {
            return -atan(-x);
        }
        if (x > 1.0) {
            return Math.PI / 2.0 - atan(1.0 / x);
        }
        // halve the angle twice, so that the series converges fast
        x = x / (1.0 + Math.sqrt(1.0 + x * x));
        x = x / (1.0 + Math.sqrt(1.0 + x * x));
        double square = x * x;
        double term = x;
        double sum = x;
        for (int n = 1; n < 12; n++) {
            term = -term * square;
            sum += term / (2 * n + 1);
        }
        return 4.0 * sum;
    }
}
