package com.sellerix.sdk.lib.model;

/**
 * Reply to a saved card removal.
 */
public class DeleteSavedCardResponse extends ApiResponse {
}
