package store.billing;

/**
 * Test code alone makes the billing stand-in answer paid.
 */
public class StoreBillingTestAccess {
    public static void setPaid(boolean paid) {
        StoreBilling.paid = paid;
    }
}
