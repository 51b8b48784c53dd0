package event;

/** Posted after an appointment changed, so the appointment lists reload. */
public class VisitListChangedEvent {
}
