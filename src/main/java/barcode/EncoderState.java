package barcode;

/**
 * Progress of encoding a text into Data Matrix codewords: the position in the text, the current
 * encodation mode (0 ASCII .. 5 Base 256), the codewords written and the smallest symbol that holds
 * them.
 */
public final class EncoderState {
    /** Data capacities of the Data Matrix symbols, smallest symbol first. */
    private static final int[] DATA_CAPACITIES = {3, 5, 5, 8, 10, 12, 16, 18, 22, 22, 30, 32, 36, 44, 49, 62, 86, 114, 144, 174, 204,
            280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    public final String text;
    /**
     * Index in text of the next character to encode.
     */
    public int position;
    public int mode;
    public Symbol symbol;
    /**
     * One char per codeword, so the length is the codeword count.
     */
    private final StringBuilder codewords = new StringBuilder();

    public EncoderState(String text) {
        this.text = text;
    }

    public boolean hasMore() {
        return position < text.length();
    }

    public char current() {
        return text.charAt(position);
    }

    public int codewordCount() {
        return codewords.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    /**
     * Picks the smallest symbol that holds count data codewords, unless the current one does.
     */
    public void updateCapacity(int count) {
        // A symbol that already fits is kept, even when a smaller one would now fit.
        if (symbol != null && count <= symbol.dataCapacity) {
            return;
        }
        // The first capacity not below count wins: 9 codewords take 10, 23 take 30, 1558 is the
        // most.
        for (int capacity : DATA_CAPACITIES) {
            if (capacity >= count) {
                symbol = new Symbol(capacity);
                return;
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + count);
    }

    public static final class Symbol {
        public final int dataCapacity;

        public Symbol(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }
}
