package app.model;

/** A city of the stored profile list. */
public class CityItem {
    public int id;
    public String name = "";
}
