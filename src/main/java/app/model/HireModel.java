package app.model;

/** A hire request: a person who asked to work as a driver. */
public class HireModel {
    public int id;
    public int status;
    public int cityId;
    public String name = "";
    public String family = "";
    public String mobile = "";
    public String saveDate = "";
    public String hireType = "";
    public String description = "";
}
