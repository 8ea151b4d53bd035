package app.model;

/** A reason for deactivating a driver. */
public class ReasonItem {
    public int id;
    public String name = "";
}
