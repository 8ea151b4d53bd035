package app.model;

/** An item of a stored profile list (activity types, car types, car kinds). */
public class ActivityTypeItem {
    public int id;
    public String name = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
