package com.sellerix.sdk.lib.model;

import java.io.Serializable;

/**
 * Saved cards of a wallet user.
 */
public class SavedCardResponse extends ApiResponse {

    /**
     * One saved card: its id, type ("visa", "mastercard", "amex", "maestro"...) and the first and
     * last four digits, or the number as the server formats it.
     */
    public static class CardDetails implements Serializable {
        public String cardId;
        public String cardType;
        public String first4;
        public String last4;
        public String formattedCardNum;
    }
}
