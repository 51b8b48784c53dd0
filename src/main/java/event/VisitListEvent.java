package event;

/** Posted after an invitation was saved, so the visitor audit lists reload. */
public class VisitListEvent {
}
