/*
 * Draws from one shared SecureRandom. nextInt(n) yields 0 to n-1, and adding 1 shifts that to 1..3
 * or 1..6.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * The throws of the chat's game stickers, under the names the favourites page calls them by:
 * getTakePicturePath is a rock-paper-scissors throw (1 to 3) and getRecordVideoPath a dice throw
 * (1 to 6), the results MessageGameStickersHolder shows.
 */
public final class SystemCache {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SystemCache() {
    }

    public static int getTakePicturePath() {
        return 1 + RANDOM.nextInt(3);
    }

    public static int getRecordVideoPath() {
        return 1 + RANDOM.nextInt(6);
    }
}
