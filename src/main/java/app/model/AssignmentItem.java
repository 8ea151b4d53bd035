package app.model;

/** One work assignment (a shift) of the user. */
public class AssignmentItem {
    public String date = "";
    public String startTime = "";
    public String endTime = "";
    public int status;
    public String statusText = "";
    public String comment = "";
}
