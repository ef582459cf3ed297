package com.sellerix.sdk.lib.model;

import java.util.List;

/**
 * Reply to a login or balance request: the balance, the user's token and saved cards.
 */
public class UserBalanceResponse extends ApiResponse {
    public Double balance;
    public String token;
    public List<SavedCardResponse.CardDetails> storedCards;

    public Double getBalance() {
        return balance;
    }

    public String getToken() {
        return token;
    }

    public List<SavedCardResponse.CardDetails> getStoredCards() {
        return storedCards;
    }
}
