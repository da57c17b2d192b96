/*
 * Returns a uniformly random int from min to max inclusive: for min 2 and max 5, nextInt(4) yields
 * 0 to 3, which shifts to 2 to 5; a max below min throws.
 */
package lorrera.com.insanebraintraining.util;

import java.util.Random;

public class RandomHelper {
    public static int nextIntInRange(Random random, int min, int max) {
        return (random.nextInt(max - min + 1) + min);
    }
}
