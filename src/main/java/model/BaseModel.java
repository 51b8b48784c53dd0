package model;

/** Marker of the remote sources presenters talk to. */
public interface BaseModel {
}
