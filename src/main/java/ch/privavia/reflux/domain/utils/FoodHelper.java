/*
 * Sets or clears flag bits in an int mask.
 */
package ch.privavia.reflux.domain.utils;

public class FoodHelper {

    /**
     * Toggles bit only when its presence differs from change. For example, change(5, 4, false)
     * gives 1 and change(5, 4, true) gives 5.
     */
    public static int change(int current, int bit, boolean change){
        boolean has = hasMask(current, bit);
        if(has != change){
            return toggleMask(current, bit);
        }
        return current;
    }

    public static boolean hasMask(int value, int mask){
        // A negative value always counts as lacking the mask.
        return value >= 0 && (value & mask) == mask;
    }

    private static int toggleMask(int value, int mask){
        return value ^ mask;
    }

}
