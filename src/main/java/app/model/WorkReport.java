package app.model;

/** One day of the work report. */
public class WorkReport {
    public String date = "";
    public String hourWork = "";
    public String income = "";
}
