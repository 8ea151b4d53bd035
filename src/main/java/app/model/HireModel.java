package app.model;

/** A hire request: a person who asked to work as a driver. */
public class HireModel implements java.io.Serializable {
    public int id;
    /** The id the accept request sends; the list's parser fills it from the reply's id. */
    public int hireId;
    public int status;
    public int cityId;
    public String name = "";
    public String family = "";
    public String mobile = "";
    public String saveDate = "";
    public String hireType = "";
    public String description = "";
}
