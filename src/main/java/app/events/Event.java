/*
 * Message posted on EventBus announcing a data change: a required EventType plus an optional
 * address id.
 */
package app.events;

public class Event {
    private final EventType type;
    /** Set only for weather changes; 0 otherwise. */
    private long addressId;

    public Event(EventType data) { this.type = data; }

    public void setAddressId(long id) { this.addressId = id; }

    public EventType getType() {
        return type;
    }

    public long getAddressId() {
        return addressId;
    }
}
