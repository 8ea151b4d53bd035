package app.model;

/**
 * A document image of a driver: its title id, the uploaded image path ("0" or empty when none),
 * its Persian title and the file name its upload uses.
 */
public class Document {
    public int id;
    public String uploadPath = "";
    public String name = "";
    public String englishTitle = "";
    public String fileName = "";

    public Document() {
    }

    public Document(int id, String uploadPath, String name, String englishTitle, String fileName) {
        this.id = id;
        this.uploadPath = uploadPath;
        this.name = name;
        this.englishTitle = englishTitle;
        this.fileName = fileName;
    }
}
