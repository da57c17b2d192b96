/*
 * Checks that RandomHelper.nextIntInRange treats both bounds as inclusive.
 */
package lorrera.com.insanebraintraining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class RandomHelperTest {

    @Test
    public void staysWithinMinAndMaxAndReachesBoth() {
        // A fixed seed keeps the 200 draws repeatable; with the range 3 to 5, all of 3, 4 and 5
        // must turn up.
        Random random = new Random(7);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            int value = RandomHelper.nextIntInRange(random, 3, 5);
            assertTrue(value >= 3 && value <= 5);
            seen.add(value);
        }
        assertEquals(3, seen.size());
    }
}
