/*
 * Holds two decimal values parsed from strings when constructed and exposes them read-only; an
 * unparseable string makes the constructor throw NumberFormatException.
 */
package unnamed;

import java.math.BigDecimal;

public class BigDecimalPair {

    private BigDecimal start;
    private BigDecimal end;

    public BigDecimalPair(String start, String end) {
        this.start = new BigDecimal(start);
        this.end = new BigDecimal(end);
    }

    public BigDecimal getStart() {
        return start;
    }

    public BigDecimal getEnd() {
        return end;
    }
}
