package me.telnero.itemdisabled.data;

/**
 * One entry of items.json; Gson writes and reads these fields by name.
 */
public class DisabledItemEntry {

    private final String item;
    private final String target;
    /**
     * Epoch milliseconds, as System.currentTimeMillis gives them, or -1 for no expiry.
     */
    private final long expirationTime;

    public DisabledItemEntry(String item, String target, long expirationTime) {
        this.item = item;
        this.target = target;
        this.expirationTime = expirationTime;
    }

    public String getItem() {
        return item;
    }

    public String getTarget() {
        return target;
    }

    /**
     * -1 never expires; any other time expires once the clock has passed it.
     */
    public boolean isExpired() {
        // Strictly greater, so at the exact millisecond the entry still holds.
        return expirationTime != -1 && System.currentTimeMillis() > expirationTime;
    }
}
