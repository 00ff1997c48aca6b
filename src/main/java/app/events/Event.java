package app.events;

/**
 * Posted by WeatherStore with a type and, for weather changes, an address id.
 */
public class Event {
    public Event(EventType data) {}

    public void setAddressId(long id) {}
}
