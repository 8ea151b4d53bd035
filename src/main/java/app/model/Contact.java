package app.model;

/** An office contact: a name and a phone number. */
public class Contact {
    public int id;
    public String name = "";
    public String tell = "";

    /** The list row: the name and the number. */
    @Override
    public String toString() {
        return name + "  " + tell;
    }
}
