package model;

/** An entry of the single-choice lists: an id and the name shown. */
public interface SelectableItem {
    int getId();

    String getName();
}
