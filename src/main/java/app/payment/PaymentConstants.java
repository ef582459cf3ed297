/*
 * Empty class with no members; it holds no constants.
 */
package app.payment;

public class PaymentConstants {
    
}
