package event;

/** Posted after a vehicle record changed, so the lists reload. */
public class RefreshEvent {
}
