package me.veldeza.mythicWeapons.Utils;

import java.util.Random;

public class ChanceM {
    /**
     * Generates a random number between 1 (inclusive) and 100 (inclusive)
     * @return a random integer in range [1, 100]
     */
    public static int getRandomNumber() {
        Random random = new Random();
        return random.nextInt(100) + 1;
    }

    /**
     * Checks if a chance percentage is successful.
     * @param chancePercentage the percentage chance (0-100)
     * @return true if the chance is successful, false otherwise
     */
    public static boolean isChanceSuccessful(int chancePercentage) {
        int randomNumber = getRandomNumber();
        // The roll has 100 values, so a chance of 0 never passes, p passes p times in 100, and 100
        // or more always passes.
        return randomNumber <= chancePercentage;
    }
}
