package dispatch;

/**
 * A unique marker value, named for debugging.
 */
public final class NamedSymbol {
    public final String symbol;

    /**
     * There is no equals, so two symbols with one name are still different markers.
     */
    public NamedSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
