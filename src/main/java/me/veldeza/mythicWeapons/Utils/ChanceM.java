package me.veldeza.mythicWeapons.Utils;

import java.util.Random;

public class ChanceM {
    /**
     * Generates a random number between 0 (inclusive) and 100 (inclusive)
     * @return a random integer in range [0, 100]
     */
    public static int getRandomNumber() {
        Random random = new Random();
        return random.nextInt(101);
    }

    /**
     * Checks if a chance percentage is successful.
     * Includes 0 in the calculation range.
     * @param chancePercentage the percentage chance (0-100)
     * @return true if the chance is successful, false otherwise
     */
    public static boolean isChanceSuccessful(int chancePercentage) {
        int randomNumber = getRandomNumber();
        // The roll has 101 values, so a chance of 0 still passes 1 in 101 times; 100 or more
        // always passes.
        return randomNumber <= chancePercentage;
    }
}
