package barcode;

/**
 * Encodes the characters at the state's position in one encodation mode.
 */
public interface SymbolEncoder {
    /**
     * Works on state in place; nothing is returned.
     */
    void encode(EncoderState state);
}
