package app.model;

/** A production year offered in the car forms. */
public class ProductionYear {
    public int id;
    public String name = "";
}
