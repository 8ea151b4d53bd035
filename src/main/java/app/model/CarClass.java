package app.model;

/** A car class of the stored profile list. */
public class CarClass {
    public int id;
    public String name = "";
}
