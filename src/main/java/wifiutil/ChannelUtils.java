/*
 * Maps a frequency in MHz to a Wi-Fi channel by subtracting a base frequency for each band and
 * dividing by the 5 MHz spacing.
 */
package wifiutil;

public final class ChannelUtils {
    /** The Wi-Fi channel of a frequency in MHz in the 2.4, 5 or 6 GHz band; -1 outside them. */
    public static int channelOf(int freq) {
        if (freq == 2484) {
            return 14;
        } else if (freq >= 2412 && freq <= 2472) {
            // 2437 gives (2437-2407)/5 = 6, and 5180 falls to the next branch, giving
            // (5180-5000)/5 = 36.
            return (freq - 2407) / 5;
        } else if (freq >= 5160 && freq <= 5885) {
            return (freq - 5000) / 5;
        } else if (freq == 5935) {
            return 2;
        } else if (freq >= 5955 && freq <= 7115) {
            return (freq - 5950) / 5;
        }
        return -1;
    }
}
