/*
 * Chooses the Data Matrix encodation mode for the text ahead by adding up each mode's codeword
 * cost one character at a time. Costs are fractional, because C40, Text and X12 pack three
 * characters into two codewords and EDIFACT packs four into three. They are rounded up before any
 * comparison. After at least four characters, a mode wins early once it leads the others by the
 * required margin. At the end of the text the cheapest mode wins, and ASCII wins any tie it is
 * part of.
 */
package barcode;

public final class HighLevelEncoder {
    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    /**
     * Data Matrix look-ahead (ISO/IEC 16022 annex P): the encodation mode in which the characters from
     * start on cost the fewest codewords, given the current mode.
     */
    public static int lookAheadTest(CharSequence text, int start, int currentMode) {
        if (start >= text.length()) {
            return currentMode;
        }
        float[] costs;
        if (currentMode == ASCII) {
            // Staying in ASCII costs nothing at first, while latching to any other mode costs one
            // codeword, or one and a quarter for Base 256.
            costs = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            // From a non-ASCII mode, any other mode costs a return to ASCII plus a latch, and
            // staying in the current mode costs nothing.
            costs = new float[]{1, 2, 2, 2, 2, 2.25f};
            costs[currentMode] = 0;
        }
        int read = 0;
        while (true) {
            if (start + read == text.length()) {
                int[] counts = roundUp(costs);
                int min = Integer.MAX_VALUE;
                for (int count : counts) {
                    min = Math.min(min, count);
                }
                if (counts[ASCII] == min) {
                    return ASCII;
                }
                int lowest = -1;
                for (int mode = 0; mode < counts.length; mode++) {
                    if (counts[mode] == min) {
                        // Leaves the one cheapest mode, or -2 when several tie; a tie then falls
                        // through to C40.
                        lowest = lowest == -1 ? mode : -2;
                    }
                }
                if (lowest == BASE256 || lowest == EDIFACT || lowest == TEXT || lowest == X12) {
                    return lowest;
                }
                return C40;
            }
            char c = text.charAt(start + read);
            read++;
            // Characters 128 to 255 need an extra shift in every mode, so they cost more below.
            boolean extended = c >= 128 && c <= 255;
            boolean digit = c >= '0' && c <= '9';
            if (digit) {
                // Two digits pack into one ASCII codeword, so each digit adds half.
                costs[ASCII] += 0.5f;
            } else {
                // A non-digit first closes any pending half digit pair by rounding up. For
                // example, 0.5 after one digit becomes 2 after 'A'.
                costs[ASCII] = (float) Math.ceil(costs[ASCII]) + (extended ? 2 : 1);
            }
            boolean upper = c >= 'A' && c <= 'Z';
            boolean x12Terminator = c == '\r' || c == '*' || c == '>';
            costs[C40] += c == ' ' || digit || upper ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            costs[TEXT] += c == ' ' || digit || (c >= 'a' && c <= 'z') ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            costs[X12] += x12Terminator || c == ' ' || digit || upper ? 2f / 3 : extended ? 13f / 3 : 10f / 3;
            costs[EDIFACT] += c >= ' ' && c <= '^' ? 3f / 4 : extended ? 17f / 4 : 13f / 4;
            costs[BASE256]++;
            // Early decisions wait for four characters, and each test below needs a strict lead,
            // mostly by more than one codeword.
            if (read >= 4) {
                int[] n = roundUp(costs);
                if (n[ASCII] < min(n[BASE256], n[C40], n[TEXT], n[X12], n[EDIFACT])) {
                    return ASCII;
                }
                // Base 256 wins by being cheaper than ASCII alone, or by being more than one
                // codeword cheaper than every packing mode.
                if (n[BASE256] < n[ASCII] || n[BASE256] + 1 < min(n[C40], n[TEXT], n[X12], n[EDIFACT])) {
                    return BASE256;
                }
                if (n[EDIFACT] + 1 < min(n[BASE256], n[C40], n[TEXT], n[X12], n[ASCII])) {
                    return EDIFACT;
                }
                if (n[TEXT] + 1 < min(n[BASE256], n[C40], n[EDIFACT], n[X12], n[ASCII])) {
                    return TEXT;
                }
                if (n[X12] + 1 < min(n[BASE256], n[C40], n[EDIFACT], n[TEXT], n[ASCII])) {
                    return X12;
                }
                if (n[C40] + 1 < min(n[ASCII], n[BASE256], n[EDIFACT], n[TEXT])) {
                    if (n[C40] < n[X12]) {
                        return C40;
                    }
                    if (n[C40] == n[X12]) {
                        // X12 wins only when an X12 terminator follows before a character X12 lacks.
                        for (int p = start + read + 1; p < text.length(); p++) {
                            char next = text.charAt(p);
                            if (next == '\r' || next == '*' || next == '>') {
                                return X12;
                            }
                            if (!(next == ' ' || (next >= '0' && next <= '9') || (next >= 'A' && next <= 'Z'))) {
                                break;
                            }
                        }
                        return C40;
                    }
                }
            }
        }
    }

    /**
     * Codewords are whole, so each cost rounds up; a C40 cost of 8/3 counts as 3.
     */
    private static int[] roundUp(float[] costs) {
        int[] counts = new int[costs.length];
        for (int i = 0; i < costs.length; i++) {
            counts[i] = (int) Math.ceil(costs[i]);
        }
        return counts;
    }

    private static int min(int first, int... others) {
        int min = first;
        for (int other : others) {
            min = Math.min(min, other);
        }
        return min;
    }
}
